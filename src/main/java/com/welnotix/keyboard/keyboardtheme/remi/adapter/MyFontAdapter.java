/*
 * Lists fonts as rows, showing each name in its own typeface, with a radio icon marking the
 * selected one. listTypeface and listName line up by position, and the int array holds one
 * selection flag per typeface. setData replaces all three without redrawing, while setItemSelected
 * rewrites the flags and redraws every row. Taps and long presses go to the
 * ItemRecyclerViewOnClick callback with the row position.
 */
package com.welnotix.keyboard.keyboardtheme.remi.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.callback.ItemRecyclerViewOnClick;
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common;

import java.util.Arrays;
import java.util.List;

public class MyFontAdapter extends RecyclerView.Adapter<MyFontAdapter.ViewHolder> {



    /**
     * This resets the selection to none but does not notify. Rows show the new data only after a
     * later redraw, such as the one setItemSelected triggers.
     */
    public void setData(List<Typeface> listTypeface, List<String> listName){
        this.listTypeface = listTypeface;
        this.listName = listName;
        // The row count and flag array both come from listTypeface, so listName needs at least as
        // many entries for binding to succeed.
        list = new int[listTypeface.size()];
        Arrays.fill(list, 0);
    }

    List<Typeface> listTypeface;
    List<String> listName;
    int[] list;

    ItemRecyclerViewOnClick itemRecyclerViewOnClick;

    public MyFontAdapter(List<Typeface> listTypeface,List<String> listName, ItemRecyclerViewOnClick itemRecyclerViewOnClick) {
        this.listTypeface = listTypeface;
        this.listName = listName;
        this.itemRecyclerViewOnClick = itemRecyclerViewOnClick;
        list = new int[listTypeface.size()];
        Arrays.fill(list,0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.item_my_font, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Returning true consumes the long press, so the plain click listener does not also fire
        // for the same gesture.
        holder.itemView.setOnLongClickListener(view -> {
            itemRecyclerViewOnClick.OnLongClick(view,position);
            return true;
        });
        holder.tv.setText(Common.convertFontName(listName.get(position)));
        holder.tv.setTypeface(listTypeface.get(position));

        // Flag 1 shows the filled radio icon, and any other value shows the empty one.
        if (list[position] == 1) {
            holder.bgSelected.setImageResource(R.drawable.ic_radio_selected);
        } else {
            holder.bgSelected.setImageResource(R.drawable.ic_radio_select);
        }
        holder.itemView.setOnClickListener(view -> {
            itemRecyclerViewOnClick.OnClick(view,position);
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;
        ImageView bgSelected;
        public ViewHolder(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv);
            bgSelected = itemView.findViewById(R.id.bg_selected);
        }
    }

    @Override
    public int getItemCount() {
        if (listTypeface == null) return 0;
        return listTypeface.size();
    }

    /**
     * Example: pos 3 zeroes every flag, then sets list[3] to 1. Passing -1 leaves no row selected.
     * Unlike DownloadKeyAdapter, every row is redrawn.
     */
    public void setItemSelected(int pos) {
        Arrays.fill(list, 0);
        if (pos != -1) {
            list[pos] = 1;
        }
        notifyDataSetChanged();
    }
}
