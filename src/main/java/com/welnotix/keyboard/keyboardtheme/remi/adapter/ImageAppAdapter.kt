/*
 * Shows one picture tile per string, with a check mark and the selected state on at most one tile.
 * The tile's picture comes from load, which subclasses can override to read the string
 * differently. setItemSelected moves the single selection and redraws only the tiles it changes.
 * Taps report the current position to onClick.
 */
package com.welnotix.keyboard.keyboardtheme.remi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welnotix.keyboard.keyboardtheme.R

/** Picture tiles (image addresses, or drawable ids when built from [ids]), one of them selected. */
open class ImageAppAdapter(private val list: List<String>, private val onClick: (View, Int) -> Unit) :
    RecyclerView.Adapter<ImageAppAdapter.ViewHolder>() {

    /**
     * -1 means no tile is selected, so no check mark shows and no tile is in the selected state.
     */
    private var selected = -1

    fun setItemSelected(position: Int) {
        val last = selected
        selected = position
        if (last != -1) notifyItemChanged(last)
        if (position != -1) notifyItemChanged(position)
    }

    /**
     * The base version hands the string to Glide, which is tied to the image view and loads into
     * it. Subclasses override this to load the picture another way.
     */
    protected open fun load(image: ImageView, position: Int) {
        Glide.with(image).load(list[position]).into(image)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_image, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        load(holder.img, position)
        // Setting isSelected lets state-list drawables in the item layout react; the check icon is
        // toggled separately on the next line.
        holder.itemView.isSelected = position == selected
        holder.check.visibility = if (position == selected) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { onClick(it, holder.adapterPosition) }
    }

    override fun getItemCount() = list.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val img: ImageView = view.findViewById(R.id.img)
        val check: ImageView = view.findViewById(R.id.img_check)
    }
}
