/*
 * Shows a wallpaper-picking fragment in the container. When the fragment reports a chosen image
 * URL, the activity returns that URL to its caller under "_url_more" with result code 241100, then
 * closes.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import android.content.Intent
import com.welnotix.app.base.ktx.onSingleClickListener
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.ActivityMoreWallpaperBinding
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.MoreWallpaperFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MoreWallpaperActivity : BaseActivity<ActivityMoreWallpaperBinding>() {

    /**
     * The lazy delegate yields one instance, so the fragment placed in the container is the same
     * one that receives the callback.
     */
    private val moreWallpaperFrag by lazy { MoreWallpaperFragment() }

    override fun inflateBinding(): ActivityMoreWallpaperBinding =
        ActivityMoreWallpaperBinding.inflate(layoutInflater)

    override fun activityOnReady() {

        // Cancel goes through the back dispatcher, so it acts like a system back press.
        binding.btnCancel.onSingleClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        supportFragmentManager.beginTransaction().replace(R.id.container, moreWallpaperFrag)
            .commit()

        // The callback is registered on that same committed instance, tying the returned URL to
        // the fragment on screen.
        moreWallpaperFrag.setResultImageURL(object : MoreWallpaperFragment.ResultImageURL {
            override fun onImageURL(url: String) {
                val intent = Intent()
                intent.putExtra("_url_more", url)
                setResult(241100, intent)
                finish()
            }
        })

    }
}
