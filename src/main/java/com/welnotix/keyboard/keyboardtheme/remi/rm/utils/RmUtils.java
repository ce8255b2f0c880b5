/*
 * Small shared helpers: a rounded background drawable and a blocking text download.
 */
package com.welnotix.keyboard.keyboardtheme.remi.rm.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class RmUtils {

    /** A rounded panel of the given colour. */
    public static Drawable bgLayout(Context context, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // This is 12 dp in pixels: on a density-3 screen the radius is 36 px.
        drawable.setCornerRadius(12 * context.getResources().getDisplayMetrics().density);
        return drawable;
    }

    /** The body of a GET request, or "" when it fails. Blocking: call it off the main thread. */
    public static String getTextWithUrl(String url) {
        StringBuilder text = new StringBuilder();
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // readLine drops line breaks, so a body of several lines comes back joined with
            // nothing between the lines.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) text.append(line);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            // Any failure, including an HTTP error status for which getInputStream throws, returns
            // the same empty string as an empty body would.
            return "";
        }
        return text.toString();
    }
}
