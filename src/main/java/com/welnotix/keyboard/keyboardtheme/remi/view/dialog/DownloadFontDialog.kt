/*
 * The dialog shows the font's converted name and preview, and its Download button starts a
 * PRDownloader request whose progress fills the bar. On completion apply() stores the file name as
 * the chosen font and sends the change notices; on error the button and bar are reset so the user
 * can try again.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.downloader.Error
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemFont
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common
import com.welnotix.keyboard.keyboardtheme.remi.utils.FileUtils
import com.welnotix.keyboard.keyboardtheme.remi.utils.MyLocalBroadcast
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import java.io.File

/**
 * One font of the catalogue: downloads it into the store's font folder (as `<name>.ttf`) and applies it.
 * The callback runs once the font is applied.
 */
class DownloadFontDialog(
    context: Context,
    private val font: ItemFont,
    private val callback: Callback
) : Dialog(context) {

    fun interface Callback {
        fun onDone()
    }

    private val btnDownload: TextView
    private val progressDownload: ProgressBar

    init {
        setContentView(R.layout.dialog_download_font)
        findViewById<TextView>(R.id.tv_name).text = Common.convertFontName(font.name)
        Glide.with(context).load(font.preview).into(findViewById<ImageView>(R.id.img_preview))
        progressDownload = findViewById(R.id.progress_download)
        btnDownload = findViewById(R.id.btn_download)
        btnDownload.setText(R.string.download)
        btnDownload.setOnClickListener { download() }
        findViewById<TextView>(R.id.btn_cancel).setOnClickListener { dismiss() }
    }

    private fun download() {
        // Disabled while a download runs so repeated taps cannot start parallel downloads of the
        // same file; onError enables it again.
        btnDownload.isEnabled = false
        progressDownload.visibility = View.VISIBLE
        // This folder and the name.ttf file name match what apply() saves, so the stored font name
        // refers to the downloaded file.
        val dir = FileUtils.getStore(context) + File.separator + "font"
        PRDownloader.download(font.url, dir, font.name + ".ttf").build()
            .setOnProgressListener {
                // Percent from bytes: 512000 of 2048000 gives 25. The totalBytes check skips
                // unknown or zero totals, which would otherwise divide by zero.
                if (it.totalBytes > 0) progressDownload.progress = (it.currentBytes * 100 / it.totalBytes).toInt()
            }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    apply()
                }

                override fun onError(error: Error) {
                    btnDownload.isEnabled = true
                    progressDownload.visibility = View.INVISIBLE
                    Toast.makeText(context, R.string.download_failed, Toast.LENGTH_SHORT).show()
                }
            })
    }

    private fun apply() {
        // The choice is saved before the theme-change notice and the changeFont local broadcast
        // are sent. The callback runs before dismiss, while the dialog is still showing.
        SharePrefUtils.saveFont(font.name + ".ttf", context)
        MyLocalBroadcast.notifyThemeChanged(context)
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("changeFont"))
        Toast.makeText(context, R.string.applied_font, Toast.LENGTH_SHORT).show()
        callback.onDone()
        dismiss()
    }
}
