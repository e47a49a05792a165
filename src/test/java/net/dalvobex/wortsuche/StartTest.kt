/*
 * Robolectric tests that drive the start screens through real activity lifecycles: the splash
 * leads to the menu, and the menu leads to instructions, premium, about and sign-in. They also
 * check when the application's start-up shows an app-open ad. Launch's helpers start the splash,
 * click a view and hand back the activity that click started, so menu() reaches the menu only
 * through the splash. Prefs on the shared application keep the purchase flag, and the menu keeps
 * consent and sign-in, across the steps of a test, so the order of steps inside each test matters.
 */
package net.dalvobex.wortsuche

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.MobileAds
import net.dalvobex.wortsuche.premiumneu.PurchaseMainActivity
import net.dalvobex.wortsuche.premiumneu.SubscriptionActivityMulti
import net.dalvobex.wortsuche.prefs.Prefs
import net.dalvobex.wortsuche.ui.AboutActivity
import net.dalvobex.wortsuche.ui.InstructionsActivity
import net.dalvobex.wortsuche.ui.MenuActivity
import net.dalvobex.wortsuche.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start: application, splash, menu, instructions, about, and a screen opened from the manifest. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Cast to the app's own Application so that onCreate can be called again, rerunning start-up
     * against whatever the earlier steps stored.
     */
    private val app = RuntimeEnvironment.getApplication() as Application

    /**
     * Each call builds a new splash and a new menu, so the menu it returns reads the stored state
     * afresh.
     */
    private fun menu(): MenuActivity = Launch.click(Launch.splash(), R.id.btn_play, MenuActivity::class.java)

    @Test
    fun appOpenAdShowsWhenTheAppComesToTheForegroundOnlyForAnUnpaidUserWhoseConsentLetsAdsServe() {
        // Checked before this test calls onCreate itself, so initialization already happened in
        // the application's start under the test runner.
        assertTrue(MobileAds.isInitialized())
        // a new user's consent is unknown: no app-open ad
        app.onCreate()
        Launch.splash()
        assertNull(ShadowDialog.getLatestDialog())

        // consent not required (outside the EEA), as the menu's consent update stores it
        menu()
        app.onCreate()
        Launch.idle() // the ad loads
        // The controller is kept so that the same splash can later be paused, stopped and started
        // again.
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // Dismissing runs the ad's dismiss callback, and the idle on the next line lets the
        // following load finish.
        ShadowDialog.getLatestDialog().dismiss()
        Launch.idle() // closed, and the next ad loads
        // Resetting means the check after the restart can only pass on a newly shown dialog, not
        // the dismissed one.
        ShadowDialog.reset()
        // pause().stop() and then start() send the app to the background and back, and that return
        // to the foreground is what shows the second ad.
        controller.pause().stop()
        controller.start()
        Launch.idle()
        assertTrue("shown again back in the foreground", ShadowDialog.getLatestDialog().isShowing)

        ShadowDialog.reset()
        // Consent is still stored here, so only the purchase flag keeps the ad from showing after
        // start-up is rerun.
        Prefs(app).isPurchased = true
        app.onCreate()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun subscriptionScreenFromTheManifestShowsItsThreePlansWithTheRealBillingLibrary() {
        val intent = Intent(app, SubscriptionActivityMulti::class.java)
        // A non-empty query proves the activity is declared in the manifest, which buildActivity
        // alone does not check.
        assertTrue(app.packageManager.queryIntentActivities(intent, 0).isNotEmpty())
        val screen = Robolectric.buildActivity(SubscriptionActivityMulti::class.java, intent).setup().get()
        // Lets the callbacks that the billing setup posted to the main looper run before the
        // labels are read.
        Launch.idle()
        for ((button, label) in mapOf(
            R.id.premiumbuttonmonthly to R.string.subscription_multi_monthly,
            R.id.premiumbuttonthreemonths to R.string.subscription_multi_threemonth,
            R.id.premiumbuttonyearly to R.string.subscription_multi_yearly,
        )) {
            // Each plan button's text must equal its string resource exactly.
            assertEquals(app.getString(label), screen.findViewById<TextView>(button)!!.text.toString())
        }
    }

    @Test
    fun splashOpensMenuAndInstructions() {
        val splash = Launch.splash()
        Launch.click(splash, R.id.btn_play, MenuActivity::class.java)
        // The same splash is clicked again after it started the menu, so the splash stays open
        // behind the menu.
        val instructions = Launch.click(splash, R.id.btn_instructions, InstructionsActivity::class.java)
        instructions.findViewById<View>(R.id.btn_back)!!.performClick()
        // Back only finishes the instructions; it does not start another screen.
        assertTrue(instructions.isFinishing)
    }

    @Test
    fun menuOpensInstructionsPremiumAndAboutAndSignsIn() {
        val menu = menu()
        Launch.click(menu, R.id.btn_instructions, InstructionsActivity::class.java)
        Launch.click(menu, R.id.btn_premiumversion, PurchaseMainActivity::class.java)

        val signIn = menu.findViewById<ViewGroup>(R.id.bMenuSignIn)!!
        assertEquals(View.VISIBLE, signIn.visibility)
        signIn.getChildAt(0).performClick() // the button inside SignInButton
        // Sign-in finishes on the main looper, and only after it has finished is the button
        // hidden.
        Launch.idle()
        assertEquals(View.GONE, signIn.visibility)
        assertEquals("still signed in at the next start", View.GONE,
            menu().findViewById<View>(R.id.bMenuSignIn)!!.visibility)

        // Opens the about screen through the options menu item, and Launch.next takes the activity
        // that the menu started.
        shadowOf(menu).clickMenuItem(R.id.action_about)
        val about = Launch.next(menu, AboutActivity::class.java)
        // The shadow WebView records the last HTML passed to loadData, which is the page the about
        // screen builds.
        val page = shadowOf(about.findViewById<WebView>(R.id.content)!!).lastLoadData.data
        // The page is given as the failure message, so a failed check prints what was loaded.
        assertTrue(page, page.contains("Wortsuche") && page.contains("1.0"))
        // The home (up) item finishes the about screen.
        shadowOf(about).clickMenuItem(android.R.id.home)
        assertTrue(about.isFinishing)
    }

    @Test
    fun menuShowsTheBannerOnlyForAnUnpaidUser() {
        // For an unpaid user the container is visible and holds exactly one child, the banner
        // view.
        val container = menu().findViewById<FrameLayout>(R.id.ad_view_container)!!
        assertEquals(View.VISIBLE, container.visibility)
        assertEquals(1, container.childCount)

        // After the purchase flag is set, a new menu leaves the container hidden and adds no
        // banner at all.
        Prefs(app).isPurchased = true
        val paid = menu().findViewById<FrameLayout>(R.id.ad_view_container)!!
        assertEquals(View.GONE, paid.visibility)
        assertEquals(0, paid.childCount)
    }
}
