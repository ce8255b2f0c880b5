/*
 * Binds each ItemSticker to a tile with its Glide-loaded preview, its name and a download mark. A
 * pack counts as downloaded when its name appears in listDownloaded. setList and setListDownloaded
 * each swap their list and redraw all tiles; a tap goes to the ItemClickListener with the position
 * of the bind.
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
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemSticker;

import java.util.ArrayList;
import java.util.List;

/** The sticker packs of the catalogue, each marked downloaded or to download. */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    List<ItemSticker> list;
    /**
     * Empty until setListDownloaded, so every pack shows the download icon at first.
     */
    List<String> listDownloaded = new ArrayList<>();
    ItemClickListener itemClickListener;

    public StickerAdapter(List<ItemSticker> list, ItemClickListener itemClickListener) {
        this.list = list;
        this.itemClickListener = itemClickListener;
    }

    public void setList(List<ItemSticker> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setListDownloaded(List<String> listDownloaded) {
        this.listDownloaded = listDownloaded;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemSticker sticker = list.get(position);
        Glide.with(holder.itemView).load(sticker.getPreview()).into(holder.img);
        holder.tvName.setText(sticker.getName());
        // Matching is by name: with listDownloaded ["Cats"], the pack "Cats" shows
        // ic_pack_downloaded and the others ic_pack_download; two packs sharing a name share the
        // mark.
        holder.imgDownloaded.setImageResource(listDownloaded.contains(sticker.getName())
                ? R.drawable.ic_pack_downloaded : R.drawable.ic_pack_download);
        // Captures the bind-time position; the next bind of this holder replaces it.
        holder.itemView.setOnClickListener(view -> itemClickListener.onClick(view, position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no tiles.
        if (list == null) return 0;
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img, imgDownloaded;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            imgDownloaded = itemView.findViewById(R.id.img_downloaded);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface ItemClickListener {
        void onClick(View view, int pos);
    }
}
