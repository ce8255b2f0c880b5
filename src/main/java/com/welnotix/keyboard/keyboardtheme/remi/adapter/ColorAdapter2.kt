/*
 * Draws each hex colour string as a round tile with a grey outline, marks one tile with a check,
 * and reports taps with their position. setItemSelected tracks a single selected index and rebinds
 * only the tiles whose look changes. Subclasses can override firstIsAdd to decide whether position
 * 0 also shows the add icon. Every string must parse as a colour, including the first.
 */
package com.welnotix.keyboard.keyboardtheme.remi.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.welnotix.keyboard.keyboardtheme.R

/** Round colour tiles; the first tile is the "add" tile that opens the colour picker. */
open class ColorAdapter2(private val list: List<String>, private val onClick: (View, Int) -> Unit) :
    RecyclerView.Adapter<ColorAdapter2.ViewHolder>() {

    /**
     * -1 means no tile is selected, so no check mark is shown until setItemSelected is called.
     */
    private var selected = -1

    /** true: the first tile shows "+" instead of its colour. */
    protected open val firstIsAdd = true

    /**
     * The -1 guards skip notifying a non-existent position. Passing -1 clears the selection, and
     * only the previously checked tile is redrawn.
     */
    fun setItemSelected(position: Int) {
        val last = selected
        selected = position
        if (last != -1) notifyItemChanged(last)
        if (position != -1) notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_color, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only position 0 can be the add tile, and only while firstIsAdd is true.
        val isAdd = firstIsAdd && position == 0
        holder.color.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            // list[position] is parsed even for the add tile, so the first string must be a valid
            // colour. An unparsable string throws IllegalArgumentException during binding.
            setColor(Color.parseColor(list[position]))
            // The 2 is in pixels, not dp, so the outline looks thinner on denser screens.
            setStroke(2, Color.parseColor("#C4C4C4"))
        }
        holder.add.visibility = if (isAdd) View.VISIBLE else View.GONE
        holder.check.visibility = if (position == selected) View.VISIBLE else View.GONE
        // The position is taken at tap time, so the callback gets the tile's current place in the
        // list.
        holder.itemView.setOnClickListener { onClick(it, holder.adapterPosition) }
    }

    override fun getItemCount() = list.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val color: View = view.findViewById(R.id.view_color)
        val add: ImageView = view.findViewById(R.id.img_add)
        val check: ImageView = view.findViewById(R.id.img_check)
    }
}
