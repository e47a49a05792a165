/*
 * Shows the price of the one-time premium product and starts its purchase. onCreate builds a
 * BillingHelperOneTime for the product id from resources and passes this activity as its
 * PriceInfo, so the helper reports the price back through ThePurchaseInfo. The button starts the
 * purchase only while Prefs shows no purchase, and onResume rebuilds that flag from the
 * subscription and one-time flags each time the screen comes back.
 */
package net.dalvobex.wortsuche.premiumneu

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.SkuDetails
import es.dmoral.toasty.Toasty
import net.dalvobex.wortsuche.R
import net.dalvobex.wortsuche.billing.BillingHelperOneTime
import net.dalvobex.wortsuche.databinding.ActivityPremiumOnetimeBinding
import net.dalvobex.wortsuche.prefs.Prefs
import net.dalvobex.wortsuchen.billing.PriceInfo

/** The one-time purchase of the premium version; it is the PriceInfo of its billing helper. */
class PremiumOnetimeActivity : AppCompatActivity(), PriceInfo {

    private lateinit var binding: ActivityPremiumOnetimeBinding
    private lateinit var prefs: Prefs
    private lateinit var billingHelperOneTime: BillingHelperOneTime

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumOnetimeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        prefs = Prefs(this)
        val sku = getString(R.string.product_id_purchase)
        billingHelperOneTime = BillingHelperOneTime(this, this, sku, false, this)
        binding.premiumbutton.setOnClickListener {
            if (!prefs.isPurchased) {
                // The same product id the helper was built with is passed to the purchase.
                billingHelperOneTime.purchaseProduct(sku)
            } else {
                // A paid user gets a notice instead of a second purchase flow.
                Toasty.info(this, getString(R.string.premium_already_bought), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun ThePurchaseInfo(sku: String, price: String) {
        // The price string is shown as the helper gives it, with no formatting here.
        binding.priceinfo.text = price
    }

    override fun theSKUList(skulist: List<SkuDetails>) {
    }

    override fun onResume() {
        super.onResume()
        // As SubscriptionActivityMulti does: either purchase counts as premium.
        prefs.isPurchased = prefs.subscriptionPurchase || prefs.oneTimePurchase
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The billing connection is ended before the up button closes the screen.
            billingHelperOneTime.endConnection()
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
