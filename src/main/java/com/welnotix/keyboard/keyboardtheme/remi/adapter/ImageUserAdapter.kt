/*
 * Shows the UserImage list as bitmap tiles, each with a check mark and a delete button. The
 * selection state lives in each UserImage's isSelected flag, not in the adapter. Taps on a tile
 * and on its delete button go to separate listener methods with the current position. The listener
 * decides what to do and calls delete to drop an item.
 */
package com.welnotix.keyboard.keyboardtheme.remi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.model.UserImage

/** The user's cropped photos; each can be chosen or deleted. */
class ImageUserAdapter(private val list: MutableList<UserImage>, private val listener: ItemClickListener) :
    RecyclerView.Adapter<ImageUserAdapter.ViewHolder>() {

    /**
     * Both methods receive the position read at tap time, so it reflects any removals made before
     * the tap.
     */
    interface ItemClickListener {
        fun onClick(view: View?, position: Int)

        fun onDelete(view: View?, position: Int)
    }

    /**
     * Removes from the MutableList passed in, so the caller's list changes too. A position outside
     * the list throws IndexOutOfBoundsException. Later items move up by one, and notifyItemRemoved
     * lets the view animate that shift.
     */
    fun delete(position: Int) {
        list.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_image_user, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.img.setImageBitmap(list[position].bitmap)
        // The check mark follows the item's own flag. Changing selection means updating the flags
        // and notifying the changed positions.
        holder.check.visibility = if (list[position].isSelected) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { listener.onClick(it, holder.adapterPosition) }
        // Deleting is not done here; it only reports the tap, leaving the listener to call delete.
        holder.delete.setOnClickListener { listener.onDelete(it, holder.adapterPosition) }
    }

    override fun getItemCount() = list.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val img: ImageView = view.findViewById(R.id.img)
        val check: ImageView = view.findViewById(R.id.img_check)
        val delete: ImageView = view.findViewById(R.id.img_delete)
    }
}
