/*
 * Binds downloadable keyboard themes to rows and loads each preview with Glide, using a
 * placeholder while it loads. Badges are layered for free, locked premium, unlocked, downloaded
 * and currently applied states. That state comes from the theme list, the unlocked and downloaded
 * name lists, and the current theme id, and each setter redraws every row. The stored purchase
 * flag from RmSave hides the free/pro badge. Clicks report the theme name and position.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload;
import com.welnotix.keyboard.keyboardtheme.remi.rm.utils.RmSave;
import com.welnotix.keyboard.keyboardtheme.remi.view.customView.SpecialTextView.PremiumTextView;

import java.util.ArrayList;
import java.util.List;

public class ShowKeyboardAdapter extends RecyclerView.Adapter<ShowKeyboardAdapter.ViewHolder> {

    List<ItemThemeDownload> list;
    /**
     * The list starts empty, so every non-free theme shows as locked until setListUnlocked is
     * called.
     */
    List<String> listUnlocked = new ArrayList<>();
    Context context;
    /**
     * The default of -1 marks no row as current unless a theme's id is -1.
     */
    int id = -1;
    ItemClickListener itemClickListener;
    /**
     * This stays null until setListDownloaded is called, so binding checks for null before using
     * it.
     */
    List<String> listDownloaded;


    public ShowKeyboardAdapter(List<ItemThemeDownload> list, ItemClickListener itemClickListener) {
        this.list = list;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up on the next bind.
     */
    public List<String> getListUnlocked() {
        return listUnlocked;
    }

    public List<String> getListDownloaded() {
        return listDownloaded;
    }

    public void setListUnlocked(List<String> listUnlocked) {
        this.listUnlocked = listUnlocked;
        notifyDataSetChanged();
    }

    public void setListDownloaded(List<String> listDownloaded) {
        this.listDownloaded = listDownloaded;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.
                from(context).
                inflate(R.layout.list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Glide.with(context)
                .load(convert(list.get(position).getPreview()))
                .placeholder(R.drawable.place_holder_keyboard)
                .into(holder.img);
        holder.name.setText(list.get(position).getName());

        holder.itemView.setOnClickListener(view -> {
            // The name is read from the list when the tap happens, so it reflects the list at that
            // position at click time.
            itemClickListener.onClick(list.get(position).getName(), position);
        });

        // Themes that are free, or unlocked by name, get no lock overlay and a non-premium title.
        // Only free themes show the free badge, while unlocked paid themes show no badge.
        if (list.get(position).isFree() || listUnlocked.contains(list.get(position).getName())) {
            holder.img_premium.setVisibility(View.INVISIBLE);
            holder.tv1.setPremium(false);

            if (list.get(position).isFree()) holder.ic_pr0.setImageResource(R.drawable.ic_free);
            else holder.ic_pr0.setImageDrawable(null);

        } else {

            holder.img_premium.setVisibility(View.VISIBLE);
            holder.tv1.setPremium(true);
            holder.ic_pr0.setImageResource(R.drawable.ic_pro);
        }

        // The downloaded mark replaces the free/pro badge by hiding it. This only changes
        // visibility, so the badge image chosen above is kept.
        if (listDownloaded != null && listDownloaded.contains(list.get(position).getName())) {
            holder.img_downloaded.setVisibility(View.VISIBLE);
            holder.ic_pr0.setVisibility(View.INVISIBLE);
        } else {
            holder.img_downloaded.setVisibility(View.INVISIBLE);
            holder.ic_pr0.setVisibility(View.VISIBLE);
        }

        // A stored purchase hides the badge after the earlier steps, so a paying user never sees
        // the free/pro icon.
        if (RmSave.getPay(context)) holder.ic_pr0.setVisibility(View.INVISIBLE);

        // Matching is by theme id, not position. The current theme also hides the downloaded mark,
        // so the selected and downloaded marks never show together. This step must stay after the
        // download check.
        if (id == list.get(position).getId()) {
            holder.bg_selected.setVisibility(View.VISIBLE);
            holder.img_selected.setVisibility(View.VISIBLE);
            holder.img_downloaded.setVisibility(View.INVISIBLE);
        } else {
            holder.bg_selected.setVisibility(View.GONE);
            holder.img_selected.setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RoundedImageView img;
        ImageView img_premium, img_downloaded, img_selected, bg_selected, ic_pr0;
        TextView name;
        PremiumTextView tv1;

        public ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            name = itemView.findViewById(R.id.name);
            tv1 = itemView.findViewById(R.id.tv1);
            img_premium = itemView.findViewById(R.id.img_p1);
            ic_pr0 = itemView.findViewById(R.id.ic_pr0);
            img_downloaded = itemView.findViewById(R.id.img_downloaded);
            img_selected = itemView.findViewById(R.id.img_selected);
            bg_selected = itemView.findViewById(R.id.bg_selected);

        }
    }


    @Override
    public int getItemCount() {
        if (list.size() == 0) return 0;
        return list.size();
    }

    /**
     * Redraws every row because the previously applied theme's row is not tracked.
     */
    public void setCurrentTheme(int id) {
        this.id = id;
        notifyDataSetChanged();
    }

    public void setList(List<ItemThemeDownload> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    String convert(String url) {
        url = url.replace("www.dropbox", "dl.dropboxusercontent");
        return url;
    }

    public interface ItemClickListener {
        void onClick(String name, int pos);
    }

}
