/*
 * Robolectric tests of the game screen, each started from an intent that carries a difficulty's
 * name. The test reads the generated puzzle from the grid view and plays by sending touch events
 * to the centres of the cells' views. Advancing the main looper's clock with idleFor makes the
 * countdown tick in virtual seconds. Played tones are counted through ShadowToneGenerator, and
 * each test compares with a count taken just before the action.
 */
package net.dalvobex.wortsuche.ui.gameplay

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import net.dalvobex.wortsuche.R
import net.dalvobex.wortsuche.ui.MenuActivity
import net.dalvobex.wortsuche.ui.ResultsActivity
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
import org.robolectric.shadows.ShadowToneGenerator
import java.time.Duration

/** The game: started from the menu, played by dragging over the grid, timed, paused, muted. */
@RunWith(RobolectricTestRunner::class)
class WordSearchActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Idling after setup lets the work posted during start-up, such as drawing the first puzzle,
     * run before the grid is read.
     */
    private fun start(intent: Intent): WordSearchActivity =
        Robolectric.buildActivity(WordSearchActivity::class.java, intent).setup().get().also { idle() }

    /** As the menu starts a game. */
    private fun start(difficulty: Difficulty) = start(Intent(app, WordSearchActivity::class.java)
        .putExtra(WordSearchActivity.EXTRA_DIFFICULTY, difficulty.name))

    /**
     * idleFor moves the looper's clock forward by that many seconds and runs every task that falls
     * due; with 0 it runs only what is already due.
     */
    private fun idle(seconds: Long = 0) =
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun grid(game: Activity) = game.findViewById<WordSearchGridView>(R.id.gridView)!!

    private fun pager(game: Activity) = game.findViewById<ViewPager>(R.id.pager)!!

    private fun text(game: Activity, id: Int) = game.findViewById<TextView>(id)!!.text.toString()

    private fun click(game: Activity, id: Int) {
        game.findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun touch(grid: WordSearchGridView, action: Int, cell: Int) {
        // The grid's children are only its visible cells, so the puzzle index is shifted by
        // firstVisiblePosition; a cell off screen would give a null view.
        val view = grid.getChildAt(cell - grid.firstVisiblePosition)
        val x = view.left + view.width / 2f
        // One event at the cell's centre, with down time, event time and meta state all 0.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.top + view.height / 2f, 0))
    }

    /**
     * Only down on the first cell and up on the last, with no move between them, so the up event
     * alone must complete the selection.
     */
    private fun find(game: Activity, word: PlacedWord) {
        touch(grid(game), MotionEvent.ACTION_DOWN, word.cells.first())
        touch(grid(game), MotionEvent.ACTION_UP, word.cells.last())
        idle()
    }

    @Test
    fun eachButtonOfTheMenuStartsAGameAtItsDifficulty() {
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        // Easy, medium and hard are expected to give grids 8, 10 and 12 columns wide.
        for ((button, size) in listOf(R.id.bMenuEasy to 8, R.id.bMenuMedium to 10, R.id.bMenuHard to 12)) {
            click(menu, button)
            // The intent the menu started is run as a real game, and its grid's column count is
            // compared.
            assertEquals(size, grid(start(shadowOf(menu).nextStartedActivity)).numColumns)
        }
    }

    @Test
    fun aStraightDragOverAWordFindsItAndASolvedPuzzleGivesWayToANewPage() {
        val game = start(Difficulty.EASY)
        val grid = grid(game)
        val puzzle = grid.puzzle!!
        val word = puzzle.words[0]
        val tones = ShadowToneGenerator.getPlayedTones().size
        // from its last letter to its first
        touch(grid, MotionEvent.ACTION_DOWN, word.cells.last())
        touch(grid, MotionEvent.ACTION_MOVE, word.cells.first())
        assertEquals(word.word.reversed(), text(game, R.id.curText))
        touch(grid, MotionEvent.ACTION_UP, word.cells.first())
        idle()
        // A found word scores its length; a five-letter word gives 5.
        assertEquals(app.getString(R.string.score, word.word.length), text(game, R.id.tvScore))
        // Exactly one tone is played for the find.
        assertEquals(tones + 1, ShadowToneGenerator.getPlayedTones().size)
        // The label lists the words still to find in puzzle order, joined by ", ".
        val others = puzzle.words.drop(1).joinToString(", ") { it.word }
        assertEquals(app.getString(R.string.words_to_find, others), text(game, R.id.section_label))
        // The second letter's cell has a ColorDrawable background in the cellFound colour.
        val cell = grid.getChildAt(word.cells[1] - grid.firstVisiblePosition)
        assertEquals(app.getColor(R.color.cellFound), (cell.background as ColorDrawable).color)

        // Finding every other word solves the puzzle, and the pager moves on to page 1.
        puzzle.words.drop(1).forEach { find(game, it) }
        assertEquals(1, pager(game).currentItem)
    }

    @Test
    fun atZeroTheResultsOpenWithTheScoreAndDifficulty() {
        val game = start(Difficulty.MEDIUM)
        // A medium game starts with three minutes on the clock.
        assertEquals("3:00", text(game, R.id.tvTimer))
        val word = grid(game).puzzle!!.words[0]
        find(game, word)
        // After 179 seconds the timer reads 0:01 and nothing has been started yet.
        idle(179)
        assertEquals("0:01", text(game, R.id.tvTimer))
        assertNull(shadowOf(game).nextStartedActivity)
        // The last second brings the timer to 0:00, finishes the game and starts the results
        // screen.
        idle(1)
        assertEquals("0:00", text(game, R.id.tvTimer))
        assertTrue(game.isFinishing)
        val intent = shadowOf(game).nextStartedActivity
        assertEquals(ResultsActivity::class.java.name, intent.component!!.className)
        assertEquals(Difficulty.MEDIUM.name, intent.getStringExtra(WordSearchActivity.EXTRA_DIFFICULTY))
        // Building the results from that intent shows the word's length as the score, so the score
        // travels in the intent.
        val results = Robolectric.buildActivity(ResultsActivity::class.java, intent).setup().get()
        assertEquals(app.getString(R.string.score, word.word.length), text(results, R.id.tvScoreResult))
    }

    @Test
    fun pauseStopsTheTimeAndItsDialogResumesRestartsOrQuits() {
        val game = start(Difficulty.EASY)
        val word = grid(game).puzzle!!.words[0]
        find(game, word)
        idle(10)
        click(game, R.id.bPause)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(app.getString(R.string.score, word.word.length),
            dialog.findViewById<TextView>(R.id.tvScorePause)!!.text.toString())
        // Ten seconds have passed, so 180 − 10 leaves 2:50.
        assertEquals(app.getString(R.string.time_left, "2:50"),
            dialog.findViewById<TextView>(R.id.tvTimePause)!!.text.toString())
        idle(60)
        // Sixty seconds of idling while paused leave 2:50, so the pause stops the countdown.
        assertEquals("2:50", text(game, R.id.tvTimer))
        dialog.findViewById<View>(R.id.bResume)!!.performClick()
        idle(1)
        // After resume, one second brings 3:00 − 11 s to 2:49.
        assertEquals("2:49", text(game, R.id.tvTimer))

        click(game, R.id.bPause)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bRestart)!!.performClick()
        idle()
        // Restart zeroes the score, resets the clock to 3:00, moves to a new page and starts the
        // countdown again.
        assertEquals(app.getString(R.string.score, 0), text(game, R.id.tvScore))
        assertEquals("3:00", text(game, R.id.tvTimer))
        assertEquals(1, pager(game).currentItem)
        idle(1)
        assertEquals("2:59", text(game, R.id.tvTimer))

        click(game, R.id.bPause)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bQuit)!!.performClick()
        // Quit finishes the game at once, without the looper being run.
        assertTrue(game.isFinishing)
    }

    @Test
    fun muteSilencesFindsAndStaysSetAndSkipGivesANewPuzzleWithoutPoints() {
        val game = start(Difficulty.EASY)
        fun icon(game: Activity) =
            shadowOf(game.findViewById<ImageButton>(R.id.mute)!!.drawable).createdFromResId
        click(game, R.id.mute)
        assertEquals(R.drawable.ic_sound_off, icon(game))
        val tones = ShadowToneGenerator.getPlayedTones().size
        find(game, grid(game).puzzle!!.words[0])
        // While muted, finding a word plays no tone.
        assertEquals(tones, ShadowToneGenerator.getPlayedTones().size)
        // the next game starts muted
        assertEquals(R.drawable.ic_sound_off, icon(start(Difficulty.EASY)))
        click(game, R.id.mute)
        assertEquals(R.drawable.ic_sound_on, icon(game))

        val score = text(game, R.id.tvScore)
        // Skipping moves to page 1 and leaves the score unchanged.
        click(game, R.id.bSkip)
        assertEquals(1, pager(game).currentItem)
        assertEquals(score, text(game, R.id.tvScore))
    }
}
