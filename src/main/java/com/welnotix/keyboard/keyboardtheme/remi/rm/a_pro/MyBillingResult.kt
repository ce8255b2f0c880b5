package com.welnotix.keyboard.keyboardtheme.remi.rm.a_pro

/** How a purchase started by MyBilling.makePurchase ended. */
abstract class MyBillingResult {
    abstract fun onPurchasesDone()

    abstract fun onPurchasesProcessing()

    abstract fun onPurchasesCancel()

    abstract fun onNotConnect()
}
