/*
 * Exercises the notes screen, whose notes are a JSON list under listNote in the default
 * preferences, re-read on every access to notes. row fetches a bound list item, shown asserts that
 * the newest dialog has the expected type and is open, chip taps a colour in a dialog's own list,
 * and act opens a note's action dialog and picks one action. The first test walks a fresh install
 * through seeding, adding, editing, recolouring, copying, deleting and sending. The second checks
 * that the empty state follows the note count.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Vibrator
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.welnotix.app.base.ktx.toObjects
import com.welnotix.app.idleMain
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemClipboard
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemNote
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomAddNoteDialog
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomChangeDialog
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomDeleteDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingNoteActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharePrefUtils.getDefaultSharedPreferences(app)
    /**
     * The default is an empty JSON array, so a missing key reads as no notes.
     */
    private val notes get() = prefs.getString("listNote", "[]")!!.toObjects<ItemNote>()

    private fun start(): SettingNoteActivity {
        val activity = Robolectric.buildActivity(SettingNoteActivity::class.java, Intent(app, SettingNoteActivity::class.java)).setup().get()
        idleMain()
        return activity
    }

    private fun SettingNoteActivity.row(position: Int): View {
        idleMain()
        // Idles first so the list has been rebound after a change. A row that is not bound gives
        // null and fails at the !!.
        return findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The dialog on screen, once laid out. */
    private inline fun <reified T : Dialog> shown(): T {
        idleMain()
        val dialog = ShadowDialog.getLatestDialog()
        // Because T is reified, the type check runs against the real class, so a dialog of the
        // wrong type or one already closed fails here.
        assertTrue(dialog is T && dialog.isShowing)
        return dialog as T
    }

    private fun Dialog.chip(position: Int) =
        findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    /** Opens a note's actions and picks one. */
    private fun SettingNoteActivity.act(position: Int, action: Int): Dialog {
        // Returns the latest dialog after the action, which is the follow-up dialog, such as the
        // delete confirmation, when the action opens one.
        row(position).findViewById<View>(R.id.img_setting).performClick()
        shown<CustomChangeDialog>().findViewById<View>(action).performClick()
        idleMain()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun notesAreSeededAddedEditedAndManaged() {
        var updates = 0
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                updates++
            }
        }
        // Counts each updateNote broadcast. The test only requires at least five across all its
        // actions.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter("updateNote"))
        val activity = start()
        // A first start seeds three notes, which read back in this colour order.
        assertEquals(listOf("#a5e4c6", "#c68de1", "#2877af"), notes.map { it.strColor })
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.cv_noNote).visibility)

        // Add: empty text is refused with a buzz, then a note is saved in the chosen colour.
        activity.findViewById<View>(R.id.btn_add_note).performClick()
        val add = shown<CustomAddNoteDialog>()
        assertEquals("New note", add.findViewById<TextView>(R.id.tv_title).text.toString())
        add.findViewById<View>(R.id.tv_save).performClick()
        // The dialog stays open, the vibrator is running and the count stays at the three seeded
        // notes.
        assertTrue(add.isShowing)
        assertTrue(shadowOf(activity.getSystemService(Vibrator::class.java)).isVibrating)
        assertEquals(3, notes.size)
        add.findViewById<EditText>(R.id.edt).setText("Buy milk")
        add.chip(2)
        add.findViewById<View>(R.id.tv_save).performClick()
        idleMain()
        // A new note goes to index 0 and takes the colour of chip 2.
        assertEquals("Buy milk", notes[0].text)
        assertEquals("#FFDC80", notes[0].strColor)
        assertEquals("Buy milk", activity.row(0).findViewById<TextView>(R.id.tv_note).text.toString())

        // Edit: text and colour; a note saved untouched keeps its own colour.
        activity.row(0).performClick()
        val edit = shown<CustomAddNoteDialog>()
        assertEquals("Edit note", edit.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("Buy milk", edit.findViewById<EditText>(R.id.edt).text.toString())
        edit.findViewById<EditText>(R.id.edt).setText("Buy bread")
        edit.chip(3)
        edit.findViewById<View>(R.id.tv_save).performClick()
        idleMain()
        // The edit replaces the note in place: the count stays 4 after the one add.
        assertEquals(listOf("Buy bread", 4), listOf(notes[0].text, notes.size))
        // Row 1 now holds the first seeded note. Saving it untouched keeps #a5e4c6, while index 0
        // has taken the colour of chip 3.
        activity.row(1).performClick()
        shown<CustomAddNoteDialog>().findViewById<View>(R.id.tv_save).performClick()
        assertEquals(listOf("#BCD4EA", "#a5e4c6"), notes.take(2).map { it.strColor })
        // The activity's in-memory listNote must match what was stored.
        assertEquals(notes.map { it.strColor }, activity.listNote.map { it.strColor })

        // Colour, copy, delete, send.
        activity.row(1).findViewById<View>(R.id.img_setting).performClick()
        // A chip in the action dialog recolours the note at once, with no save step.
        shown<CustomChangeDialog>().chip(4)
        assertEquals("#BAB9F3", notes[1].strColor)
        activity.act(1, R.id.btn_copy)
        // Copying adds the note's text to the clipboard list stored under listClipboard.
        assertEquals(listOf(notes[1].text), prefs.getString("listClipboard", "")!!.toObjects<ItemClipboard>().map { it.text })
        assertEquals("Copied to clipboard!", ShadowToast.getTextOfLatestToast())
        // The text is captured before deleting, because index 1 holds a different note afterwards.
        val deleted = notes[1].text
        (activity.act(1, R.id.btn_delete) as CustomDeleteDialog).findViewById<View>(R.id.btn_yes).performClick()
        idleMain()
        assertEquals(3, notes.size)
        assertTrue(notes.none { it.text == deleted })
        // The stored list and the adapter both drop from 4 to 3.
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        activity.act(1, R.id.btn_send)
        val chooser = shadowOf(activity).nextStartedActivity
        // Send starts a chooser, and its inner intent carries the note text as EXTRA_TEXT.
        assertEquals(notes[1].text, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(updates >= 5)
    }

    @Test
    fun emptyStateShowsWheneverThereIsNoNote() {
        // With isFirstNote false and an empty list, nothing is seeded, so the screen opens with no
        // notes.
        prefs.edit().putBoolean("isFirstNote", false).putString("listNote", "[]").commit()
        val activity = start()
        val list = activity.findViewById<View>(R.id.recyclerView)
        val empty = activity.findViewById<View>(R.id.cv_noNote)
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), listOf(list.visibility, empty.visibility))

        activity.findViewById<View>(R.id.btn_add_note).performClick()
        shown<CustomAddNoteDialog>().run {
            findViewById<EditText>(R.id.edt).setText("Call mum")
            findViewById<View>(R.id.tv_save).performClick()
        }
        idleMain()
        assertEquals(listOf(View.VISIBLE, View.INVISIBLE), listOf(list.visibility, empty.visibility))

        (activity.act(0, R.id.btn_delete) as CustomDeleteDialog).findViewById<View>(R.id.btn_yes).performClick()
        idleMain()
        assertEquals(listOf(View.INVISIBLE, View.VISIBLE), listOf(list.visibility, empty.visibility))
    }
}
