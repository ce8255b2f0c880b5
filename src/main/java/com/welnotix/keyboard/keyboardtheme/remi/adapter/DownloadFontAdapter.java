/*
 * Binds a list of downloadable fonts to RecyclerView rows and loads each preview image with Glide.
 * Each row gets a status icon chosen from the downloaded-file list, the stored purchase flag and
 * the item's price. The host supplies the font list first and the downloaded names later, through
 * setters that redraw every row. Row clicks go back through ItemClickListener with the row's
 * position.
 */
package com.welnotix.keyboard.keyboardtheme.remi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemFont;
import com.welnotix.keyboard.keyboardtheme.remi.rm.utils.RmSave;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common;

import java.util.ArrayList;
import java.util.List;

public class DownloadFontAdapter extends RecyclerView.Adapter<DownloadFontAdapter.ViewHolder> {
    List<ItemFont> list;
    /**
     * The list starts empty, so rows bound before setListDownloaded is called are never marked as
     * downloaded.
     */
    List<String> listDownloaded = new ArrayList<>();
    ItemClickListener itemClickListener;
    Context context;

    public DownloadFontAdapter(List<ItemFont> list, ItemClickListener itemClickListener) {
        this.list = list;
        this.itemClickListener = itemClickListener;
    }

    public void setListDownloaded(List<String> listDownloaded) {
        this.listDownloaded = listDownloaded;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context kept here is reused in onBindViewHolder for Glide and RmSave, so binding
        // depends on a holder having been created first.
        context = parent.getContext();
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_font_download, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(context).load(convert(list.get(position).getPreview())).into(holder.img);
        // The listener reports the position the row had when it was bound.
        holder.itemView.setOnClickListener(view -> itemClickListener.onClick(view, position));
        holder.tv.setText(Common.convertFontName(list.get(position).getName()));
        // Downloaded entries are stored as file names, so a font named "Roboto" counts as
        // downloaded only if "Roboto.ttf" is in the list.
        if (listDownloaded.contains(list.get(position).getName() + ".ttf")) {
            Glide.with(context).load(R.drawable.ic_pack_downloaded).into(holder.img_download);
        } else {
            // The premium icon appears only when the stored purchase flag is false and the price
            // is not "free" in any letter case. Otherwise the plain download icon is shown.
            if (!RmSave.getPay(context) && !list.get(position).getPrice().equalsIgnoreCase("free")) {
                Glide.with(context).load(R.drawable.ic_pack_premium).into(holder.img_download);
            } else {
                Glide.with(context).load(R.drawable.ic_pack_download).into(holder.img_download);
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;
        public ImageView img, img_download;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_name);
            img = itemView.findViewById(R.id.img);
            img_download = itemView.findViewById(R.id.img_downloaded);
            // The name label is hidden in every row, so the text set during binding is not
            // visible.
            tv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (list == null) return 0;
        return list.size();
    }

    public void setList(List<ItemFont> list) {
        // A null argument keeps the current list, but every row is still redrawn.
        if (list != null) {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    String convert(String url) {
        url = url.replace("www.dropbox", "dl.dropboxusercontent");
        return url;
    }

    public interface ItemClickListener {
        void onClick(View view, int pos);
    }
}
