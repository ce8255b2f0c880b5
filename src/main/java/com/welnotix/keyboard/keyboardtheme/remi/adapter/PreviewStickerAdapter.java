/*
 * Shows images from local file paths as tiles, each loaded by Glide from a File built on the path.
 * Taps and long presses go to ItemRecyclerViewOnClick with the position of the bind. The path list
 * is fixed at construction, since no setter replaces it.
 */
package com.welnotix.keyboard.keyboardtheme.remi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.callback.ItemRecyclerViewOnClick;

import java.io.File;
import java.util.List;

public class PreviewStickerAdapter extends RecyclerView.Adapter<PreviewStickerAdapter.ViewHolder> {
    List<String> filePaths;
    ItemRecyclerViewOnClick itemRecyclerViewOnClick;

    public PreviewStickerAdapter(List<String> filePaths, ItemRecyclerViewOnClick itemRecyclerViewOnClick) {
        this.filePaths = filePaths;
        this.itemRecyclerViewOnClick = itemRecyclerViewOnClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_sticker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Wrapping the path in File has Glide load the file on disk.
        Glide.with(holder.itemView).load(new File(filePaths.get(position))).into(holder.img);
        holder.itemView.setOnClickListener(view -> itemRecyclerViewOnClick.OnClick(view, position));
        holder.itemView.setOnLongClickListener(view -> {
            itemRecyclerViewOnClick.OnLongClick(view, position);
            // Returning true consumes the long press, so no tap follows.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // filePaths must be non-null, because its size is read with no null check.
        return filePaths.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
        }
    }
}
