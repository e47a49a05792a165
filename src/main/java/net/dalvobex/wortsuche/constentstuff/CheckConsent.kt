/*
 * Runs the User Messaging Platform consent flow for one activity and decides from the stored IAB
 * TCF strings whether ads may load. initConsentCheck stores the current status, then refreshes
 * consent info and calls loadForm when a form is available. loadForm shows the form only while the
 * status is REQUIRED, and reloads itself after each dismissal. After a dismissal, AdsAreServing
 * decides whether a MenuActivity host prepares its banner and interstitial. The ad checks read
 * '0'/'1' strings from default SharedPreferences, where character n-1 stands for purpose or vendor
 * n. The consentInformation, preferences and cached string fields are shared by all methods;
 * construct the object first, then call initConsentCheck.
 */
package net.dalvobex.wortsuche.constentstuff

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.preference.PreferenceManager

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadFailureListener
import com.google.android.ump.UserMessagingPlatform.OnConsentFormLoadSuccessListener

import net.dalvobex.wortsuche.admobstuff.GetAdInfo
import net.dalvobex.wortsuche.configs.FileDirectories
import net.dalvobex.wortsuche.prefs.Prefs
import net.dalvobex.wortsuche.ui.MenuActivity

/**
 * mActivity hosts the consent forms and, when it is a MenuActivity, receives the ad setup calls;
 * context is passed to GetAdInfo and to the personalized-ads check inside AdsAreServing.
 */
class CheckConsent(private val mActivity: Activity, context: Context) {
    private val CONSENTSTUFF: String
    private var mContext: Context
    private lateinit var prefs: Prefs
    private lateinit var getAdInfo: GetAdInfo
    private var consentForm: ConsentForm? = null
    val consentInformation: ConsentInformation
    private val preferences: SharedPreferences
    var editor: SharedPreferences.Editor
    /**
     * Cached copies of the TCF strings. consinfosaved falls back to "0" and the other two to empty
     * when no key is stored; AdsAreServing, CheckAdservingCustomDialog and the dismiss callback
     * overwrite them with fresh reads.
     */
    var consinfosaved: String?
    private var LegitimateInterests: String?
    private var vendorconsent: String?

    init {
        CONSENTSTUFF = "Consentstuff"
        mContext = context
        prefs = Prefs(mActivity)
        getAdInfo = GetAdInfo(mContext)
        // consentInformation and preferences are fetched once here and reused by every method, so
        // all checks see the same consent store.
        consentInformation = UserMessagingPlatform.getConsentInformation(mActivity)
        preferences = PreferenceManager.getDefaultSharedPreferences(mActivity)
        editor = preferences.edit()
        // Values read at construction only feed the log lines below; the ad decisions read the
        // keys again at call time.
        consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
        LegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "")
        vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
        val consvendor = preferences.getString("IABTCF_VendorLegitimateInterests", "")
        Log.e(CONSENTSTUFF, " IABTCF_PurposeConsents consinfo is $consinfosaved")
        Log.e(CONSENTSTUFF, " IABTCF_PurposeLegitimateInterests consinfo interests is $LegitimateInterests")
        Log.e(CONSENTSTUFF, " IABTCF_VendorConsents vendor consent is $vendorconsent")
        Log.e(
            CONSENTSTUFF,
            " IABTCF_VendorLegitimateInterests vendor consent is $consvendor"
        )
    }

    fun resetConsent() {
        consentInformation.reset()
    }

    /**
     * Requests no under-age tagging, records the status the SDK holds right now, then asks for
     * fresh consent info.
     */
    fun initConsentCheck() {
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false)
            .build()
        val consentStatus = consentInformation.consentStatus
        Log.e(CONSENTSTUFF, " Consent Status is $consentStatus")

        // Code to make the Consent Status available for later
        when (consentInformation.consentStatus) {
            ConsentInformation.ConsentStatus.NOT_REQUIRED -> {
                Log.e(CONSENTSTUFF, " Consent type is not required " + consentStatus)
                prefs.consentStatus = consentStatus
            }

            // REQUIRED is not written to prefs.consentStatus, so prefs keeps whatever value it
            // held before.
            ConsentInformation.ConsentStatus.REQUIRED -> {}
            ConsentInformation.ConsentStatus.UNKNOWN -> {
                Log.e(CONSENTSTUFF, " Consent type is unknown " + consentStatus)
                prefs.consentStatus =
                    consentStatus
            }

            ConsentInformation.ConsentStatus.OBTAINED -> {
                Log.e(CONSENTSTUFF, " Consent type is obtained " + consentStatus)
                prefs.consentStatus =
                    consentStatus
            }
        }
        // The form loads only after a successful update that reports a form; a failed update
        // leaves no form loaded.
        consentInformation.requestConsentInfoUpdate(
            mActivity, params,
            {
                if (consentInformation.isConsentFormAvailable) {
                    loadForm()
                }
            }

        ) { formError ->
        }
    }

    /**
     * Loads a form and shows it only while the status is REQUIRED; each dismissal triggers another
     * load.
     */
    fun loadForm() {
        // Loads a consent form.
        UserMessagingPlatform.loadConsentForm(
            mActivity
            ,
            object : OnConsentFormLoadSuccessListener {
                override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
                    // Once consent is OBTAINED, the reload at the end of the callback still loads
                    // a form but does not show it, which ends the loop.
                    if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                        consentForm.show(
                            mActivity
                        ) {
                            // The ad setup runs only on a MenuActivity host and only when
                            // AdsAreServing allows ads for the choices just saved.
                            if (AdsAreServing()) {
                                Log.e(CONSENTSTUFF, " Adserving is true after dialog closed")
                                if (mActivity is MenuActivity) {
                                    Log.e(
                                        FileDirectories.MAINTAG,
                                        " Consent comes from MainActivity "
                                    )
                                    mActivity.prepareAdmobBanner()
                                    mActivity.prepareinterstitial()
                                }
                            } else {
                                Log.e(CONSENTSTUFF, " Ads are not serving")
                            }
                            // Form has been dismissed.
                            if (consentInformation.consentStatus ==
                                ConsentInformation.ConsentStatus.OBTAINED
                            ) {
                                Log.e(CONSENTSTUFF, "Consentstatus is obtained on load form")
                            }
                            Log.e(CONSENTSTUFF, " Consent form dissmissed callback")
                            // A local preferences variable hides the field here, but both point to
                            // the same default SharedPreferences.
                            val preferences =
                                PreferenceManager.getDefaultSharedPreferences(mActivity)
                            consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
                            Log.e(
                                CONSENTSTUFF,
                                "The saved IABTCF_PurposeConsents is $consinfosaved"
                            )
                            loadForm()
                        }
                    }
                }
            },
            object : OnConsentFormLoadFailureListener {
                override fun onConsentFormLoadFailure(formError: FormError) {
                    Log.e(FileDirectories.MAINTAG, "Form error is " + formError.message)
                }
            }
        )
    }

    /**
     * True only for REQUIRED; UNKNOWN and OBTAINED give false.
     */
    val isConsentRequired: Boolean
        get() = consentInformation.consentStatus ==
                ConsentInformation.ConsentStatus.REQUIRED

    /**
     * Returns true for every status except NOT_REQUIRED, UNKNOWN included.
     */
    fun IsUserinEurope(): Boolean {
        return consentInformation.consentStatus !=
                ConsentInformation.ConsentStatus.NOT_REQUIRED
    }

    /**
     * Only refreshes the cached purpose and vendor strings, and only when consent applies; it
     * returns nothing.
     */
    fun CheckAdservingCustomDialog() {
        if (consentInformation.consentStatus !=
            ConsentInformation.ConsentStatus.NOT_REQUIRED
        ) {
            vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
            consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
        }
    }

    /**
     * NOT_REQUIRED returns true at once. Any other status refreshes the cached strings and then
     * returns canShowPersonalizedAds(mContext).
     */
    fun AdsAreServing(): Boolean {
        var Adserving = true
        if (consentInformation.consentStatus ==
            ConsentInformation.ConsentStatus.NOT_REQUIRED
        ) {
            Adserving = true
        } else {
            vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
            LegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "")
            consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
            // Each listed string sets Adserving to true, which it already is, and the
            // legitimate-interests test below only logs, so neither changes the result.
            when (consinfosaved) {
                "1", "11", "1000001011", "1111001011", "1111001001" -> Adserving = true
                "1011", "1111111111", "1111111011", "1100001011" ->
                    Adserving = true
                else -> {}
            }
            if (LegitimateInterests == "0100111011" || LegitimateInterests == "0100001011" || LegitimateInterests == "0100111111" || LegitimateInterests == "0100001111") {
                Log.e(CONSENTSTUFF, " value legitim is true !!!")
            } else {
                Log.e(CONSENTSTUFF, " value legitim is false !!!")
            }
            // This check alone can turn Adserving false; for example, a purpose string
            // "1101111111" lacks purpose 3 and gives false.
            if (canShowPersonalizedAds(mContext)) {
                Log.e(CONSENTSTUFF, " Can show pers. ads is true !!!")
            } else {
                Log.e(CONSENTSTUFF, " Can show pers. ads is false !!!")
                Adserving = false
            }
        }
        return Adserving
    }

    /**
     * Lets the user reopen the form from a link whenever consent applies, including after it was
     * OBTAINED.
     */
    fun loadFormoptionsfromUserlink() {
        if (consentInformation.consentStatus !=
            ConsentInformation.ConsentStatus.NOT_REQUIRED
        ) {

            // Loads a consent form.
            UserMessagingPlatform.loadConsentForm(
                mActivity
                ,
                object : OnConsentFormLoadSuccessListener {
                    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
                        // Unlike loadForm, this shows the form without checking for REQUIRED, and
                        // the ad setup runs without consulting AdsAreServing.
                        consentForm.show(
                            mActivity
                        ) {
                            if (mActivity is MenuActivity) {
                                Log.e(
                                    FileDirectories.MAINTAG,
                                    " Consent comes from MainActivity "
                                )
                                mActivity.prepareAdmobBanner()
                                mActivity.prepareinterstitial()
                            }
                            // Form has been dismissed.
                            if (consentInformation.consentStatus ==
                                ConsentInformation.ConsentStatus.OBTAINED
                            ) {
                                Log.e(CONSENTSTUFF, "Consentstatus is obtained ")
                            }
                            Log.e(CONSENTSTUFF, " Consent form user reload dissmissed callback")
                            // Hands over to loadForm, which shows the form again only if the
                            // status went back to REQUIRED.
                            loadForm()
                        }
                    }
                },
                object : OnConsentFormLoadFailureListener {
                    override fun onConsentFormLoadFailure(formError: FormError) {}
                }
            )
        }
    }

    /**
     * Checks the minimum for non-personalized ads: consent for purpose 1, plus consent or
     * legitimate interest for purposes 2, 7, 9 and 10. The vendor checks look at the character at
     * position 755 of each vendor string.
     */
    fun canShowAds(context: Context): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        val purposeConsent = prefs.getString("IABTCF_PurposeConsents", "")!!
        val vendorConsent = prefs.getString("IABTCF_VendorConsents", "")!!
        val vendorLI = prefs.getString("IABTCF_VendorLegitimateInterests", "")!!
        val purposeLI = prefs.getString("IABTCF_PurposeLegitimateInterests", "")!!
        // Vendor strings shorter than 755 characters make both vendor flags false, so any purpose
        // check that relies on them fails.
        val googleId = 755
        val hasGoogleVendorConsent = hasAttribute(vendorConsent, index = googleId)
        val hasGoogleVendorLI = hasAttribute(vendorLI, index = googleId)

        // Minimum required for at least non-personalized ads
        val consentRequiredForNonPersonalized = listOf(1)
        val hasNonPersonalizedConsent =
            hasConsentFor(consentRequiredForNonPersonalized, purposeConsent, hasGoogleVendorConsent)
        val flexibleRequiredForNonPersonalized =
            listOf(2, 7, 9, 10)
        val hasFlexibleLegitimateInterest =
            hasConsentOrLegitimateInterestFor(
                flexibleRequiredForNonPersonalized,
                purposeConsent,
                purposeLI,
                hasGoogleVendorConsent,
                hasGoogleVendorLI
            )
        return hasNonPersonalizedConsent && hasFlexibleLegitimateInterest
    }


    /**
     * Same checks as canShowAds, except the strict-consent list also contains purposes 3 and 4.
     */
    fun canShowPersonalizedAds(context: Context): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

        val purposeConsent = prefs.getString("IABTCF_PurposeConsents", "")!!
        val vendorConsent = prefs.getString("IABTCF_VendorConsents", "")!!
        val vendorLI = prefs.getString("IABTCF_VendorLegitimateInterests", "")!!
        val purposeLI = prefs.getString("IABTCF_PurposeLegitimateInterests", "")!!
        val googleId = 755
        val hasGoogleVendorConsent = hasAttribute(vendorConsent, index = googleId)
        val hasGoogleVendorLI = hasAttribute(vendorLI, index = googleId)

        // A purpose string "1111111111" with vendor consent true passes here; "1011111111" fails
        // at purpose 2 in hasConsentFor's loop.
        val consentRequiredForPersonalized = listOf(1, 3, 4)
        val hasPersonalizedConsent =
            hasConsentFor(consentRequiredForPersonalized, purposeConsent, hasGoogleVendorConsent)
        val flexibleRequiredForPersonalized = listOf(2, 7, 9, 10)
        val hasFlexibleLegitimateInterest =
            hasConsentOrLegitimateInterestFor(
                flexibleRequiredForPersonalized,
                purposeConsent,
                purposeLI,
                hasGoogleVendorConsent,
                hasGoogleVendorLI
            )
        return hasPersonalizedConsent && hasFlexibleLegitimateInterest
    }

    /**
     * Uses 1-based positions: for "1011", index 3 gives true, index 2 gives false and index 5
     * gives false because the string is too short. An empty or null input always gives false.
     */
    private fun hasAttribute(input: String?, index: Int): Boolean {
        return input != null && input.length >= index && input[index - 1] == '1'
    }

    /**
     * Every listed purpose must have its consent character set, and only after that the vendor
     * consent flag decides; the first missing purpose returns false and is logged.
     */
    private fun hasConsentFor(
        indexes: List<Int>, purposeConsent: String, hasVendorConsent: Boolean
    ): Boolean {
        for (i in indexes) {
            if (!hasAttribute(purposeConsent, index = i)) {
                Log.e(FileDirectories.MAINTAG, "hasConsentFor: denied for purpose #$i")
                return false
            }
        }
        return hasVendorConsent
    }

    /**
     * A purpose passes with its legitimate-interest character and vendor LI, or with its consent
     * character and vendor consent. The loop stops at the first purpose that has neither, and an
     * empty index list returns true.
     */
    fun hasConsentOrLegitimateInterestFor(
        indexes: List<Int>,
        purposeConsent: String,
        purposeLI: String,
        hasVendorConsent: Boolean,
        hasVendorLI: Boolean
    ): Boolean {
        for (i in indexes) {
            val purposeAllowed = hasAttribute(purposeLI, index = i) && hasVendorLI ||
                    hasAttribute(purposeConsent, index = i) && hasVendorConsent
            if (!purposeAllowed) {
                Log.e(FileDirectories.MAINTAG, "hasConsentOrLegitimateInterestFor: denied for #$i")
                return false
            }
        }
        return true
    }
}
