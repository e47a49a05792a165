/*
 * Robolectric tests of the results screen, built from an intent that carries the score and the
 * difficulty's name as the game sends them. The helpers click a view, run the main looper until it
 * is idle so that posted work finishes, and return the activity the click started. playGames then
 * builds that Games screen and reads its text. Best scores and sign-in outlive each results screen
 * within a test, so every test depends on the order of its steps.
 */
package net.dalvobex.wortsuche.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.games.GamesStandInActivity
import net.dalvobex.wortsuche.R
import net.dalvobex.wortsuche.ui.gameplay.Difficulty
import net.dalvobex.wortsuche.ui.gameplay.WordSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The results: best scores, replay, menu and Play Games. */
@RunWith(RobolectricTestRunner::class)
class ResultsActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun results(difficulty: Difficulty, score: Int): ResultsActivity {
        val intent = Intent(app, ResultsActivity::class.java).putExtra(ResultsActivity.EXTRA_SCORE, score)
            .putExtra(WordSearchActivity.EXTRA_DIFFICULTY, difficulty.name)
        // Idling after setup lets the work the screen posts while starting, such as storing the
        // best score or submitting it, finish before any check.
        return Robolectric.buildActivity(ResultsActivity::class.java, intent).setup().get().also { idle() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun view(activity: Activity, id: Int) = activity.findViewById<View>(id)!!

    private fun text(activity: Activity, id: Int) = (view(activity, id) as TextView).text.toString()

    /**
     * Returns null when the click started nothing; nextStartedActivity also takes the intent off
     * the queue, so a later call only sees later starts.
     */
    private fun click(activity: Activity, id: Int): Intent? {
        view(activity, id).performClick()
        idle()
        return shadowOf(activity).nextStartedActivity
    }

    /** The text of the Play Games screen that [intent] opens. */
    private fun playGames(intent: Intent?): String {
        // The intent must name GamesStandInActivity; the first child of its content view is the
        // TextView whose text is returned.
        assertEquals(GamesStandInActivity::class.java.name, intent!!.component!!.className)
        val screen = Robolectric.buildActivity(GamesStandInActivity::class.java, intent).setup().get()
        val content = screen.findViewById<ViewGroup>(android.R.id.content)!!
        return (content.getChildAt(0) as TextView).text.toString()
    }

    @Test
    fun theBestScoreOfADifficultyIsKeptAndAnnouncedOnlyWhenBeaten() {
        // Every call builds a new results screen, so the best score it shows comes from the calls
        // before it.
        fun check(difficulty: Difficulty, score: Int, best: Int, announced: Boolean) {
            val results = results(difficulty, score)
            assertEquals(app.getString(R.string.score, score), text(results, R.id.tvScoreResult))
            assertEquals(app.getString(R.string.best_score, best), text(results, R.id.tvBestScoreResult))
            assertEquals(if (announced) View.VISIBLE else View.GONE,
                view(results, R.id.tvBestScoreResultNotify).visibility)
        }
        // Traced: HARD 12 sets the best to 12 and announces it; then 5 keeps 12 unannounced; 12
        // again only equals the best, so nothing is announced; EASY 3 is announced because bests
        // are kept per difficulty.
        check(Difficulty.HARD, 12, 12, true)
        check(Difficulty.HARD, 5, 12, false)
        check(Difficulty.HARD, 12, 12, false)
        check(Difficulty.EASY, 3, 3, true)
    }

    @Test
    fun signingInSubmitsTheScoreToTheDifficultysLeaderboardAndReplayStartsTheSameDifficulty() {
        val results = results(Difficulty.MEDIUM, 9)
        // Before sign-in the leaderboard has no score, so nothing was submitted yet.
        assertTrue(playGames(click(results, R.id.bShowLeaderBoards)).endsWith("No score yet."))
        (view(results, R.id.bResultSignIn) as ViewGroup).getChildAt(0).performClick() // the inner button
        idle()
        // Once sign-in finishes, the button is hidden and the 9 waiting to be sent appears on the
        // medium leaderboard, whose name comes from leaderboard_medium.
        assertEquals(View.GONE, view(results, R.id.bResultSignIn).visibility)
        assertEquals("Leaderboard ${app.getString(R.string.leaderboard_medium)}\n\nYour best score: 9",
            playGames(click(results, R.id.bShowLeaderBoards)))
        assertTrue(playGames(click(results, R.id.bShowAchievements)).startsWith("Achievements"))

        // once signed in, the next results submit at once
        val later = results(Difficulty.MEDIUM, 15)
        // A new results screen sees the stored sign-in and submits at once, so 15, which beats 9,
        // is shown with no further click.
        assertEquals(View.GONE, view(later, R.id.bResultSignIn).visibility)
        assertTrue(playGames(click(later, R.id.bShowLeaderBoards)).endsWith("Your best score: 15"))

        // Replay starts the game with the same difficulty name and finishes this results screen.
        val replay = click(later, R.id.bReplay)!!
        assertEquals(WordSearchActivity::class.java.name, replay.component!!.className)
        assertEquals(Difficulty.MEDIUM.name, replay.getStringExtra(WordSearchActivity.EXTRA_DIFFICULTY))
        assertTrue(later.isFinishing)
        // The first results screen is still open; returning to the menu finishes it, and the
        // started intent is not checked.
        click(results, R.id.bReturnMenu)
        assertTrue(results.isFinishing)
    }
}
