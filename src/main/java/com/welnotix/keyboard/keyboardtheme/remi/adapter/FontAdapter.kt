/*
 * Shows one tile per typeface, drawing the tile's text in that typeface and naming it for
 * accessibility from the matching entry in listName. Both lists are read at the same index, so
 * they must line up. At most one tile carries the selected background, tracked by a single index
 * that setItemSelected moves. Taps report the current position to onClick.
 */
package com.welnotix.keyboard.keyboardtheme.remi.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnotix.keyboard.keyboardtheme.R

/** Font tiles, each showing "Aa" in its font. */
class FontAdapter(
    private val listTypeface: List<Typeface>,
    private val listName: List<String>,
    private val onClick: (View, Int) -> Unit
) : RecyclerView.Adapter<FontAdapter.ViewHolder>() {

    /**
     * -1 means no tile has the selected background yet.
     */
    private var selected = -1

    /**
     * Redraws only the previous and new tiles. The -1 checks avoid notifying a position that was
     * never shown.
     */
    fun setItemSelected(position: Int) {
        val last = selected
        selected = position
        if (last != -1) notifyItemChanged(last)
        if (position != -1) notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_font, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The count comes from listTypeface, so listName needs at least as many entries, or
        // binding throws IndexOutOfBoundsException.
        holder.tv.typeface = listTypeface[position]
        // The name is only a content description. The visible text stays whatever the item layout
        // sets.
        holder.tv.contentDescription = listName[position]
        holder.itemView.setBackgroundResource(if (position == selected) R.drawable.bg_item_selected else R.drawable.bg_item)
        holder.itemView.setOnClickListener { onClick(it, holder.adapterPosition) }
    }

    override fun getItemCount() = listTypeface.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv: TextView = view.findViewById(R.id.tv)
    }
}
