package com.welnotix.keyboard.keyboardtheme.remi.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemSticker;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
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

    /** Folder of the fonts shipped in the app's assets. */
    public static final String FONT_ASSET_DIR = "fonts";

    public static void showKeyboard(EditText editText, InputMethodManager imm) {
        editText.requestFocus();
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) return;
        View view = activity.getCurrentFocus();
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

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
}
