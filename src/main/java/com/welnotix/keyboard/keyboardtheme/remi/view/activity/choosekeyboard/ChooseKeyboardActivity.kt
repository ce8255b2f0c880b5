/*
 * Guides the user through enabling this app's keyboard in the system input settings and then
 * choosing it as the default input method, and moves on once both are done. checkKeyboard derives
 * a status from two checks: SELECTED when the default input method id starts with this package
 * name, ENABLE when any enabled input method belongs to this package, otherwise DISABLE. onResume
 * sets the button label from that status. A main-thread handler polls so the label changes as soon
 * as both checks pass. A button click opens a policy dialog leading to input settings, opens the
 * system input method picker, or moves to the next screen.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.choosekeyboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
import android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.ColorInt
import com.welnotix.app.adslovin.config.IntersImplementManager
import com.welnotix.app.adslovin.ktx.AntiAppOpenAds
import com.welnotix.app.base.ktx.onSingleClickListener
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.ActivityChooseKeyboardBinding
import com.welnotix.keyboard.keyboardtheme.remi.base.BaseActivity
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.MainActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash.SplashActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomPolicyDialog

@AntiAppOpenAds
class ChooseKeyboardActivity : BaseActivity<ActivityChooseKeyboardBinding>() {

    companion object {
        private const val IS_FROM_SPLASH_ARGS = "IS_FROM_SPLASH"

        /**
         * The flags clear any existing task, so this activity starts as the only one in a new
         * task; isFromSplash defaults to false.
         */
        fun getIntent(context: Context, isFromSplash: Boolean = false): Intent {
            val intent = Intent(context, ChooseKeyboardActivity::class.java)
            intent.putExtra(IS_FROM_SPLASH_ARGS, isFromSplash)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            return intent
        }
    }

    /**
     * Read once on first access; a missing intent or a missing extra both give false.
     */
    private val isFromSplash by lazy {
        intent?.getBooleanExtra(IS_FROM_SPLASH_ARGS, false) == true
    }

    /**
     * Lays content out under a transparent status bar with dark status-bar icons, and gives the
     * navigation bar the given color; from API 26 the navigation icons are dark too.
     */
    fun setNavTransparentAndStatusColor(
        activity: Activity,
        @ColorInt color: Int = Color.parseColor("#FFEEEE")
    ) {
        activity.window.navigationBarColor = color
        activity.window.statusBarColor = Color.TRANSPARENT
        var flag = SYSTEM_UI_FLAG_LAYOUT_STABLE or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flag = flag or SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        activity.window.decorView.systemUiVisibility = flag
    }

    override fun inflateBinding(): ActivityChooseKeyboardBinding {
        return ActivityChooseKeyboardBinding.inflate(layoutInflater)
    }

    /**
     * Setup stages in order: not enabled, enabled but not the default, and set as the default
     * input method.
     */
    enum class KeyboardStatus {
        DISABLE,
        ENABLE,
        SELECTED
    }

    /**
     * Last result of checkKeyboard, refreshed in onResume and on each button click; null until the
     * first check.
     */
    var status: KeyboardStatus? = null
    private val imeManager by lazy {
        applicationContext.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    }
    /**
     * Shared by the polling task and onDestroy, so removing callbacks from this handler stops the
     * polling.
     */
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Polling starts only after the content view and listeners are set, so the task always has a
     * bound view to update.
     */
    override fun activityOnReady() {
        setNavTransparentAndStatusColor(this)
        setContentView(binding.root)
        binding.tvServicesAndPolicy.text = "Services and privacy policy"
        binding.tvServicesAndPolicy.paintFlags =
            binding.tvServicesAndPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        initActions()
        handlerCheckAllTheTimeSetup()
    }

    // Polls every 100 ms until this keyboard is both enabled and selected as default, or the screen is destroyed
    private val mUpdateTimeTask: Runnable = object : Runnable {
        override fun run() {
            // The task reposts itself before checking, so the loop keeps going unless the branch
            // below calls removeCallbacks, which cancels the copy just posted.
            mHandler.postDelayed(this, 100)

            if (checkKeyboardIsEnable() && checkDefaultKeyboardIsMine()) {
                mHandler.removeCallbacks(this)
                // Only the label changes here; moving on still waits for the user to press the
                // button.
                binding.tvChoose.setText(R.string.start_keyboard)
            }
        }
    }

    private fun initActions() {
        binding.tvServicesAndPolicy.onSingleClickListener {
            IntersImplementManager.userAction()
            openWebURL(Constant.URL_POLICY)
        }
        binding.btnChooseKeyboard.onSingleClickListener {
            IntersImplementManager.userAction()
            // Status is read again at click time because the user may have changed input settings
            // since onResume.
            status = checkKeyboard()
            if (status == KeyboardStatus.DISABLE) {
                val policyDialog = CustomPolicyDialog(
                    this@ChooseKeyboardActivity,
                    object : CustomPolicyDialog.policyDialogCallback {
                        override fun onGoWeb() {
                            openWebURL(Constant.URL_POLICY)
                        }

                        override fun onActiveKeyboard() {
                            invokeLanguageAndInputSettings()
                        }
                    })
                policyDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                policyDialog.window?.setWindowAnimations(R.style.CustomDialog)
                policyDialog.show()
            } else if (status != KeyboardStatus.SELECTED) {
                Handler(mainLooper).postDelayed({
                    imeManager.showInputMethodPicker()
                }, 500)
            } else {
                onNextScreen()
            }
        }
    }

    /**
     * Any exception from starting the view intent, such as no app able to handle the URL, is
     * caught and shown as a toast.
     */
    fun openWebURL(inURL: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(inURL)))
        } catch (e: Exception) {
            Toast.makeText(this@ChooseKeyboardActivity, "Something was wrong!", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Opens the system list of input methods where the keyboard can be enabled; onResume checks
     * the status again when the user returns.
     */
    fun invokeLanguageAndInputSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_INPUT_METHOD_SETTINGS
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        status = checkKeyboard()
        // SELECTED shows the start label, ENABLE shows the select label, and DISABLE (the else
        // branch) shows the activate label.
        if (status === KeyboardStatus.SELECTED) {
            binding.tvChoose.setText(R.string.start_keyboard)
        } else if (status === KeyboardStatus.ENABLE) {
            binding.tvChoose.setText(R.string.select_keyboard)
        } else {
            binding.tvChoose.setText(R.string.active_keyboard)
        }
    }

    override fun onDestroy() {
        mHandler.removeCallbacks(mUpdateTimeTask)
        super.onDestroy()
    }

    /**
     * True as soon as any enabled input method's package equals this app's package name, whichever
     * service in that package it is.
     */
    fun checkKeyboardIsEnable(): Boolean {
        val keyboardPackage = packageName
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        for (imi in imm.enabledInputMethodList) {
            if (imi.packageName == keyboardPackage) return true
        }
        return false
    }

    fun checkDefaultKeyboardIsMine(): Boolean {
        val keyboardPackage = packageName
        val currentId = Settings.Secure.getString(
            this.contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD
        )
        // Only the leading characters of the stored id are compared, for example id "a.b/.Svc"
        // against package "a.b" compares 3 characters and matches; a null id, meaning no default
        // is set, gives false.
        if (currentId == null || !currentId.regionMatches(0, keyboardPackage, 0, keyboardPackage.length)) {
            return false
        }
        return true
    }

    fun handlerCheckAllTheTimeSetup() {
        // Removing first means only one copy of the task is pending, even if this is called more
        // than once.
        mHandler.removeCallbacks(mUpdateTimeTask)
        mHandler.postDelayed(mUpdateTimeTask, 100)
    }

    private fun onNextScreen() {
        // Both branches finish this activity, so going back does not return to it.
        if (isFromSplash) {
            val intent = Intent(this, SplashActivity::class.java)
            intent.putExtra("open_app", false)
            startActivity(intent)
            finish()
        } else {
            startActivity(MainActivity.getIntent(this))
            finish()
        }
    }

    /**
     * The default check runs first, so a keyboard that is the default counts as SELECTED without
     * the enabled check being run.
     */
    private fun checkKeyboard(): KeyboardStatus {
        if (checkDefaultKeyboardIsMine()) {
            return KeyboardStatus.SELECTED
        } else if (checkKeyboardIsEnable()) {
            return KeyboardStatus.ENABLE
        }
        return KeyboardStatus.DISABLE
    }
}
