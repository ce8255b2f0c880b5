/*
 * Lists note colours as chips, each tinted from a hex string, and shows a selection mark on at
 * most one chip. A tap passes the view and its current position to the listener. The listener is
 * expected to call setItemSelected to move the mark. Selecting a chip redraws the whole list.
 */
package com.welnotix.keyboard.keyboardtheme.remi.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnotix.keyboard.keyboardtheme.R;

import java.util.List;

/** Row of colour chips (hex colours) for a note; the selected chip is ringed. */
public class ColorNoteAdapter extends RecyclerView.Adapter<ColorNoteAdapter.ViewHolder> {

    /**
     * Receives taps with the adapter position current at tap time. That position can be
     * RecyclerView.NO_POSITION if the item was just removed.
     */
    public interface ItemClickListener {
        void onClick(View view, int position);
    }

    List<String> listColor;
    ItemClickListener itemClickListener;
    /**
     * -1 means nothing is selected. Any value outside the list range also leaves every mark
     * hidden.
     */
    int selected = -1;

    public ColorNoteAdapter(List<String> listColor, ItemClickListener itemClickListener) {
        this.listColor = listColor;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Rebinds every chip rather than just the old and new ones. That is simple for a short colour
     * row but redraws all of it each time.
     */
    public void setItemSelected(int pos) {
        selected = pos;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_note, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The hex string is parsed on every bind, so an invalid entry throws
        // IllegalArgumentException when that chip comes on screen.
        holder.imgColor.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(listColor.get(position))));
        // INVISIBLE keeps the mark's space reserved, so chips keep the same size whether or not
        // they are selected.
        holder.imgSelected.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(view -> itemClickListener.onClick(view, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return listColor.size();
    }

    /**
     * The inner, non-static class keeps a reference to its adapter; the fields are looked up once
     * per holder and reused on rebind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgColor;
        ImageView imgSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            imgColor = itemView.findViewById(R.id.img_color);
            imgSelected = itemView.findViewById(R.id.img_selected);
        }
    }
}
