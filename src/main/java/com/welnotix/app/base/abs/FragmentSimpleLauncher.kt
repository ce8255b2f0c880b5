/*
 * Wraps three Activity Result launchers registered on the given fragment. Because registration
 * happens in the field initializers, an instance must be created during the fragment's
 * initialization, before the fragment is created. Each start method stores one pending callback
 * and launches. The matching result handler invokes that callback and clears it. A second call of
 * the same kind before the result arrives replaces the earlier callback.
 */
package com.welnotix.app.base.abs

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.welnotix.app.base.ktx.createNewFileUri

class FragmentSimpleLauncher(private val fragment: Fragment) {
    // region : Permissions

    private var permissionCallback: ((Boolean) -> Unit)? = null

    private val requestPermissionsLauncher = this.fragment.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val allGranted = permissions.isNotEmpty() && permissions.all { it.value }
        permissionCallback?.invoke(allGranted)
        // Cleared so a later result cannot reach a callback that was already answered.
        permissionCallback = null
    }

    // endregion

    // region : Media - Take Picture (Camera)

    private var takePictureCallBack: ((Uri?) -> Unit)? = null

    /**
     * Holds the target Uri, because the TakePicture contract only reports success as a boolean.
     */
    private var cameraResultUri: Uri? = null

    /**
     * Launcher that opens the camera to take a photo.
     * */
    private val launcherTakePicture: ActivityResultLauncher<Uri> =
        this.fragment.registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            val cameraUri = if (success) cameraResultUri else null
            takePictureCallBack?.invoke(cameraUri)
            takePictureCallBack = null
            cameraResultUri = null
        }

    // endregion

    // region : StartActivityForResult

    private var callbackActivityResult: ((ActivityResult?) -> Unit)? = null
    private val launcherStartActivityResult =
        this.fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            callbackActivityResult?.invoke(result)
            callbackActivityResult = null
        }

    /**
     * Khởi tạo một activity và nhận kết quả (Intent data) khi activity kết thúc
     *
     * @param intent Intent Allocation
     * @param callback nhận ActivityResult, hoặc null nếu không khởi chạy được
     */
    fun startActivityWithResult(intent: Intent, callback: ((ActivityResult?) -> Unit)) {
        // launch can throw, for example when no activity handles the intent; the callback then
        // gets null instead of a result.
        try {
            this.callbackActivityResult = callback
            this.launcherStartActivityResult.launch(intent)
        } catch (exception: Throwable) {
            callback.invoke(null)
        }
    }

    fun startRequestPermissions(permissions: Array<String>, callback: ((Boolean) -> Unit)) {
        try {
            this.permissionCallback = callback
            this.requestPermissionsLauncher.launch(permissions)
        } catch (exception: Throwable) {
            exception.printStackTrace()
            callback.invoke(false)
        }
    }

    fun startSelectMediaCamera(callback: ((Uri?) -> Unit)) {
        try {
            val createUriResult =
                this.fragment.requireContext().createNewFileUri("camera")

            // createNewFileUri gives a Result; on failure the camera is never launched and the
            // callback gets null.
            when {
                createUriResult.isSuccess -> {
                    val uri = createUriResult.getOrThrow()
                    try {
                        // The Uri and callback are stored before launching so the result handler
                        // can pair the success flag with this Uri.
                        this.cameraResultUri = uri
                        this.takePictureCallBack = callback
                        this.launcherTakePicture.launch(uri)
                    } catch (exception: Throwable) {
                        callback.invoke(null)
                    }
                }

                createUriResult.isFailure -> {
                    callback.invoke(null)
                }
            }
        } catch (exception: Throwable) {
            exception.printStackTrace()
            callback.invoke(null)
        }
    }

    // endregion
}
