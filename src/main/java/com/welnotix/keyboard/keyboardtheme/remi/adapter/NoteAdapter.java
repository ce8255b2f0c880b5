/*
 * Binds each ItemNote to a card: its text, a background parsed from its colour string, and a
 * settings icon shown only when type is 0. A tap on the card calls onClick and a tap on the icon
 * calls onSetting, both with the holder's current position.
 */
package com.welnotix.keyboard.keyboardtheme.remi.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.welnotix.keyboard.keyboardtheme.R;
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemNote;

import java.util.List;

/** The notes list: each note on its colour; type 0 (the notes screen) adds the settings icon. */
public class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onClick(View view, int position);

        void onSetting(View view, int position);
    }

    /**
     * 0 shows the settings icon; any other value hides it.
     */
    int type;
    List<ItemNote> listNote;
    ItemClickListener itemClickListener;

    public NoteAdapter(int type, List<ItemNote> listNote, ItemClickListener itemClickListener) {
        this.type = type;
        this.listNote = listNote;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_note, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemNote note = listNote.get(position);
        holder.tvNote.setText(note.getText());
        // Color.parseColor takes forms such as "#FF9800" or "#80FF9800" and throws
        // IllegalArgumentException on a string it cannot read, which fails this bind.
        holder.cv.setCardBackgroundColor(Color.parseColor(note.getStrColor()));
        // Visibility is set on every bind because a reused holder keeps whatever the previous note
        // left.
        holder.imgSetting.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        // getAdapterPosition is read at tap time, so it follows items that moved since binding; it
        // is NO_POSITION (-1) while the item is being removed.
        holder.itemView.setOnClickListener(view -> itemClickListener.onClick(view, holder.getAdapterPosition()));
        holder.imgSetting.setOnClickListener(view -> itemClickListener.onSetting(view, holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        if (listNote == null) return 0;
        return listNote.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView cv;
        TextView tvNote;
        ImageView imgSetting;

        public ViewHolder(View itemView) {
            super(itemView);
            cv = itemView.findViewById(R.id.cv);
            tvNote = itemView.findViewById(R.id.tv_note);
            imgSetting = itemView.findViewById(R.id.img_setting);
        }
    }
}
