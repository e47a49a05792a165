/*
 * Starts a background lookup of the device advertising id and saves a successful result in Prefs
 * for later reads. getAdId launches the lookup on the IO dispatcher without waiting for it. It
 * returns whatever Prefs holds at that moment. After the fetch, the coroutine logs its outcome on
 * the main thread.
 */
package net.dalvobex.wortsuche.admobstuff

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.dalvobex.wortsuche.prefs.Prefs

class GetAdInfo(context: Context) {

    var mContext: Context
    private var prefs: Prefs? = null

    init {
        mContext = context
        prefs = Prefs(mContext)
    }



    /**
     * Launching does not suspend the caller. The returned value therefore usually comes from an id
     * saved by an earlier fetch.
     */
    fun getAdId(): String? {
        var adId: String? = ""
        val prefs = Prefs(mContext)

        // The scope is not kept anywhere, so nothing cancels the job, and it runs until fetching
        // and logging finish.
        CoroutineScope(Dispatchers.IO).launch {
            // Fetch the advertising id in the background
            var idInfo: AdvertisingIdClient.Info? = null
            try {
                idInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext)
                // A null id ends the coroutine here, before anything is saved or logged on the
                // main thread.
                adId = idInfo!!.id ?: return@launch
                Log.e("WordChallenge", "Your getiad id is $adId")
                // Only a fetch that yields a non-null id overwrites the stored value.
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

            // When the fetch failed, idInfo is null, and the exception raised by idInfo!! below is
            // caught and printed.
            withContext(Dispatchers.Main){
            Log.e("WordChallenge", "Your obtained adxxx id is $adId")
            try {
                if (idInfo != null) {
                    Log.e("WordChallenge", "Your ad id idinfo is $adId")
                } else {
                    Log.e("WordChallenge", "Idinfo is null ")
                }
                if (idInfo!!.isLimitAdTrackingEnabled == true) {
                    Log.e("WordChallenge", "Limit Ad Tracking is enabled")
                } else {
                    Log.e("WordChallenge", "Limit Ad Tracking is not enabled")
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        }
        Log.e("WordChallenge", "Returning ad id is now " + prefs.adIdValue)
        // adId is still "" unless the coroutine has already set it, so this branch normally
        // returns the stored preference.
        return if (adId == null) {
            null
        } else prefs.adIdValue
    }

}
