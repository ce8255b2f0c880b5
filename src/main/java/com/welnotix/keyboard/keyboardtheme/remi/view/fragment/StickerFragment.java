/*
 * The fragment starts from the sticker list cached on MyApplication and fetches the feed on a
 * background thread only when that list is empty or the no-internet card is tapped. Fetched packs
 * are posted back to the UI thread, cached on the application and handed to the adapter. The
 * downloaded names are re-read through Common.getAllItemStickerFromStorage on view creation, on
 * each resume and after each finished download. A tap on a pack already downloaded only shows a
 * toast. A single loading dialog is shared by the fetch and the downloads.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.welnotix.app.adslovin.config.IntersImplementManager;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication;
import com.welnotix.keyboard.keyboardtheme.remi.adapter.StickerAdapter;
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemSticker;
import com.welnotix.keyboard.keyboardtheme.remi.service.FileDownloadService;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant;
import com.welnotix.keyboard.keyboardtheme.remi.utils.FileUtils;
import com.welnotix.keyboard.keyboardtheme.remi.utils.JsonReader;
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomLoadingDialog;

import org.json.JSONArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Sticker tab: the packs of the sticker feed. Tapping a pack downloads its zip and unpacks it into the
 * store's sticker folder (one folder per pack), where the Mine tab's sticker list finds it.
 */
public class StickerFragment extends Fragment {
    RecyclerView recyclerView;
    CardView cvNoInternet;
    StickerAdapter adapter;
    List<ItemSticker> list = new ArrayList<>();
    /**
     * Names of the packs on the device. A pack counts as downloaded only when its feed name is in
     * this list, so feed names and stored names must match.
     */
    List<String> listDownloaded = new ArrayList<>();
    CustomLoadingDialog loadingDialog;
    /**
     * Sticker folder under the store, set in onViewCreated. Each zip is saved here as name.zip and
     * is unpacked into this same folder.
     */
    String path;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sticker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingDialog = new CustomLoadingDialog(requireContext());
        // Clears the dialog window's default background so only the layout itself is drawn.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        path = FileUtils.getStore(requireContext()) + File.separator + getString(R.string.folder_sticker);
        cvNoInternet = view.findViewById(R.id.cv_no_internet);
        cvNoInternet.setOnClickListener(v -> loadData());

        recyclerView = view.findViewById(R.id.recyclerView);
        // Starts from the list cached on the application, so coming back to the tab skips the
        // network once a list has been fetched.
        list = MyApplication.Companion.getInstance().getStickerList();
        adapter = new StickerAdapter(list, (view1, position) -> {
            IntersImplementManager.INSTANCE.userAction();
            // position indexes the list field, which loadData replaces. The adapter is given that
            // same list through setList, so its rows and these positions stay aligned.
            if (listDownloaded.contains(list.get(position).getName())) {
                Toast.makeText(getContext(), "This sticker pack has been downloaded!", Toast.LENGTH_SHORT).show();
            } else {
                startDownload(list.get(position));
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Called only after the adapter exists, because updateDownloaded passes the names to it.
        updateDownloaded();
        if (list.isEmpty()) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Storage is read again on each resume, so the downloaded marks follow the files on disk.
        updateDownloaded();
    }

    private void updateDownloaded() {
        // A new list is built on each call, not cleared in place. The click check reads this
        // field, so it sees the same names as the adapter.
        listDownloaded = new ArrayList<>();
        for (ItemSticker sticker : Common.getAllItemStickerFromStorage(requireContext())) {
            listDownloaded.add(sticker.getName());
        }
        adapter.setListDownloaded(listDownloaded);
    }

    private void loadData() {
        if (!Common.isNetworkConnected(requireContext())) {
            cvNoInternet.setVisibility(View.VISIBLE);
            return;
        }
        cvNoInternet.setVisibility(View.GONE);
        loadingDialog.show();
        // The network read runs on a plain thread. Any exception, including one bad item, is only
        // printed and leaves fetched empty or holding the items parsed before it.
        new Thread(() -> {
            List<ItemSticker> fetched = new ArrayList<>();
            try {
                JSONArray jsonArray = JsonReader.readJsonFromUrl(Constant.URL_STICKER);
                for (int i = 0; i < jsonArray.length(); i++) {
                    fetched.add(new Gson().fromJson(jsonArray.get(i).toString(), ItemSticker.class));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted through the RecyclerView so the dialog, views and adapter are touched on the
            // UI thread.
            recyclerView.post(() -> {
                loadingDialog.dismiss();
                // An empty result, from an error or from an empty feed, shows the no-internet card
                // and keeps the old list and cache.
                if (fetched.isEmpty()) {
                    cvNoInternet.setVisibility(View.VISIBLE);
                    return;
                }
                // The application cache is set first, so a later view of this tab reuses the list
                // instead of fetching it again.
                MyApplication.Companion.getInstance().setStickerList(fetched);
                list = fetched;
                adapter.setList(list);
            });
        }).start();
    }

    private void startDownload(ItemSticker sticker) {
        // Example: a pack named Cats is saved to path/Cats.zip, unpacked into path, and then the
        // zip is deleted.
        FileDownloadService.DownloadRequest request = new FileDownloadService.DownloadRequest(
                sticker.getUrl(), path + File.separator + sticker.getName() + ".zip");
        request.setRequiresUnzip(true);
        request.setDeleteZipAfterExtract(true);
        request.setUnzipAtFilePath(path);
        loadingDialog.show();
        FileDownloadService.FileDownloader.getInstance(request, new FileDownloadService.OnDownloadStatusListener() {
            @Override
            public void onDownloadStarted() {
            }

            @Override
            public void onDownloadProgress(int progress) {
            }

            @Override
            public void onDownloadCompleted() {
                loadingDialog.dismiss();
                // Dismiss comes before the isAdded check, so the dialog closes even after the
                // fragment is detached. The rest needs a context, so it stops when the fragment is
                // not added.
                if (!isAdded()) return;
                updateDownloaded();
                Toast.makeText(getContext(), "Downloaded!", Toast.LENGTH_SHORT).show();
                // Sent after the storage re-read, to local receivers registered for updateNote.
                LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(new Intent("updateNote"));
            }

            @Override
            public void onDownloadFailed() {
                loadingDialog.dismiss();
                if (!isAdded()) return;
                // Nothing is retried here. Tapping the pack again starts a new download, because
                // its name is still missing from listDownloaded.
                Toast.makeText(getContext(), R.string.download_failed, Toast.LENGTH_SHORT).show();
            }
        }).download(requireContext());
    }
}
