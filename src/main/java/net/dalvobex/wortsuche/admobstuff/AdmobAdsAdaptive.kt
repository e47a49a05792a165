/*
 * Shows an anchored adaptive banner inside a container view, or hides the container once the app
 * is purchased. The constructor creates the AdView, adds it and sizes it. prepareAdmobBanner then
 * builds and loads a request, adding the npa extra when the stored ad id equals the all-zero
 * string. resume and pause forward lifecycle calls to the AdView only while the container is
 * visible and the app is unpurchased.
 */
package net.dalvobex.wortsuche.admobstuff

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import net.dalvobex.wortsuche.R
import net.dalvobex.wortsuche.prefs.Prefs

/**
 *
 * Loads an adaptive AdMob banner into the given container unless the app has been purchased
 *
 * @param mContext
 * @param ad_view_container
 */
class AdmobAdsAdaptive(private val mContext: Context, private val ad_view_container: FrameLayout) {

    private val prefs = Prefs(mContext)
    private var adView: AdView = AdView(mContext)
    /**
     * Read by IsUserinEurope to choose the request branch.
     */
    private val consentInformation: ConsentInformation

    init {
        ad_view_container.addView(adView)
        adView.adUnitId = mContext.resources.getString(R.string.banner_ad_unit_id)
        // Computed once, during construction, when the container has usually not been laid out
        // yet. The width therefore normally comes from the screen.
        adView.setAdSize(adSize)
        consentInformation = UserMessagingPlatform.getConsentInformation(mContext)
    }

    fun prepareAdmobBanner() {
        Log.e("Prepare admob","called")
        if (prefs.isPurchased == false) {
            // Made visible again in case an earlier call hid it.
            ad_view_container.visibility = View.VISIBLE

            // Create an ad request.
            val builder = AdRequest.Builder()
            // Both branches apply the same check. A stored id equal to the all-zero string adds
            // npa=1, and any other value sends the request without extras.
            if(IsUserinEurope()){
                if (prefs.adIdValue.equals("00000000-0000-0000-0000-000000000000") == false) {
                    Log.e("WordChallenge", "Loading personalized ads")
                } else {
                    val extras = Bundle()
                    // The npa value "1" is the AdMob network extra that requests non-personalized
                    // ads.
                    extras.putString("npa", "1")
                    builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    Log.e("WordChallenge", "Loadind non personalized ads")
                }
            }else{
                if (prefs.adIdValue.equals("00000000-0000-0000-0000-000000000000") == false) {
                    Log.e("WordChallenge", "Loading personalized ads")
                } else {
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    Log.e("WordChallenge", "Loadind non personalized ads")
                }
            }
            val adRequest = builder.build()
            adView.loadAd(adRequest)
        }else{
            // Purchased installs hide the container and load nothing.
            ad_view_container.visibility = View.GONE
        }
    }


    // Determine the screen width (less decorations) to use for the ad width.
    // If the ad hasn't been laid out, default to the full screen width.
    private val adSize: AdSize
        get() {
            val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            // A width of 0 means the container has not been measured yet.
            var adWidthPixels = ad_view_container.width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            // Converts pixels to dp. For example, a 1080 px wide screen at density 2.75 gives 392
            // dp.
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth)
        }

    fun resume() {
        // Only a banner that prepareAdmobBanner made visible for an unpurchased install gets
        // resumed or paused.
        if (ad_view_container.visibility == View.VISIBLE) {
            if (!prefs.isPurchased) {
                adView.resume()
            }
        }
    }

    fun pause() {
        if (ad_view_container.visibility == View.VISIBLE) {
            if (!prefs.isPurchased) {
                adView.pause()
            }
        }
    }
    /**
     * Returns true for every consent status except NOT_REQUIRED, including UNKNOWN.
     */
    fun IsUserinEurope():Boolean{
        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            return false
        }else{
            return true
        }
    }

}
