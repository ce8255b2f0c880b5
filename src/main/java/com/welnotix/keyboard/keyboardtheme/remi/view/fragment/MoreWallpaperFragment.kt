/*
 * Shows a horizontal category strip above a ViewPager2 with one WallpaperFragment page per
 * category, and keeps the two in step both ways. Tapping a category moves the pager, and swiping a
 * page highlights and scrolls the strip. Each page gets a URL constant, an image list from
 * MyApplication.instance and this fragment as its callback. A URL that a page reports comes back
 * through onIntent and is passed on to the listener set with setResultImageURL; if no listener was
 * set yet, the URL is dropped.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.welnotix.app.adslovin.config.IntersImplementManager
import com.welnotix.keyboard.keyboardtheme.databinding.FragmentBackgroundBinding
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.adapter.CategoryThemeAdapter
import com.welnotix.keyboard.keyboardtheme.remi.adapter.ViewPagerAddFragmentsAdapter
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant

class MoreWallpaperFragment : Fragment(), WallpaperFragment.ResultWallpaperFrag {
    private lateinit var binding: FragmentBackgroundBinding
    /**
     * Positions index both this list and the pages added in onViewCreated, so the two must stay in
     * the same order and have the same length.
     */
    private var listCategory: List<String> = mutableListOf("Love", "Sad", "Kawaii", "Scary", "Flower")
    private lateinit var themeAdapter: CategoryThemeAdapter
    private lateinit var _adapter: ViewPagerAddFragmentsAdapter
    private var resultImageURL: ResultImageURL? = null

    fun setResultImageURL(resultImageURL: ResultImageURL) {
        this.resultImageURL = resultImageURL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is built before any view exists, but the click lambda reads binding only
        // when a tap happens, and by then onCreateView has set it.
        themeAdapter = CategoryThemeAdapter(listCategory) { iView, position ->
            IntersImplementManager.userAction()
            themeAdapter.setItemSelected(position)
            binding.viewpager2.setCurrentItem(position)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBackgroundBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.also {
            it.adapter = themeAdapter
            it.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }

        // Pages are added in the same order as listCategory, so page i shows the category at strip
        // position i.
        _adapter = ViewPagerAddFragmentsAdapter(childFragmentManager, lifecycle)
        _adapter.addFrag(
            WallpaperFragment(
                s = Constant.URL_WALLPAPER_LOVE,
                list = MyApplication.instance.listImgLove,
                resultImage = this
            )
        )

        _adapter.addFrag(
            WallpaperFragment(
                s = Constant.URL_WALLPAPER_SAD,
                list = MyApplication.instance.listImgSad,
                resultImage = this
            )
        )

        _adapter.addFrag(
            WallpaperFragment(
                s = Constant.URL_WALLPAPER_KAWAII,
                list = MyApplication.instance.listImgKawaii,
                resultImage = this
            )
        )

        _adapter.addFrag(
            WallpaperFragment(
                s = Constant.URL_WALLPAPER_SCARY,
                list = MyApplication.instance.listImgScary,
                resultImage = this
            )
        )

        _adapter.addFrag(
            WallpaperFragment(
                s = Constant.URL_WALLPAPER_FLOWER,
                list = MyApplication.instance.listImgFlower,
                resultImage = this
            )
        )

        binding.viewpager2.also {
            it.adapter = _adapter
            // Swipes and programmatic setCurrentItem calls both land here, so the strip highlight
            // follows every page change.
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    themeAdapter.setItemSelected(position)

                    // With five categories, page 4 scrolls the strip to 1, page 3 scrolls it to 2,
                    // and pages 0 to 2 scroll to their own index.
                    if(position == themeAdapter.itemCount - 1) {
                        binding.recyclerView.scrollToPosition(position - 3)
                    }else {
                        if (position == 3) {
                            binding.recyclerView.scrollToPosition(2)
                        } else binding.recyclerView.scrollToPosition(position)
                    }
                }
            })
        }

        // nếu không có mạng thì chuyển sang trang 1
        val context = context
        if(context != null){

            // Index 1 is zero-based, so this opens the second page, which is the Sad wallpapers
            // under the current order.
            if(!Common.isNetworkConnected(context)){
                binding.viewpager2.setCurrentItem(1)
            }
        }
    }

    /**
     * Called by a WallpaperFragment page; the safe call drops the URL if no listener has been set.
     */
    override fun onIntent(url: String) {
        resultImageURL?.onImageURL(url)
    }

    /**
     * Implemented by whatever hosts this fragment to receive the chosen image URL.
     */
    interface ResultImageURL {
        fun onImageURL(url: String)
    }
}
