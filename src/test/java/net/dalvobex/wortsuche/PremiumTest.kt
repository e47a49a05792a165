/*
 * Robolectric tests of the premium screens against PlayStore, whose shadow makes every billing
 * client the app builds a fake one. Each test seeds the store's products, opens a screen, and
 * idles the main looper so the posted connection and query answers arrive. It then plays purchase
 * outcomes by calling the recorded PurchasesUpdatedListener directly. Finally it checks toasts,
 * acknowledged tokens and the flags in Prefs. Because PlayStore is a single object, closeStore
 * clears it after each test.
 */
package net.dalvobex.wortsuche

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.SkuType
import net.dalvobex.wortsuche.premiumneu.PremiumOnetimeActivity
import net.dalvobex.wortsuche.premiumneu.PurchaseMainActivity
import net.dalvobex.wortsuche.premiumneu.SubscriptionActivityMulti
import net.dalvobex.wortsuche.prefs.Prefs
import net.dalvobex.wortsuche.ui.MenuActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The premium hub, the one-time purchase and the subscriptions, on the store's answers. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayStore.ShadowBuilder::class])
class PremiumTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = Prefs(app)

    @After
    fun closeStore() = PlayStore.reset()

    /**
     * Reaches the hub the way a player does: splash, then menu, then the premium button. Each
     * click asserts the class of the screen it started.
     */
    private fun hub(): PurchaseMainActivity {
        val menu = Launch.click(Launch.splash(), R.id.btn_play, MenuActivity::class.java)
        return Launch.click(menu, R.id.btn_premiumversion, PurchaseMainActivity::class.java)
    }

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    /**
     * An unpaid user sees one banner in the hub's ad container and can open both purchase screens.
     * Once isPurchased is set, a new hub hides the container.
     */
    @Test
    fun hubOpensBothPurchasesAndShowsTheBannerOnlyForAnUnpaidUser() {
        val hub = hub()
        assertEquals(1, hub.findViewById<FrameLayout>(R.id.ad_view_container)!!.childCount)
        // Launch.next takes each started activity off the hub's queue, so the second click is
        // checked only against the screen it started itself.
        Launch.click(hub, R.id.ontimepurchase, PremiumOnetimeActivity::class.java)
        Launch.click(hub, R.id.monthlysubscription, SubscriptionActivityMulti::class.java)

        prefs.isPurchased = true
        assertEquals(View.GONE, hub().findViewById<FrameLayout>(R.id.ad_view_container)!!.visibility)
    }

    /**
     * The three subscription buttons show their label and the store price. An error and a pending
     * purchase set nothing. A completed purchase is acknowledged and marks the subscription, after
     * which further buying is refused. Leaving the screen closes its store connection.
     */
    @Test
    fun subscriptionsShowTheStorePricesAndBuy() {
        val monthly = app.getString(R.string.product_id_subscribe_monthly)
        PlayStore.skuDetails += listOf(
            PlayStore.sku(monthly, SkuType.SUBS, "€1.99"),
            PlayStore.sku(app.getString(R.string.product_id_subscribe_threemonth), SkuType.SUBS, "€4.99"),
            PlayStore.sku(app.getString(R.string.product_id_subscribe_yearly), SkuType.SUBS, "€14.99"),
        )
        // Started directly rather than through the hub, so the test keeps the controller for pause
        // and resume.
        val controller = Robolectric.buildActivity(SubscriptionActivityMulti::class.java).setup()
        // Delivers the posted connection and product-detail answers, which fill in the button
        // texts.
        Launch.idle()
        val screen = controller.get()
        assertEquals("Monthly €1.99", text(screen, R.id.premiumbuttonmonthly))
        assertEquals("Three months €4.99", text(screen, R.id.premiumbuttonthreemonths))
        assertEquals("Yearly €14.99", text(screen, R.id.premiumbuttonyearly))

        screen.findViewById<Button>(R.id.premiumbuttonmonthly)!!.performClick()
        assertEquals(listOf(monthly), PlayStore.launchedSkus)

        // Replays the store's answers through the listener the activity gave its builder, starting
        // with an error that carries no purchases.
        PlayStore.listener!!.onPurchasesUpdated(PlayStore.result(BillingResponseCode.ERROR), null)
        assertEquals(app.getString(R.string.sub_purchase_problem), ShadowToast.getTextOfLatestToast())
        PlayStore.listener!!.onPurchasesUpdated(PlayStore.result(BillingResponseCode.OK),
            mutableListOf(PlayStore.purchase(monthly, "pending", state = 4)))
        assertFalse("a pending purchase sets nothing", prefs.subscriptionPurchase)

        PlayStore.listener!!.onPurchasesUpdated(PlayStore.result(BillingResponseCode.OK),
            mutableListOf(PlayStore.purchase(monthly, "t1")))
        // Runs the posted acknowledgement answer; the token was already recorded when
        // acknowledgePurchase was called.
        Launch.idle()
        assertEquals(listOf("t1"), PlayStore.acknowledged)
        assertTrue(prefs.subscriptionPurchase)
        // The test expects isPurchased to be set only once the screen has paused and resumed, not
        // straight after the purchase.
        controller.pause().resume()
        assertTrue(prefs.isPurchased)
        screen.findViewById<Button>(R.id.premiumbuttonyearly)!!.performClick()
        assertEquals(app.getString(R.string.premium_already_bought), ShadowToast.getTextOfLatestToast())
        // Still one launch: the refused yearly click never reached the store.
        assertEquals(1, PlayStore.launchedSkus.size)

        // The home item must finish the screen and end exactly one connection.
        val connections = PlayStore.connections
        shadowOf(screen).clickMenuItem(android.R.id.home)
        assertTrue(screen.isFinishing)
        assertEquals(connections - 1, PlayStore.connections)
    }

    /**
     * The one-time screen shows the store price and buys the product, and a cancelled flow shows
     * the problem toast. On a later visit, the acknowledged purchase held by the store restores
     * the flag even after it was cleared.
     */
    @Test
    fun oneTimePurchaseShowsThePriceBuysAndKeepsTheAcknowledgedPurchase() {
        val product = app.getString(R.string.product_id_purchase)
        PlayStore.skuDetails += PlayStore.sku(product, SkuType.INAPP, "€3.99")
        val screen = Launch.click(hub(), R.id.ontimepurchase, PremiumOnetimeActivity::class.java)
        Launch.idle()
        assertEquals("€3.99", text(screen, R.id.priceinfo))
        screen.findViewById<Button>(R.id.premiumbutton)!!.performClick()
        assertEquals(listOf(product), PlayStore.launchedSkus)

        PlayStore.listener!!.onPurchasesUpdated(PlayStore.result(BillingResponseCode.USER_CANCELED), null)
        assertEquals(app.getString(R.string.inapp_purchase_problem), ShadowToast.getTextOfLatestToast())
        PlayStore.listener!!.onPurchasesUpdated(PlayStore.result(BillingResponseCode.OK),
            mutableListOf(PlayStore.purchase(product, "p1")))
        Launch.idle()
        assertEquals(listOf("p1"), PlayStore.acknowledged)
        assertTrue(prefs.oneTimePurchase)

        // the next visit: the store holds the acknowledged purchase
        prefs.oneTimePurchase = false
        // Found by queryPurchasesAsync because the product was added to skuDetails as INAPP at the
        // start of this test.
        PlayStore.purchases += PlayStore.purchase(product, "p1", acknowledged = true)
        // A second screen instance for the next visit; idling lets its purchase query answer and
        // set the flag again.
        val controller = Robolectric.buildActivity(PremiumOnetimeActivity::class.java).setup()
        Launch.idle()
        assertTrue(prefs.oneTimePurchase)
        controller.pause().resume()
        assertTrue(prefs.isPurchased)
        val again = controller.get()
        again.findViewById<Button>(R.id.premiumbutton)!!.performClick()
        assertEquals(app.getString(R.string.premium_already_bought), ShadowToast.getTextOfLatestToast())
        shadowOf(again).clickMenuItem(android.R.id.home)
        assertTrue(again.isFinishing)
    }
}
