package com.welnotix.keyboard.keyboardtheme

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import catalogue.CatalogueServer
import com.welnotix.app.idleMain
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.setOnline
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Drives the app as Android would under Robolectric: the catalogue stand-in serving, the launcher
 * intent started, and each activity that a screen starts brought up in turn.
 */
class AppDriver {
    val app = RuntimeEnvironment.getApplication()
    private var controller: ActivityController<out Activity>? = null
    val activity: Activity get() = controller!!.get()

    init {
        CatalogueServer.ensureStarted(app.getString(R.string.catalogue_url))
        setOnline(true)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }

    fun launch(): AppDriver = start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)

    fun start(intent: Intent): AppDriver {
        controller?.pause()?.stop()
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        controller = Robolectric.buildActivity(cls, intent).setup()
        idleMain(1_000) // a user's pace: taps come later than the 500 ms that the buttons ignore

        return this
    }

    /**
     * Lets time pass until the screen starts another activity, then brings that one up. Work off the
     * main thread (the catalogue fetches) gets at least 10 s of real time.
     */
    fun followNext(maxMillis: Long = 15_000): AppDriver {
        var waited = 0L
        val realDeadline = System.currentTimeMillis() + 10_000
        while (waited < maxMillis || System.currentTimeMillis() < realDeadline) {
            val next = shadowOf(activity).peekNextStartedActivity()
            if (next?.component?.packageName == app.packageName) {
                shadowOf(activity).nextStartedActivity
                return start(next)
            }
            idleMain(100)
            Thread.sleep(2)
            waited += 100
        }
        error("${activity.javaClass.simpleName} started no screen in $maxMillis ms")
    }

    fun click(view: View): AppDriver {
        view.performClick()
        idleMain(600)
        return this
    }

    /** The texts the user sees on the current screen, dialogs aside. */
    fun visibleTexts(root: View = activity.window.decorView): List<String> = buildList {
        if (root.visibility != View.VISIBLE) return@buildList
        if (root is TextView && root.text.isNotBlank()) add(root.text.toString())
        if (root is ViewGroup) for (i in 0 until root.childCount) addAll(visibleTexts(root.getChildAt(i)))
    }

    fun screenshot(name: String): File {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png")
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
