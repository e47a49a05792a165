/*
 * Offers monthly, three-month and yearly subscriptions and, on a tap, asks the multi-SKU billing
 * helper to buy the matching product id, unless the stored purchased flag is set, in which case an
 * info toast is shown instead. The activity is also the PriceInfo receiver handed to that helper,
 * and ThePurchaseInfo writes each incoming price to the label for its product. onResume recomputes
 * the purchased flag each time the screen comes to the foreground, so the click checks read
 * current stored state.
 */
package net.dalvobex.wortsuche.premiumneu

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.SkuDetails
import es.dmoral.toasty.Toasty
import net.dalvobex.wortsuche.R
import net.dalvobex.wortsuche.billing.BillingHelperSubscriptionSubsPref
import net.dalvobex.wortsuche.billing.BillingHelperSubscriptionSubsPrefMultiSKUS
import net.dalvobex.wortsuche.databinding.ActivityPremiumSubscriptionMultiBinding
import net.dalvobex.wortsuche.prefs.Prefs
import net.dalvobex.wortsuchen.billing.PriceInfo

class SubscriptionActivityMultiAlt : AppCompatActivity(), PriceInfo {

    private lateinit var binding: ActivityPremiumSubscriptionMultiBinding
    private lateinit var prefs: Prefs
    private lateinit var mContext: Context
    /**
     * Set to this activity in onCreate, so it is the same object as the activity passed beside it
     * to the billing helper.
     */
    private lateinit var priceInfo: PriceInfo
    private var preferences: SharedPreferences? = null
    private var menu: Menu? = null

    private lateinit var billingHelperSubscriptionSubsPrefMultiSKUS: BillingHelperSubscriptionSubsPrefMultiSKUS
    private var billingHelperSubscriptionSubsPref: BillingHelperSubscriptionSubsPref? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPremiumSubscriptionMultiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this
        prefs = Prefs(mContext)
        priceInfo = this
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // Built before the click listeners are attached, so any tap already has a helper to call.
        billingHelperSubscriptionSubsPrefMultiSKUS =
            BillingHelperSubscriptionSubsPrefMultiSKUS(mContext, this, priceInfo)

        binding.premiumbuttonmonthly.setOnClickListener {
            // isPurchased has been refreshed by onResume, which runs before the user can tap.
            if (!prefs.isPurchased) {
                billingHelperSubscriptionSubsPrefMultiSKUS.purchaseProduct(this.getResources().getString(R.string.product_id_subscribe_monthly))

            } else {
                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
        binding.premiumbuttonthreemonths.setOnClickListener {
            if (!prefs.isPurchased) {
                billingHelperSubscriptionSubsPrefMultiSKUS.purchaseProduct(this.getResources().getString(R.string.product_id_subscribe_threemonth))

            } else {
                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
        binding.premiumbuttonyearly.setOnClickListener {
            if (!prefs.isPurchased) {
                billingHelperSubscriptionSubsPrefMultiSKUS.purchaseProduct(this.getResources().getString(R.string.product_id_subscribe_yearly))

            } else {
                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
    } //OnCreate()

    /**
     * Picks the label by comparing sku with the three product-id resources; an sku matching none
     * of them changes nothing. For example, sku equal to product_id_subscribe_threemonth with
     * price "2,99 €" makes pricethreemonth show " 2,99 € ".
     */
    override fun ThePurchaseInfo(sku: String, price: String) {
        val bool =
            sku == this.getResources().getString(R.string.product_id_subscribe_monthly)
        if (bool) {
            binding.pricemonthly.setText(
                " " + price + " "
            )
        } else if (sku == this.getResources()
                .getString(R.string.product_id_subscribe_threemonth)
        ) {
            binding.pricethreemonth.setText(" " + price + " ")
        } else if (sku == this.getResources()
                .getString(R.string.product_id_subscribe_yearly)
        ) {
            binding.priceyearly.setText(" " + price + " ")
        }
    }

    /**
     * The SkuDetails list is received but not used here.
     */
    override fun theSKUList(skulist: List<SkuDetails>) {

    }

    override fun onResume() {
        super.onResume()
        // True if either stored flag is true; when both are false, isPurchased is written back as
        // false.
        if (prefs.oneTimePurchase || prefs.subscriptionPurchase) prefs.isPurchased = true
        else prefs.isPurchased = false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_premium_subs, menu)
        this.menu = menu
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Matches the Up arrow enabled in onCreate and closes the screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
