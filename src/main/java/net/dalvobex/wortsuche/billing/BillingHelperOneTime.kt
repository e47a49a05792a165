/*
 * Wraps the Play Billing client for a single in-app product id, which may be a one-time unlock or
 * a consumable. The constructor calls initBilling, which connects the client. On a successful
 * connection it fetches SkuDetails for the product, passes the price to the PriceInfo callback and
 * checks existing purchases to set prefs.oneTimePurchase. purchaseProduct launches the purchase
 * flow from the cached SkuDetails, so it does nothing until that fetch has returned. New purchases
 * arrive in onPurchasesUpdated, where a non-consumable is acknowledged and recorded in Prefs and a
 * consumable is consumed. queryPurchases applies the same handling to purchases already owned.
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
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

import es.dmoral.toasty.Toasty

import net.dalvobex.wortsuche.R
import net.dalvobex.wortsuche.prefs.Prefs
import net.dalvobex.wortsuchen.billing.PriceInfo

/**
 * The class registers itself as the purchase, acknowledge and consume listener, so all three
 * asynchronous results come back to the override methods below.
 */
class BillingHelperOneTime(private val mContext: Context?, activity: Activity, sku: String, consumable: Boolean, priceIno: PriceInfo) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, ConsumeResponseListener {
    private var mBillingClient: BillingClient? = null
    private var mLastPurchaseClickTime: Long = 0
    /**
     * Holds the product ids to query, and initBilling appends skuname on each call.
     */
    private val mSkuList: MutableList<String> = ArrayList()
    /**
     * Stays empty until the details query in getAvailableProducts succeeds, and purchaseProduct
     * searches it.
     */
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()
    private var context: Context?
    private var theactivity: Activity
    private val prefs: Prefs
    private var skuname: String
    private var isconsumable: Boolean
    private var res: Resources
    private var getthePriceInfo: PriceInfo

    /**
     * skuname is added before connecting because the connection callback queries details for
     * whatever mSkuList holds at that moment.
     */
    fun initBilling() {
        mSkuList.add(skuname)
        setupBillingClient()
        applyUpgrades()
    }

    private fun setupBillingClient() {
        // setListener(this) routes purchase results to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(context!!)
                .enablePendingPurchases()
                .setListener(this)
                .build()
        if (mBillingClient != null) {
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Both queries run only after a successful setup. With any other response code
                    // no details are fetched and Prefs keeps its stored flag.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        getAvailableProducts()
                        queryPurchaseList()
                    }
                }

                // This only logs, and no new connection is started here.
                override fun onBillingServiceDisconnected() {
                    Log.e("WordChallenge", "onBillingServiceDisconnected")
                }
            })
        }
    }

    fun queryPurchaseList() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult: BillingResult, list: List<Purchase> -> checkPurchase(billingResult, list) }
        }
    }

    /**
     * For a non-consumable the flag is first reset to false and then set to true only if an
     * acknowledged purchase lists skuname. For example, an empty list leaves it false, and a
     * purchase of the product that is not yet acknowledged also leaves it false. The bresult
     * argument is not read.
     */
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {
        if (!isconsumable) {
            prefs.oneTimePurchase = false
        }
        if (list.isNotEmpty()) {
            for (purchase in list) {
                if (purchase.isAcknowledged) {
                    for (s in purchase.skus) {
                        Log.e("WordChallenge", s)
                        if (s == skuname) {
                            Log.e("WordChallenge", " Product one time purchase is found and purchased")

                            if (!isconsumable) {
                                prefs.oneTimePurchase = true
                            }
                        }
                    }
                }
            }
            if (!isconsumable) {
                prefs.oneTimePurchase
            }
        }
    }

    /**
     * Queries owned in-app purchases and handles each PURCHASED one that lists skuname. A
     * non-consumable is acknowledged and recorded only if it is still unacknowledged, while a
     * consumable is always consumed.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.INAPP) { billingResult: BillingResult, list: List<Purchase> ->
                if (list.isNotEmpty()) {
                    for (purchase in list) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            for (s in purchase.skus) {
                                Log.e("WordChallenge", s)
                                if (s == skuname) {
                                    if (!isconsumable) {
                                        Log.e("WordChallenge", " Product onetimepurchase is purchased")
                                        if (!purchase.isAcknowledged) {
                                            Log.e("WordChallenge", " Product purchaseonetime is purchased but not acknowledged")
                                            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                                    .setPurchaseToken(purchase.purchaseToken)
                                                    .build()
                                            mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)

                                            // Prefs is updated right away, without waiting for
                                            // onAcknowledgePurchaseResponse.
                                            applyPurchase(purchase)
                                        }
                                    } else {
                                        consumePurchase(purchase)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getAvailableProducts() {
        // isReady guards against a call made before the connection completes; in practice this
        // method is reached only from the setup callback.
        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams.newBuilder()
                    .setSkusList(mSkuList)
                    .setType(BillingClient.SkuType.INAPP)
                    .build()
            mBillingClient!!.querySkuDetailsAsync(params) { billingResult: BillingResult, mSkuDetailsList1: List<SkuDetails>? ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                    mSkuDetailsList = mSkuDetailsList1!!
                    for (skuDetails in mSkuDetailsList1) {
                        val sku = skuDetails.sku
                        val price = skuDetails.price

                        // Matching uses the product_id_purchase resource rather than skuname, so
                        // PriceInfo hears only about that id.
                        if (res.getString(R.string.product_id_purchase) == sku) {
                            Log.e("WordChallenge", " The price is " + price)
                            // Exceptions thrown inside the PriceInfo callback are caught here so
                            // they do not leave the billing callback.
                            try {
                                getthePriceInfo.ThePurchaseInfo(sku, price)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * Called when Purchase happens
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        Log.e("WordChallenge", "on purchase updated called")
        // Any non-OK code, including a user cancel, and a null list both lead to the error toast.
        if (billingResult.responseCode === BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            Toasty.error(context!!, res.getString(R.string.inapp_purchase_problem), Toast.LENGTH_LONG).show()
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        Log.e("WordChallenge", " Handle purchase called")
        // Purchases in PENDING or any other state are neither acknowledged nor recorded.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!isconsumable) {
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                    mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                }
                // The purchase is recorded even when it was already acknowledged.
                applyPurchase(purchase)

            } else {
                consumePurchase(purchase)
            }
        }
        purchase.purchaseState
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // A message appears only on OK, and other codes show nothing.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(context!!, res.getString(R.string.inapp_purchase_success), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Sets the flag when any sku of the purchase equals skuname, and this method never sets it
     * back to false.
     */
    private fun applyPurchase(purchase: Purchase) {

        for (s in purchase.skus) {
            Log.e("WordChallenge", s)
            if (s == skuname) {
                prefs.oneTimePurchase = true
            }
        }

        prefs.oneTimePurchase
    }

    /**
     * Consuming lets a consumable be bought again, and the result arrives in onConsumeResponse.
     */
    fun consumePurchase(purchase: Purchase) {

        val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

        if (mBillingClient != null) {
            mBillingClient!!.consumeAsync(consumeParams, this)
        }
    }

    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.e("WordChallenge", " Purchase sucessfully consumed ")
        }
    }

    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    /**
     * This class never reconnects afterwards, so later queries go to a closed client.
     */
    fun endConnection() {
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }

    /**
     * Searches the cached details for the given id and launches the flow for the first match. An
     * empty list only logs, and an id with no match does nothing.
     */
    fun purchaseProduct(sku: String) {
        if (!mSkuDetailsList.isEmpty()) {
            for (skuDetails in mSkuDetailsList) {
                Log.e("WordChallenge", " SKUDetailsList size is " + mSkuDetailsList.size)
                if (sku == skuDetails.sku) {
                    Log.e("WordChallenge", " SKU found")
                    // set the parameters for the billing flow fromt he SKUDetails object
                    val billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build()
                    // start the billing flow
                    mBillingClient!!.launchBillingFlow(theactivity, billingFlowParams)
                    // Returning here makes sure the flow launches only once for a single call.
                    return
                }
            }
        } else {
            Log.e("WordChallenge", " Purchasebutton skudetails is empty")
        }
    }

    private fun applyUpgrades() {
    }

    /**
     * Runs after the property initializers, and initBilling comes last because it needs skuname,
     * context and prefs to be set. mContext must be non-null, or the !! on context throws.
     */
    init {
        context = mContext
        theactivity = activity
        prefs = Prefs(context!!)
        skuname = sku
        isconsumable = consumable
        res = context!!.resources
        getthePriceInfo = priceIno
        initBilling()
    }
}
