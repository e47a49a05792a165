// Stand-in for com.google.android.ump:user-messaging-platform, which no registry here serves: the consent
// form, a plain dialog. Either choice writes the IABTCF_* strings into the default
// SharedPreferences, as the real form does, and sets the status to OBTAINED.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import androidx.preference.PreferenceManager;

public final class ConsentForm {
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    /** TCF v2.2 purposes, and vendor ids up to this many. */
    private static final int PURPOSES = 11;
    private static final int VENDORS = 1000;

    private final ConsentInformation consentInformation;

    ConsentForm(ConsentInformation consentInformation) {
        this.consentInformation = consentInformation;
    }

    public void show(Activity activity, OnConsentFormDismissedListener onDismissed) {
        new AlertDialog.Builder(activity)
                .setTitle("Your privacy")
                .setMessage("This app and its partners use data from your device to show ads. Do you consent?")
                .setCancelable(false)
                .setPositiveButton("Consent", (dialog, which) -> choose(activity, '1', onDismissed))
                .setNegativeButton("Do not consent", (dialog, which) -> choose(activity, '0', onDismissed))
                .show();
    }

    private void choose(Activity activity, char bit, OnConsentFormDismissedListener onDismissed) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        preferences.edit()
                .putInt("IABTCF_gdprApplies", 1)
                .putString("IABTCF_PurposeConsents", repeat(bit, PURPOSES))
                .putString("IABTCF_PurposeLegitimateInterests", repeat(bit, PURPOSES))
                .putString("IABTCF_VendorConsents", repeat(bit, VENDORS))
                .putString("IABTCF_VendorLegitimateInterests", repeat(bit, VENDORS))
                .commit();
        consentInformation.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
        onDismissed.onConsentFormDismissed(null);
    }

    private static String repeat(char bit, int count) {
        char[] bits = new char[count];
        java.util.Arrays.fill(bits, bit);
        return new String(bits);
    }
}
