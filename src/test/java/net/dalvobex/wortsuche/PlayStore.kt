/*
 * A shared fake of the billing service. ShadowBuilder makes every BillingClient.Builder record the
 * app's purchase listener and build a Client. That Client answers from the lists the tests fill
 * and records acknowledgements and launched flows for later assertions. Each answer is posted to
 * the main looper, so it arrives after the call returns and only when that looper runs. All state
 * lives in one object across tests, so reset must run after each test that uses it.
 */
package net.dalvobex.wortsuche

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PriceChangeConfirmationListener
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject

/**
 * The Play Store for tests: the billing library's own client builder hands out a client that
 * answers from the store's JSON, as the store would, on the main thread.
 */
object PlayStore {
    /**
     * Products the store offers; both queries below match against this list by type and id.
     */
    val skuDetails = mutableListOf<SkuDetails>()
    val purchases = mutableListOf<Purchase>()
    /**
     * Tokens passed to acknowledgePurchase, in call order. A token is added when the call is made,
     * before its answer runs.
     */
    val acknowledged = mutableListOf<String>()
    val launchedSkus = mutableListOf<String>()
    /**
     * The listener from the last builder that was given one; tests call it to play the store's
     * reply to a purchase flow.
     */
    var listener: PurchasesUpdatedListener? = null
    /**
     * Open connections: raised by startConnection and lowered by endConnection, so a screen that
     * closes its client lowers the count by one.
     */
    var connections = 0

    fun reset() {
        skuDetails.clear(); purchases.clear(); acknowledged.clear(); launchedSkus.clear()
        listener = null; connections = 0
    }

    /**
     * A result carrying only a response code; every answer this store gives is built this way.
     */
    fun result(code: Int): BillingResult = BillingResult.newBuilder().setResponseCode(code).build()

    /**
     * Product details in the store's JSON. The price text varies per call, but the amount in
     * micros and the currency are the same for every product.
     */
    fun sku(id: String, type: String, price: String) = SkuDetails(
        """{"productId":"$id","type":"$type","price":"$price","price_amount_micros":1990000,""" +
            """"price_currency_code":"EUR","title":"$id","description":"$id"}"""
    )

    /** purchaseState in the store's JSON: 0 purchased, 4 pending. */
    fun purchase(id: String, token: String, state: Int = 0, acknowledged: Boolean = false) = Purchase(
        """{"orderId":"GPA.$token","packageName":"net.dalvobex.wortsuche","productId":"$id",""" +
            """"purchaseTime":1,"purchaseState":$state,"purchaseToken":"$token","acknowledged":$acknowledged}""",
        "signature"
    )

    /**
     * Answers posted here run on the main looper after the calling method has returned, once a
     * test idles it with Launch.idle.
     */
    private val main = Handler(Looper.getMainLooper())

    /**
     * Reports ready as soon as a connection starts, even before the setup callback has run.
     */
    class Client : BillingClient() {
        private var ready = false
        override fun startConnection(listener: BillingClientStateListener) {
            connections++
            ready = true
            main.post { listener.onBillingSetupFinished(result(BillingResponseCode.OK)) }
        }

        override fun endConnection() {
            connections--
            ready = false
        }

        override fun isReady() = ready
        override fun getConnectionState() = if (ready) ConnectionState.CONNECTED else ConnectionState.CLOSED
        override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
            val found = skuDetails.filter { it.type == params.skuType && it.sku in params.skusList }
            main.post { listener.onSkuDetailsResponse(result(BillingResponseCode.OK), found.toMutableList()) }
        }

        override fun queryPurchasesAsync(type: String, listener: PurchasesResponseListener) {
            // A purchase is returned only if one of its products is listed in skuDetails with the
            // asked type. For example, a product added as INAPP makes its purchase show up for an
            // INAPP query, but not for a SUBS one, and a product missing from skuDetails is never
            // found.
            val found = purchases.filter { p -> skuDetails.any { it.type == type && it.sku in p.skus } }
            main.post { listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), found) }
        }

        override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
            acknowledged += params.purchaseToken
            main.post { listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)) }
        }

        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            // Reports success without showing anything, so the app hears back only when a test
            // calls listener.
            launchedSkus += params.zzj().map { it.sku } // the library's own accessor of the flow's SKUs
            return result(BillingResponseCode.OK)
        }

        // Calls the tests do not expect throw, so any use of them fails the test;
        // isFeatureSupported answers OK for every feature.
        override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = throw UnsupportedOperationException()
        override fun isFeatureSupported(feature: String) = result(BillingResponseCode.OK)
        override fun queryPurchases(type: String) = throw UnsupportedOperationException()
        override fun launchPriceChangeConfirmationFlow(a: Activity, p: PriceChangeFlowParams, l: PriceChangeConfirmationListener) =
            throw UnsupportedOperationException()
        override fun queryPurchaseHistoryAsync(type: String, listener: PurchaseHistoryResponseListener) =
            throw UnsupportedOperationException()
    }

    /**
     * Robolectric routes BillingClient.Builder through this shadow only for test classes that list
     * it in their config, as PremiumTest does.
     */
    @Implements(BillingClient.Builder::class)
    class ShadowBuilder {
        @RealObject
        lateinit var builder: BillingClient.Builder

        /**
         * Keeps the listener in PlayStore and returns the real builder, so the app's chained
         * builder calls continue.
         */
        @Implementation
        fun setListener(purchasesUpdatedListener: PurchasesUpdatedListener): BillingClient.Builder {
            listener = purchasesUpdatedListener
            return builder
        }

        /**
         * Each build returns a fresh Client, but all of them share PlayStore's lists and counters.
         */
        @Implementation
        fun build(): BillingClient = Client()
    }
}
