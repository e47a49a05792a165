/*
 * Fetches the advertising id synchronously. runBlocking holds the calling thread while the lookup
 * runs on the IO dispatcher, then saves a successful result to Prefs and returns it. Any failure
 * is printed and leaves the empty string as the result. Because the call blocks, calling it on the
 * main thread stalls the UI for as long as the lookup takes.
 */
package net.dalvobex.wortsuche.admobstuff

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.dalvobex.wortsuche.prefs.Prefs

object GetInfo {
    fun getAdId(context: Context): String? {
        var adId: String? = ""
        val prefs = Prefs(context)

        // Blocks until the lookup finishes, unlike the launch in GetAdInfo.
        runBlocking(Dispatchers.IO) {
            // Fetch the advertising id in the background
            var idInfo: AdvertisingIdClient.Info? = null
            try {
                // The outer catch handles exceptions the inner list does not. One example is the
                // NullPointerException from id!! when no id is available.
                try {
                    idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    adId = idInfo!!.id!!
                    Log.e("WordChallenge", "Your getiad id is $adId")
                    prefs.adIdValue = adId
                    if (idInfo!!.isLimitAdTrackingEnabled == true) {
                        Log.e("WordChallenge", "Limit Ad Tracking is enabled")
                    } else {
                        Log.e("WordChallenge", "Limit Ad Tracking is not enabled")
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                } catch (e: GooglePlayServicesNotAvailableException) {
                    e.printStackTrace()
                } catch (e: GooglePlayServicesRepairableException) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // runBlocking has waited for the fetch, so adId is the fetched id, or "" where it failed.
        Log.e("WordChallenge", "Returning ad id is $adId")
        return if (adId == null) {
            null
        } else adId
    }
}
