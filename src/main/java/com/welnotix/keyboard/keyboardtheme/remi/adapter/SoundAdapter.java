/*
 * Binds each name from listName to a tile, trimming file names when type is "sound". It marks the
 * selected position with a highlighted background and premium entries with an icon.
 * setItemSelected and setListPremium change that state and redraw all tiles; taps go to the
 * ItemClickListener with the current position.
 */
package com.welnotix.keyboard.keyboardtheme.remi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnotix.keyboard.keyboardtheme.R;

import java.util.ArrayList;
import java.util.List;

/** Grid of key sounds (asset file names, type "sound") or key effects (effect names, type "effect"). */
public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onClick(View view, int position);
    }

    List<String> listName;
    String type;
    ItemClickListener itemClickListener;
    List<String> listPremium = new ArrayList<>();
    /**
     * -1 matches no position, so nothing is highlighted until setItemSelected.
     */
    int selected = -1;

    public SoundAdapter(List<String> listName, String type, ItemClickListener itemClickListener) {
        this.listName = listName;
        this.type = type;
        this.itemClickListener = itemClickListener;
    }

    public void setListPremium(List<String> listPremium) {
        this.listPremium = listPremium;
        notifyDataSetChanged();
    }

    public void setItemSelected(int pos) {
        selected = pos;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sound, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String name = listName.get(position);
        // Any other type, such as "effect", shows the name unchanged.
        if (type.equals("sound")) {
            // file name without its extension; the "AA" prefix only sorts the default sound first
            int dot = name.lastIndexOf('.');
            // For example, "AAclick.mp3" has its dot at 7 and shows "click"; ".hidden" has its dot
            // at 0 and stays whole.
            name = (dot > 0 ? name.substring(0, dot) : name).replaceFirst("^AA", "");
        }
        holder.tvName.setText(name);
        // Both backgrounds are set because a reused holder keeps the last one.
        holder.itemView.setBackgroundResource(position == selected ? R.drawable.bg_item_selected : R.drawable.bg_item);
        // The check uses the untrimmed name, so listPremium must hold full entries such as
        // "AAclick.mp3", not "click".
        holder.imgPremium.setVisibility(listPremium.contains(listName.get(position)) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(view -> itemClickListener.onClick(view, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        if (listName == null) return 0;
        return listName.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView imgPremium;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            imgPremium = itemView.findViewById(R.id.img_premium);
        }
    }
}
