/*
 * Keeps at most one loaded app-open ad and shows it when the app's count of started activities
 * rises from zero. The constructor registers these lifecycle callbacks on the application and
 * starts the first load. onActivityStarted and onActivityResumed track the activity the ad is
 * shown over, and the start counter tells when the app has come back to the foreground.
 * showAdIfAvailable shows the held ad or, lacking an ad or an activity, asks fetchAd for one;
 * dismissing a shown ad clears it and loads the next.
 */
package net.dalvobex.wortsuche.admobstuff

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import net.dalvobex.wortsuche.R
import net.dalvobex.wortsuche.prefs.Prefs

/**
 * Loads an app-open ad and shows it over the current activity each time the app comes to the
 * foreground (its first activity started after none was); a shown ad is replaced by a new load.
 * Nothing is requested for a paying user.
 */
class AppOpenManager(private val application: Application) : Application.ActivityLifecycleCallbacks {

    private val prefs = Prefs(application)
    /**
     * The loaded ad waiting to be shown; it is set by the load callback and cleared once the ad is
     * dismissed.
     */
    private var appOpenAd: AppOpenAd? = null
    /**
     * The activity the next ad is shown over; it is null after that activity is destroyed.
     */
    private var currentActivity: Activity? = null
    private var isShowingAd = false
    /**
     * The number of this app's activities between onStart and onStop.
     */
    private var startedActivities = 0

    init {
        application.registerActivityLifecycleCallbacks(this)
        fetchAd()
    }

    private fun fetchAd() {
        // A request is skipped while an ad is already waiting, and also when Prefs reports a
        // purchase.
        if (appOpenAd != null || prefs.isPurchased) return
        val builder = AdRequest.Builder()
        // When the stored advertising id equals this constant, the request carries AdMob's npa=1
        // extra, which asks the AdMob adapter for non-personalised ads.
        if (prefs.adIdValue == "00000000-0000-0000-0000-000000000000") {
            val extras = Bundle()
            extras.putString("npa", "1")
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
        }
        AppOpenAd.load(application, application.getString(R.string.app_open_ad_unit_id), builder.build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // The ad is only kept here; it is shown at the next foreground start.
                    appOpenAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e("WordChallenge", loadAdError.message)
                }
            })
    }

    private fun showAdIfAvailable() {
        val ad = appOpenAd
        val activity = currentActivity
        // This guard stops a second show and any show for a paid user; isShowingAd becomes true
        // only in the callback below, once the ad is on screen.
        if (isShowingAd || prefs.isPurchased) return
        // Without an ad or an activity nothing is shown this time; the load prepares an ad for the
        // next foreground start.
        if (ad == null || activity == null) {
            fetchAd()
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                isShowingAd = true
            }

            // The used ad is cleared before fetchAd so that fetchAd's null check lets the next
            // load through.
            override fun onAdDismissedFullScreenContent() {
                appOpenAd = null
                isShowingAd = false
                fetchAd()
            }
        }
        ad.show(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // Activities started while an ad covers the screen are not taken as the activity to show
        // over.
        if (!isShowingAd) currentActivity = activity
        // The post-increment compares the old count, so only the start that takes it from 0 to 1
        // tries to show an ad. Opening a second screen starts it before the first one stops,
        // taking the count from 1 to 2, so no ad appears.
        if (startedActivities++ == 0) showAdIfAvailable()
    }

    override fun onActivityStopped(activity: Activity) {
        // This pairs with the increment in onActivityStarted; the count falls back to 0 only when
        // no activity of the app is started.
        startedActivities--
    }

    override fun onActivityResumed(activity: Activity) {
        if (!isShowingAd) currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Forgets a destroyed activity, so no ad is shown over it and the reference is not held.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
