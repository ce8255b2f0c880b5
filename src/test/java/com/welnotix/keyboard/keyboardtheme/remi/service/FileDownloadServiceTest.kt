package com.welnotix.keyboard.keyboardtheme.remi.service

import android.os.Looper
import catalogue.CatalogueServer
import com.google.gson.Gson
import com.welnotix.app.idleUntil
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.model.Category
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.JsonReader
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FileDownloadServiceTest {

    @Test
    fun themeFromTheFeedArrivesUnzippedWithProgressOnTheMainThread() {
        val app = RuntimeEnvironment.getApplication() as MyApplication
        CatalogueServer.ensureStarted(app.getString(R.string.catalogue_url))
        val category = Gson().fromJson(JsonReader.readJsonFromUrl(Constant.URL_THEME)[0].toString(), Category::class.java)
        val theme = category.listTheme[0]
        val dir = File(app.filesDir, "keyboardTheme").apply { mkdirs() }

        val events = mutableListOf<String>()
        val percents = mutableListOf<Int>()
        var offMain = false
        fun on(event: String) {
            offMain = offMain || Looper.myLooper() != Looper.getMainLooper()
            events += event
        }
        val request = FileDownloadService.DownloadRequest(theme.url, "$dir/${theme.name}.zip")
        request.setRequiresUnzip(true)
        request.setDeleteZipAfterExtract(true)
        request.setUnzipAtFilePath(dir.path)
        FileDownloadService.FileDownloader.getInstance(request, object : FileDownloadService.OnDownloadStatusListener {
            override fun onDownloadStarted() = on("started")
            override fun onDownloadProgress(progress: Int) {
                on("progress")
                percents += progress
            }
            override fun onDownloadCompleted() = on("completed")
            override fun onDownloadFailed() = on("failed")
        }).download(app)
        idleUntil { "completed" in events || "failed" in events }

        assertEquals(listOf("started", "progress", "completed"), events.distinct())
        assertEquals(100, percents.last())
        assertFalse(offMain)
        assertTrue(File(dir, "${theme.name}/background.png").isFile)
        assertFalse(File(dir, "${theme.name}.zip").exists())
    }
}
