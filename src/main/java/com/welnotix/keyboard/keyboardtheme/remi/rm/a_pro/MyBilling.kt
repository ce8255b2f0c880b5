/*
 * Connects to Google Play Billing when constructed and sells one-time in-app products by id.
 * makePurchase looks the product up through getSkuList, parks the caller's MyBillingResult and
 * launches the store flow. The client listener routes the outcome to onPurchasesUpdated, which
 * stores the purchase through savePurchase and sets the lifetime flag before reporting.
 */
package com.welnotix.keyboard.keyboardtheme.remi.rm.a_pro

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.welnotix.keyboard.keyboardtheme.remi.rm.utils.RmSave

/**
 * The app's wrapper over Google Play Billing for its one-time premium product. A bought product is
 * written into RmSave's pay flags, which decide premium everywhere. With [restorePurchases] the
 * purchases the store already holds are written there first, once connected; then [onReady] runs.
 */
class MyBilling(
    private val activity: Activity,
    private val restorePurchases: Boolean,
    private val onReady: OnReady?
) {
    fun interface OnReady {
        fun onReady()
    }

    fun interface SkuListListener {
        fun onSkuList(list: List<SkuDetails>?)
    }

    /**
     * The result waiting on the current purchase flow; it is set just before launchBillingFlow and
     * cleared on the first update.
     */
    private var purchaseResult: MyBillingResult? = null

    private val billingClient: BillingClient = BillingClient.newBuilder(activity)
        .setListener { billingResult, purchases -> onPurchasesUpdated(billingResult, purchases) }
        .enablePendingPurchases()
        .build()

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // onReady runs only after a successful setup; a failed one returns here without
                // calling it.
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
                if (restorePurchases) {
                    billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP) { _, purchases ->
                        RmSave.putPayLifetime(activity, purchases.any { savePurchase(it) })
                        onReady?.onReady()
                    }
                } else {
                    onReady?.onReady()
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    fun getSkuList(listener: SkuListListener, productId: String) {
        // Querying before the connection is up yields null at once, the same as a failed query.
        if (!billingClient.isReady) {
            listener.onSkuList(null)
            return
        }
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(listOf(productId))
            .setType(BillingClient.SkuType.INAPP)
            .build()
        billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            listener.onSkuList(if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) skuDetailsList else null)
        }
    }

    fun makePurchase(productId: String, result: MyBillingResult) {
        getSkuList({ list ->
            val skuDetails = list?.firstOrNull()
            // A null list (no connection or a failed query) and an empty list both end in
            // onNotConnect, and no flow is launched.
            if (skuDetails == null) {
                result.onNotConnect()
            } else {
                purchaseResult = result
                val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
                billingClient.launchBillingFlow(activity, flowParams)
            }
        }, productId)
    }

    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Updates that arrive while nothing is pending are dropped. Clearing the field before
        // dispatch keeps a later update from reaching the same result twice.
        val result = purchaseResult ?: return
        purchaseResult = null
        when {
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null -> {
                if (purchases.any { savePurchase(it) }) {
                    RmSave.putPayLifetime(activity, true)
                    result.onPurchasesDone()
                } else {
                    // An OK result with nothing in PURCHASED state, such as a payment still in the
                    // PENDING state, ends here rather than in onPurchasesDone.
                    result.onPurchasesProcessing()
                }
            }
            billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED -> result.onPurchasesCancel()
            else -> result.onNotConnect()
        }
    }

    /** Keeps the token of a completed purchase; true when it is one. */
    private fun savePurchase(purchase: Purchase): Boolean {
        // The product id saved is the first one the purchase lists, or null when it lists none.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return false
        RmSave.putSubToken(activity, purchase.purchaseToken)
        RmSave.putSubType(activity, purchase.skus.firstOrNull())
        return true
    }
}
