package com.welnotix.keyboard.keyboardtheme.remi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeLed;
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeColor;
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemSticker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Type;
import java.io.Reader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Static helpers shared by the screens. */
public class Common {

    public static boolean isNetworkConnected(Context context) {
        if (context == null) return false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isConnected(Context context) {
        return isNetworkConnected(context);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** The file names in an assets folder (e.g. the theme previews, named {@code <id>.png}). */
    public static List<String> getNamePack(Context context, String assetDir) {
        try {
            String[] names = context == null ? null : context.getAssets().list(assetDir);
            return names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }

    /** The colour themes shipped with the app (assets offlineTheme/color.json). */
    public static List<ItemThemeColor> getOfflineThemeColor(Context context) {
        return readAssetList(context, "offlineTheme/color.json", new TypeToken<List<ItemThemeColor>>() {
        }.getType());
    }

    /** The LED themes shipped with the app (assets offlineTheme/led.json). */
    public static List<ItemThemeLed> getOfflineThemeLed(Context context) {
        return readAssetList(context, "offlineTheme/led.json", new TypeToken<List<ItemThemeLed>>() {
        }.getType());
    }

    private static <T> List<T> readAssetList(Context context, String path, Type type) {
        if (context == null) return null;
        try (Reader reader = new InputStreamReader(context.getAssets().open(path), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        } catch (IOException e) {
            return null;
        }
    }

    public static void showKeyboard(EditText editText, InputMethodManager imm) {
        showKeyboard(editText, imm, false);
    }

    /** Focuses the field and brings up the keyboard on it; {@code forced} keeps it up until hidden. */
    public static void showKeyboard(EditText editText, InputMethodManager imm, boolean forced) {
        editText.requestFocus();
        imm.showSoftInput(editText, forced ? InputMethodManager.SHOW_FORCED : InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) view = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** Opens this app's page in the system settings, where its permissions are granted. */
    public static void openSettingPermission(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /** Folder of the fonts shipped in the app's assets. */
    public static final String FONT_ASSET_DIR = "fonts";

    /** File names of the fonts in the assets' font folder. */
    public static List<String> getNameFontFromAssets(Context context) {
        try {
            String[] names = context.getAssets().list(FONT_ASSET_DIR);
            if (names != null) return new ArrayList<>(Arrays.asList(names));
        } catch (IOException ignored) {
        }
        return new ArrayList<>();
    }

    /** The typefaces of the asset fonts, in the order of {@link #getNameFontFromAssets}. */
    public static List<Typeface> getFontFromAssets(Context context) {
        List<Typeface> list = new ArrayList<>();
        for (String name : getNameFontFromAssets(context)) {
            list.add(Typeface.createFromAsset(context.getAssets(), FONT_ASSET_DIR + "/" + name));
        }
        return list;
    }

    private static List<File> fontFiles(Context context) {
        File[] files = new File(FileUtils.getStore(context), "font").listFiles(File::isFile);
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        list.sort((a, b) -> a.getName().compareTo(b.getName()));
        return list;
    }

    /** File names (with ".ttf") of the fonts downloaded into the store's font folder. */
    public static List<String> getNameFontFromStorage(Context context) {
        List<String> list = new ArrayList<>();
        for (File file : fontFiles(context)) {
            list.add(file.getName());
        }
        return list;
    }

    /** The typefaces of the downloaded fonts, in the order of {@link #getNameFontFromStorage}. */
    public static List<Typeface> getFontFromStorage(Context context) {
        List<Typeface> list = new ArrayList<>();
        for (File file : fontFiles(context)) {
            list.add(Typeface.createFromFile(file));
        }
        return list;
    }

    /** The sticker packs unpacked into the store's sticker folder, one folder each with its preview.png. */
    public static List<ItemSticker> getAllItemStickerFromStorage(Context context) {
        File[] dirs = new File(FileUtils.getStore(context), context.getString(R.string.folder_sticker)).listFiles(File::isDirectory);
        List<ItemSticker> list = new ArrayList<>();
        if (dirs == null) return list;
        Arrays.sort(dirs);
        for (File dir : dirs) {
            list.add(new ItemSticker(dir.getName(), new File(dir, "preview.png").getPath(), null));
        }
        return list;
    }

    /** A font file name as shown to the user: no extension, words split on '_' and '-', each capitalised. */
    public static String convertFontName(String name) {
        int dot = name.lastIndexOf('.');
        if (dot > 0) name = name.substring(0, dot);
        StringBuilder builder = new StringBuilder();
        for (String word : name.split("[_\\-]+")) {
            if (word.isEmpty()) continue;
            if (builder.length() > 0) builder.append(' ');
            builder.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return builder.toString();
    }

    /** File names in an assets folder, sorted; empty when the folder is missing. */
    public static List<String> getStringFromAssets(Context context, String dir) {
        List<String> list = new ArrayList<>();
        try {
            String[] names = context.getAssets().list(dir);
            if (names != null) list.addAll(Arrays.asList(names));
        } catch (IOException ignored) {
        }
        Collections.sort(list);
        return list;
    }

    /** The key sounds in an assets folder; the "AA" prefix sorts the default sound first. */
    public static List<String> getSoundFromAssets(Context context, String dir) {
        return getStringFromAssets(context, dir);
    }

    /** Plays audio/<name> at volume vol (0..100); a name that is no sound file plays nothing. */
    public static void playAssetSound(Context context, String name, int vol) {
        MediaPlayer player = new MediaPlayer();
        try (AssetFileDescriptor fd = context.getAssets().openFd("audio/" + name)) {
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            float volume = Math.max(0, Math.min(100, vol)) / 100f;
            player.setVolume(volume, volume);
            player.setOnCompletionListener(MediaPlayer::release);
            player.prepare();
            player.start();
        } catch (Exception e) {
            player.release();
        }
    }

    /** Names (without ".png") of the keys downloaded into the store's key folder. */
    public static List<String> getListDownloadKey(Context context) {
        List<String> list = new ArrayList<>();
        File[] files = new File(FileUtils.getStore(context), "key").listFiles((dir, name) -> name.endsWith(".png"));
        if (files == null) return list;
        for (File file : files) {
            list.add(file.getName().replace(".png", ""));
        }
        Collections.sort(list);
        return list;
    }

    /** The bitmap as PNG bytes. */
    public static byte[] convertToArray(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Saves a theme preview into the store's "myTheme" folder; returns its path, "" when it fails. */
    public static String saveImage(Context context, Bitmap bitmap) {
        return saveBitmap(context, "myTheme", bitmap);
    }

    /** Saves a keyboard background into the store's "background" folder; returns its path, "" when it fails. */
    public static String saveImageBg(Context context, Bitmap bitmap) {
        return saveBitmap(context, "background", bitmap);
    }

    private static String saveBitmap(Context context, String folder, Bitmap bitmap) {
        File dir = new File(FileUtils.getStore(context), folder);
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            return "";
        }
    }

    /** Brightness from 0 (black) through 50 (unchanged) to 100 (white). */
    public static Bitmap adjustBrightness(Bitmap bitmap, int progress) {
        int[] pixels = pixelsOf(bitmap);
        float amount = (progress - 50) / 50f;
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            pixels[i] = Color.argb(Color.alpha(c), shift(Color.red(c), amount), shift(Color.green(c), amount), shift(Color.blue(c), amount));
        }
        return bitmapOf(bitmap, pixels);
    }

    private static int shift(int channel, float amount) {
        return Math.round(amount >= 0 ? channel + (255 - channel) * amount : channel * (1 + amount));
    }

    /** Box blur of the given radius (0 leaves the picture as it is). */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int[] pixels = pixelsOf(bitmap);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (radius > 0) {
            pixels = blurPass(pixels, w, h, radius, true);
            pixels = blurPass(pixels, w, h, radius, false);
        }
        return bitmapOf(bitmap, pixels);
    }

    /** One direction of the box blur, with running sums over each line (edges use what is inside). */
    private static int[] blurPass(int[] in, int w, int h, int radius, boolean horizontal) {
        int[] out = new int[in.length];
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            int[] sum = new int[4];
            int n = 0;
            for (int k = 0; k < Math.min(radius, length); k++) {
                n += add(sum, in[index(line, k, w, horizontal)], 1);
            }
            for (int p = 0; p < length; p++) {
                if (p + radius < length) n += add(sum, in[index(line, p + radius, w, horizontal)], 1);
                if (p - radius - 1 >= 0) n += add(sum, in[index(line, p - radius - 1, w, horizontal)], -1);
                out[index(line, p, w, horizontal)] = Color.argb(sum[0] / n, sum[1] / n, sum[2] / n, sum[3] / n);
            }
        }
        return out;
    }

    private static int index(int line, int p, int w, boolean horizontal) {
        return horizontal ? line * w + p : p * w + line;
    }

    private static int add(int[] sum, int c, int sign) {
        sum[0] += sign * Color.alpha(c);
        sum[1] += sign * Color.red(c);
        sum[2] += sign * Color.green(c);
        sum[3] += sign * Color.blue(c);
        return sign;
    }

    /** Grey levels of the picture (luminance). */
    public static Bitmap convertToBlackWhite(Bitmap bitmap) {
        int[] pixels = pixelsOf(bitmap);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int grey = Math.round(0.299f * Color.red(c) + 0.587f * Color.green(c) + 0.114f * Color.blue(c));
            pixels[i] = Color.argb(Color.alpha(c), grey, grey, grey);
        }
        return bitmapOf(bitmap, pixels);
    }

    private static int[] pixelsOf(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private static Bitmap bitmapOf(Bitmap source, int[] pixels) {
        return Bitmap.createBitmap(pixels, source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
