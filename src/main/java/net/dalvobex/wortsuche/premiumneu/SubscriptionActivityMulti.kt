/*
 * Shows monthly, three-month and yearly subscription buttons, starts a purchase for the matching
 * product id on a tap, and writes into each button's label the price that the billing helper
 * reports back. The activity passes itself as the PriceInfo, so product details from the helper
 * arrive in theSKUList. A purchase flag in Prefs decides whether a tap buys or only shows a toast.
 * checkPurchase recomputes that flag from the subscription and one-time flags on resume and on
 * back. A billing helper is built in onCreate and built again in onResume, and its connection is
 * ended on back or home.
 */
package net.dalvobex.wortsuche.premiumneu

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.SkuDetails
import es.dmoral.toasty.Toasty
import net.dalvobex.wortsuche.R
import net.dalvobex.wortsuche.billing.BillingHelperSubscriptionSubsPref
import net.dalvobex.wortsuche.billing.BillingHelperSubscriptionSubsPrefMultiSKUS
import net.dalvobex.wortsuche.databinding.ActivityPremiumSubscriptionMultiNeuBinding
import net.dalvobex.wortsuche.prefs.Prefs
import net.dalvobex.wortsuchen.billing.PriceInfo

class SubscriptionActivityMulti : AppCompatActivity(), PriceInfo {


    private var menu: Menu? = null


    private var preferences: SharedPreferences? = null
    private lateinit var prefs: Prefs
    private lateinit var binding: ActivityPremiumSubscriptionMultiNeuBinding
    private lateinit var mContext: Context
    private var billingHelperSubscriptionSubsPrefMultiSKUS: BillingHelperSubscriptionSubsPrefMultiSKUS? =
        null
    private var billingHelperSubscriptionSubsPref: BillingHelperSubscriptionSubsPref? = null
    /**
     * Points at this activity itself, so whatever the helper reports through PriceInfo comes back
     * to ThePurchaseInfo or theSKUList below.
     */
    private lateinit var priceInfo:PriceInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityPremiumSubscriptionMultiNeuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Log.e("WordChallenge", " Activity multisubs started")
        mContext = this
        prefs = Prefs(mContext)
        priceInfo = this
        // The helper gets this activity twice: once as the context and once as the PriceInfo
        // listener.
        billingHelperSubscriptionSubsPrefMultiSKUS = BillingHelperSubscriptionSubsPrefMultiSKUS(mContext,this,priceInfo)

        setSupportActionBar(binding.toolbar)
        // The toolbar was set as the action bar on the line above, so the non-null assertion holds
        // here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        binding.premiumbuttonmonthly.setOnClickListener {
            // A purchase starts only when the stored flag is exactly false. Otherwise the user
            // only sees the already-bought toast. onResume refreshes the flag through
            // checkPurchase before the user can tap.
            if (prefs.isPurchased == false) {
                if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
                    billingHelperSubscriptionSubsPrefMultiSKUS!!.purchaseProduct(resources.getString(R.string.product_id_subscribe_monthly))
                }
            } else {
                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // Same gate as the monthly button; only the product id resource differs.
        binding.premiumbuttonthreemonths.setOnClickListener {
            if (prefs.isPurchased == false) {
                if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
                    billingHelperSubscriptionSubsPrefMultiSKUS!!.purchaseProduct(resources.getString(R.string.product_id_subscribe_threemonth))
                }
            } else {
                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toast.LENGTH_LONG
                ).show()
            }
        }



        // Same gate again, for the yearly product id.
        binding.premiumbuttonyearly.setOnClickListener {
            if (prefs.isPurchased == false) {
                if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
                    billingHelperSubscriptionSubsPrefMultiSKUS!!.purchaseProduct(resources.getString(R.string.product_id_subscribe_yearly))
                }
            } else {
                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toast.LENGTH_LONG
                ).show()
            }
        }


    }

    companion object {

    }


    /**
     * Only logs; button prices are set in theSKUList instead.
     */
    override fun ThePurchaseInfo(sku: String, price: String) {
        Log.e("WordChallenge"," The PurchaseInfo is called ")

    }

    override fun theSKUList(skulist: List<SkuDetails>) {

        Log.e("WordChallenge"," theSKUList called")

        // An empty list only logs, so all three buttons keep their layout text.
        if(skulist.isEmpty()){
            Log.e("WordChallenge"," theSKUList is empty or null")

        }
        // Each entry is matched by its sku and updates at most one button. The other buttons keep
        // whatever text they had before.
        if (skulist.isNotEmpty()) {
         Log.e("WordChallenge"," theSKUList is not null and size is "+skulist.size)

            val amount = skulist.size
            for (i in 0 until amount) {
                Log.e("WordChallenge"," S is "+i)
                Log.e("WordChallenge","When SKU called "+" and SKU is "+skulist[i].sku)
                // The branch conditions are the three product id resources, compared by string
                // equality. An sku that matches none of them changes nothing. If two entries share
                // an sku, the later entry's price ends up on the button. For example, an entry
                // whose sku equals the monthly id and whose price is "2,99 €" makes the monthly
                // label "<monthly text> 2,99 €".
                when(skulist[i].sku) {

                    resources.getString(R.string.product_id_subscribe_monthly)-> {
                        Log.e("WordChallenge"," The price monthly is "+skulist[i].price)
                        binding.premiumbuttonmonthly.text = resources.getString(R.string.subscription_multi_monthly) + " " + skulist[i].price
                    }

                    resources.getString(R.string.product_id_subscribe_threemonth)-> {
                        Log.e("WordChallenge"," The price threemonth is "+skulist[i].price)
                        binding.premiumbuttonthreemonths.text = resources.getString(R.string.subscription_multi_threemonth) + " " + skulist[i].price
                    }

                    resources.getString(R.string.product_id_subscribe_yearly)-> {
                        Log.e("WordChallenge"," The price yearly is "+skulist[i].price)
                        binding.premiumbuttonyearly.text = resources.getString(R.string.subscription_multi_yearly) + " " + skulist[i].price
                    }
                }


            }
        } else {
            Log.e("WordChallenge"," SKU Detailist is emptry")
        }

    }
    override fun onResume() {
        super.onResume()
        // Replaces the helper reference on every resume, including the first one right after
        // onCreate.
        billingHelperSubscriptionSubsPrefMultiSKUS = BillingHelperSubscriptionSubsPrefMultiSKUS(mContext,this,priceInfo)
        // Recomputes the flag so the button gate matches the latest stored purchase state.
        checkPurchase()
    }



    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_premium_subs, menu)
        this.menu = menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId
        // The up arrow ends the billing connection and then finishes the activity. It returns true
        // so the default up handling does not also run.
        if (id == android.R.id.home) {

            Log.e("WordChallenge", " home button called")
            if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
                billingHelperSubscriptionSubsPrefMultiSKUS!!.endConnection()
            }
            finish()



            return true

        }


        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // super.onBackPressed runs first. The flag is recomputed and the connection ended only
        // afterwards.
        super.onBackPressed()
        checkPurchase()
        Log.e("WordChallenge", " OnBackPressed called")
        if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
            billingHelperSubscriptionSubsPrefMultiSKUS!!.endConnection()
        }

    }

    fun checkPurchase(){
        // isPurchased becomes true when either source flag is true. A false value, or null if the
        // type allows it, counts as not bought because of the == true comparison.
        if(prefs.subscriptionPurchase==true || prefs.oneTimePurchase==true){
            prefs.isPurchased=true
        }
        else {
            prefs.isPurchased = false
        }
    }


}
