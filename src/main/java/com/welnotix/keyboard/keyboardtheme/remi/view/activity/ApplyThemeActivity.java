/*
 * Shows one downloadable keyboard theme, downloads it on demand and applies it as the current
 * keyboard theme. The theme and the full category list arrive as JSON intent extras. onCreate
 * builds a preview slider and a grid of other themes, and checks local storage to set flag. flag
 * decides whether the main button applies the theme or starts the paid, ad-gated or purchase-gated
 * download. Applying writes the theme to shared preferences and broadcasts the change. A
 * background task then saves a preview bitmap and adds the theme to the stored download and
 * my-theme lists.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welnotix.app.adslovin.config.IntersImplementManager;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication;
import com.welnotix.keyboard.keyboardtheme.remi.adapter.ShowKeyboardAdapter;
import com.welnotix.keyboard.keyboardtheme.remi.adapter.SnapAdapter;
import com.welnotix.keyboard.keyboardtheme.remi.model.Category;
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemKeyboardTheme;
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload;
import com.welnotix.keyboard.keyboardtheme.remi.rm.a_pro.MyBilling;
import com.welnotix.keyboard.keyboardtheme.remi.rm.a_pro.MyBillingResult;
import com.welnotix.keyboard.keyboardtheme.remi.rm.dialog.DialogLoadVideoAds;
import com.welnotix.keyboard.keyboardtheme.remi.rm.dialog.UpdateResult;
import com.welnotix.keyboard.keyboardtheme.remi.rm.utils.RmSave;
import com.welnotix.keyboard.keyboardtheme.remi.service.FileDownloadService;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant;
import com.welnotix.keyboard.keyboardtheme.remi.utils.FileUtils;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Permission;
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils;
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings.BuyPremiumActivity;
import com.welnotix.keyboard.keyboardtheme.remi.view.customView.seekbar.SeekbarDownload;
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomDialogGoSetting;
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomLoadingDialog;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ApplyThemeActivity extends AppCompatActivity {
    /**
     * Main action button; its label and its click behaviour both follow flag.
     */
    TextView tvDownload;
    SharedPreferences.Editor editor;
    SharedPreferences sharedPreferences;
    ItemThemeDownload itemThemeDownload;
    CustomDialogGoSetting dialog;
    CustomLoadingDialog loadingDialog;
    private SeekbarDownload seekbarDownload;
    /**
     * Passed to CustomDialogGoSetting; opens the app's settings screen through Common and returns
     * Unit so Kotlin code can call it.
     */
    Function0<Unit> callback = () -> {
        Common.openSettingPermission(this);
        return Unit.INSTANCE;
    };
    /**
     * True once this theme's files are found on disk or a download completes; the button applies
     * the theme when true and downloads it when false.
     */
    boolean flag = false;
    private MyBilling myBilling;
    private DialogLoadVideoAds dialogLoadVideoAds;
    private boolean adsReward;
    /**
     * Target field used to raise the soft keyboard after applying, so the new theme can be seen at
     * once.
     */
    EditText edtTest;
    InputMethodManager imm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_theme);

        seekbarDownload = findViewById(R.id.seekbar_download);
        myBilling = new MyBilling(this, false, null);

        sharedPreferences = SharePrefUtils.INSTANCE.getDefaultSharedPreferences(this);
        editor = sharedPreferences.edit();

        loadingDialog = new CustomLoadingDialog(this);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.getWindow().setWindowAnimations(R.style.CustomDialog);
        loadingDialog.setCancelable(false);

        dialog = new CustomDialogGoSetting(this, callback);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Hides the soft keyboard before leaving so it does not stay over the previous screen.
        findViewById(R.id.img_back).setOnClickListener(view -> {
            Common.hideSoftKeyboard(this);
            onBackPressed();
            finish();
        });

        edtTest = findViewById(R.id.edtTest);
        imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("Apply theme");

        String json = getIntent().getStringExtra("item");
        Gson gson = new Gson();
        itemThemeDownload = gson.fromJson(json, ItemThemeDownload.class);

        // The preview is a comma-separated list of image URLs; with three or more, the slider
        // order is second, first, third (for "a,b,c" it is b, a, c). Fewer than three repeats the
        // first URL three times untrimmed, so "a,b" gives a, a, a.
        String[] arr = itemThemeDownload.getPreview().split(",");
        List<String> listUrl = new ArrayList<>();
        if (arr.length < 3) {
            listUrl.add(convert(arr[0]));
            listUrl.add(convert(arr[0]));
            listUrl.add(convert(arr[0]));
        } else {
            listUrl.add(convert(arr[1]).trim());
            listUrl.add(convert(arr[0]).trim());
            listUrl.add(convert(arr[2]).trim());
        }

        String listCategory = getIntent().getStringExtra("listCategory");

        String category = itemThemeDownload.getCategory();
        List<Category> list = gson.fromJson(listCategory, new TypeToken<List<Category>>() {
        }.getType());
        // Takes the themes of the first category whose name matches the item's category exactly;
        // with no match list_category stays the empty list from its initializer.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(category)) {
                list_category = list.get(i).getListTheme();
                break;
            }
        }

        RecyclerView sliderView = findViewById(R.id.recyclerView);
        SnapAdapter adapter = new SnapAdapter(itemThemeDownload);
        adapter.setListUrl(listUrl);
        sliderView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        sliderView.setAdapter(adapter);

        String name = itemThemeDownload.getName();
        name = name.replace("_", " ");
        for (int i = 0; i < name.length(); i++) {
            if (48 < name.codePointAt(i) && name.codePointAt(i) < 57) {
                String nameTheme = name.substring(0, i);
                String curLevel = name.substring(i);
                break;
            }
        }

        tvDownload = findViewById(R.id.tv_download);
        // The whole click body runs through Permission.onRequestIntent; interstitial bookkeeping
        // is updated first on every click.
        tvDownload.setOnClickListener(v -> {
            IntersImplementManager.INSTANCE.userAction();
            Permission.INSTANCE.onRequestIntent(ApplyThemeActivity.this, () -> {
                if (flag) {
                    // Disabling the button stops repeated applies while the delayed steps below
                    // are pending.
                    tvDownload.setClickable(false);
                    notifyThemeChange(itemThemeDownload);
                    loadingDialog.show();
                    loadingDialog.setTextView("Applying");
                    // The dialog closes after 1000 ms and the keyboard opens at 1500 ms, so the
                    // keyboard appears only after the dialog is gone.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        loadingDialog.dismiss();
                        tvDownload.setText(getResources().getString(R.string.applied));

                    }, 1000);
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        Common.showKeyboard(edtTest, imm);
                    }, 1500);
                    // Persisting runs after the preferences update in notifyThemeChange, so the
                    // theme is already active when the lists are saved.
                    new saveTheme().execute();
                } else {
                    // Downloading needs the network, so without a connection only a toast is shown
                    // and no ad or purchase dialog opens.
                    if (!Common.isNetworkConnected(this)) {
                        Toast.makeText(this, "No internet connect!", Toast.LENGTH_SHORT).show();
                    } else {
                        checkAds();

                    }

                }
            });

        });


        // Must run after tvDownload is bound, since it may relabel the button and set flag.
        checkDownloaded();

        // Up to 4 themes from the same category come first, then up to 12 from other categories,
        // shown together in a two-column grid.
        List<ItemThemeDownload> list_theme_onsale = selectRandom4ThemeInCategory(list_category, itemThemeDownload.getName());
        List<ItemThemeDownload> list_theme_recommend = select12ThemeRecommend(list, category);
        list_theme_onsale.addAll(list_theme_recommend);
        RecyclerView recommended = findViewById(R.id.recyclerView_recommend);
        ShowKeyboardAdapter adapter_ = new ShowKeyboardAdapter(list_theme_onsale, (v, position) -> {
            // Picking a recommendation reopens this screen with that theme and the same category
            // JSON, and finishes this one so the back stack does not grow.
            Intent intent = new Intent(ApplyThemeActivity.this, ApplyThemeActivity.class);
            intent.putExtra("item", new Gson().toJson(list_theme_onsale.get(position)));
            intent.putExtra("listCategory", listCategory);
            startActivity(intent);
            finish();

        });
        recommended.setAdapter(adapter_);
        recommended.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));


    }

    /**
     * Rejection sampling: list_name starts with the current theme's name, so it is never picked
     * and no name repeats. The count is capped at the number of distinct other names, so a free
     * name always remains and the while loop ends. For example, with 2 distinct other names only 2
     * are returned, and an empty list returns empty without calling nextInt.
     */
    List<ItemThemeDownload> selectRandom4ThemeInCategory(List<ItemThemeDownload> list_slideshow, String name) {
        List<ItemThemeDownload> list_random_theme = new ArrayList<>();
        List<String> list_name = new ArrayList<>();
        list_name.add(name);
        long available = list_slideshow.stream().map(ItemThemeDownload::getName).filter(n -> !n.equals(name)).distinct().count();
        for (int i = 0; i < Math.min(4, available); i++) {
            ItemThemeDownload itemThemeDownload = list_slideshow.get(new Random().nextInt(list_slideshow.size()));
            while (list_name.contains(itemThemeDownload.getName())) {
                itemThemeDownload = list_slideshow.get(new Random().nextInt(list_slideshow.size()));
            }

            list_random_theme.add(itemThemeDownload);
            list_name.add(itemThemeDownload.getName());
        }
        return list_random_theme;
    }

    List<ItemThemeDownload> select12ThemeRecommend(List<Category> list_category, String name_category) {
        List<ItemThemeDownload> list_random_theme = new ArrayList<>();
        List<String> list_name_category = new ArrayList<>();
        // Counts distinct theme names over categories with a non-null name other than
        // name_category (compared ignoring case); at most that many picks are made, so each pick
        // can still find an unused name.
        long available = list_category.stream().filter(c -> c.getName() != null && !c.getName().equalsIgnoreCase(name_category))
                .flatMap(c -> c.getListTheme().stream()).map(ItemThemeDownload::getName).distinct().count();
        for (int i = 0; i < Math.min(12, available); i++) {
            Category category = list_category.get(new Random().nextInt(list_category.size()));
            // Rejects null-named categories, the current category, and categories whose every
            // theme name is already chosen; an empty theme list counts as fully used, so nextInt
            // is never called on size 0.
            while (category.getName() == null || category.getName().equalsIgnoreCase(name_category)
                    || list_name_category.containsAll(category.getListTheme().stream().map(ItemThemeDownload::getName).collect(Collectors.toList()))) {
                category = list_category.get(new Random().nextInt(list_category.size()));
            }
            ItemThemeDownload itemTheme = category.getListTheme().get(new Random().nextInt(category.getListTheme().size()));
            // Redraws inside the chosen category until the name is new; the category check above
            // guarantees at least one such theme.
            while (list_name_category.contains(itemTheme.getName())) {
                itemTheme = category.getListTheme().get(new Random().nextInt(category.getListTheme().size()));
            }
            list_random_theme.add(itemTheme);
            list_name_category.add(itemTheme.getName());
        }
        return list_random_theme;
    }


    /**
     * Reads the stored JSON list of downloaded themes and puts item at the front unless an entry
     * with the same id exists. A missing or empty list is replaced by a one-item list. commit
     * writes synchronously before returning.
     */
    private void saveThemeToStorage(ItemThemeDownload item) {
        String json = sharedPreferences.getString(Constant.LIST_ITEM_THEME_DOWNLOAD, "[]");
        Type t = new TypeToken<List<ItemThemeDownload>>() {
        }.getType();
        List<ItemThemeDownload> list = new Gson().fromJson(json, t);
        boolean isExist = false;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == item.getId()) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                list.add(0, item);
            }
        } else {
            list = new ArrayList<>();
            list.add(item);
        }

        String listJsonout = new Gson().toJson(list);
        editor.putString(Constant.LIST_ITEM_THEME_DOWNLOAD, listJsonout);
        editor.commit();
    }

    private void saveThemeToMyTheme(ItemThemeDownload itemTheme, Bitmap bitmap) {
        // The bitmap is written out first; the returned string becomes the stored entry's third
        // field.
        String jsonThemeCommon = Common.saveImage(this, bitmap);

        String json1 = sharedPreferences.getString(Constant.LIST_MY_THEME, "[]");
        Type type1 = new TypeToken<List<ItemKeyboardTheme>>() {
        }.getType();
        List<ItemKeyboardTheme> list1 = new Gson().fromJson(json1, type1);
        if (list1 != null && list1.size() != 0) {
            boolean isExist = false;
            for (int i = 0; i < list1.size(); i++) {
                // A match needs both the same id and the download style, so a theme of another
                // style with the same id does not block the insert.
                if (list1.get(i).getId() == itemTheme.getId() && list1.get(i).getStyle().equals(Constant.STYLE_THEME_DOWNLOAD)) {
                    isExist = true;
                }
            }

            if (!isExist) {
                list1.add(0, new ItemKeyboardTheme(itemTheme.getId(), Constant.STYLE_THEME_DOWNLOAD, jsonThemeCommon, itemTheme.getName()));
            }
        } else {
            list1 = new ArrayList<>();
            list1.add(0, new ItemKeyboardTheme(itemTheme.getId(), Constant.STYLE_THEME_DOWNLOAD, jsonThemeCommon, itemTheme.getName()));
        }

        String list_json_my_theme = new Gson().toJson(list1);

        editor.putString(Constant.LIST_MY_THEME, list_json_my_theme);
        editor.commit();

        // Sent after the commit, so receivers of "myThemeChange" read the updated list.
        Intent intent2 = new Intent("myThemeChange");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent2);
    }

    /**
     * Chooses the preview URL and loads it as a bitmap with Glide; both lists are saved only when
     * the bitmap arrives, so a failed load saves nothing.
     */
    class saveTheme extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            String arr[] = itemThemeDownload.getPreview().split(",");
            // Uses the second preview URL when there are two or more, matching the first slide
            // shown for three or more.
            if (arr.length == 1) {
                urlPreview = arr[0].trim();
            } else {

                urlPreview = arr[1].trim();
            }
            Glide.with(ApplyThemeActivity.this).asBitmap().load(convert(urlPreview)).addListener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // Returning false from both listener methods lets Glide go on to deliver the
                    // result to the target below.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            }).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    // Both lists are updated here, in the load callback, because the bitmap is
                    // needed for the my-theme entry.
                    saveThemeToStorage(itemThemeDownload);
                    saveThemeToMyTheme(itemThemeDownload, bitmap);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                }

            });

            return null;

        }
    }

    /**
     * Themes of the current item's category, filled in onCreate and used as the source for
     * same-category picks.
     */
    List<ItemThemeDownload> list_category = new ArrayList<>();
    /**
     * Preview URL chosen by saveTheme before loading.
     */
    String urlPreview = "";

    @Override
    public void onBackPressed() {
        // Shows the warning only while flagCancel is false; back navigation goes ahead either way.
        if (!flagCancel) {
            Toast.makeText(this, "Can't stop download task", Toast.LENGTH_SHORT).show();
        }

        super.onBackPressed();
    }

    private void checkDownloaded() {
        String path9 = FileUtils.getStore(this) + File.separator + "keyboardTheme";
        File directory9 = new File(path9);
        // listFiles returns null when the folder is missing, which leaves the list empty and flag
        // false.
        File[] array = directory9.listFiles();
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                list.add(array[i].getName().toUpperCase());
            }
        }

        // Matches entry names ignoring case, so a theme "Neon_1" matches an entry "NEON_1".
        if (list.contains(itemThemeDownload.getName().toUpperCase())) {
            tvDownload.setText("Apply theme");
            flag = true;
        }

    }

    boolean flagCancel = true;

    private void notifyThemeChange(ItemThemeDownload itemTheme) {
        // The intent is created before the edits but sent only after commit, so receivers see the
        // new theme and style.
        Intent intent = new Intent("");

        SharedPreferences sharedPreferences = SharePrefUtils.INSTANCE.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        String jsonItem = new Gson().toJson(itemTheme);

        // Stores the theme JSON and marks the current style as a downloaded theme.
        editor.putString(Constant.ITEM_THEME_DOWNLOAD, jsonItem);
        editor.putString(Constant.STYLE_THEME, Constant.STYLE_THEME_DOWNLOAD);
        editor.commit();

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    void startDownload() {
        String path8 = FileUtils.getStore(this) + File.separator + "keyboardTheme";
        File outputDir = new File(path8);
        // Creates the theme folder on first use so the zip can be written and extracted there.
        if (!outputDir.exists()) {
            outputDir.mkdirs();
        }
        loadingDialog.show();
        loadingDialog.setTextView("Loading. . .");

        // The zip is saved as "<name>.zip" inside the theme folder, extracted into that same
        // folder and then deleted, which leaves the extracted files that checkDownloaded looks
        // for.
        FileDownloadService.DownloadRequest downloadRequest = new FileDownloadService.DownloadRequest(convert(itemThemeDownload.getUrl()), path8 + "/" + itemThemeDownload.getName() + ".zip");
        downloadRequest.setRequiresUnzip(true);
        downloadRequest.setDeleteZipAfterExtract(true);
        downloadRequest.setUnzipAtFilePath(path8);
        FileDownloadService.FileDownloader.getInstance(downloadRequest, new FileDownloadService.OnDownloadStatusListener() {
            @Override
            public void onDownloadStarted() {
                // Cleared while downloading so a click cannot apply a theme that is only partly on
                // disk.
                flag = false;

            }

            @Override
            public void onDownloadCompleted() {
                // Set before the label changes, so the next click applies the theme.
                flag = true;

                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();

                }
                tvDownload.setText("Apply theme");
                flag = true;

                Toast.makeText(ApplyThemeActivity.this, "Downloaded!", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadFailed() {
                // Leaves the button in download mode so the user can try again.
                flag = false;
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();

                }
                Toast.makeText(ApplyThemeActivity.this, "load fail", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDownloadProgress(int progress) {
                seekbarDownload.setProgress(progress);

            }
        }).download(this);
    }


    String convert(String input) {
        return input.replace("www.dropbox", "dl.dropboxusercontent");
    }


    private void openSettingPermission() {
        // Opens this app's details screen in system settings, with request code 111.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 111);
    }



    private void checkAds() {
        // Users who have paid download directly; others get the ad and purchase dialog.
        if (RmSave.getPay(this)) {
            startDownload();
        } else {
            // Preloads the rewarded ad before the dialog opens, so it may be ready when the user
            // picks it.
            RewardedAdsKt.preloadRewardedAds(this);
            // The dialog is built once and reused on later clicks.
            if (dialogLoadVideoAds == null) {
                dialogLoadVideoAds = new DialogLoadVideoAds(this, true, R.string.download_theme, ((MyApplication) getApplication()).getPrice(), new UpdateResult() {
                    @Override
                    public void onGoPro() {
                        startActivity(new Intent(ApplyThemeActivity.this, BuyPremiumActivity.class));
                    }

                    @Override
                    public void onGoWatchAds() {
                        // The download starts only from the callback passed to the rewarded ad.
                        RewardedAdsKt.showRewardedAds(ApplyThemeActivity.this, () -> {
                            startDownload();
                            return Unit.INSTANCE;
                        });
                    }

                    @Override
                    public void onGoRate() {
                        // This option runs a theme purchase, not a rating flow.
                        buyTheme();
                    }
                });
            }
            // Avoids calling show on a dialog that is already visible.
            if (!dialogLoadVideoAds.isShowing()) {
                dialogLoadVideoAds.show();
            }
        }
    }

    private void buyTheme() {
        // Only a completed purchase starts the download; processing and cancellation do nothing,
        // and a lost connection shows an error toast.
        myBilling.makePurchase(getString(R.string.id_buy_theme), new MyBillingResult() {
            @Override
            public void onPurchasesProcessing() {

            }

            @Override
            public void onPurchasesDone() {
                startDownload();
            }

            @Override
            public void onPurchasesCancel() {

            }

            @Override
            public void onNotConnect() {
                Toast.makeText(ApplyThemeActivity.this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }


}
