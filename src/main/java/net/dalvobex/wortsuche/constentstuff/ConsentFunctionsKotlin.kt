package net.dalvobex.wortsuche.constentstuff

import android.content.Context
import androidx.preference.PreferenceManager
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * CheckConsent.AdsAreServing for callers without an Activity, such as Application.onCreate: true
 * where consent is not required, else only when the stored IABTCF strings allow personalised ads
 * (purposes 1, 3 and 4 by consent with Google's vendor consent; 2, 7, 9 and 10 by consent or by
 * legitimate interest).
 */
class ConsentFunctionsKotlin(private val context: Context) {

    fun AdsAreServing(): Boolean {
        if (UserMessagingPlatform.getConsentInformation(context).consentStatus ==
            ConsentInformation.ConsentStatus.NOT_REQUIRED
        ) {
            return true
        }
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val purposeConsent = preferences.getString("IABTCF_PurposeConsents", "")!!
        val purposeLI = preferences.getString("IABTCF_PurposeLegitimateInterests", "")!!
        val vendorConsent = isSet(preferences.getString("IABTCF_VendorConsents", "")!!, GOOGLE_VENDOR_ID)
        val vendorLI = isSet(preferences.getString("IABTCF_VendorLegitimateInterests", "")!!, GOOGLE_VENDOR_ID)
        return vendorConsent && listOf(1, 3, 4).all { isSet(purposeConsent, it) } &&
            listOf(2, 7, 9, 10).all {
                isSet(purposeLI, it) && vendorLI || isSet(purposeConsent, it) && vendorConsent
            }
    }

    /** Position is 1-based; a string too short for it counts as not set. */
    private fun isSet(bits: String, position: Int) = bits.length >= position && bits[position - 1] == '1'

    companion object {
        private const val GOOGLE_VENDOR_ID = 755
    }
}
