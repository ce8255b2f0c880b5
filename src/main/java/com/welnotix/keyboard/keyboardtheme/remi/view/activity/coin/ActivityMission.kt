/*
 * Runs a mission screen where the user earns coins by claiming a daily reward, watching rewarded
 * ads, sharing, rating, sending feedback or opening one of two listed packages. Coin totals and
 * completion flags are kept in preferences through ExchangeCoinHelper, and configMissionStatus
 * reads them back to swap each row's action icon for its done icon. Share, rate, feedback and
 * package missions store which one started in index, launch through one shared result launcher,
 * and are paid in that launcher's callback. The ad count lives only in memory, so the back handler
 * asks for confirmation before leaving once any ad has been watched.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.coin

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.lyft.kronos.AndroidClockFactory
import com.lyft.kronos.KronosClock
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.ActivityCoinBinding
import com.welnotix.keyboard.keyboardtheme.remi.base.BaseActivity
import com.welnotix.keyboard.keyboardtheme.remi.utils.FileUtils
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.utils.setSize
import com.welnotix.keyboard.keyboardtheme.remi.utils.show
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings.BuyPremiumActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.preloadRewardedAds
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.showRewardedAds
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomDiscardDialog

class ActivityMission : BaseActivity<ActivityCoinBinding>() {
    companion object {
        fun getIntent(context: Context): Intent {
            return Intent(context, ActivityMission::class.java)
        }
    }

    /**
     * Ads watched in this screen instance. It starts at 0 on every launch and is never saved, so
     * leaving the screen drops progress toward the ad reward.
     */
    private var countAds: Int = 0

    override fun inflateBinding(): ActivityCoinBinding = ActivityCoinBinding.inflate(layoutInflater)

    override fun activityOnReady() {
        // The clock must exist before setup(), because configMissionStatus passes it to
        // checkDailyAvailable. Sync runs in the background, so that first read can come before a
        // sync has finished.
        myClock = AndroidClockFactory.createKronosClock(applicationContext)
        myClock.syncInBackground()
        setup()
        onClick()
        preloadRewardedAds(this)
        // Replaces the default back action. With at least one ad watched, the activity finishes
        // only when the user picks discard in the dialog; otherwise it finishes at once. The back
        // icon goes through this same dispatcher.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (countAds > 0) {
                    val customDiscardDialog = CustomDiscardDialog(this@ActivityMission,
                        object : CustomDiscardDialog.Listener {
                            override fun onDiscard() {
                                finish()
                            }
                        })
                    customDiscardDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                    customDiscardDialog.show()
                    customDiscardDialog.setTextTitle("Go Back")
                    customDiscardDialog.setText("You will lose your Ads reward!")
                } else {
                    finish()
                }
            }
        })
    }

    lateinit var myClock: KronosClock

    private fun setup() {
        binding.tvCoinDailyReward.setSize(14)
        binding.tvCoinAds.setSize(14)
        binding.tvCoinShare.setSize(14)
        binding.tvCoinRate.setSize(14)
        binding.tvCoinFeedback.setSize(14)
        binding.tvCoinDownloadApp1.setSize(14)
        binding.tvCoinDownloadApp2.setSize(14)


        binding.tvSubDailyReward.setSize(12)
        binding.tvSubAds.setSize(12)
        binding.tvSubShare.setSize(12)
        binding.tvSubRate.setSize(12)
        binding.tvSubFeedback.setSize(12)
        binding.tvSubDownloadApp1.setSize(12)
        binding.tvSubDownloadApp2.setSize(12)

        binding.tvCoinDownloadApp1.text = "iLauncher"
        binding.tvCoinDownloadApp2.text = "iLock Screen"

        configMissionStatus()
    }


    /**
     * Refreshes every row from stored state and runs after each reward. The daily pair is shown
     * the other way round from the rest, because checkDailyAvailable reports "claimable" while the
     * other checks report "done". The rate state comes from SharePrefUtils rather than a helper
     * flag.
     */
    private fun configMissionStatus() {

        val available = ExchangeCoinHelper.checkDailyAvailable(this@ActivityMission, myClock)
        binding.imgMissionDailyReward.show(available)
        binding.imgMissionDailyRewardDone.show(!available)

        val share = ExchangeCoinHelper.checkBooleanMission(this@ActivityMission, ExchangeCoinHelper.SHARE)
        binding.imgMissionShare.show(!share)
        binding.imgMissionShareDone.show(share)

        val rate = SharePrefUtils.getRated(this@ActivityMission)
        binding.imgMissionRate.show(!rate)
        binding.imgMissionRateDone.show(rate)

        val feedback = ExchangeCoinHelper.checkBooleanMission(this@ActivityMission, ExchangeCoinHelper.FEEDBACK)
        binding.imgMissionFeedback.show(!feedback)
        binding.imgMissionFeedbackDone.show(feedback)

        val pkg1 = ExchangeCoinHelper.checkBooleanMission(this@ActivityMission, ExchangeCoinHelper.PKG1)
        binding.imgMissionDownloadApp1.show(!pkg1)
        binding.imgMissionDownloadApp1Done.show(pkg1)

        val pkg2 = ExchangeCoinHelper.checkBooleanMission(this@ActivityMission, ExchangeCoinHelper.PKG2)
        binding.imgMissionDownloadApp2.show(!pkg2)
        binding.imgMissionDownloadApp2Done.show(pkg2)

        binding.tvCoin.text = ExchangeCoinHelper.getCoin(this@ActivityMission).toString()

        // Example: after two ads the label reads the watch-ads string followed by "(2/5)".
        binding.tvCoinAds.text = "${getString(R.string.watch_ads)} (${countAds}/5)"
    }

    private fun onClick() {
        binding.imgBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.cvBanner.setOnClickListener {
            startActivity(Intent(this, BuyPremiumActivity::class.java))
        }

        // Pays 15 coins and records the claim. Clearing the first-coin flag makes later checks
        // compare calendar days instead of returning true at once.
        binding.imgMissionDailyReward.setOnClickListener {
            ExchangeCoinHelper.updateFirstCoin(this@ActivityMission, false)
            ExchangeCoinHelper.updateCoin(this@ActivityMission, 15)
            // The stored time comes from the device clock, but checkDailyAvailable compares it
            // with the Kronos time.
            ExchangeCoinHelper.updateLastTime(this@ActivityMission, System.currentTimeMillis())
            configMissionStatus()
        }

        binding.imgMissionAds.setOnClickListener {
            // Once countAds reaches checkAdsAvailable(), further clicks start no ad.
            if (countAds < checkAdsAvailable()) showRewardedAds(this@ActivityMission) {
                // Each rewarded ad counts one; the fifth pays the row's 5 coins
                if (++countAds == checkAdsAvailable()) ExchangeCoinHelper.updateCoin(this@ActivityMission, 5)
                // Runs after every ad, not only the one that pays, so the (n/5) label advances.
                configMissionStatus()
            }
        }

        binding.imgMissionShare.setOnClickListener {
            // Set before launching, because the shared launcher callback reads index only when the
            // launched screen returns.
            index = 0
            shareApp(this@ActivityMission, launcher)
        }

        binding.imgMissionRate.setOnClickListener {
            index = 1
            FileUtils.openPkgWithLauncher(this@ActivityMission, packageName, launcher)
        }

        binding.imgMissionFeedback.setOnClickListener {
            index = 2
            FileUtils.feedbackWithLauncher(this@ActivityMission, launcher)
        }

        binding.imgMissionDownloadApp1.setOnClickListener {
            index = 3
            FileUtils.openPkgWithLauncher(this@ActivityMission, ExchangeCoinHelper.PKG1, launcher)
        }

        binding.imgMissionDownloadApp2.setOnClickListener {
            index = 4
            FileUtils.openPkgWithLauncher(this@ActivityMission, ExchangeCoinHelper.PKG2, launcher)
        }
    }

    /**
     * Opens a chooser for a plain-text share that points to the app's store page, built from its
     * package name. If building or launching throws, the exception is caught and ignored, so the
     * callback never runs and no coins are paid.
     */
    private fun shareApp(context: Context, launcher: ActivityResultLauncher<Intent>) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                "\"This app is for you.\"")
            val shareMessage = "\n" + "Let me recommend you this application.\n" + ". Download now:\n\n" + "https://play.google.com/store/apps/details?id=${context.packageName}"
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
            launcher.launch(Intent.createChooser(shareIntent, "choose one"))
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Fixed target of 5, used both as the click limit and as the count that pays. The label's "/5"
     * is written separately.
     */
    private fun checkAdsAvailable(): Int {
        return 5
    }

    // Mission started last, rewarded when the launched screen returns
    private var index = -1

    /**
     * Registered as a field initializer so the launcher exists before the activity starts. The
     * callback pays 5 coins and marks the mission for the current index, whatever the result code
     * is. Index -1 matches no branch, so that case only refreshes the screen.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (index) {
            0 -> {
                ExchangeCoinHelper.updateCoin(this@ActivityMission, 5)
                ExchangeCoinHelper.updateBooleanMission(this@ActivityMission, ExchangeCoinHelper.SHARE, true)
            }
            1 -> {
                ExchangeCoinHelper.updateCoin(this@ActivityMission, 5)
                SharePrefUtils.rated(this@ActivityMission)
            }
            2 -> {
                ExchangeCoinHelper.updateCoin(this@ActivityMission, 5)
                ExchangeCoinHelper.updateBooleanMission(this@ActivityMission, ExchangeCoinHelper.FEEDBACK, true)
            }
            3 -> {
                ExchangeCoinHelper.updateCoin(this@ActivityMission, 5)
                ExchangeCoinHelper.updateBooleanMission(this@ActivityMission, ExchangeCoinHelper.PKG1, true)
            }
            4 -> {
                ExchangeCoinHelper.updateCoin(this@ActivityMission, 5)
                ExchangeCoinHelper.updateBooleanMission(this@ActivityMission, ExchangeCoinHelper.PKG2, true)
            }
        }
        // Runs on every return, so a paid mission shows its done icon at once.
        configMissionStatus()
    }
}
