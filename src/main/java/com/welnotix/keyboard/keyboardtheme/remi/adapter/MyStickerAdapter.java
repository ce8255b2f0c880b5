/*
 * Shows a list of ItemSticker as tiles with the preview image, loaded by Glide, and the name. Taps
 * and long presses go to one ItemRecyclerViewOnClick with the tile's position. setStickerList
 * swaps in a new list and redraws every tile.
 */
package com.welnotix.keyboard.keyboardtheme.remi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.callback.ItemRecyclerViewOnClick;
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemSticker;

import java.util.List;

public class MyStickerAdapter extends RecyclerView.Adapter<MyStickerAdapter.ViewHolder> {
    List<ItemSticker> stickerList;
    ItemRecyclerViewOnClick itemRecyclerViewOnClick;

    public MyStickerAdapter(List<ItemSticker> stickerList, ItemRecyclerViewOnClick itemRecyclerViewOnClick) {
        this.stickerList = stickerList;
        this.itemRecyclerViewOnClick = itemRecyclerViewOnClick;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list appear only after another
     * notify call.
     */
    public void setStickerList(List<ItemSticker> stickerList) {
        this.stickerList = stickerList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_sticker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemSticker sticker = stickerList.get(position);
        Glide.with(holder.itemView).load(sticker.getPreview()).into(holder.img);
        holder.tvName.setText(sticker.getName());
        // Both lambdas capture the position passed to this bind; the next bind of the holder
        // replaces them.
        holder.itemView.setOnClickListener(view -> itemRecyclerViewOnClick.OnClick(view, position));
        holder.itemView.setOnLongClickListener(view -> {
            itemRecyclerViewOnClick.OnLongClick(view, position);
            // Returning true consumes the long press, so no tap is reported after it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no tiles instead of throwing.
        if (stickerList == null) return 0;
        return stickerList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
