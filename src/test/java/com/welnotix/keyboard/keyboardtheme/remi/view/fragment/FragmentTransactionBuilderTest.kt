/*
 * Checks that FragmentTransactionBuilder, reused with one container, switches tabs by showing the
 * chosen fragment and hiding the others rather than replacing them.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FragmentTransactionBuilderTest {

    @Test
    fun switchingTabsShowsOneAndKeepsTheOthers() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val builder = FragmentTransactionBuilder().layoutId(android.R.id.content)
        val first = Fragment()
        val second = Fragment()

        // The same builder is reused, and each execute changes only the fragment it shows.
        builder.fragment(first).execute(activity)
        builder.fragment(second).execute(activity)
        assertTrue(first.isHidden)
        assertFalse(second.isHidden)

        builder.fragment(first).execute(activity)
        assertFalse(first.isHidden)
        assertTrue(second.isHidden)
        assertTrue(first.isResumed) // a tab shown again resumes, a hidden one waits at STARTED
        assertEquals(Lifecycle.State.STARTED, second.lifecycle.currentState)
        // Showing first again did not add it a second time: the manager still holds each fragment
        // once, in the order added.
        assertEquals(listOf(first, second), activity.supportFragmentManager.fragments)
    }
}
