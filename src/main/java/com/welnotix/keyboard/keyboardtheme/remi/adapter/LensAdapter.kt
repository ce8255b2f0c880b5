/*
 * Keeps one list instance shared with the superclass and refills it in place; each tile's click
 * goes to the listener from setItemClick, or nowhere while none is set.
 */
package com.welnotix.keyboard.keyboardtheme.remi.adapter

import com.welnotix.keyboard.keyboardtheme.remi.callback.ItemRecyclerViewOnClick

/** Lens pictures over the keyboard; the first tile stands for "no lens". */
class LensAdapter private constructor(private val list: MutableList<String>) :
    ImageAppAdapter(list, { view, position -> }) {

    private var itemClick: ItemRecyclerViewOnClick? = null

    constructor() : this(mutableListOf())

    fun setListString(list: MutableList<String>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    fun setItemClick(itemClick: ItemRecyclerViewOnClick) {
        this.itemClick = itemClick
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Set after the superclass bind, so this listener is the one left on the view;
        // adapterPosition is read at tap time.
        holder.itemView.setOnClickListener { itemClick?.OnClick(it, holder.adapterPosition) }
    }
}
