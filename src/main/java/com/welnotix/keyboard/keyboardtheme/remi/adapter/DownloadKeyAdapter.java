/*
 * Shows key-style previews from bundled assets in a grid, marks at most one as selected, and flags
 * each as downloaded or premium. Three lists line up by position: listSticker holds the asset file
 * names, listDownloaded holds stored names without ".png", and listFromDropBox holds each entry's
 * price. The selection flags live in an int array sized once from listSticker in the constructor.
 * setItemSelected redraws only the previously selected row and the new one. Clicks are forwarded
 * with the position and whether that item is downloaded.
 */
package com.welnotix.keyboard.keyboardtheme.remi.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.model.KeyDownload;
import com.welnotix.keyboard.keyboardtheme.remi.rm.utils.RmSave;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DownloadKeyAdapter extends RecyclerView.Adapter<DownloadKeyAdapter.ViewHolder> {
    List<String> listSticker;
    List<KeyDownload> listFromDropBox = new ArrayList<>();
    List<String> listDownloaded;

    /**
     * Holds one flag per sticker, 1 for selected and 0 otherwise. Its length is fixed by the
     * constructor's listSticker size.
     */
    int[] list;
    /**
     * Remembers the last selected row, -1 for none, so setItemSelected can clear just that row.
     */
    int lastPos = -1;
    ItemClickListener itemClickListener;
    Context context;

    public DownloadKeyAdapter(List<String> listSticker, ItemClickListener itemClickListener) {
        this.listSticker = listSticker;
        this.itemClickListener = itemClickListener;
        list = new int[listSticker.size()];
        Arrays.fill(list, 0);
    }

    /**
     * This setter does not notify, so rows pick up the new list only when they are next bound.
     */
    public void setListDownloaded(List<String> listDownloaded) {
        this.listDownloaded = listDownloaded;
    }

    /**
     * Entries are matched to stickers by index, and the price at each index drives the premium
     * badge.
     */
    public void setListFromDropBox(List<KeyDownload> listFromDropBox) {
        this.listFromDropBox = listFromDropBox;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_download_key, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The preview is loaded from the previewDownloadKey folder in the app's assets, using the
        // sticker's file name.
        String path = "file:///android_asset/previewDownloadKey/" + listSticker.get(position);
        Glide.with(context).load(Uri.parse(path)).into(holder.img);
        if (list[position] == 1) {
            holder.img_check.setVisibility(View.VISIBLE);
            // The selected row gets a check mark and a blue stroke. Setting the stroke color to 0
            // in the other branch makes the stroke fully transparent.
            holder.cv.setStrokeColor(Color.parseColor("#4AB9F8"));
        } else {
            holder.img_check.setVisibility(View.INVISIBLE);
            holder.cv.setStrokeColor(0);
        }
        holder.itemView.setOnClickListener(view -> {
            // checkDownloaded runs when the tap happens, so the flag reflects listDownloaded at
            // click time, not at bind time.
            if (checkDownloaded(listSticker.get(position))) {
                itemClickListener.onClick(view, position, true);
            } else {
                itemClickListener.onClick(view, position, false);
            }
        });
        if (checkDownloaded(listSticker.get(position))) {
            holder.imgDownload.setVisibility(View.INVISIBLE);
        } else {
            holder.imgDownload.setVisibility(View.VISIBLE);
        }
        // Any exception hides the premium badge. This covers a listFromDropBox shorter than
        // listSticker, which is the case before setListFromDropBox fills it, and a null price.
        try {
            if (!listFromDropBox.get(position).getPrice().equalsIgnoreCase("free") && !checkDownloaded(listSticker.get(position))) {
                holder.img_premium.setVisibility(View.VISIBLE);
            } else {
                holder.img_premium.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            holder.img_premium.setVisibility(View.INVISIBLE);
        }
        // This check runs last, so a stored purchase hides the premium badge whatever the price or
        // download state.
        if (RmSave.getPay(context)) holder.img_premium.setVisibility(View.INVISIBLE);
    }

    /**
     * For example, "key3.png" is looked up as "key3". A null listDownloaded means nothing counts
     * as downloaded.
     */
    boolean checkDownloaded(String s) {
        if (listDownloaded == null) return false;
        return listDownloaded.contains(s.replace(".png", ""));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView img_premium, img, img_check, imgDownload;
        MaterialCardView cv;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.imageView);
            img_check = itemView.findViewById(R.id.img_check);
            img = itemView.findViewById(R.id.img);
            img_premium = itemView.findViewById(R.id.img_premium_key);
            imgDownload = itemView.findViewById(R.id.img_downloaded);
            cv = itemView.findViewById(R.id.cv);
        }
    }

    @Override
    public int getItemCount() {
        if (listSticker == null) return 0;
        return listSticker.size();
    }

    /**
     * Example: with lastPos 2 and pos 5, all flags reset, list[5] becomes 1, rows 2 and 5 are
     * rebound, and lastPos becomes 5. Passing -1 clears the selection and redraws only the old
     * row.
     */
    public void setItemSelected(int pos) {
        Arrays.fill(list, 0);
        if (pos != -1) {
            list[pos] = 1;
        }
        if (lastPos != -1) {
            notifyItemChanged(lastPos);
        }
        if (pos != -1) {
            notifyItemChanged(pos);
        }
        lastPos = pos;
    }

    public interface ItemClickListener {
        void onClick(View v, int position, boolean isDownloaded);
    }
}
