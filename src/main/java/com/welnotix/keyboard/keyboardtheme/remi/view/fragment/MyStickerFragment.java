/*
 * Lists the sticker packs saved in storage, opens a pack's preview on tap, and deletes a pack's
 * folder after a confirmed long press. loadData rebuilds the list once the views exist and again
 * whenever the local updateNote broadcast arrives. deleteSticker sends that broadcast after a
 * successful delete, so the list refreshes itself. The receiver is registered in onCreate and
 * removed in onDestroy.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnotix.app.adslovin.config.IntersImplementManager;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.adapter.MyStickerAdapter;
import com.welnotix.keyboard.keyboardtheme.remi.callback.ItemRecyclerViewOnClick;
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemSticker;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common;
import com.welnotix.keyboard.keyboardtheme.remi.utils.FileUtils;
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomDeleteDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyStickerFragment extends Fragment{
    RecyclerView recyclerView;
    TextView tvEmpty;
    List<ItemSticker> itemStickerList;
    MyStickerAdapter packStickerAdapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_recyclerview, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view exists, so loadData can be reached while recyclerView and
        // packStickerAdapter are still null.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(updateSticker, new IntentFilter("updateNote"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(updateSticker);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getContext() == null) return;
        tvEmpty = view.findViewById(R.id.tv_empty);
        tvEmpty.setText(getText(R.string.empty_sticker));

        // Starts empty so the adapter has a list to hold. The loadData call at the end of this
        // method replaces it with the stored packs.
        itemStickerList = new ArrayList<>();
        recyclerView = view.findViewById(R.id.recyclerView);
        packStickerAdapter = new MyStickerAdapter(itemStickerList, new ItemRecyclerViewOnClick() {
            @Override
            public void OnClick(View view, int posItem) {
                IntersImplementManager.INSTANCE.userAction();
                // The pack name is passed under the key given by the name_pack string. It is read
                // from itemStickerList at tap time, so after a reload it refers to the current
                // list.
                startActivity(new Intent(getContext(), PreviewStickerActivity.class)
                        .putExtra(getString(R.string.name_pack), itemStickerList.get(posItem).getName()));
            }

            @Override
            public void OnLongClick(View view, int posItem) {
                IntersImplementManager.INSTANCE.userAction();

                //delete sticker
                CustomDeleteDialog dialog = new CustomDeleteDialog(getContext(), () -> {
                    deleteSticker(itemStickerList.get(posItem));
                });
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setWindowAnimations(R.style.CustomDialog);
                dialog.show();
                dialog.setText(getString(R.string.ask_delete_sticker));
            }
        });
        recyclerView.setAdapter(packStickerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        loadData();
    }
    BroadcastReceiver updateSticker = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // loadData touches recyclerView and packStickerAdapter, which stay null until
            // onViewCreated. Any exception from a broadcast that arrives early is dropped here.
            try {
                loadData();
            } catch (Exception e) {
            }
        }
    };

    public void loadData() {
        //get list sticker download
        itemStickerList = Common.getAllItemStickerFromStorage(getContext());
        if(itemStickerList==null || itemStickerList.size()==0){
            // INVISIBLE keeps the list's space in the layout while the empty text is shown.
            recyclerView.setVisibility(View.INVISIBLE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }
        packStickerAdapter.setStickerList(itemStickerList);
    }

    private void deleteSticker(ItemSticker sticker) {
        //delete folder
        File file = new File(FileUtils.getStore(getContext()) + File.separator + getString(R.string.folder_sticker) + File.separator + sticker.getName());
        file.mkdirs();
        boolean deleted;
        // The files in a pack folder are removed one level deep before the folder itself, because
        // File.delete cannot remove a folder that is not empty.
        if (file.isDirectory()) {
            String[] children = file.list();
            deleted = false;
            for (int i = 0; i < children.length; i++) {
                deleted = new File(file, children[i]).delete();
            }
            file.delete();
        } else {
            deleted = file.delete();
        }
        // Both the toast and the updateNote broadcast depend on deleted. The broadcast brings this
        // fragment's own receiver back to loadData.
        if (deleted) {
            Toast.makeText(getContext(), "Deleted!", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent("updateNote");
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
        }
    }
}
