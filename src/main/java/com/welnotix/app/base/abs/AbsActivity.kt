/*
 * Base activity for screens backed by a ViewBinding: onCreate locks orientation, inflates and sets
 * the binding, then calls the subclass hook activityOnReady. Each of the three activity-result
 * launchers is paired with a one-shot callback field that is stored just before launch and cleared
 * once the result arrives. A language flow collected in lifecycleScope can recreate the activity,
 * and attachBaseContext fixes font scale and density before applying the language. The other
 * lifecycle overrides only log each transition.
 */
package com.welnotix.app.base.abs

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.welnotix.app.base.ktx.createNewFileUri
import com.welnotix.app.base.ktx.infoMessage
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * BD is the generated binding type, which the subclass supplies through inflateBinding.
 */
abstract class AbsActivity<BD : ViewBinding> : AppCompatActivity() {

    // Callback dùng cho permission
    private var permissionCallback: ((Boolean) -> Unit)? = null

    // camera
    private var takePictureCallBack: ((Uri?) -> Unit)? = null
    /**
     * TakePicture reports only a success flag, so the target URI is kept here to be handed back to
     * the caller.
     */
    private var cameraResultUri: Uri? = null

    /**
     * Only one pending caller is kept; launching again before a result arrives replaces the
     * earlier callback.
     */
    private var callbackActivityResult: ((ActivityResult) -> Unit)? = null

    /**
     * Created on first access and bound to this activity's lifecycle.
     */
    protected val requestManager : RequestManager  by lazy { Glide.with(this) }

    /** =================== Launchers khởi tạo =================== */

    // Launcher dùng để request nhiều quyền cùng lúc; kết quả rỗng được coi là bị từ chối
    private val requestPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        permissionCallback?.invoke(result.isNotEmpty() && result.all { it.value })
        // Cleared after use so a later result cannot reach an older caller.
        permissionCallback = null
    }

    private val launcherTakePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            takePictureCallBack?.invoke(
                if (success) cameraResultUri else null
            )

            // Both fields are reset whether or not the capture succeeded.
            takePictureCallBack = null
            cameraResultUri = null
        }

    /**
     * Raw launcher whose result goes unchanged to the stored callback.
     */
    private val launcherStartActivityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->

            callbackActivityResult?.invoke(result)
            callbackActivityResult = null
        }

    /** =================== Binding =================== */

    private var _binding: BD? = null
    /**
     * Throws if read before onCreate sets _binding or after onDestroy clears it.
     */
    val binding: BD get() = _binding!!

    /** =================== Các hook cần override =================== */

    /** ViewBinding inflate */
    protected abstract fun inflateBinding(): BD

    /** Được gọi khi Activity đã sẵn sàng (đã setContentView) */
    protected abstract fun activityOnReady()

    /**
     * Not open, so it always returns true and every subclass is locked to portrait.
     */
    protected fun isPortraitScreen(): Boolean = true

    /**
     * Failures are printed and swallowed, so onCreate continues.
     */
    private fun requestPortraitScreen() = kotlin.runCatching  {
        if (isPortraitScreen())
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }.onFailure{
        it.printStackTrace()
    }

    /** ================LifeCycle================ **/
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every emitted language recreates the activity when onLanguageChanged agrees; collection
        // stops when lifecycleScope is cancelled.
        this.getLanguageChangedFlow().onEach {
            if (this.onLanguageChanged(it)) {
                recreate()
            }
        }.launchIn(lifecycleScope)


        requestPortraitScreen()
        this.infoMessage("onCreate")
        // Khởi tạo ViewBinding
        _binding = inflateBinding()
        // _binding must already be set here because the binding getter asserts non-null;
        // activityOnReady runs after, once views exist.
        setContentView(binding.root)

        // Gọi lifecycle custom
        activityOnReady()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        this.infoMessage("onAttachedToWindow")
    }

    override fun onRestart() {
        super.onRestart()
        this.infoMessage("onRestart")
    }

    override fun onStart() {
        super.onStart()
        this.infoMessage("onStart")
    }

    override fun onResume() {
        super.onResume()
        this.infoMessage("onResume")
    }

    override fun onPause() {
        super.onPause()
        this.infoMessage("onPause")
    }

    override fun onStop() {
        super.onStop()
        this.infoMessage("onStop")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.infoMessage("onDetachedFromWindow")
    }

    override fun onDestroy() {
        this.infoMessage("onDestroy")
        super.onDestroy()
        runCatching {
            // cleanup binding
            _binding?.root?.clearFocus()
            _binding?.root?.removeCallbacks(null)
        }
        // From here on, any access to binding throws.
        _binding = null
    }
    /** ================LifeCycle--End================ **/

    /** =================== API public =================== */
    fun startRequestPermissions(
        permissions: Array<String>,
        callback: (Boolean) -> Unit
    ) {
        // The callback is stored before launch; if launch throws, the caller receives false
        // instead.
        runCatching {
            permissionCallback = callback
            requestPermissionsLauncher.launch(permissions)
        }.onFailure {
            it.printStackTrace()
            callback.invoke(false)
        }
    }

    fun startSelectMediaCamera(callback: (Uri?) -> Unit) {
        runCatching {
            // Every failure path, whether creating the file or launching the camera, reports null
            // to the caller.
            this.createNewFileUri("camera")
                .onSuccess { uri ->
                    runCatching {
                        cameraResultUri  = uri
                        takePictureCallBack = callback
                        launcherTakePicture.launch(uri)
                    }.onFailure {
                        callback.invoke(null)
                    }
                }.onFailure{
                    callback.invoke(null)
                }
        }.onFailure {
            it.printStackTrace()
            callback.invoke(null)
        }
    }

    /**
     * The result type is nullable so that null can signal a failed launch rather than a returned
     * result.
     */
    fun startActivityWithResult(intent: Intent, callback: (ActivityResult?) -> Unit) {
        runCatching {
            callbackActivityResult = callback
            launcherStartActivityResult.launch(intent)
        }.onFailure {
            callback.invoke(null)
        }
    }

    /**
     * The default returns true, so each language emission recreates the activity.
     */
    protected open fun onLanguageChanged(newLanguage: String) : Boolean {
        return true
    }

    override fun attachBaseContext(newBase: Context?) {
        // Mutates newBase's configuration in place, so system font size has no effect and density
        // uses the stable device value.
        newBase?.resources?.configuration?.apply {
            fontScale = 1.0f
            densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE
        }
        super.attachBaseContext(newBase?.applyLanguage())
    }

    protected fun registerOnBackPressed(callback: () -> Unit) {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    lifecycleScope.launch {
                        // Suspends until the lifecycle is at least STARTED, so a back press
                        // arriving while stopped runs the callback later.
                        lifecycle.withStarted {
                            callback()
                        }
                    }
                }
            }
        )
    }
}
