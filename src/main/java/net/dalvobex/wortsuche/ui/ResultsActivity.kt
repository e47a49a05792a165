/*
 * Reads the score and difficulty from the intent, updates the stored best for that difficulty, and
 * shows both. Replay starts a new game at the same difficulty and finishes this screen, while the
 * menu button only finishes it. The score goes to the difficulty's leaderboard only once Play
 * Games reports a signed-in player, either from the check at creation or after the sign-in button.
 */
package net.dalvobex.wortsuche.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.games.AuthenticationResult
import com.google.android.gms.games.PlayGames
import net.dalvobex.wortsuche.R
import net.dalvobex.wortsuche.databinding.ActivityResultsBinding
import net.dalvobex.wortsuche.prefs.Prefs
import net.dalvobex.wortsuche.ui.gameplay.Difficulty
import net.dalvobex.wortsuche.ui.gameplay.WordSearchActivity

/**
 * The end of a game: its score (EXTRA_SCORE) and the best of its difficulty, replay or the menu,
 * and Play Games: sign-in, the difficulty's leaderboard, which gets the score, and achievements.
 */
class ResultsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityResultsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val score = intent.getIntExtra(EXTRA_SCORE, 0)
        // This throws if the extra is missing or is not a Difficulty name; the game screen passes
        // difficulty.name.
        val difficulty = Difficulty.valueOf(intent.getStringExtra(WordSearchActivity.EXTRA_DIFFICULTY)!!)
        val prefs = Prefs(this)
        // best is read before any write, so the checks below still see the old record. For
        // example, a score of 42 over a best of 30 stores 42, shows 42 as the best and shows the
        // new-best notice.
        val best = prefs.getBestScore(difficulty.name)
        if (score > best) prefs.setBestScore(difficulty.name, score)
        binding.tvScoreResult.text = getString(R.string.score, score)
        // maxOf gives the best after the update without reading Prefs again.
        binding.tvBestScoreResult.text = getString(R.string.best_score, maxOf(score, best))
        binding.tvBestScoreResultNotify.visibility = if (score > best) View.VISIBLE else View.GONE

        binding.bReplay.setOnClickListener {
            startActivity(
                Intent(this, WordSearchActivity::class.java)
                    .putExtra(WordSearchActivity.EXTRA_DIFFICULTY, difficulty.name)
            )
            // Finishing here means results screens do not pile up under each new game.
            finish()
        }
        binding.bReturnMenu.setOnClickListener { finish() }

        // difficulty.leaderboard is a string resource id; its text is the leaderboard id used
        // below.
        val leaderboard = getString(difficulty.leaderboard)
        val leaderboards = PlayGames.getLeaderboardsClient(this)
        binding.bShowLeaderBoards.setOnClickListener {
            leaderboards.getLeaderboardIntent(leaderboard).addOnSuccessListener { startActivity(it) }
        }
        binding.bShowAchievements.setOnClickListener {
            PlayGames.getAchievementsClient(this).achievementsIntent
                .addOnSuccessListener { startActivity(it) }
        }
        // Both the startup check and the sign-in button use this lambda, so either way a signed-in
        // player hides the button and has the score submitted.
        val onSignIn = { result: AuthenticationResult ->
            if (result.isAuthenticated) {
                binding.bResultSignIn.visibility = View.GONE
                leaderboards.submitScore(leaderboard, score.toLong())
            }
        }
        val signInClient = PlayGames.getGamesSignInClient(this)
        signInClient.isAuthenticated().addOnSuccessListener(onSignIn)
        binding.bResultSignIn.setOnClickListener { signInClient.signIn().addOnSuccessListener(onSignIn) }
    }

    companion object {
        const val EXTRA_SCORE = "score"
    }
}
