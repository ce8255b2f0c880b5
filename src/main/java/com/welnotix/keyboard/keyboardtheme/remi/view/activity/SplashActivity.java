/*
 * Decides at launch where the user goes: if this app's keyboard is the system's default input
 * method, it shows the splash screen; otherwise it opens ChooseKeyboardActivity. On the splash
 * path with a network, a worker thread downloads wallpaper, category, font and sticker lists in a
 * fixed order into the MyApplication instance. After each step it posts a message to a main-thread
 * Handler that advances the seekbar, and a final message of -1 ends the splash and opens
 * MainActivity. Offline, the splash just waits three seconds. Default theme preferences and the
 * premium price request are set up before the branch is taken.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.model.Category;
import com.welnotix.keyboard.keyboardtheme.remi.model.ImageModel;
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemFont;
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemSticker;
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeColor;
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeLed;
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication;
import com.welnotix.keyboard.keyboardtheme.remi.rm.a_pro.MyBilling;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant;
import com.welnotix.keyboard.keyboardtheme.remi.utils.JsonReader;
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils;
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.choosekeyboard.ChooseKeyboardActivity;
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.MainActivity;
import com.welnotix.keyboard.keyboardtheme.remi.view.customView.seekbar.SeekbarSplash;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SplashActivity extends AppCompatActivity {
    /**
     * True only after the loop in onCreate finds an enabled input method whose id equals the
     * system default and whose package is this app's.
     */
    boolean isSelected = false;
    InputMethodManager imeManager;
    private boolean isPause;
    private Handler handler;
    private MyBilling myBilling;
    private MyApplication myApp;

    /**
     * Used for the offline delay; going through endTime means a splash closed during the wait
     * starts nothing.
     */
    private final Runnable rShow = this::endTime;
    private SeekbarSplash seekbarSplash;


    /**
     * Shared end point for the -1 progress message and the offline timer; returning when destroyed
     * or finishing keeps a screen that is already gone from opening MainActivity.
     */
    private void endTime() {

        if (isDestroyed() || isFinishing()) {
            return;
        }

        // start
        startAc();
    }

    /**
     * Downloads a JSON array from url, maps each element to ImageModel with Gson, then swaps the
     * share host in every url and thumb for the direct-content host. Any exception, including a
     * null url or thumb, is caught, and the list is returned as far as it got, so callers may
     * receive an empty or partly rewritten list.
     */
    private List<ImageModel> imageModelList(String url) {
        List<ImageModel> list = new ArrayList<>();
        try {
            JSONArray jsonArray = JsonReader.readJsonFromUrl(url);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(new Gson().fromJson(jsonArray.get(i).toString(), ImageModel.class));
            }

            for (int i = 0; i < list.size(); i++) {
                String url1 = list.get(i).getUrl().replace("www.dropbox", "dl.dropboxusercontent");
                String url2 = list.get(i).getThumb().replace("www.dropbox", "dl.dropboxusercontent");
                list.get(i).setThumb(url2);
                list.get(i).setUrl(url1);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses the category feed at Constant.URL_THEME; on any failure the categories parsed so far,
     * possibly none, are returned.
     */
    private List<Category> listCategory() {
        List<Category> list = new ArrayList<>();

        try {
            JSONArray jsonArray = JsonReader.readJsonFromUrl(Constant.URL_THEME);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(new Gson().fromJson(jsonArray.get(i).toString(), Category.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses the font feed at Constant.URL_FONT into ItemFont objects; a failure gives an empty or
     * partial list.
     */
    private List<ItemFont> listFont(String url) {
        List<ItemFont> list = new ArrayList<>();
        try {
            JSONArray jsonArray = JsonReader.readJsonFromUrl(Constant.URL_FONT);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(new Gson().fromJson(jsonArray.get(i).toString(), ItemFont.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Works like imageModelList but for stickers: a null url stays null, while a null preview
     * throws on contains, which ends the rewriting and returns the list as it stands.
     */
    private List<ItemSticker> listSticker(String url) {
        List<ItemSticker> list = new ArrayList<>();
        try {
            JSONArray jsonArray = JsonReader.readJsonFromUrl(url);

            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(new Gson().fromJson(jsonArray.get(i).toString(), ItemSticker.class));
            }

            for (int i = 0; i < list.size(); i++) {
                String preview = list.get(i).getPreview();
                // The matched prefix is 23 characters long, so substring(23) keeps everything
                // after it and joins it to the direct-content host; for example, that prefix plus
                // "/s/a.png" becomes the new host plus "/s/a.png".
                if (preview.contains("https://www.dropbox.com")) {
                    preview = "https://dl.dropboxusercontent.com" + preview.substring(23);
                }
                String u = list.get(i).getUrl();
                String l = u == null ? null : u.replace("www.dropbox", "dl.dropboxusercontent");

                list.get(i).setPreview(preview);
                list.get(i).setUrl(l);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * finish() takes the splash off the back stack, so Back from MainActivity does not return to
     * it.
     */
    private void startAc() {

        // go to activity
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FirebaseApp.initializeApp(this);
        FirebaseAnalytics.getInstance(this);

        // my application
        myApp = (MyApplication) getApplication();

        // load the price of the premium item
        myBilling = new MyBilling(this, true, () -> myBilling.getSkuList(skuList -> {
            // The lambda handed to MyBilling queries the SKU for R.string.id_buy_theme and stores
            // the first result's formatted price in MyApplication; a null or empty list leaves the
            // price as it was.
            if (skuList != null && skuList.size() > 0) {
                myApp.setPrice(((SkuDetails) skuList.get(0)).getPrice());
            }
        }, getString(R.string.id_buy_theme)));


        //set content view
        setContentView(R.layout.activity_splash);

        seekbarSplash = findViewById(R.id.seekbar);

        imeManager = (InputMethodManager) getApplicationContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> mInputMethodList = imeManager.getEnabledInputMethodList();

        for (int i = 0; i < mInputMethodList.size(); i++) {
            // The system default input method id is read and compared with each enabled input
            // method; a match owned by this package marks the app's keyboard as selected.
            String enableS = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            if (mInputMethodList.get(i).getId().equals(enableS)) {
                String packageName = mInputMethodList.get(i).getPackageName();
                if (packageName.equals(this.getPackageName())) {
                    isSelected = true;
                    break;
                }
            }
        }
        // Runs before the branch, so the default theme preferences exist whether the user goes to
        // the chooser or to MainActivity.
        setDefaultTheme(this);
        if (!isSelected) {
            startActivity(new Intent(this, ChooseKeyboardActivity.class));
            finish();
        } else {
            //ánh xạ
            ImageView imageView = findViewById(R.id.img_icon_app);
            Glide.with(this)
                    .load(R.drawable.ic_logo_app)
                    .placeholder(R.drawable.place_holder_image)
                    .into(imageView);

            ImageView img = findViewById(R.id.img_splash);
            Glide.with(this)
                    .load(R.drawable.background_splash)
                    .into(img);

            // progress updates, -1 finishes the splash
            handler = new Handler(message -> {
                // Handler(callback) binds to the looper of the thread running onCreate, here the
                // main thread, so progress from the worker thread is applied on the UI thread.
                // Messages arriving after the activity is destroyed, finishing or being recreated
                // are dropped. what is either a seekbar step or -1 to finish.
                if (!isDestroyed() && !isFinishing() && !isChangingConfigurations()) {
                    if (message.what == -1) {
                        endTime();
                    } else {
                        seekbarSplash.setProgress(message.what);
                    }
                }

                return true;
            });

            // Online, the eight loads run one after another on a single thread, each followed by a
            // progress message. Offline, the seekbar is hidden and the 3000 ms timer alone ends
            // the splash.
            if (Common.isConnected(this)) {
                new Thread(() -> {
                    // With post-increment after each load, the seekbar receives steps 0 through 7.
                    i = 0;

                    MyApplication.Companion.getInstance().setListImgLove(imageModelList(Constant.URL_WALLPAPER_LOVE));
                    handler.sendEmptyMessage(i++);
                    MyApplication.Companion.getInstance().setListImgFlower(imageModelList(Constant.URL_WALLPAPER_FLOWER));
                    handler.sendEmptyMessage(i++);
                    MyApplication.Companion.getInstance().setListImgKawaii(imageModelList(Constant.URL_WALLPAPER_KAWAII));
                    handler.sendEmptyMessage(i++);
                    MyApplication.Companion.getInstance().setListImgSad(imageModelList(Constant.URL_WALLPAPER_SAD));
                    handler.sendEmptyMessage(i++);
                    MyApplication.Companion.getInstance().setListImgScary(imageModelList(Constant.URL_WALLPAPER_SCARY));
                    handler.sendEmptyMessage(i++);
                    MyApplication.Companion.getInstance().setListCategory(listCategory());
                    handler.sendEmptyMessage(i++);
                    MyApplication.Companion.getInstance().setListFont(listFont(Constant.URL_FONT));
                    handler.sendEmptyMessage(i++);
                    MyApplication.Companion.getInstance().setStickerList(listSticker(Constant.URL_STICKER));
                    handler.sendEmptyMessage(i++);
                    // Sent after the last load, so MainActivity opens once every list has been
                    // set, even if some came back empty.
                    handler.sendEmptyMessage(-1);
                }).start();
            } else {
                seekbarSplash.setVisibility(View.INVISIBLE);
                handler.postDelayed(rShow, 3000);
            }
        }
    }

    /**
     * Progress counter shared with the worker thread started in onCreate.
     */
    int i = 0;

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    /**
     * Does its work while "isSetThemeDefault" reads true, which is the default until this method
     * clears it. It stores the first offline color theme as the current theme with the color
     * style, the full color and LED lists as Gson JSON, a keyboard height scale of 0.85 and
     * resizing on.
     */
    void setDefaultTheme(Context context) {
        SharedPreferences sp = SharePrefUtils.INSTANCE.getDefaultSharedPreferences(context);

        if (sp.getBoolean("isSetThemeDefault", true)) {
            try {

                SharedPreferences.Editor editor = sp.edit();

                List<ItemThemeColor> listColor = Common.getOfflineThemeColor(context);
                // An empty offline list throws here; the catch then skips apply(), so nothing is
                // written, the flag stays true and the next launch tries again.
                ItemThemeColor item = listColor.get(0);
                Gson gson = new Gson();
                String json = gson.toJson(item);
                editor.putString(Constant.ITEM_THEME_COLOR, json);
                editor.putString(Constant.STYLE_THEME, Constant.STYLE_THEME_COLOR);

                gson = new Gson();
                json = gson.toJson(listColor);
                editor.putString(Constant.LIST_ITEM_THEME_COLOR, json);

                List<ItemThemeLed> listLed = Common.getOfflineThemeLed(context);
                gson = new Gson();
                json = gson.toJson(listLed);
                editor.putString(Constant.LIST_ITEM_THEME_LED, json);
                editor.putBoolean("isSetThemeDefault", false);

                editor.putFloat("pref_keyboard_height_scale", 0.85f);
                editor.putBoolean("pref_resize_keyboard", true);
                // All keys, including the cleared flag, are committed together by this single
                // apply().
                editor.apply();
            } catch (Exception ignored) {
            }
        }
    }
}
