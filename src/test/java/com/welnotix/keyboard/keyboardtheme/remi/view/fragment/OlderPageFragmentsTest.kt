/*
 * Checks that the older pager pages still show what their constructors were given after the system
 * destroys and rebuilds their activity. Each test builds a page, passes it through recreated, and
 * waits through idleUntil for its image. It then compares the texts or the image with the values
 * that went in. The FrameFragment image comes from the local catalogue server, so the test decodes
 * the same file to compare pixels, which needs the native graphics mode set on the class.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import catalogue.CatalogueServer
import com.welnotix.app.idleUntil
import com.welnotix.keyboard.keyboardtheme.R
import org.junit.Assert.assertEquals
import java.net.URL
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The pager pages of older versions, each made by its own constructor and shown once made again. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OlderPageFragmentsTest {

    /**
     * Passes as soon as any drawable is set, so it proves that an image arrived but not which one.
     */
    private fun loaded(image: ImageView) = idleUntil { image.drawable != null }

    /** The page as the system makes it again, e.g. after a rotation. */
    private fun <T : Fragment> recreated(fragment: T): T {
        // commitNow attaches the page before recreate, so its state gets saved. The page returned
        // is the one the fragment manager rebuilt, not the instance passed in, and single() fails
        // unless exactly one fragment is attached.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        @Suppress("UNCHECKED_CAST")
        return controller.recreate().get().supportFragmentManager.fragments.single() as T
    }

    @Test
    fun introPageShowsItsPictureAndTexts() {
        val fragment = recreated(IntroFragment(R.drawable.place_holder_image, "Cool", "Keyboard", "Themes for every day"))
        val view = fragment.requireView()
        loaded(view.findViewById(R.id.img_main))
        assertEquals("Cool", view.findViewById<TextView>(R.id.tv_tittle).text.toString())
        assertEquals("Keyboard", view.findViewById<TextView>(R.id.tv_tittle2).text.toString())
        assertEquals("Themes for every day", view.findViewById<TextView>(R.id.tv_des).text.toString())
    }

    @Test
    fun framePagesShowAnImageAddressOrAPictureWithItsCaption() {
        val base = CatalogueServer.ensureStarted(RuntimeEnvironment.getApplication().getString(R.string.catalogue_url))
        val frame = recreated(FrameFragment("${base}theme/neon_blue.png"))
        // the picture at the address, not the placeholder
        val picture = URL("${base}theme/neon_blue.png").openStream().use(BitmapFactory::decodeStream)
        val image = frame.requireView().findViewById<ImageView>(R.id.img)
        // Scaling to 24×24 and reading (12, 12) samples the centre of the shown image, which must
        // match the centre of the decoded file, e.g. (50, 30) for a 100×60 picture.
        idleUntil { image.drawable?.toBitmap(24, 24)?.getPixel(12, 12) == picture.getPixel(picture.width / 2, picture.height / 2) }

        val frame2 = recreated(FrameFragment2(R.drawable.place_holder_keyboard, "Pick a theme"))
        loaded(frame2.requireView().findViewById(R.id.img))
        assertEquals("Pick a theme", frame2.requireView().findViewById<TextView>(R.id.tv).text.toString())
    }
}
