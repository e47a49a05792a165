/*
 * Offers two routes to premium, each a button that opens its own activity: PremiumOnetimeActivity
 * or SubscriptionActivityMulti. A banner is created only when ConsentFunctionsKotlin.AdsAreServing
 * returns true. Otherwise admobAdsAdaptive stays null, which is why onResume and onPause reach it
 * with safe calls.
 */
package net.dalvobex.wortsuche.premiumneu

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import net.dalvobex.wortsuche.admobstuff.AdmobAdsAdaptive
import net.dalvobex.wortsuche.constentstuff.ConsentFunctionsKotlin
import net.dalvobex.wortsuche.databinding.ActivityPurchaseMainBinding

/** The premium hub: the one-time purchase or a subscription, with a banner for an unpaid user. */
class PurchaseMainActivity : AppCompatActivity() {

    private var admobAdsAdaptive: AdmobAdsAdaptive? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityPurchaseMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val content = binding.contentpurchasemain
        content.ontimepurchase.setOnClickListener {
            startActivity(Intent(this, PremiumOnetimeActivity::class.java))
        }
        content.monthlysubscription.setOnClickListener {
            startActivity(Intent(this, SubscriptionActivityMulti::class.java))
        }
        // When this returns false no banner holder exists, and the lifecycle calls below do
        // nothing.
        if (ConsentFunctionsKotlin(this).AdsAreServing()) {
            admobAdsAdaptive = AdmobAdsAdaptive(this, content.adViewContainer)
            admobAdsAdaptive!!.prepareAdmobBanner()
        }
    }

    override fun onResume() {
        super.onResume()
        admobAdsAdaptive?.resume()
    }

    override fun onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it stays
        // paused for the whole time the activity is not in front.
        admobAdsAdaptive?.pause()
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
