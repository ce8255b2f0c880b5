/*
 * Shows the application's cached price at once, then connects billing and replaces it with the
 * store's price for the product id when the connection callback runs; a buy tap starts the
 * purchase, and only a finished purchase closes the screen.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings

import android.widget.Toast
import com.welnotix.app.base.ktx.onSingleClickListener
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.ActivityBuyPremiumBinding
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.base.BaseActivity
import com.welnotix.keyboard.keyboardtheme.remi.rm.a_pro.MyBilling
import com.welnotix.keyboard.keyboardtheme.remi.rm.a_pro.MyBillingResult

/** Offers the premium product through the store, with its price; a completed purchase closes it. */
class BuyPremiumActivity : BaseActivity<ActivityBuyPremiumBinding>() {

    private lateinit var myBilling: MyBilling

    override fun inflateBinding(): ActivityBuyPremiumBinding = ActivityBuyPremiumBinding.inflate(layoutInflater)

    override fun activityOnReady() {
        binding.tvPrice.text = MyApplication.instance.price
        // The lambda reads myBilling, so it must not be called before this assignment completes.
        myBilling = MyBilling(this, false) {
            // With a null or empty list the cached price stays on screen.
            myBilling.getSkuList({ items ->
                items?.firstOrNull()?.let { binding.tvPrice.text = it.price }
            }, getString(R.string.id_buy_theme))
        }
        // For a premium user the button reads as active and is disabled, though the price still
        // loads.
        if (MyApplication.instance.component.premiumHelper.isPremium()) {
            binding.btnBuy.setText(R.string.premium_active)
            binding.btnBuy.isEnabled = false
        }
        binding.imgClose.onSingleClickListener { finish() }
        binding.btnBuy.onSingleClickListener {
            myBilling.makePurchase(getString(R.string.id_buy_theme), object : MyBillingResult() {
                override fun onPurchasesDone() {
                    finish()
                }

                override fun onPurchasesProcessing() {
                }

                override fun onPurchasesCancel() {
                }

                // Only a failed connection is reported; processing and cancel leave the screen as
                // it is.
                override fun onNotConnect() {
                    Toast.makeText(this@BuyPremiumActivity, R.string.purchase_failed, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }
}
