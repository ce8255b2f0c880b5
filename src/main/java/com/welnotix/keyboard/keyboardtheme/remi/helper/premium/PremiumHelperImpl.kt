package com.welnotix.keyboard.keyboardtheme.remi.helper.premium

import android.content.Context
import com.welnotix.keyboard.keyboardtheme.remi.rm.utils.RmSave
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.utils.valueFlow
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.coin.ExchangeCoinHelper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Premium comes from the purchase flags that MyBilling writes (RmSave), coins from the total that
 * ExchangeCoinHelper keeps in the default preferences.
 */
class PremiumHelperImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : PremiumHelper {

    override fun isPremium(): Boolean = RmSave.getPay(context)

    override fun getCoin(): Int = ExchangeCoinHelper.getCoin(context)

    override fun isPremiumFlow(): Flow<Boolean> = RmSave.getShare(context).valueFlow { isPremium() }

    override fun getCoinFlow(): Flow<Int> =
        SharePrefUtils.getDefaultSharedPreferences(context).valueFlow { getCoin() }
}
