/*
 * Holds a reward's amount and label as a plain value.
 */
package com.welnotix.app.adslovin.ads.items

data class UserRewardedItem(val amount : Int, val label: String)
