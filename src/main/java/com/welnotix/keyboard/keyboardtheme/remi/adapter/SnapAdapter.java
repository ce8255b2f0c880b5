/*
 * Fills a row of rounded images from a URL list that setListUrl replaces, showing a placeholder
 * until each image loads. The theme item given at construction only supplies the name used as
 * every image's content description.
 */
package com.welnotix.keyboard.keyboardtheme.remi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload;

import java.util.ArrayList;
import java.util.List;

/** The preview pictures of one catalogue theme, side by side in a horizontal list. */
public class SnapAdapter extends RecyclerView.Adapter<SnapAdapter.ViewHolder> {

    ItemThemeDownload item;
    /**
     * Starts empty, so the row shows nothing until setListUrl is called.
     */
    List<String> listUrl = new ArrayList<>();
    Context context;

    public SnapAdapter(ItemThemeDownload item) {
        this.item = item;
    }

    public void setListUrl(List<String> listUrl) {
        // Replaces the reference without copying, so later binds read the caller's list.
        this.listUrl = listUrl;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept from the parent so bind can hand Glide a Context; create always runs before the
        // first bind of a holder.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_snap, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.img.setContentDescription(item.getName());
        Glide.with(context)
                .load(listUrl.get(position))
                .placeholder(R.drawable.place_holder_keyboard)
                .into(holder.img);
    }

    @Override
    public int getItemCount() {
        return listUrl.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
        }
    }
}
