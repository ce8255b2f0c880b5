/*
 * Shows one wallpaper category as a three-column grid and passes the tapped picture's address to a
 * listener. onViewCreated uses the given list when it has entries. Otherwise it fetches the feed
 * off the main thread. Both paths end in show, which builds the adapter from the same list that
 * its click handler later indexes.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welnotix.app.base.ktx.toObjects
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.adapter.ImageAppAdapter
import com.welnotix.keyboard.keyboardtheme.remi.model.ImageModel
import com.welnotix.keyboard.keyboardtheme.remi.utils.JsonReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One wallpaper category: a grid of its pictures, from [list] (the application's cache) or, when that
 * is empty, from the catalogue feed at [s]. Picking one hands its address to [resultImage].
 */
class WallpaperFragment(
    private val s: String = "",
    private val list: List<ImageModel> = emptyList(),
    private val resultImage: ResultWallpaperFrag? = null
) : Fragment() {

    interface ResultWallpaperFrag {
        fun onIntent(url: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_wallpaper, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The inflated layout's root must itself be the RecyclerView, since any other root throws
        // ClassCastException here.
        val recyclerView = view as RecyclerView
        recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        if (list.isNotEmpty()) {
            show(recyclerView, list)
            return
        }
        // Because the coroutine is launched in the view's lifecycle scope, the fetch is cancelled
        // if the view is destroyed first, and show runs back on the main thread.
        viewLifecycleOwner.lifecycleScope.launch {
            val images = withContext(Dispatchers.IO) {
                // Any failure while reading or parsing the feed gives an empty list, so the grid
                // stays empty instead of the fragment crashing.
                runCatching { JsonReader.readJsonFromUrl(s).toString().toObjects(ImageModel::class.java) }
                    .getOrDefault(emptyList())
            }
            show(recyclerView, images)
        }
    }

    private fun show(recyclerView: RecyclerView, images: List<ImageModel>) {
        // The grid shows the thumbnail where there is one and the full url otherwise, so thumb ""
        // with url "a.jpg" shows "a.jpg". A tap always reports the full url, and it reports
        // nothing when no listener was passed.
        recyclerView.adapter = ImageAppAdapter(images.map { it.thumb.ifEmpty { it.url } }) { _, position ->
            resultImage?.onIntent(images[position].url)
        }
    }
}
