/*
 * Sets up the menu's buttons, then decides whether ads may run. A paid user gets a hidden banner
 * container and no consent or ad work at all. Otherwise the advertising id is looked up, the
 * consent check begins and a consent info update is requested. The update's success callback
 * either prepares the banner and the interstitial or, when the stored consent does not allow ads,
 * offers a dialog with three choices. Each game button first shows any prepared interstitial, then
 * starts WordSearchActivity with the difficulty's name as an extra.
 */
package net.dalvobex.wortsuche.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.games.PlayGames
import com.google.android.ump.ConsentRequestParameters
import net.dalvobex.wortsuche.R
import net.dalvobex.wortsuche.admobstuff.AdmobAdsAdaptive
import net.dalvobex.wortsuche.admobstuff.GetAdInfo
import net.dalvobex.wortsuche.admobstuff.InterstitAdvertising
import net.dalvobex.wortsuche.constentstuff.CheckConsent
import net.dalvobex.wortsuche.databinding.ActivityMenuBinding
import net.dalvobex.wortsuche.databinding.ConsentDialogLayoutBinding
import net.dalvobex.wortsuche.databinding.ConsentDialogLayoutZeroAdidBinding
import net.dalvobex.wortsuche.premiumneu.PurchaseMainActivity
import net.dalvobex.wortsuche.prefs.Prefs
import net.dalvobex.wortsuche.ui.gameplay.Difficulty
import net.dalvobex.wortsuche.ui.gameplay.WordSearchActivity

/**
 * The main menu: the three games, the instructions, the premium hub and Play Games sign-in, with
 * the consent check, the banner and the interstitial for a user who has not paid.
 */
class MenuActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMenuBinding
    private lateinit var prefs: Prefs
    private lateinit var checkConsent: CheckConsent
    /**
     * Both ad holders stay null for a paid user or until consent allows ads, so the lifecycle
     * calls and startGame reach them with safe calls.
     */
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    private var interstitAdvertising: InterstitAdvertising? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        prefs = Prefs(this)
        checkConsent = CheckConsent(this, this)

        binding.bMenuEasy.setOnClickListener { startGame(Difficulty.EASY) }
        binding.bMenuMedium.setOnClickListener { startGame(Difficulty.MEDIUM) }
        binding.bMenuHard.setOnClickListener { startGame(Difficulty.HARD) }
        binding.btnInstructions.setOnClickListener {
            startActivity(Intent(this, InstructionsActivity::class.java))
        }
        binding.btnPremiumversion.setOnClickListener {
            startActivity(Intent(this, PurchaseMainActivity::class.java))
        }
        val signInClient = PlayGames.getGamesSignInClient(this)
        // The sign-in button is visible only while Play Games reports no signed-in player, and the
        // same check runs again after each sign-in attempt.
        signInClient.isAuthenticated().addOnSuccessListener { showSignIn(!it.isAuthenticated) }
        binding.bMenuSignIn.setOnClickListener {
            signInClient.signIn().addOnSuccessListener { showSignIn(!it.isAuthenticated) }
        }

        // A paid user returns here, before any advertising-id or consent work.
        if (prefs.isPurchased) {
            binding.adViewContainer.visibility = View.GONE
            return
        }
        // showConsentDialog picks its layout from the advertising id stored in Prefs.
        GetAdInfo(this).getAdId()
        // initConsentCheck runs before the update request below. If that request fails, its empty
        // error callback leaves the menu with neither ads nor the dialog.
        checkConsent.initConsentCheck()
        // Where the consent form is required, CheckConsent prepares the ads once it is closed;
        // otherwise the ads, or the consent dialog, follow the update here.
        checkConsent.consentInformation.requestConsentInfoUpdate(
            this, ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build(),
            { if (!checkConsent.isConsentRequired) prepareAdsOrConsentDialog() }
        ) { }
    }

    private fun showSignIn(show: Boolean) {
        binding.bMenuSignIn.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun prepareAdsOrConsentDialog() {
        // When consent does not allow ads, the user gets the dialog instead of a banner.
        if (checkConsent.AdsAreServing()) {
            prepareAdmobBanner()
            prepareinterstitial()
        } else {
            showConsentDialog()
        }
    }

    fun prepareAdmobBanner() {
        // One holder is kept for the container, so a repeated call reuses it rather than building
        // another.
        if (admobAdsAdaptive == null) {
            admobAdsAdaptive = AdmobAdsAdaptive(this, binding.adViewContainer)
        }
        admobAdsAdaptive!!.prepareAdmobBanner()
    }

    fun prepareinterstitial() {
        // The purchase flag is read again here, so no interstitial is prepared once Prefs reports
        // a purchase.
        if (!prefs.isPurchased) {
            interstitAdvertising = InterstitAdvertising(this, this)
        }
    }

    /** The fuller dialog where the stored advertising id is the all-zero id. */
    private fun showConsentDialog() {
        val dialog = Dialog(this)
        if (prefs.adIdValue == ZERO_AD_ID) {
            val dialogBinding = ConsentDialogLayoutZeroAdidBinding.inflate(layoutInflater)
            dialog.setContentView(dialogBinding.root)
            // Both layouts have the same three buttons, so one binder serves either.
            bindConsentChoices(dialog, dialogBinding.showadsbutton, dialogBinding.proversionbutton,
                dialogBinding.basicappbutton)
        } else {
            val dialogBinding = ConsentDialogLayoutBinding.inflate(layoutInflater)
            dialog.setContentView(dialogBinding.root)
            bindConsentChoices(dialog, dialogBinding.showadsbutton, dialogBinding.proversionbutton,
                dialogBinding.basicappbutton)
        }
        dialog.show()
    }

    private fun bindConsentChoices(dialog: Dialog, showAds: View, proVersion: View, basicApp: View) {
        // Each choice closes the dialog first. The ads choice calls
        // checkConsent.loadFormoptionsfromUserlink, the same call as the privacy menu item.
        showAds.setOnClickListener {
            dialog.dismiss()
            checkConsent.loadFormoptionsfromUserlink()
        }
        proVersion.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(this, PurchaseMainActivity::class.java))
        }
        // This choice stores nothing, so the dialog can appear again the next time onCreate runs.
        basicApp.setOnClickListener { dialog.dismiss() }
    }

    private fun startGame(difficulty: Difficulty) {
        // The interstitial is shown only if one was prepared; for a paid user or without consent
        // the field is null and the game starts straight away.
        interstitAdvertising?.showInterstitial()
        // The enum's name is sent as the extra, and the game and results screens turn it back into
        // a Difficulty with Difficulty.valueOf.
        startActivity(
            Intent(this, WordSearchActivity::class.java)
                .putExtra(WordSearchActivity.EXTRA_DIFFICULTY, difficulty.name)
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_about -> startActivity(Intent(this, AboutActivity::class.java))
            // The privacy item reopens the consent options at any time.
            R.id.action_privacy -> checkConsent.loadFormoptionsfromUserlink()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // The banner pauses before super.onPause and resumes after super.onResume.
        admobAdsAdaptive?.resume()
    }

    override fun onPause() {
        admobAdsAdaptive?.pause()
        super.onPause()
    }

    companion object {
        /**
         * This is the advertising id value that showConsentDialog compares with.
         */
        const val ZERO_AD_ID = "00000000-0000-0000-0000-000000000000"
    }
}
