/*
 * Loads and shows one AdMob interstitial at a time, but only while the purchase flag in Prefs is
 * unset. The constructor reads UMP consent information and starts a load right away. A successful
 * load stores the ad and attaches full-screen callbacks through loadCallback, and those callbacks
 * start the next load after the ad is dismissed or fails to show. showInterstitial only displays
 * the ad currently held, so a call made before a load finishes does nothing. mInterstitialAd is
 * the shared state, and it is cleared when an ad shows or fails so that each loaded ad is shown at
 * most once.
 */
package net.dalvobex.wortsuche.admobstuff

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

import net.dalvobex.wortsuche.R
import net.dalvobex.wortsuche.prefs.Prefs

class InterstitAdvertising(private val mActivity: Activity, mContext: Context) {
    /**
     * Holds the ready ad; it is null while a load is running, after a failed load and once the ad
     * has shown.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private val consentInformation: ConsentInformation
    private val prefs = Prefs(mActivity)


    init {
        // Consent info is assigned before requestNewInterstitial runs, because the request path
        // reads it through IsUserinEurope.
        consentInformation = UserMessagingPlatform.getConsentInformation(mContext)
        requestNewInterstitial()
    }

    /**
     * Attaches callbacks to the ad currently held. It is called from onAdLoaded and does nothing
     * when no ad is loaded or the purchase flag is set.
     */
    fun loadCallback() {
        if (!prefs.isPurchased) {
            if (mInterstitialAd != null) {
                mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        Log.e("WordChallenge", "Ad dismissed closed?")
                        // The field is not cleared here because onAdShowedFullScreenContent has
                        // already set it to null, and this new load fills it again.
                        requestNewInterstitial()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        Log.e("WordChallenge", "Ad failed to show.")
                        mInterstitialAd = null
                        requestNewInterstitial()
                    }

                    override fun onAdShowedFullScreenContent() {
                        Log.e("WordChallenge", "Ad showed fullscreen content.")
                        // Dropping the reference on show prevents the same ad object from being
                        // shown a second time.
                        mInterstitialAd = null
                    }
                }
            }
        }
    }

    fun showInterstitial() {
        if (!prefs.isPurchased) {
            if (mInterstitialAd != null) {
                mInterstitialAd!!.show(mActivity)
            }
        }
    }


    /**
     * The unit id comes from resources, and the loaded ad arrives asynchronously in the callback
     * below.
     */
    private fun requestNewInterstitial() {
        if (!prefs.isPurchased) {
            val builder: AdRequest.Builder = AdRequest.Builder()
            // In either branch, the npa extra, which AdMob reads as a request for non-personalized
            // ads, is added for the AdMob adapter only when the stored ad id equals the fixed
            // constant.
            if (IsUserinEurope()) {
                if (prefs.adIdValue == "00000000-0000-0000-0000-000000000000") {
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                }
            } else {
                if (prefs.adIdValue == "00000000-0000-0000-0000-000000000000") {
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                }
            }
            InterstitialAd.load(mActivity, mActivity.resources.getString(R.string.interstitial_ad_unit_id), builder.build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    loadCallback()
                    Log.e("WordChallenge", "onAdLoaded")
                }

                // Nothing here retries. New loads start only from the callbacks of a shown ad, so
                // after a failed load this instance requests no further ads.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e("WordChallenge", loadAdError.message)
                    mInterstitialAd = null
                }
            });
        }
    }

    /**
     * Any consent status other than NOT_REQUIRED counts as true, including UNKNOWN before the
     * consent info has been updated.
     */
    fun IsUserinEurope(): Boolean {
        return consentInformation.consentStatus != ConsentInformation.ConsentStatus.NOT_REQUIRED
    }
}
