/*
 * Previews a GIF, taken from the "url" extra, on top of the keyboard theme the user has now, and
 * on Apply stores it as a new theme. getCurrentTheme reads the stored style and loads the matching
 * color, custom or download theme into a field and into the preview. The apply button is enabled
 * only once Glide has loaded the GIF. createAndSaveTheme then snapshots the preview as a
 * thumbnail, rewrites that style's current theme with the URL and a fresh id, prepends entries to
 * the My Theme list and the per-style list, and broadcasts the change.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.leandroborgesferreira.loadingbutton.customViews.CircularProgressButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemKeyboardTheme;
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeColor;
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeCustom;
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant;
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils;
import com.welnotix.keyboard.keyboardtheme.remi.view.customView.previewkeyboard.LayoutKeyboardView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

public class ApplyGifActivity extends AppCompatActivity {
    /**
     * getCurrentTheme fills only the field that matches the stored style, and createAndSaveTheme
     * reads that same field, so the two must branch on the same style value.
     */
    ItemThemeColor itemThemeColor;
    ItemThemeCustom itemThemeCustom;
    ItemThemeDownload itemThemeDownload;
    SharedPreferences mSharedPreferences;
    /**
     * One editor is shared by every save method, so a put made in one method is written by
     * whichever apply or commit comes next.
     */
    SharedPreferences.Editor editor;
    LayoutKeyboardView layoutKeyboardView;
    CircularProgressButton btnApply;
    /**
     * Set from the intent in onCreate and may be null if the extra is missing; createAndSaveTheme
     * checks for that before saving.
     */
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_gif);


        findViewById(R.id.img_back).setOnClickListener(v -> {
            onBackPressed();
            finish();
        });
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText("Apply Gif");

        mSharedPreferences = SharePrefUtils.INSTANCE.getDefaultSharedPreferences(this);
        editor = mSharedPreferences.edit();
        layoutKeyboardView = findViewById(R.id.layout_keyboard_view);
        // Must run after layoutKeyboardView is bound, because it pushes the stored theme into that
        // view.
        getCurrentTheme();
        btnApply = findViewById(R.id.btn_apply);
        // Stays disabled until onResourceReady, so a theme cannot be saved from a preview that
        // lacks its GIF.
        btnApply.setEnabled(false);
        ImageView img = findViewById(R.id.img);
        url = getIntent().getStringExtra("url");
        ImageView loading = findViewById(R.id.loading);
        Glide.with(this).asGif().load(R.raw.loading).into(loading);

        // Both callbacks return false, so Glide still delivers the result, or its failure
        // handling, into img as usual.
        Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // On failure the button is also made unclickable and grayed out; it stays disabled
                // from onCreate, so saving cannot start.
                btnApply.setClickable(false);
                btnApply.setBackgroundResource(R.drawable.background_download_gray);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // model : url image
                btnApply.setEnabled(true);
                // The preview loads the same URL as its background, so the keyboard shows the GIF
                // that will be saved.
                layoutKeyboardView.setImgBackground(url);
                layoutKeyboardView.setVisibility(View.VISIBLE);
                return false;
            }
        }).into(img);

        // Decoded once here and captured by the click handler for the finished-loading state.
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_selected);

        btnApply.setOnClickListener(v -> {
            btnApply.startAnimation();

            // Runs synchronously on the main thread before the delay starts; the 2000 ms wait only
            // drives the button animation and the toast before the screen closes.
            createAndSaveTheme();

            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                btnApply.doneLoadingAnimation(ContextCompat.getColor(this, R.color.green), icon);
                Toast.makeText(this, "Applied!", Toast.LENGTH_SHORT).show();
                finish();
            }, 2000);


        });

        btnApply.revertAnimation();

    }

    private void getCurrentTheme() {
        // Falls back to the color style when no style is stored, matching the default in
        // createAndSaveTheme, and to the first offline color theme (the first-run default) when
        // no color theme is stored.
        String theme = mSharedPreferences.getString(Constant.STYLE_THEME, Constant.STYLE_THEME_COLOR);
        if (theme.equals(Constant.STYLE_THEME_COLOR)) {
            String themeJson = mSharedPreferences.getString(Constant.ITEM_THEME_COLOR, new Gson().toJson(Common.getOfflineThemeColor(this).get(0)));
            if (!themeJson.isEmpty()) {
                Gson gson = new Gson();
                Type type = new TypeToken<ItemThemeColor>() {
                }.getType();
                itemThemeColor = (gson.fromJson(themeJson, type));
                layoutKeyboardView.setItemThemeColor(itemThemeColor);
            }
        } else if (theme.equals(Constant.STYLE_THEME_CUSTOM)) {
            String themeJson = mSharedPreferences.getString(Constant.ITEM_THEME_CUSTOM, "");
            if (!themeJson.isEmpty()) {
                Gson gson = new Gson();
                Type type = new TypeToken<ItemThemeCustom>() {
                }.getType();
                itemThemeCustom = (gson.fromJson(themeJson, type));
                layoutKeyboardView.setupItemThemeCustom(itemThemeCustom);
            }
        } else if (theme.equals(Constant.STYLE_THEME_DOWNLOAD)) {
            String themeJson = mSharedPreferences.getString(Constant.ITEM_THEME_DOWNLOAD, "");
            if (!themeJson.isEmpty()) {
                Gson gson = new Gson();
                Type type = new TypeToken<ItemThemeDownload>() {
                }.getType();
                itemThemeDownload = (gson.fromJson(themeJson, type));
                layoutKeyboardView.setItemThemeDownload(itemThemeDownload);
            }
        }

    }

    /**
     * Returns the view's own drawing cache, not a copy, so callers must finish with it before the
     * cache is destroyed 2000 ms later.
     */
    Bitmap getBitmapBackground() {
        layoutKeyboardView.setDrawingCacheEnabled(true);
        layoutKeyboardView.buildDrawingCache(true);
        Bitmap screenshot = layoutKeyboardView.getDrawingCache();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            layoutKeyboardView.destroyDrawingCache();
        }, 2_000);

        return screenshot;
    }

    private void createAndSaveTheme() {
        Bitmap screenshot = getBitmapBackground();
        byte[] byteImage = Common.convertToArray(screenshot);

        // Nothing is stored when there is no URL or the snapshot could not be turned into bytes,
        // and the broadcasts below are skipped as well.
        if (url == null || byteImage == null) {
            return;
        }
        // The thumbnail is saved as a file in the store; its path goes into the My Theme entry.
        String img = Common.saveImage(this, screenshot);
        List<Integer> mList = new ArrayList<>();
        Gson gson = new Gson();
        // A missing list defaults to "[]", and a null parse result is replaced with an empty list,
        // so the insert below always has a list to use.
        List<ItemKeyboardTheme> tmpList = gson.fromJson(mSharedPreferences.getString(Constant.LIST_MY_THEME, "[]"), new TypeToken<List<ItemKeyboardTheme>>() {
        }.getType());
        if (tmpList == null) {
            tmpList = new ArrayList<>();
        }

        String theme = mSharedPreferences.getString(Constant.STYLE_THEME, Constant.STYLE_THEME_COLOR);

        if (theme.equals(Constant.STYLE_THEME_COLOR)) {
            int newId;
            // Only ids of entries with the same style are collected, so ids are unique within a
            // style but may repeat across styles.
            for (int i = 0; i < tmpList.size(); i++) {

                if (Constant.STYLE_THEME_COLOR.equals(tmpList.get(i).getStyle()))
                    mList.add(tmpList.get(i).getId());
            }

            // nextInt's upper bound is exclusive, so color ids fall in 0..998 while the other
            // styles use 0..999. The loop keeps drawing until it gets an id not in mList.
            do {
                newId = ThreadLocalRandom.current().nextInt(0, 999);
            } while (mList.contains(newId));


            // The stored color theme is changed in place to use the URL as its background. It is
            // then saved as the current color theme and added at the head of the per-style list.
            itemThemeColor.setId(newId);
            itemThemeColor.setStyle_background("url");
            itemThemeColor.setUrl(url);
            // Inserting at index 0 keeps the newest theme first in My Theme; the display name is
            // built from the new id, e.g. "Color 417".
            tmpList.add(0, new ItemKeyboardTheme(newId, Constant.STYLE_THEME_COLOR, img, "Color " + itemThemeColor.getId()));

            Gson gson1 = new Gson();
            String json_item_theme_color = gson1.toJson(itemThemeColor);
            editor.putString(Constant.ITEM_THEME_COLOR, json_item_theme_color);
            editor.putString(Constant.LIST_MY_THEME, gson1.toJson(tmpList));

            editor.apply();
            addToListColorTheme(itemThemeColor);
        } else if (theme.equals(Constant.STYLE_THEME_CUSTOM)) {
            int newId;
            for (int i = 0; i < tmpList.size(); i++) {

                if (Constant.STYLE_THEME_CUSTOM.equals(tmpList.get(i).getStyle()))
                    mList.add(tmpList.get(i).getId());
            }
            do {
                newId = ThreadLocalRandom.current().nextInt(0, 1000);
            } while (mList.contains(newId));

            itemThemeCustom.setBgUrl(url);
            itemThemeCustom.setTypeBackground("url");
            itemThemeCustom.setId(newId);
            tmpList.add(0, new ItemKeyboardTheme(newId, Constant.STYLE_THEME_CUSTOM, img, "Custom " + itemThemeCustom.getId()));

            String _json = new Gson().toJson(itemThemeCustom);
            editor.putString(Constant.ITEM_THEME_CUSTOM, _json);
            editor.putString(Constant.LIST_MY_THEME, new Gson().toJson(tmpList));
            // commit writes synchronously and returns only once the current theme and the My Theme
            // list are stored.
            editor.commit();
            addToListCustomTheme(itemThemeCustom);
        } else if (theme.equals(Constant.STYLE_THEME_DOWNLOAD)) {
            int newId;
            for (int i = 0; i < tmpList.size(); i++) {

                if (Constant.STYLE_THEME_DOWNLOAD.equals(tmpList.get(i).getStyle()))
                    mList.add(tmpList.get(i).getId());
            }
            do {
                newId = ThreadLocalRandom.current().nextInt(0, 1000);
            } while (mList.contains(newId));

            itemThemeDownload.setId(newId);
            itemThemeDownload.setUrl(url);
            // Download themes mark the background as "gif", whereas the color and custom branches
            // use "url".
            itemThemeDownload.setTypeBackground("gif");


            String json_item_theme_download = new Gson().toJson(itemThemeDownload);
            editor.putString(Constant.ITEM_THEME_DOWNLOAD, json_item_theme_download);
            editor.apply();
            // Unlike the other branches, this entry keeps the download theme's own name instead of
            // one built from the id.
            tmpList.add(0, new ItemKeyboardTheme(newId, Constant.STYLE_THEME_DOWNLOAD, img, itemThemeDownload.getName()));
            editor.putString(Constant.LIST_MY_THEME, new Gson().toJson(tmpList));
            editor.commit();
            addToListDownloadTheme(itemThemeDownload);
        }

        // Both broadcasts go through LocalBroadcastManager, so only receivers registered in this
        // process for these actions get them.
        Intent intentRefresh = new Intent("");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intentRefresh);

        Intent intent = new Intent("myThemeChange");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    /**
     * Reads the stored list of download themes, puts the new one first and commits; the three
     * addToList methods differ only in key and item type.
     */
    private void addToListDownloadTheme(ItemThemeDownload itemThemeDownload) {
        Gson gson = new Gson();
        String json = mSharedPreferences.getString(Constant.LIST_ITEM_THEME_DOWNLOAD, "[]");
        List<ItemThemeDownload> obj = gson.fromJson(json, new TypeToken<List<ItemThemeDownload>>() {
        }.getType());
        if (obj == null) {
            obj = new ArrayList<>();
        }
        obj.add(0, itemThemeDownload);

        editor.putString(Constant.LIST_ITEM_THEME_DOWNLOAD, new Gson().toJson(obj));
        // Also writes any puts still pending on the shared editor.
        editor.commit();
    }

    private void addToListCustomTheme(ItemThemeCustom itemThemeCustom) {
        Gson gson = new Gson();
        String json = mSharedPreferences.getString(Constant.LIST_ITEM_THEME_CUSTOM, "[]");
        List<ItemThemeCustom> obj = gson.fromJson(json, new TypeToken<List<ItemThemeCustom>>() {
        }.getType());
        if (obj == null) {
            obj = new ArrayList<>();
        }
        obj.add(0, itemThemeCustom);

        editor.putString(Constant.LIST_ITEM_THEME_CUSTOM, new Gson().toJson(obj));
        editor.commit();
    }

    private void addToListColorTheme(ItemThemeColor itemThemeColor) {
        Gson gson = new Gson();
        String json = mSharedPreferences.getString(Constant.LIST_ITEM_THEME_COLOR, "[]");
        List<ItemThemeColor> obj = gson.fromJson(json, new TypeToken<List<ItemThemeColor>>() {
        }.getType());
        if (obj == null) {
            obj = new ArrayList<>();
        }
        obj.add(0, itemThemeColor);

        editor.putString(Constant.LIST_ITEM_THEME_COLOR, new Gson().toJson(obj));
        editor.commit();
    }
}
