/*
 * Wraps the Play Billing client to sell subscription SKUs and records in Prefs whether one of them
 * is owned. Construction reads four product IDs from resources, builds the client and connects.
 * When the connection reports OK, it requests SKU details, which are cached for purchaseProduct
 * and passed to PriceInfo, and queries existing subscriptions. The class is itself the listener
 * for purchase updates, acknowledgements and SKU details, so every async result comes back through
 * its overrides. purchaseProduct can only launch a flow after SKU details have arrived.
 */
package net.dalvobex.wortsuche.billing

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log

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
import com.android.billingclient.api.SkuDetailsResponseListener

import es.dmoral.toasty.Toasty

import net.dalvobex.wortsuche.R
import net.dalvobex.wortsuche.prefs.Prefs
import net.dalvobex.wortsuchen.billing.PriceInfo

@Suppress("NAME_SHADOWING")
class BillingHelperSubscriptionSubsPrefMultiSKUS(
    private val mContext: Context?,
    activity : Activity,
    priceIno: PriceInfo
) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, SkuDetailsResponseListener{

    private val context: Context
    private val theactivity : Activity
    private val prefs: Prefs
    private val res: Resources
    private val getthePriceInfo: PriceInfo

    private var mLastPurchaseClickTime : Long = 0
    private var mBillingClient : BillingClient? = null
    /**
     * Holds the monthly, three-month, yearly and plain subscription IDs at indices 0 to 3. Every
     * SKU check compares against all four indices, so the list must hold at least four entries.
     */
    private val mSkuList: MutableList<String> = ArrayList()
    /**
     * Starts empty and is replaced only by an OK SKU details response; purchaseProduct searches
     * it.
     */
    private var mSkuDetailsList: List<SkuDetails> = ArrayList()

    init {
        // The context is dereferenced with !!, so passing a null context throws during
        // construction.
        context = mContext!!
        theactivity = activity
        prefs = Prefs(context)
        res = context.resources
        getthePriceInfo = priceIno
        initBilling()
    }

    /**
     * Each call appends the four IDs again and builds and connects a new client.
     */
    fun initBilling(){
        Log.e("WordChallenge"," Init multi subs billing ")
        mSkuList.add(res.getString(R.string.product_id_subscribe_monthly))
        mSkuList.add(res.getString(R.string.product_id_subscribe_threemonth))
        mSkuList.add(res.getString(R.string.product_id_subscribe_yearly))
        mSkuList.add(res.getString(R.string.product_id_subscribe))
        Log.e("WordChallenge"," MKULIST Size is "+mSkuList.size)
        setupBillingClient()
        applyUpgrades()
    }

    private fun setupBillingClient() {
        // The library requires enablePendingPurchases before build. setListener(this) routes
        // purchase results to onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build()
        if (mBillingClient != null) {
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Products and purchases are queried only on OK. On failure, or after a
                    // disconnect that is only logged, nothing retries, so mSkuDetailsList stays
                    // empty.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK){
                        getAvailableProducts()
                        queryPurchaseList()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    Log.e("WordChallenge","onBillingServiceDisconnected")
                }
            })
        }
    }

    fun queryPurchaseList(){
        if (mBillingClient != null){
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, list ->
                checkPurchase(billingResult,list)
            }
        }
    }

    /**
     * The flag is cleared first and then set again if any acknowledged purchase carries a known
     * SKU. An empty list therefore leaves it false, so a lapsed subscription turns the stored flag
     * off. The result code is not checked.
     */
    fun checkPurchase(bresult: BillingResult,list: List<Purchase>){
        prefs.subscriptionPurchase = false
        if (list.isNotEmpty()){
            for (purchase in list) {
                if (purchase.isAcknowledged) {
                    for (s in purchase.skus) {
                        Log.e("WordChallenge",s)
                        if (s == mSkuList[0] || s == mSkuList[1] || s == mSkuList[2] || s == mSkuList[3] ){
                            Log.e("WordChallenge", " Product is subscribed")
                            prefs.subscriptionPurchase = true
                        }
                    }
                }

                // Second pass over the same purchases: a purchased but unacknowledged purchase
                // with a known SKU is acknowledged and applied in the same step, without waiting
                // for the acknowledgement result.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    for (s in purchase.skus) {
                        Log.e("WordChallenge",s)
                        if (s == mSkuList[0] || s == mSkuList[1] || s == mSkuList[2] || s == mSkuList[3] ){
                            Log.e("WordChallenge", " Product purchasequery is purchased")
                            if (!purchase.isAcknowledged){
                                Log.e("WordChallenge", " Product purchasequery is purchased but not acknowledged")
                                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                                applyPurchase(purchase)
                            }
                        }

                    }
                }
            }
            prefs.subscriptionPurchase
        }
    }

    /**
     * Does the same work as the second pass of checkPurchase but never resets the flag, so it can
     * only switch the subscription on.
     */
    fun acknowledgeUnacknowledgedPurchases(){
        if (mBillingClient != null){
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS) {
                    billingResult: BillingResult, list: List<Purchase?> ->
                if (list.isNotEmpty()){
                    for (purchase in list) {
                        // The list elements are typed nullable here, hence the !!.
                        if (purchase!!.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            for (s in purchase.skus) {
                                Log.e("WordChallenge",s)
                                if (s == mSkuList[0] || s == mSkuList[1] || s == mSkuList[2] || s == mSkuList[3] ){
                                    Log.e("WordChallenge", " Product purchasequery is purchased")
                                    if (!purchase.isAcknowledged){
                                        Log.e("WordChallenge", " Product purchasequery is purchased but not acknowledged")
                                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                                        mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                                        applyPurchase(purchase)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A non-OK response keeps the previously cached list. On OK, skuDetails is assumed non-null.
     */
    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetails: MutableList<SkuDetails>?) {
        Log.e("WordChallenge","SKU Details Response called ")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK){
            mSkuDetailsList = skuDetails!!
            //return the SKU Details
            getthePriceInfo.theSKUList(skuDetails)
        }
    }

    /**
     * Runs only from the OK setup callback, where the client has been assigned.
     */
    private fun getAvailableProducts() {
        if (mBillingClient!!.isReady) {
            val skuDetailsParamsBuilder = SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS).setSkusList(mSkuList)
            mBillingClient!!.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), this)
        }
    }

    /**
     * Any non-OK code, including a user cancelling the dialog, shows the error toast. An OK result
     * with a null list shows it too.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Log.e("WordChallenge", " onPurchasesUpdated Called")
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
            && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            Toasty.error(context, res.getString(R.string.sub_purchase_problem),
                Toasty.LENGTH_LONG).show()
        }
    }

    /**
     * Unlike the query path, applyPurchase runs here whether or not the purchase was already
     * acknowledged. A pending purchase is only logged and leaves the flag unchanged.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("WordChallenge", " Handle purchase called")
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e("WordChallenge"," The subscription purchased ")

            if (!purchase.isAcknowledged){
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
            }
            applyPurchase(purchase)
        }
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING){
            Log.e("WordChallenge"," The subscription is pending / purchase not compleated")
        }
    }

    /**
     * Fires for acknowledgements started by the purchase queries as well as by new purchases, so
     * the success toast can also appear for an older purchase. Failures are silent.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.success(context, res.getString(R.string.sub_purchase_success),
                Toasty.LENGTH_LONG).show()
        }
    }

    /**
     * Can only set the flag to true. A purchase whose SKUs are all outside mSkuList leaves it as
     * it was.
     */
    private fun applyPurchase(purchase: Purchase){
        for (s in purchase.skus) {
            Log.e("WordChallenge",s)
            if (s == mSkuList[0] || s == mSkuList[1] || s == mSkuList[2] || s == mSkuList[3] ){
                prefs.subscriptionPurchase = true
            }
        }
        prefs.subscriptionPurchase
    }

    /**
     * Only acknowledges and applies purchased subscriptions. It does not clear a stale flag the
     * way checkPurchase(result, list) does.
     */
    fun queryPurchases(){
        acknowledgeUnacknowledgedPurchases()
    }

    fun endConnection(){
        if (mBillingClient != null){
            mBillingClient!!.endConnection()
        }
    }

    /**
     * Launches the flow for the first cached entry whose SKU equals the argument. If no entry
     * matches, nothing happens and nothing is logged beyond the size lines.
     */
    fun purchaseProduct(sku : String){
        if (!mSkuDetailsList.isEmpty()){
            for (skuDetails in mSkuDetailsList){
                Log.e("WordChallenge", " SKUDetailsList size is " + mSkuDetailsList.size)
                if (sku == skuDetails.sku) {
                    Log.e("WordChallenge", " SKU found")
                    // Found the product, launch the billing dialog
                    val flowParams = BillingFlowParams.newBuilder()
                        .setSkuDetails(skuDetails)
                        .build()
                    // The result arrives later in onPurchasesUpdated, not from this call.
                    mBillingClient!!.launchBillingFlow(theactivity, flowParams)
                    break
                }
            }
        }else{
            Log.e("WordChallenge"," Purchasebutton skudetails is empty")
        }
    }

    /**
     * Combines the stored subscription and one-time flags. It reads the values left by the last
     * finished async query and starts no new one.
     */
    fun checkPurchase(){
        prefs.isPurchased = prefs.subscriptionPurchase || prefs.oneTimePurchase
    }

    private fun applyUpgrades() {
    }
}
