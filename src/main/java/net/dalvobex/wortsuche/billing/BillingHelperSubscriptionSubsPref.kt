/*
 * Tracks one Play Billing subscription, the sku passed in, in Prefs' subscription-purchase flag,
 * and reports its store price to a PriceInfo callback. Construction builds and connects a
 * BillingClient. When setup returns OK, it fetches SkuDetails into mSkuDetailsList. It hands the
 * price of the product named by R.string.product_id_subscribe to PriceInfo.ThePurchaseInfo. It
 * also rebuilds the flag from the owned subscriptions, acknowledging any purchased ones that are
 * still unacknowledged. purchaseProduct works only once the details list is filled. Flows it
 * launches report back through onPurchasesUpdated, which acknowledges new purchases and sets the
 * flag.
 */
package net.dalvobex.wortsuche.billing

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.widget.Toast

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

import es.dmoral.toasty.Toasty

import net.dalvobex.wortsuche.R
import net.dalvobex.wortsuche.prefs.Prefs
import net.dalvobex.wortsuchen.billing.PriceInfo

/**
 * mContext must be non-null: the !! on context throws NullPointerException during construction.
 * priceIno receives the price once the details query succeeds.
 */
class BillingHelperSubscriptionSubsPref(
    private val mContext: Context?, activity: Activity,
    sku: String, priceIno : PriceInfo
) :
    PurchasesUpdatedListener,
    AcknowledgePurchaseResponseListener {
    private var mBillingClient : BillingClient? = null
    private var mLastPurchaseClickTime: Long = 0
    /**
     * Product ids sent to querySkuDetailsAsync; after initBilling it holds skuname.
     */
    private val mSkuList: MutableList<String> = ArrayList()
    /**
     * Stays empty until the SkuDetails callback returns OK; purchaseProduct searches only this
     * list.
     */
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()
    private var context: Context? = mContext
    private var theactivity: Activity = activity
    private val prefs : Prefs = Prefs(context!!)
    private var skuname: String = sku
    private var res : Resources = context!!.resources
    /**
     * Called with product id and formatted price from getAvailableProducts. It is never called if
     * setup or the details query fails, or if no returned SKU matches product_id_subscribe.
     */
    private var getthePriceInfo : PriceInfo = priceIno

    /**
     * Must stay below the property declarations: Kotlin runs initializers and init blocks in
     * textual order, so placed earlier it would reach initBilling with mSkuList and prefs not yet
     * set.
     */
    init {
        initBilling()
    }

    //to start connection to billing client
    fun initBilling() {
        // Calling initBilling again appends skuname a second time and replaces mBillingClient with
        // a newly built client.
        mSkuList.add(skuname)
        setupBillingClient()
        applyUpgrades()
    }

    private fun setupBillingClient() {
        mBillingClient =
            BillingClient.newBuilder(context!!).enablePendingPurchases().setListener(this).build()
        mBillingClient?.let { billingClient ->
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    val responseCode = billingResult.responseCode
                    // The flag is not cleared here. checkPurchase clears it when the purchase list
                    // arrives, so until then the value stored earlier stays in force. A non-OK
                    // setup leaves both queries unrun.
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        getAvailableProducts()
                        queryPurchaseList()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Log.e("WordChallenge", "onBillingServiceDisconnected")
                }
            })
        }
    }
    fun queryPurchaseList() {
        // When mBillingClient is null no query runs; otherwise the result goes to checkPurchase.
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS){
                billingResult, list -> checkPurchase(billingResult, list)
        }
    }

    /**
     * Two steps per purchase. First, an acknowledged purchase covering skuname sets the flag. Then
     * a PURCHASED purchase covering skuname that is still unacknowledged is acknowledged and also
     * sets the flag. Example: [acknowledged, skus=[other]] followed by [PURCHASED, unacknowledged,
     * skus=[skuname]]: the first leaves the flag false; the second triggers acknowledgePurchase
     * and applyPurchase sets it true. An empty list leaves the flag false. bresult is not read.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>){
        prefs.setSubscriptionPurchase(false)
            if (list.isNotEmpty()) {
                for (purchase in list) {
                    if (purchase.isAcknowledged) {
                        for (sku in purchase.skus) {
                            Log.e("WordChallenge", sku)
                            if (sku == skuname) {
                                Log.e("WordChallenge", " Product is subscribed")
                                prefs.setSubscriptionPurchase(true)
                            }
                        }
                    }
                    // acknowledge purchased but unacknowledged subscriptions
                            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                                continue
                            }
                                // Reached only for PURCHASED purchases. Already acknowledged ones
                                // only log here, since the first step has already counted them.
                                for (sku in purchase.skus) {
                                    Log.e("WordChallenge", sku)
                                    if (sku == skuname) {
                                        Log.e(
                                            "WordChallenge",
                                            " Product purchasequery is purchased"
                                        )
                                        if (!purchase.isAcknowledged) {
                                            Log.e(
                                                "WordChallenge",
                                                " Product purchasequery is purchased but not acknowledged"
                                            )
                                            val acknowledgePurchaseParams =
                                                AcknowledgePurchaseParams.newBuilder()
                                                    .setPurchaseToken(purchase.purchaseToken)
                                                    .build()
                                            mBillingClient!!.acknowledgePurchase(
                                                acknowledgePurchaseParams,
                                                this
                                            )
                                            applyPurchase(purchase)
                                        }
                                    }
                                }

                }

                prefs.getSubscriptionPurchase()
            }
    }

    /**
     * Re-queries owned subscriptions. For each PURCHASED one covering skuname that is not yet
     * acknowledged, it sends acknowledgePurchase and sets the flag right away through
     * applyPurchase. Purchases that are already acknowledged leave the flag untouched.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        mBillingClient?.let { billingClient ->
            billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, list ->
                if (list.isNotEmpty()) {
                    for (purchase in list) {
                        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
                            continue
                        }

                        for (sku in purchase.skus) {
                            Log.e("WordChallenge", sku)
                            if (sku == skuname) {
                                Log.e("WordChallenge", " Product purchasequery is purchased")
                                if (!purchase.isAcknowledged) {
                                    Log.e(
                                        "WordChallenge",
                                        " Product purchasequery is purchased but not acknowledged"
                                    )
                                    val acknowledgePurchaseParams =
                                        AcknowledgePurchaseParams.newBuilder()
                                            .setPurchaseToken(purchase.purchaseToken)
                                            .build()
                                    mBillingClient!!.acknowledgePurchase(
                                        acknowledgePurchaseParams,
                                        this
                                    )
                                    applyPurchase(purchase)
                                }
                            }
                        }
                    }
                }
            }
        }
    }



    private fun getAvailableProducts() {
        // Called from the setup callback. If the client is not ready, nothing is queried,
        // mSkuDetailsList stays empty and no price is reported.
        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams
                .newBuilder()
                .setSkusList(mSkuList)
                .setType(BillingClient.SkuType.SUBS)
                .build()
            mBillingClient!!.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
                val responseCode = billingResult.responseCode
                if (responseCode == BillingClient.BillingResponseCode.OK) {
                    // Replaces the whole list, so only the SKUs this query returns can be bought.
                    mSkuDetailsList = skuDetailsList!!
                    if (skuDetailsList != null) {
                        if (skuDetailsList.isNotEmpty()) {
                            for (skuDetails in skuDetailsList) {
                                val priceOfTheGame = skuDetails.price
                                val productOfTheGame =  skuDetails.sku
                                // Only the SKU equal to product_id_subscribe reports a price. If
                                // skuname is a different id, the details list is still filled but
                                // PriceInfo is never called.
                                if (res.getString(R.string.product_id_subscribe) == productOfTheGame) {
                                    Log.e("WordChallenge"," The price is " + priceOfTheGame)
                                    // An exception thrown by the PriceInfo callback is printed and
                                    // swallowed, so the loop continues and mSkuDetailsList keeps
                                    // the new details.
                                    try {
                                        getthePriceInfo.ThePurchaseInfo(productOfTheGame,priceOfTheGame)

                                    }catch (e : Exception){
                                        e.printStackTrace()
                                    }

                                }
                            }
                            Log.e("WordChallenge", " SKU Detailist is not emptry")
                        }
                    }
                }
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        Log.e("WordChallenge"," onPurchasesUpdated Called")
        val responseCode = billingResult.responseCode
        // Any other response code, user cancellation included, or a null list shows the problem
        // toast and handles no purchase.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * A PURCHASED purchase is acknowledged if needed, and the flag is set through applyPurchase
     * without waiting for the acknowledgement result. A PENDING purchase is only logged, so the
     * flag stays unset until a later query sees it as PURCHASED.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("WordChallenge", " Handle purchase called")
        // Grant entitlement to the user.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e("WordChallenge", " The subscription purchased ")
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
            }
            applyPurchase(purchase)
        }
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Log.e("WordChallenge", " The subscription is pending / purchase not compleated")

        }
    }

    /**
     * Runs for each acknowledgePurchase sent from this class, whether from checkPurchase,
     * acknowledgeUnacknowledgedPurchases or handlePurchase. Only an OK code shows the
     * sub_purchase_success text.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(context!!, res.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG)
                .show()
        }
    }

    /**
     * Sets the flag true when the purchase covers skuname. It never sets it false, so a purchase
     * of another product leaves it as it was.
     */
    private fun applyPurchase(purchase: Purchase) {
        for (sku in purchase.skus) {
            Log.e("WordChallenge", sku)
            if (sku == skuname) {
                prefs.setSubscriptionPurchase(true)
            }
        }
        prefs.getSubscriptionPurchase()
    }

    private fun applyUpgrades() {

    }

    /**
     * Public entry point that only delegates to acknowledgeUnacknowledgedPurchases.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }
    //call to disconnect
    fun endConnection() {
        // initBilling builds and connects a fresh client if billing is needed again.
        mBillingClient?.endConnection()
    }

    /**
     * Launches the flow for the first details entry whose sku equals the argument, then stops. If
     * no entry matches, nothing happens. An empty list, as before the details query has finished,
     * only logs. The outcome arrives later in onPurchasesUpdated.
     */
    fun purchaseProduct(sku: String) {
        if (mSkuDetailsList.isNotEmpty()) {
            for (skuDetails in mSkuDetailsList) {
                Log.e("WordChallenge", " SKUDetailsList size is ${mSkuDetailsList.size}")
                if (sku == skuDetails.sku) {
                    Log.e("WordChallenge", " SKU found")
                    val billingParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build()
                    mBillingClient!!.launchBillingFlow(theactivity, billingParams)

                    break
                }
            }
        }else{
            Log.e("WordChallenge"," Purchasebutton skudetails is empty")
        }
    }

}
