/*
 * Reads the accounts registered with the device's AccountManager and filters their names. One
 * method keeps names shaped like email addresses and the other keeps names ending in a given
 * domain. Both public methods share the private account lookup and build a new list on each call.
 */
package com.welnotix.keyboard.keyboardtheme.personalization;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AccountUtils {

    /**
     * The private constructor stops instantiation, so the class is used only through its static
     * helpers.
     */
    private AccountUtils() {
    }

    private static Account[] getAccounts(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        return accountManager.getAccounts();
    }

    public static List<String> getDeviceAccountsEmailAddresses(Context context) {
        List<String> emailAddressesList = new ArrayList<>();
        Account[] accounts = getAccounts(context);
        for (Account account : accounts) {
            String possibleEmail = account.name;
            if (Patterns.EMAIL_ADDRESS.matcher(possibleEmail).matches()) {
                emailAddressesList.add(possibleEmail);
                emailAddressesList.add(possibleEmail.split("@")[0]);
            }
        }
        return emailAddressesList;
    }

    // accounts whose name ends with "@" + the given domain
    public static List<String> getDeviceAccountsWithDomain(Context context, String domain) {
        List<String> emailAddressesList = new ArrayList<>();
        String lowerCaseDomain = "@" + domain.toLowerCase(Locale.ROOT);
        Account[] accounts = getAccounts(context);
        for (Account account : accounts) {
            String possibleDomain = account.name.toLowerCase(Locale.ROOT);
            if (possibleDomain.endsWith(lowerCaseDomain)) {
                // The name is added in its original case, not the lowercased form used for the
                // test.
                emailAddressesList.add(account.name);
            }
        }
        return emailAddressesList;
    }
}
