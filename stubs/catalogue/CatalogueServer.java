// Stands in for the catalogue server (the JSON feeds behind Constant.URL_* and the theme, font, sticker,
// wallpaper and key files they point at): serves the files under stubs/catalogue/ (relative to the
// working directory, the project root) on localhost. In .json files "{base}" becomes the server's base address.
package catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CatalogueServer {
    private static final Path ROOT = Paths.get("stubs", "catalogue").toAbsolutePath().normalize();
    private static final Map<String, String> TYPES = Map.of(
            "json", "application/json; charset=utf-8", "png", "image/png", "jpg", "image/jpeg",
            "zip", "application/zip", "ttf", "font/ttf", "html", "text/html; charset=utf-8");

    private static String base;

    private CatalogueServer() {
    }

    /** Starts the server on the port of baseUrl (once per JVM) and returns baseUrl. */
    public static synchronized String ensureStarted(String baseUrl) {
        if (base != null) {
            return base;
        }
        URI uri = URI.create(baseUrl);
        IOException[] failure = new IOException[1];
        Thread starter = new Thread(() -> {
            try {
                HttpServer server = HttpServer.create(
                        new InetSocketAddress(InetAddress.getByName(uri.getHost()), uri.getPort()), 0);
                server.createContext("/", exchange -> serve(exchange, baseUrl));
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "catalogue-server");
                    t.setDaemon(true);
                    return t;
                }));
                server.start(); // its dispatcher thread inherits this thread's daemon flag
            } catch (BindException e) {
                // The port is taken: another test sandbox or JVM on this machine already serves the catalogue.
            } catch (IOException e) {
                failure[0] = e;
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            throw new IllegalStateException("catalogue server did not start", failure[0]);
        }
        base = baseUrl;
        return base;
    }

    private static void serve(HttpExchange exchange, String baseUrl) throws IOException {
        try (exchange) {
            Path file = ROOT.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
            if (!file.startsWith(ROOT) || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            String name = file.getFileName().toString();
            String ext = name.substring(name.lastIndexOf('.') + 1);
            byte[] body = Files.readAllBytes(file);
            if (ext.equals("json")) {
                body = new String(body, StandardCharsets.UTF_8).replace("{base}", baseUrl)
                        .getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", TYPES.getOrDefault(ext, "application/octet-stream"));
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Manual run from the project root: the base address is args[0], else the app's catalogue_url. */
    public static void main(String[] args) throws Exception {
        String baseUrl = args.length > 0 ? args[0] : appCatalogueUrl();
        System.out.println("Catalogue at " + ensureStarted(baseUrl) + " from " + ROOT);
        Thread.currentThread().join();
    }

    private static String appCatalogueUrl() throws IOException {
        String strings = Files.readString(Paths.get("src", "main", "res", "values", "strings.xml"));
        Matcher m = Pattern.compile("name=\"catalogue_url\"[^>]*>([^<]+)<").matcher(strings);
        if (!m.find()) {
            throw new IllegalStateException("no catalogue_url in strings.xml");
        }
        return m.group(1).trim();
    }
}
