/*
 * Tests AbsActivity's base behaviour through a minimal subclass. The binding must be created and
 * attached before activityOnReady runs. A permission request calls back with a single Boolean for
 * the whole set. An activity result goes to the lambda given with its launch. Each test gets a
 * fresh activity that setup() has already created, started and resumed.
 */
package com.welnotix.app.base.abs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.FrameLayout
import androidx.activity.result.ActivityResult
import androidx.viewbinding.ViewBinding
import com.welnotix.app.idleMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AbsActivityTest {

    class ScreenActivity : AbsActivity<ViewBinding>() {
        var ready = false
        override fun inflateBinding(): ViewBinding {
            val root = FrameLayout(this)
            // ViewBinding has a single method, so this lambda serves as getRoot and returns the
            // same FrameLayout on every call.
            return ViewBinding { root }
        }

        override fun activityOnReady() {
            ready = true
        }
    }

    private val activity = Robolectric.buildActivity(ScreenActivity::class.java).setup().get()

    @Test
    fun bindingIsSetBeforeTheScreenIsReady() {
        assertTrue(activity.ready)
        // A non-null parent shows that the root was set as the content view, not merely inflated.
        assertTrue(activity.binding.root.parent != null)
    }

    @Test
    fun permissionsCallBackTrueOnlyWhenAllAreGranted() {
        var granted: Boolean? = null
        // CAMERA is granted beforehand, so the callback gets true once the main looper has run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        activity.startRequestPermissions(arrayOf(Manifest.permission.CAMERA)) { granted = it }
        idleMain()
        assertEquals(true, granted)

        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        activity.startRequestPermissions(permissions) { granted = it }
        val request = shadowOf(activity).lastRequestedPermission
        // The result is fed back by hand with one of the two permissions denied. A single denial
        // makes the whole answer false.
        activity.onRequestPermissionsResult(
            request.requestCode,
            permissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED)
        )
        assertEquals(false, granted)
    }

    @Test
    fun activityResultReachesItsCallback() {
        var result: ActivityResult? = null
        val intent = Intent(activity, Activity::class.java)
        activity.startActivityWithResult(intent) { result = it }

        // Delivers a result for the launched intent as the system would. The extras must arrive
        // unchanged, and the activity must stay open.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_OK, Intent().putExtra("picked", "neon"))

        assertEquals(Activity.RESULT_OK, result?.resultCode)
        assertEquals("neon", result?.data?.getStringExtra("picked"))
        assertFalse(activity.isFinishing)
    }
}
