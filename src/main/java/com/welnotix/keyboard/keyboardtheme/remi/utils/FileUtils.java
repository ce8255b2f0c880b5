package com.welnotix.keyboard.keyboardtheme.remi.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import com.welnotix.keyboard.keyboardtheme.R;

import java.io.File;

public class FileUtils {

    /** The app's own store for downloaded themes, fonts, stickers and keys. */
    public static String getStore(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) dir = context.getFilesDir();
        return dir.getAbsolutePath();
    }

    /** Opens the store page of a package, waiting for the user to come back through the launcher. */
    public static void openPkgWithLauncher(Context context, String pkg, ActivityResultLauncher<Intent> launcher) {
        try {
            launcher.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            launcher.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    /** Opens an e-mail draft about the app, waiting for the user to come back through the launcher. */
    public static void feedbackWithLauncher(Context context, ActivityResultLauncher<Intent> launcher) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + context.getString(R.string.app_name));
        launcher.launch(Intent.createChooser(intent, "Send feedback"));
    }

    /** Opens an e-mail draft about the app. */
    public static void feedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + context.getString(R.string.app_name));
        context.startActivity(Intent.createChooser(intent, "Send feedback"));
    }

    /** Opens a web page. */
    public static void openLink(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Opens the publisher's Facebook page. */
    public static void openFacebook(Context context) {
        openLink(context, context.getString(R.string.url_facebook));
    }

    /** Opens the publisher's Instagram page. */
    public static void openInstagram(Context context) {
        openLink(context, context.getString(R.string.url_instagram));
    }

    /** Opens the store's list of the publisher's apps. */
    public static void moreApps(Context context) {
        String query = "search?q=pub:" + Uri.encode(context.getString(R.string.developer_name));
        try {
            openLink(context, "market://" + query);
        } catch (ActivityNotFoundException e) {
            openLink(context, "https://play.google.com/store/" + query);
        }
    }
}
