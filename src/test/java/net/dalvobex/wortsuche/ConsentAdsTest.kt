/*
 * Robolectric tests of the menu's consent and ad flow. Each test starts the app from the launcher
 * activity through Launch and reaches the menu with menu(). The tests read dialogs back through
 * Robolectric's dialog shadows, the banner from the menu's ad container, and stored state through
 * Prefs on the test application. Several tests set the default locale to Germany, after which the
 * menu is expected to show the consent form. Values a test writes to Prefs carry into that same
 * test's later menu() starts.
 */
package net.dalvobex.wortsuche

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.ump.ConsentInformation.ConsentStatus
import java.util.Locale
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import net.dalvobex.wortsuche.admobstuff.GetInfo
import net.dalvobex.wortsuche.constentstuff.CheckConsent
import net.dalvobex.wortsuche.constentstuff.ConsentFunctionsKotlin
import net.dalvobex.wortsuche.premiumneu.PurchaseMainActivity
import net.dalvobex.wortsuche.prefs.Prefs
import net.dalvobex.wortsuche.ui.MenuActivity
import net.dalvobex.wortsuche.ui.gameplay.WordSearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Consent at the menu's start, the consent dialog, the banner and the interstitial. */
@RunWith(RobolectricTestRunner::class)
class ConsentAdsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val defaultLocale = Locale.getDefault()

    /**
     * Locale.setDefault changes the default for the whole JVM, so without this a German locale
     * would leak into the tests that run afterwards.
     */
    @After
    fun restoreLocale() = Locale.setDefault(defaultLocale)

    /**
     * Opens the menu as a player would, through the splash screen's play button. The idle runs the
     * work the menu posts at its start, such as showing the consent form, before the test looks.
     */
    private fun menu(): MenuActivity {
        val menu = Launch.click(Launch.splash(), R.id.btn_play, MenuActivity::class.java)
        Launch.idle()
        return menu
    }

    /**
     * The first child of the menu's ad container. For an empty container, getChildAt(0) gives null
     * and the nullable cast keeps it null, so null means no banner was added.
     */
    private fun banner(menu: MenuActivity): AdView? =
        menu.findViewById<FrameLayout>(R.id.ad_view_container)!!.getChildAt(0) as AdView?

    private fun form(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()!!

    /**
     * Presses one of the form's buttons, then lets the callbacks that press posts run, so the test
     * sees their outcome.
     */
    private fun choose(button: Int) {
        form().getButton(button).performClick()
        Launch.idle()
    }

    /**
     * Refusing leaves the menu without a banner. Reopening the form from the privacy menu item and
     * accepting loads a banner into that same menu. A user marked as purchased gets no form at
     * all.
     */
    @Test
    fun consentFormInTheEeaPreparesTheAdsOnlyWhenConsentIsGiven() {
        Locale.setDefault(Locale.GERMANY)
        val refused = menu()
        assertTrue(form().isShowing)
        choose(DialogInterface.BUTTON_NEGATIVE)
        assertNull(banner(refused))

        // Cleared so that form() below can only return a dialog opened after this point, never the
        // form that was just refused.
        ShadowAlertDialog.reset()
        shadowOf(refused).clickMenuItem(R.id.action_privacy)
        Launch.idle()
        assertTrue("privacy settings reopen the form", form().isShowing)
        choose(DialogInterface.BUTTON_POSITIVE)
        assertNotNull(banner(refused)!!.lastRequest)

        Prefs(app).isPurchased = true
        ShadowAlertDialog.reset()
        menu()
        assertNull("nothing asked of a paying user", ShadowAlertDialog.getLatestAlertDialog())
    }

    /** The device's advertising id, which Play services would give. */
    @Implements(AdvertisingIdClient::class)
    class ShadowAdvertisingIdClient {
        /**
         * Robolectric calls this in place of the static AdvertisingIdClient.getAdvertisingIdInfo.
         * The false argument reports ad tracking as not limited.
         */
        companion object {
            /**
             * Set by the test before each menu start; null makes the shadow report a device
             * without an id.
             */
            var id: String? = null

            @JvmStatic
            @Implementation
            fun getAdvertisingIdInfo(context: Context) = AdvertisingIdClient.Info(id, false)
        }
    }

    /**
     * The menu fetches the id and stores it in Prefs.adIdValue. A later start with no id neither
     * crashes nor loses the stored value. GetInfo.getAdId returns what the client reports now, not
     * the stored id.
     */
    @Test
    @Config(shadows = [ShadowAdvertisingIdClient::class])
    fun advertisingIdIsFetchedAtTheMenuStartAndStored() {
        // An exception thrown on another thread would not reach this test. The default handler is
        // therefore swapped for one that queues them, and the finally block puts the old one back.
        val crashes = LinkedBlockingQueue<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            val id = "38400000-8cf0-11bd-b23e-10b96e40000d"
            ShadowAdvertisingIdClient.id = id
            menu()
            // The id is not stored by the time menu() returns, so this polls up to 100 times, 50
            // ms apart, about 5 seconds in all, before asserting.
            for (i in 1..100) if (Prefs(app).adIdValue != id) Thread.sleep(50)
            assertEquals(id, Prefs(app).adIdValue)

            // With no id, the test waits up to 2 seconds for any queued crash, and the id stored
            // before must remain.
            ShadowAdvertisingIdClient.id = null
            menu()
            assertNull("a device without an id", crashes.poll(2, TimeUnit.SECONDS))
            assertEquals(id, Prefs(app).adIdValue)

            // Prefs still holds the earlier id here, so this assertion passes only if getAdId
            // reads the client's current answer.
            ShadowAdvertisingIdClient.id = MenuActivity.ZERO_AD_ID
            assertEquals("the fetched id, not the one before it", MenuActivity.ZERO_AD_ID, GetInfo.getAdId(app))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    /**
     * After a refusal, the next menu start shows the app's own dialog. The variant with
     * consenttexttwo appears once MenuActivity.ZERO_AD_ID is stored. Its pro-version button opens
     * PurchaseMainActivity, and the show-ads button reopens the consent form.
     */
    @Test
    fun consentDialogWhenAdsDoNotServe() {
        Locale.setDefault(Locale.GERMANY)
        menu()
        choose(DialogInterface.BUTTON_NEGATIVE)

        // the next start: consent obtained, but it lets no ads serve
        val menu = menu()
        // The basic dialog shows the describing text without the second consent text. Choosing the
        // basic app closes it and adds no banner.
        var dialog = ShadowDialog.getLatestDialog()
        assertNotNull(dialog.findViewById(R.id.textDesc))
        assertNull(dialog.findViewById(R.id.consenttexttwo))
        dialog.findViewById<View>(R.id.basicappbutton)!!.performClick()
        assertTrue(!dialog.isShowing && banner(menu) == null)

        Prefs(app).adIdValue = MenuActivity.ZERO_AD_ID
        val zeroId = menu()
        dialog = ShadowDialog.getLatestDialog()
        assertNotNull("the fuller dialog for the all-zero ad id", dialog.findViewById(R.id.consenttexttwo))
        dialog.findViewById<View>(R.id.proversionbutton)!!.performClick()
        // Fails unless the pro-version click started PurchaseMainActivity.
        Launch.next(zeroId, PurchaseMainActivity::class.java)

        menu()
        // Cleared before the click so that form() finds the form this click reopens.
        ShadowAlertDialog.reset()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.showadsbutton)!!.performClick()
        Launch.idle()
        assertTrue("Show ads reopens the form", form().isShowing)
    }

    /**
     * A normal start requests ads with no extras for the AdMob adapter. With
     * MenuActivity.ZERO_AD_ID stored, the request carries npa set to "1". The banner also pauses
     * and resumes with its activity.
     */
    @Test
    fun bannerAsksForNonPersonalisedAdsOnlyForTheZeroAdIdAndFollowsTheScreen() {
        assertNull(banner(menu())!!.lastRequest.getNetworkExtrasBundle(AdMobAdapter::class.java))

        Prefs(app).adIdValue = MenuActivity.ZERO_AD_ID
        val splash = Launch.splash()
        splash.findViewById<View>(R.id.btn_play)!!.performClick()
        // Built by hand rather than through Launch.click, so the test keeps the controller and can
        // drive pause and resume.
        val controller = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        Launch.idle()
        val banner = banner(controller.get())!!
        assertEquals("1", banner.lastRequest.getNetworkExtrasBundle(AdMobAdapter::class.java).getString("npa"))
        controller.pause()
        assertTrue(banner.isPaused)
        controller.resume()
        assertTrue(!banner.isPaused)
    }

    /**
     * Each game start from the menu shows an interstitial as a dialog. After one is dismissed, the
     * next start shows one again, and a purchased user gets none.
     */
    @Test
    fun interstitialShowsWhenAGameStartsAndLoadsAgainAfterItCloses() {
        val menu = menu()
        Launch.click(menu, R.id.bMenuEasy, WordSearchActivity::class.java)
        val ad: Dialog = ShadowDialog.getLatestDialog()
        assertTrue(ad.isShowing)
        ad.dismiss()
        // Lets the close callback run; the medium start that follows expects a fresh ad to show.
        Launch.idle()
        // Reset so the next assertion sees only a dialog opened by the medium start.
        ShadowDialog.reset()
        Launch.click(menu, R.id.bMenuMedium, WordSearchActivity::class.java)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        Prefs(app).isPurchased = true
        ShadowDialog.reset()
        Launch.click(menu(), R.id.bMenuHard, WordSearchActivity::class.java)
        assertNull("no interstitial for a paying user", ShadowDialog.getLatestDialog())
    }

    /**
     * CheckConsent, built on an activity, and ConsentFunctionsKotlin, built on the application,
     * read the same stored values. Both must give each case's expected answer.
     */
    @Test
    fun adsServeWhereConsentIsNotRequiredOrTheStoredStringsAllowPersonalisedAds() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val all = "1".repeat(800)
        val none = "0".repeat(800)
        // Consent for every purpose except the third, the only 0 in the string.
        val purposes3Missing = "1101111111"
        val liOnly = "1011001000" // consent for 1, 3, 4; 2, 7, 9, 10 by legitimate interest
        // 1s at positions 2, 7, 9 and 10, which are the purposes the liOnly comment lists as
        // covered by legitimate interest.
        val li = "0100001011"
        // status, purpose consents, purpose LI, vendor consents, vendor LI, expected
        val cases = listOf(
            listOf(ConsentStatus.NOT_REQUIRED, "", "", "", "", true),
            listOf(ConsentStatus.REQUIRED, "", "", "", "", false),
            listOf(ConsentStatus.OBTAINED, "1111111111", "", all, "", true),
            listOf(ConsentStatus.OBTAINED, "1111111111", "", "1".repeat(754), "", false),
            listOf(ConsentStatus.OBTAINED, purposes3Missing, "", all, all, false),
            listOf(ConsentStatus.OBTAINED, liOnly, li, all, all, true),
            listOf(ConsentStatus.OBTAINED, liOnly, li, all, none, false),
            listOf(ConsentStatus.OBTAINED, "0000000000", "", none, none, false),
        )
        // The rows worked through: NOT_REQUIRED serves with nothing stored, and REQUIRED does not.
        // OBTAINED with all ten purposes serves with 800 vendor ones but not with 754. A 0 at
        // purpose 3 refuses even with every vendor allowed. The liOnly and li pair serves only
        // while vendor legitimate interests are all 1s. All zeros refuses.
        for (case in cases) {
            // The status goes into the "ump_consent" preferences under "consent_status" as a
            // ConsentStatus Int. commit writes synchronously, so the value is in place before the
            // checks read it.
            app.getSharedPreferences("ump_consent", 0).edit().putInt("consent_status", case[0] as Int).commit()
            // The TCF strings go into the default shared preferences under their IABTCF keys; an
            // empty string here means no entries.
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("IABTCF_PurposeConsents", case[1] as String)
                .putString("IABTCF_PurposeLegitimateInterests", case[2] as String)
                .putString("IABTCF_VendorConsents", case[3] as String)
                .putString("IABTCF_VendorLegitimateInterests", case[4] as String).commit()
            // The case list itself is the failure message, so a failing row names itself.
            assertEquals(case.toString(), case[5], CheckConsent(activity, activity).AdsAreServing())
            assertEquals(case.toString(), case[5], ConsentFunctionsKotlin(app).AdsAreServing())
        }
    }
}
