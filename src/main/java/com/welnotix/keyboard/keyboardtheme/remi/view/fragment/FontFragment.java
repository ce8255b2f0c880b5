/*
 * Lists downloadable fonts, marks those already saved in local storage, and on a tap opens a
 * download dialog either straight away or after an unlock step. The list comes from the app-wide
 * cache. When the cache is empty and the device is online, the getData background task reads it
 * from a JSON array at a URL instead. Free fonts download at once. Other fonts go through
 * checkAds, which lets premium users through and otherwise shows a dialog offering a rewarded
 * video or premium, plus rating for users not yet marked as rated. The tapped index is kept in
 * unlockPosition so the rewarded callback downloads the right font.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.google.gson.Gson;
import com.welnotix.app.adslovin.config.IntersImplementManager;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication;
import com.welnotix.keyboard.keyboardtheme.remi.adapter.DownloadFontAdapter;
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemFont;
import com.welnotix.keyboard.keyboardtheme.remi.rm.dialog.DialogLoadVideoAds;
import com.welnotix.keyboard.keyboardtheme.remi.rm.dialog.DialogUpdateWidget;
import com.welnotix.keyboard.keyboardtheme.remi.rm.dialog.UpdateResult;
import com.welnotix.keyboard.keyboardtheme.remi.rm.utils.RmSave;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant;
import com.welnotix.keyboard.keyboardtheme.remi.utils.FileUtils;
import com.welnotix.keyboard.keyboardtheme.remi.utils.JsonReader;
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils;
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.RewardedAdsKt;
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings.BuyPremiumActivity;
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomLoadingDialog;
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.DownloadFontDialog;
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.RateDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.json.JSONArray;

public class FontFragment extends Fragment {
    RecyclerView recyclerView;
    DownloadFontAdapter adapter;
    List<ItemFont> list = new ArrayList<>();
    CustomLoadingDialog loadingDialog;
    CardView cvNoInternet;
    String newFont = "";
    /**
     * Font file names found in storage, each with a .ttf suffix; a font counts as downloaded when
     * its name plus .ttf is in this list.
     */
    List<String> listDownloaded = new ArrayList<>();
    String path;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_download_font, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Premium users do not see the banner; its click handler opens the purchase screen.
        if (RmSave.getPay(getContext())){
            view.findViewById(R.id.img_banner).setVisibility(View.GONE);
        }
        view.findViewById(R.id.img_banner).setOnClickListener(v -> {
            Intent intent = new Intent(requireContext(), BuyPremiumActivity.class);
            startActivity(intent);
        });
        loadingDialog = new CustomLoadingDialog(requireContext());
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.getWindow().setWindowAnimations(R.style.CustomDialog);
        cvNoInternet = view.findViewById(R.id.cv_no_internet);
        cvNoInternet.setOnClickListener(v -> {
            new getData().execute();
        });

        // Downloads use 30000 ms connect and read timeouts, and the database option has the
        // download library record download state in a database.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .setReadTimeout(30000)
                .setConnectTimeout(30000)
                .build();
        PRDownloader.initialize(getContext(), config);
        // Fonts are stored in a font subfolder of the app's store directory, which is created here
        // on first use.
        path = FileUtils.getStore(getContext()) + File.separator + "font";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        recyclerView = view.findViewById(R.id.recyclerView);
        list = MyApplication.Companion.getInstance().getListFont();
        adapter = new DownloadFontAdapter(list, (view1, position) -> {
            IntersImplementManager.INSTANCE.userAction();
            // Example: an item named Abc is treated as downloaded when Abc.ttf is in
            // listDownloaded, and the tap then only shows a toast.
            if (listDownloaded.contains(list.get(position).getName() + ".ttf")) {
                Toast.makeText(getContext(), "This font has been downloaded!", Toast.LENGTH_SHORT).show();
            } else {
                // The price is compared to free ignoring case, so Free and FREE download directly,
                // and any other value goes to the unlock gate.
                if (!list.get(position).getPrice().equalsIgnoreCase("free")) {
                    checkAds(position);
                } else {
                    startDownload(position);
                }
            }
        });
        // This is set after the click handler is built; the handler reads the field at tap time,
        // so it sees this list and any later refresh.
        listDownloaded = Common.getNameFontFromStorage(getContext());
        adapter.setListDownloaded(listDownloaded);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Only an empty or missing cached list triggers a fetch; when offline, the list is hidden
        // with INVISIBLE and the no-internet card is shown instead.
        if (list == null || list.size() <= 0) {
            if (!Common.isNetworkConnected(getContext())) {
                cvNoInternet.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
            } else {
                cvNoInternet.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                new getData().execute();
                // The loading dialog is dismissed in onPostExecute on both success and failure.
                loadingDialog.show();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads storage because fonts may have been saved while the screen was away; any
        // exception leaves the previous marks in place.
        try {
            listDownloaded = Common.getNameFontFromStorage(getContext());
            adapter.setListDownloaded(listDownloaded);
        } catch (Exception e) {
        }
        if (!Common.isNetworkConnected(getContext())) {
            cvNoInternet.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    void startDownload(int position) {
        // The callback re-reads storage so that a font saved through the dialog is marked as
        // downloaded.
        DownloadFontDialog dialog = new DownloadFontDialog(getContext(), list.get(position), () -> {
            listDownloaded = Common.getNameFontFromStorage(getContext());
            adapter.setListDownloaded(listDownloaded);
        });
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    private DialogLoadVideoAds dialogLoadVideoAds;
    /**
     * Set by the rating dialog's callback; once the rated preference is set, the next paid tap
     * consumes it for one direct download.
     */
    boolean checkRated;
    /**
     * Index of the last paid tap, read later by watchAds; the reused video dialog relies on this
     * field rather than on a captured position.
     */
    int unlockPosition;

    private void checkAds(int position){
        unlockPosition = position;
        // Checks run in this order: premium first, then rated users, then everyone else.
        if (RmSave.getPay(getContext())) {
            startDownload(position);
        } else if (SharePrefUtils.INSTANCE.getRated(getContext())) {
            if (checkRated) {
                // Cleared before downloading, so one rating callback unlocks only one font.
                checkRated = false;
                startDownload(position);
            } else {
                if (getContext() != null) {
                    // the unlock dialogs offer a rewarded video: have one ready
                    RewardedAdsKt.preloadRewardedAds(requireActivity());
                    // Built once and reused; its callbacks capture no position, so the current
                    // unlockPosition decides which font is unlocked.
                    if (dialogLoadVideoAds == null) {
                        dialogLoadVideoAds = new DialogLoadVideoAds(getContext(), false, R.string.download_font, null, new UpdateResult() {
                            @Override
                            public void onGoRate() {

                            }

                            @Override
                            public void onGoWatchAds() {
                                watchAds();
                            }

                            @Override
                            public void onGoPro() {
                                if (getContext() != null) {
                                    getContext().startActivity(new Intent(getContext(), BuyPremiumActivity.class));
                                }
                            }
                        });
                    }
                    if (!dialogLoadVideoAds.isShowing()) {
                        dialogLoadVideoAds.show();
                    }
                }
            }

        } else {
            if (getContext() != null) {
                RewardedAdsKt.preloadRewardedAds(requireActivity());
                // Users not marked as rated get a new dialog on each tap, and this one also offers
                // rating.
                new DialogUpdateWidget(getContext(), R.string.download_font, new UpdateResult() {
                    @Override
                    public void onGoRate() {
                        RateDialog rateDialog = new RateDialog(getContext());
                        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        rateDialog.show();
                        // Rating does not download anything by itself; it only sets checkRated for
                        // a later tap.
                        rateDialog.setCallback(() -> checkRated = true);
                    }

                    @Override
                    public void onGoWatchAds() {
                        watchAds();
                    }

                    @Override
                    public void onGoPro() {
                        if (getContext() == null) {
                            return;
                        }
                        getContext().startActivity(new Intent(getContext(), BuyPremiumActivity.class));
                    }
                }).show();
            }
        }
    }

    /** The rewarded video unlocks the font of the last tap, as the paid branch does. */
    private void watchAds() {
        // The callback is a Kotlin function returning Unit, so the lambda must return
        // Unit.INSTANCE.
        RewardedAdsKt.showRewardedAds(requireActivity(), () -> {
            startDownload(unlockPosition);
            return Unit.INSTANCE;
        });
    }

    /**
     * Fetches the font catalogue in the background: doInBackground fills list, and onPostExecute
     * updates the views on the main thread.
     */
    class getData extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // The list is replaced before fetching, so a failed read leaves it empty and
            // onPostExecute shows the no-internet card.
            list = new ArrayList<>();
            try {
                JSONArray jsonArray = JsonReader.readJsonFromUrl(Constant.URL_FONT);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Gson parses each array element from its JSON string; an exception stops the
                    // loop but keeps the items parsed before it.
                    ItemFont item_font = new Gson().fromJson(jsonArray.get(i).toString(), ItemFont.class);
                    list.add(item_font);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Example: ten parsed fonts show the list and go to the adapter, while zero fonts show
            // the card and hide the list.
            if (list.size() > 0) {
                loadingDialog.dismiss();
                cvNoInternet.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.setList(list);
            } else {
                cvNoInternet.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.INVISIBLE);
                loadingDialog.dismiss();
            }
        }
    }

}
