package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import android.widget.TextView
import catalogue.CatalogueServer
import com.welnotix.app.idleUntil
import com.welnotix.keyboard.keyboardtheme.R
import org.junit.Assert.assertEquals
import java.net.URL
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The pager pages of older versions, each shown by its own constructor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OlderPageFragmentsTest {

    private fun loaded(image: ImageView) = idleUntil { image.drawable != null }

    @Test
    fun introPageShowsItsPictureAndTexts() {
        val fragment = IntroFragment(R.drawable.place_holder_image, "Cool", "Keyboard", "Themes for every day")
        host(fragment)
        val view = fragment.requireView()
        loaded(view.findViewById(R.id.img_main))
        assertEquals("Cool", view.findViewById<TextView>(R.id.tv_tittle).text.toString())
        assertEquals("Keyboard", view.findViewById<TextView>(R.id.tv_tittle2).text.toString())
        assertEquals("Themes for every day", view.findViewById<TextView>(R.id.tv_des).text.toString())
    }

    @Test
    fun framePagesShowAnImageAddressOrAPictureWithItsCaption() {
        val base = CatalogueServer.ensureStarted(RuntimeEnvironment.getApplication().getString(R.string.catalogue_url))
        val frame = FrameFragment("${base}theme/neon_blue.png")
        host(frame)
        // the picture at the address, not the placeholder
        val picture = URL("${base}theme/neon_blue.png").openStream().use(BitmapFactory::decodeStream)
        val image = frame.requireView().findViewById<ImageView>(R.id.img)
        idleUntil { image.drawable?.toBitmap(24, 24)?.getPixel(12, 12) == picture.getPixel(picture.width / 2, picture.height / 2) }

        val frame2 = FrameFragment2(R.drawable.place_holder_keyboard, "Pick a theme")
        host(frame2)
        loaded(frame2.requireView().findViewById(R.id.img))
        assertEquals("Pick a theme", frame2.requireView().findViewById<TextView>(R.id.tv).text.toString())
    }
}
