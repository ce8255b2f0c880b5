/*
 * Checks AccountUtils against accounts added to Robolectric's AccountManager: which names count as
 * addresses, and how the domain filter matches.
 */
package com.welnotix.keyboard.keyboardtheme.personalization

import android.accounts.Account
import android.accounts.AccountManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A class from another version that nothing calls: the device's accounts, read as e-mail addresses. */
@RunWith(RobolectricTestRunner::class)
class AccountUtilsTest {

    @Test
    fun emailAccountsWithTheirNamesAndAccountsOfADomain() {
        val app = RuntimeEnvironment.getApplication()
        val accounts = shadowOf(AccountManager.get(app))
        listOf("Ann@Example.com", "bob", "carl@other.org").forEach { accounts.addAccount(Account(it, "com.google")) }

        // Each account named by an address contributes the full address followed by the part
        // before @. A name without @ is left out. The domain match ignores case.
        assertEquals(listOf("Ann@Example.com", "Ann", "carl@other.org", "carl"), AccountUtils.getDeviceAccountsEmailAddresses(app))
        assertEquals(listOf("Ann@Example.com"), AccountUtils.getDeviceAccountsWithDomain(app, "EXAMPLE.com"))
    }
}
