/*
 * Shows a row of category labels, one text chip per string in the list, with exactly one chip
 * drawn as selected. setItemSelected moves the highlight by redrawing only the old and new chips.
 * A click reports the chip and its current position to the listener. Moving the highlight is left
 * to the listener, which must call setItemSelected.
 */
package com.welnotix.keyboard.keyboardtheme.remi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welnotix.keyboard.keyboardtheme.R

/** Category chips (the wallpaper categories); the selected chip is highlighted. */
class CategoryThemeAdapter(private val list: List<String>, private val listener: ItemClickListener) :
    RecyclerView.Adapter<CategoryThemeAdapter.ViewHolder>() {

    fun interface ItemClickListener {
        fun onClick(view: View, position: Int)
    }

    /**
     * Starts at 0, so the first chip is highlighted before any selection is made; an empty list
     * has nothing to highlight.
     */
    private var selected = 0

    /**
     * Redraws only the two affected chips. For example, moving from 2 to 5 rebinds chips 2 and 5.
     * Selecting the current chip rebinds it twice, which is harmless.
     */
    fun setItemSelected(position: Int) {
        val last = selected
        selected = position
        notifyItemChanged(last)
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_category, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tv.text = list[position]
        holder.tv.setBackgroundResource(if (position == selected) R.drawable.bg_item_selected else R.drawable.bg_item)
        // The position is read when the chip is tapped, not when it was bound, so it stays correct
        // after items shift.
        holder.tv.setOnClickListener { listener.onClick(it, holder.adapterPosition) }
    }

    override fun getItemCount() = list.size

    class ViewHolder(val tv: TextView) : RecyclerView.ViewHolder(tv)
}
