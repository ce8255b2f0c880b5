/*
 * Checks the JSON extension functions. Objects round-trip through toJSon and toObject or
 * toObjects, with both the class-argument and reified forms. Malformed input gives null or an
 * empty list. Objects are carried in Intent extras under a default or a given key.
 */
package com.welnotix.app.base.ktx

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JsonKtxTest {

    data class Font(val name: String, val price: String)

    @Test
    fun objectsGoToJsonAndBack() {
        val json = Font("Roboto", "free").toJSon()!!

        assertEquals(Font("Roboto", "free"), json.toObject(Font::class.java))
        assertEquals(Font("Roboto", "free"), json.toObject<Font>())
        assertEquals(listOf(Font("a", "1"), Font("b", "2")), listOf(Font("a", "1"), Font("b", "2")).toJSon()!!.toObjects<Font>())
    }

    @Test
    fun badJsonGivesNullOrAnEmptyList() {
        assertNull("{".toObject<Font>())
        assertTrue("not a list".toObjects(Font::class.java).isEmpty())
    }

    @Test
    fun intentsCarryObjects() {
        val intent = Intent().putObject(Font("Roboto", "free"))!!
        intent.putObject("other", Font("Lato", "1$"))

        assertEquals(Font("Roboto", "free"), intent.loadObject<Font>())
        assertEquals(Font("Lato", "1$"), intent.loadObject<Font>("other"))
        // An intent with no object under the default key loads null instead of throwing.
        assertNull(Intent().loadObject<Font>())
    }
}
