/*
 * Sets up process-wide state at startup. The companion holds a static context, the singleton
 * instance and a ringtone preference. onCreate starts the Mobile Ads SDK and creates the app-open
 * ad manager only for unpurchased installs whose consent check reports ads serving. It also wraps
 * the previous uncaught-exception handler.
 */
package net.dalvobex.wortsuche

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.provider.Settings
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.google.android.gms.ads.MobileAds
import java.util.concurrent.TimeoutException
import net.dalvobex.wortsuche.admobstuff.AppOpenManager
import net.dalvobex.wortsuche.constentstuff.ConsentFunctionsKotlin
import net.dalvobex.wortsuche.prefs.Prefs

class Application : MultiDexApplication() {

    companion object {
        val TAG = "Application"
        const val RINGTONE_PREF = "ringtone_pref"
        private var context: Context? = null

        /**
         * The getter is synchronized. It stays null until onCreate finishes, because the
         * assignment is the last step there.
         */
        @get:Synchronized
        var instance: Application? = null
            private set

        /**
         * Throws if read before onCreate has stored the context.
         */
        val resourcesStatic: Resources
            get() = context!!.resources

        var sp: SharedPreferences? = null
        /**
         * Returns the system default notification sound URI as a string when nothing is stored.
         * Both accessors throw while sp is null.
         */
        var ringtone: String?
            get() { return sp!!.getString(RINGTONE_PREF, Settings.System.DEFAULT_NOTIFICATION_URI.toString()) }
            set(ringtone) {
                sp!!.edit().putString(RINGTONE_PREF, ringtone).apply()
            }
    }

    private var mContext: Context? = null
    private var fcm_id: String? = null
    private var appOpenManager: AppOpenManager? = null
    private lateinit var prefs: Prefs
    private lateinit var consentfunctionsKotlin: ConsentFunctionsKotlin

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed in attachBaseContext so that classes in secondary dex files can load before
        // onCreate runs.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Stored first, so that resourcesStatic works for the objects created below.
        context = applicationContext
        prefs = Prefs(this)
        consentfunctionsKotlin = ConsentFunctionsKotlin(this)
        MobileAds.initialize(this)

        if (!prefs.isPurchased) {
            if (consentfunctionsKotlin.AdsAreServing() == true) {
                //only show app open ads when ads are being served
                appOpenManager = AppOpenManager(this)
            }
        }

        val defaultUncaughtExceptionHandler =
            Thread.getDefaultUncaughtExceptionHandler()
        // Finalizer watchdog TimeoutExceptions are dropped, and every other exception goes to the
        // handler that was installed before.
        Thread.setDefaultUncaughtExceptionHandler { thread, e ->
            if (thread.name == "FinalizerWatchdogDaemon" && e is TimeoutException) {
                // finalizer watchdog timeouts are swallowed
            } else {
                defaultUncaughtExceptionHandler.uncaughtException(thread, e)
            }
        }

        instance = this
    }

}
