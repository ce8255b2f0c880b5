package com.welnotix.keyboard.keyboardtheme.remi.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welnotix.keyboard.keyboardtheme.databinding.ItemThemeColorBinding

/**
 * The grid of colour or LED themes: [previews] are the asset URIs of the previews, [assetNames] their
 * file names (`<id>.png`). A theme whose id is not unlocked shows the lock mark; the selected one shows
 * the check mark.
 */
class ThemeColorAdapter(
    private val previews: MutableList<String>,
    private val assetNames: List<String>,
    private val onClick: (View, Int) -> Unit,
) : RecyclerView.Adapter<ThemeColorAdapter.ViewHolder>() {

    private var listUnlock: List<Int> = emptyList()
    private var itemSelected = -1

    class ViewHolder(val binding: ItemThemeColorBinding) : RecyclerView.ViewHolder(binding.root)

    fun setListUnlock(list: List<Int>) {
        listUnlock = list
        notifyDataSetChanged()
    }

    fun setItemSelected(position: Int) {
        itemSelected = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemThemeColorBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        Glide.with(binding.img).load(previews[position]).into(binding.img)
        val id = assetNames.getOrNull(position)?.substringBefore('.')?.toIntOrNull()
        binding.imgLock.visibility = if (id in listUnlock) View.GONE else View.VISIBLE
        binding.imgSelected.visibility = if (position == itemSelected) View.VISIBLE else View.GONE
        binding.root.setOnClickListener { onClick(it, holder.bindingAdapterPosition) }
    }

    override fun getItemCount() = previews.size
}
