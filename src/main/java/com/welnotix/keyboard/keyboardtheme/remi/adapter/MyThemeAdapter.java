/*
 * Binds saved themes to tiles: position 0 always shows the fixed create-theme icon and text, and
 * every other position shows the entry's image via Glide and its name. Taps and long presses on
 * any tile, the create tile included, go to the ItemClickListener with the position. setData swaps
 * the list and redraws all tiles.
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
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemKeyboardTheme;

import java.util.List;

/** The user's saved themes; item 0 is the "create a theme" tile. */
public class MyThemeAdapter extends RecyclerView.Adapter<MyThemeAdapter.ViewHolder> {
    List<ItemKeyboardTheme> list;
    ItemClickListener itemClickListener;

    public MyThemeAdapter(List<ItemKeyboardTheme> list, ItemClickListener itemClickListener) {
        this.list = list;
        this.itemClickListener = itemClickListener;
    }

    public void setData(List<ItemKeyboardTheme> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_theme, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // list.get(0) is never read here, yet getItemCount counts it, so the list needs a
        // placeholder at index 0: a list of three shows the tile plus entries 1 and 2.
        if (position == 0) {
            // Scale type is set in both branches because holders are reused; otherwise a recycled
            // create tile would keep CENTER for a preview.
            holder.img.setScaleType(ImageView.ScaleType.CENTER);
            holder.img.setImageResource(R.drawable.ic_add_theme);
            holder.tvName.setText(R.string.create_theme);
        } else {
            holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(holder.itemView).load(list.get(position).getImage()).into(holder.img);
            holder.tvName.setText(list.get(position).getName());
        }
        holder.itemView.setOnClickListener(view -> itemClickListener.onClick(view, position));
        holder.itemView.setOnLongClickListener(view -> {
            itemClickListener.onLongClick(view, position);
            // Returning true consumes the long press, so no tap follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        if (list == null) return 0;
        return list.size();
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

    public interface ItemClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }
}
