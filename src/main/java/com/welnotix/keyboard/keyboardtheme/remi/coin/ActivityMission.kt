/*
 * Shows a screen of coin-earning missions, credits coins through ExchangeCoinHelper when a mission
 * is done, and redraws every row from stored state. onCreate builds the view and starts a
 * KronosClock sync. It then calls setup, which fixes texts and calls configMissionStatus; that
 * method chooses between each mission's action button and its done image and prints the coin
 * total. Taps on share, rate, feedback and the four download rows store a row number in index and
 * start another screen through one shared launcher, whose callback reads index to decide which
 * mission to credit. The ad mission instead counts rewarded ads in countAds, held only in memory,
 * and the back handler asks for confirmation while that count is above zero.
 */
package com.welnotix.keyboard.keyboardtheme.remi.coin

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ScrollView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.lyft.kronos.AndroidClockFactory
import com.lyft.kronos.KronosClock
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.ActivityCoinBinding
import com.welnotix.keyboard.keyboardtheme.remi.utils.FileUtils
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.utils.setSize
import com.welnotix.keyboard.keyboardtheme.remi.utils.show
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings.BuyPremiumActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.preloadRewardedAds
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.showRewardedAds
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomDiscardDialog

class ActivityMission : AppCompatActivity() {
    /**
     * Inflated in onCreate before any view is touched; every other method reaches the rows through
     * it.
     */
    lateinit var binding : ActivityCoinBinding
    /**
     * Created and set syncing in onCreate before setup runs, because configMissionStatus passes it
     * to the daily check.
     */
    lateinit var myClock : KronosClock
    /**
     * Rewarded ads watched on this screen, from 0 up to checkAdsAvailable(); it lives only in this
     * instance, so a new instance starts again at 0.
     */
    private var countAds = 0
    /**
     * Row of the last launched mission, 0 for share through 6 for the fourth download; it stays -1
     * until a row is tapped, and then no branch of the launcher callback matches.
     */
    private var index = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCoinBinding.inflate(layoutInflater)
        // Scrolls, so the last rows stay reachable on short screens
        setContentView(ScrollView(this).apply { addView(binding.root) })
        // Must come before setup(), since setup() ends in configMissionStatus(), which reads this
        // lateinit field and would throw if it were still unset.
        myClock = AndroidClockFactory.createKronosClock(applicationContext)
        myClock.syncInBackground()
        setup()
        onClick()
        preloadRewardedAds(this)

        // Registered with this activity as owner and enabled from the start, so both the system
        // back action and imgBack, which calls the dispatcher, go through this check.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Any watched ad counts, so with 2 of 5 watched the dialog asks first, while 0
                // leaves at once.
                if (countAds > 0) {
                    val dialog = CustomDiscardDialog(
                        this@ActivityMission,
                        object : CustomDiscardDialog.Listener {
                            override fun onDiscard() {
                                // Only the discard callback finishes the activity on this path.
                                finish()
                            }
                        }
                    )
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.show()
                    dialog.setTextTitle("Go Back")
                    dialog.setText("You will lose your Ads reward!")
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * Only attaches listeners; the launcher they use is a property registered while the activity
     * is constructed, as the Activity Result API requires before it starts, so it exists by the
     * time onCreate calls this.
     */
    private fun onClick() {
        binding.imgBack.setOnClickListener {
            // Goes through the dispatcher rather than calling finish() so the ad warning above
            // still applies.
            onBackPressedDispatcher.onBackPressed()
        }
        binding.cvBanner.setOnClickListener {
            startActivity(Intent(this@ActivityMission, BuyPremiumActivity::class.java))
        }
        binding.imgMissionDailyReward.setOnClickListener {
            // Marks the first reward as taken, adds 5 coins and stores the tap time; the redraw
            // then asks checkDailyAvailable, given myClock, whether the button stays.
            ExchangeCoinHelper.updateFirstCoin(this@ActivityMission, false)
            ExchangeCoinHelper.updateCoin(this@ActivityMission, 5)
            ExchangeCoinHelper.updateLastTime(this@ActivityMission, System.currentTimeMillis())
            configMissionStatus()
        }
        binding.imgMissionAds.setOnClickListener {
            // The gate and the payout both compare against checkAdsAvailable(), so once countAds
            // reaches 5, further taps do nothing.
            if (countAds < checkAdsAvailable()) showRewardedAds(this@ActivityMission) {
                // Each rewarded ad counts one; the fifth pays the row's 5 coins
                if (++countAds == checkAdsAvailable()) ExchangeCoinHelper.updateCoin(this@ActivityMission, 5)
                configMissionStatus()
            }
        }
        binding.imgMissionShare.setOnClickListener {
            // Set before launching so the launcher callback knows which mission came back; each
            // later row uses the next number, up to 6.
            index = 0
            shareApp(this@ActivityMission, launcher)
        }
        binding.imgMissionRate.setOnClickListener {
            index = 1
            // Opens this app's own package, so returning from it credits the rate mission.
            FileUtils.openPkgWithLauncher(this@ActivityMission, this@ActivityMission.packageName, launcher)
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
        binding.imgMissionDownloadApp3.setOnClickListener {
            index = 5
            FileUtils.openPkgWithLauncher(this@ActivityMission, ExchangeCoinHelper.PKG3, launcher)
        }
        binding.imgMissionDownloadApp4.setOnClickListener {
            index = 6
            FileUtils.openPkgWithLauncher(this@ActivityMission, ExchangeCoinHelper.PKG4, launcher)
        }
    }

    // Rewards the mission selected by index once the launched screen returns
    private var launcher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult? ->
            when (index) {
                // The result is never read: coming back from the launched screen, whatever the
                // outcome, adds 5 coins, and each row also stores its done flag so the redraw
                // shows it as finished.
                0 -> {
                    ExchangeCoinHelper.updateCoin(this@ActivityMission, 5)
                    ExchangeCoinHelper.updateBooleanMission(this@ActivityMission, ExchangeCoinHelper.SHARE, true)
                }
                // Rating is stored through SharePrefUtils rather than a mission flag, matching how
                // configMissionStatus reads it back.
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
                5 -> {
                    ExchangeCoinHelper.updateCoin(this@ActivityMission, 5)
                    ExchangeCoinHelper.updateBooleanMission(this@ActivityMission, ExchangeCoinHelper.PKG3, true)
                }
                6 -> {
                    ExchangeCoinHelper.updateCoin(this@ActivityMission, 5)
                    ExchangeCoinHelper.updateBooleanMission(this@ActivityMission, ExchangeCoinHelper.PKG4, true)
                }
            }
            // Runs on every return, including when index is -1; index is not reset, so it keeps
            // the last row until another one is tapped.
            configMissionStatus()
        }


    /**
     * Fixed ad target of 5; the label in configMissionStatus writes "/5" on its own, so both must
     * change together.
     */
    private fun checkAdsAvailable() : Int {
        return 5
    }

    private fun setup() {
        // Titles get 14 and subtitles 12 through the setSize extension.
        binding.tvCoinDailyReward.setSize(14)
        binding.tvCoinAds.setSize(14)
        binding.tvCoinShare.setSize(14)
        binding.tvCoinRate.setSize(14)
        binding.tvCoinFeedback.setSize(14)
        binding.tvCoinDownloadApp1.setSize(14)
        binding.tvCoinDownloadApp2.setSize(14)
        binding.tvCoinDownloadApp3.setSize(14)
        binding.tvCoinDownloadApp4.setSize(14)
        binding.tvSubDailyReward.setSize(12)
        binding.tvSubAds.setSize(12)
        binding.tvSubShare.setSize(12)
        binding.tvSubRate.setSize(12)
        binding.tvSubFeedback.setSize(12)
        binding.tvSubDownloadApp1.setSize(12)
        binding.tvSubDownloadApp2.setSize(12)
        binding.tvSubDownloadApp3.setSize(12)
        // Overrides the layout's names for the four download rows.
        binding.tvCoinDownloadApp1.text = "Demo Launcher"
        binding.tvCoinDownloadApp2.text = "Demo Widget"
        binding.tvCoinDownloadApp3.text = "Love Memory"
        binding.tvCoinDownloadApp4.text = "Story Maker"
        // Only the daily row's subtitle is set here.
        binding.tvSubDailyReward.text = "+5 coins"
        // The layout it shares with the missions screen keeps these two rows hidden
        binding.layoutDownloadApp34.show(true)
        // Draws the first state; binding and myClock are both set by now.
        configMissionStatus()
    }

    /**
     * Reads each mission's stored state and gives its button and its done image opposite flags.
     * The daily button shows while checkDailyAvailable is true; every other row shows its button
     * while its flag is still false.
     */
    private fun configMissionStatus() {
        binding.imgMissionDailyReward.show(ExchangeCoinHelper.checkDailyAvailable(this@ActivityMission, myClock))
        binding.imgMissionDailyRewardDone.show(!ExchangeCoinHelper.checkDailyAvailable(this@ActivityMission, myClock))
        binding.imgMissionShare.show(!ExchangeCoinHelper.checkBooleanMission(this@ActivityMission, ExchangeCoinHelper.SHARE))
        binding.imgMissionShareDone.show(ExchangeCoinHelper.checkBooleanMission(this@ActivityMission, ExchangeCoinHelper.SHARE))
        binding.imgMissionRate.show(!SharePrefUtils.getRated(this@ActivityMission))
        binding.imgMissionRateDone.show(SharePrefUtils.getRated(this@ActivityMission))
        binding.imgMissionFeedback.show(!ExchangeCoinHelper.checkBooleanMission(this@ActivityMission, ExchangeCoinHelper.FEEDBACK))
        binding.imgMissionFeedbackDone.show(ExchangeCoinHelper.checkBooleanMission(this@ActivityMission, ExchangeCoinHelper.FEEDBACK))
        binding.imgMissionDownloadApp1.show(!ExchangeCoinHelper.checkBooleanMission(this@ActivityMission, ExchangeCoinHelper.PKG1))
        binding.imgMissionDownloadApp1Done.show(ExchangeCoinHelper.checkBooleanMission(this@ActivityMission, ExchangeCoinHelper.PKG1))
        binding.imgMissionDownloadApp2.show(!ExchangeCoinHelper.checkBooleanMission(this@ActivityMission, ExchangeCoinHelper.PKG2))
        binding.imgMissionDownloadApp2Done.show(ExchangeCoinHelper.checkBooleanMission(this@ActivityMission, ExchangeCoinHelper.PKG2))
        binding.imgMissionDownloadApp3.show(!ExchangeCoinHelper.checkBooleanMission(this@ActivityMission, ExchangeCoinHelper.PKG3))
        binding.imgMissionDownloadApp3Done.show(ExchangeCoinHelper.checkBooleanMission(this@ActivityMission, ExchangeCoinHelper.PKG3))
        binding.imgMissionDownloadApp4.show(!ExchangeCoinHelper.checkBooleanMission(this@ActivityMission, ExchangeCoinHelper.PKG4))
        binding.imgMissionDownloadApp4Done.show(ExchangeCoinHelper.checkBooleanMission(this@ActivityMission, ExchangeCoinHelper.PKG4))
        // Coin total comes from storage; the ad label adds the live count, so 3 watched ads give
        // "(3/5)" after the watch_ads text.
        binding.tvCoin.text = ExchangeCoinHelper.getCoin(this@ActivityMission).toString()
        binding.tvCoinAds.text = getString(R.string.watch_ads) + " (" + countAds + "/5)"
    }

    /**
     * Builds a plain-text send intent with a store link for this package and opens it in a chooser
     * through launcher, so the return runs the share branch with index 0.
     */
    private fun shareApp(context: Context, launcher: ActivityResultLauncher<Intent>) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "\"This app is for you.\"")
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                "\n" + "Let me recommend you this application." + "\n. " + "Download now:" + "\n\n" + "https://play.google.com/store/apps/details?id=" + context.packageName
            )
            // If building or launching throws, the exception is caught and ignored, so no result
            // comes back and no coins are given.
            launcher.launch(Intent.createChooser(shareIntent, "choose one"))
        } catch (e: Exception) {
        }
    }
}
