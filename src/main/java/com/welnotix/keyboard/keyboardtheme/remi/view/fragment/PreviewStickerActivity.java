/*
 * Shows the image files of one sticker pack in a three-column grid. The pack name comes from an
 * intent extra keyed by the name_pack string resource. Files are read from a folder built from
 * FileUtils.getStore, the folder_sticker resource and that name. Every file except preview.png is
 * listed, and taps on items do nothing.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.databinding.ActivityPreviewStickerBinding;
import com.welnotix.keyboard.keyboardtheme.remi.adapter.PreviewStickerAdapter;
import com.welnotix.keyboard.keyboardtheme.remi.base.BaseActivity;
import com.welnotix.keyboard.keyboardtheme.remi.callback.ItemRecyclerViewOnClick;
import com.welnotix.keyboard.keyboardtheme.remi.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PreviewStickerActivity extends BaseActivity<ActivityPreviewStickerBinding> {

    @Override
    protected ActivityPreviewStickerBinding inflateBinding() {
        return ActivityPreviewStickerBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void activityOnReady() {
        findViewById(R.id.img_back).setOnClickListener(view -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.preview_upper));
        String name = getIntent().getStringExtra(getString(R.string.name_pack));
        String namePack;
        // A missing extra becomes an empty name, so the concatenated path never contains the text
        // "null".
        if (name == null) {
            namePack = "";
        } else {
            namePack = name;
        }

        String path = FileUtils.getStore(this)
                + File.separator + getString(R.string.folder_sticker)
                + File.separator + namePack;
        List<String> list = new ArrayList<>();
        // listFiles returns null when the path is not a readable directory, which leaves the grid
        // empty.
        File[] files = new File(path).listFiles();
        if (files != null) {
            try {
                for (File file : files) {
                    // The comparison ignores case, so PREVIEW.PNG is skipped as well.
                    if (file.getName().equalsIgnoreCase("preview.png")) {
                        continue;
                    }
                    list.add(file.getPath());
                }
            } catch (Exception ignored) {
            }
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(new PreviewStickerAdapter(list, new ItemRecyclerViewOnClick() {
            @Override
            public void OnClick(View itemView, int position) {

            }

            @Override
            public void OnLongClick(View itemView, int position) {

            }
        }));
        // Three columns scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
    }
}
