/*
 * Runs one timed game. The activity keeps a growing list of generated puzzles, and a pager adapter
 * makes a Page for each index, which reads its puzzle straight from that list. A find reported by
 * a page adds the word's length to the score, and a puzzle with no words left is followed at once
 * by a new one; Skip adds a new puzzle without scoring. The clock counts down to an uptime
 * deadline and stops while the pause dialog is open or the activity leaves the screen. At zero it
 * opens ResultsActivity with the score and difficulty, then finishes.
 */
package net.dalvobex.wortsuche.ui.gameplay

import android.app.Dialog
import android.content.Intent
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import net.dalvobex.wortsuche.R
import net.dalvobex.wortsuche.databinding.FragmentGameplayDialogBinding
import net.dalvobex.wortsuche.databinding.WordsearchActivityBinding
import net.dalvobex.wortsuche.databinding.WordsearchFragmentBinding
import net.dalvobex.wortsuche.prefs.Prefs
import net.dalvobex.wortsuche.ui.ResultsActivity
import kotlin.random.Random

/**
 * A game at the difficulty named by EXTRA_DIFFICULTY: puzzle after puzzle, one a page, until the
 * time runs out and the results open.
 */
class WordSearchActivity : AppCompatActivity() {
    private lateinit var binding: WordsearchActivityBinding
    private lateinit var prefs: Prefs
    private lateinit var difficulty: Difficulty
    /**
     * The word list from resources, reused by every generate call.
     */
    private lateinit var words: List<String>

    /** The pages' puzzles; the last is the one in play. */
    private val puzzles = mutableListOf<WordSearchPuzzle>()
    /**
     * The sum of the lengths of the words found.
     */
    private var score = 0
    /**
     * The milliseconds left, kept current by countDown and pause and read by resumeTimer to set a
     * new deadline.
     */
    private var timeLeft = GAME_TIME
    /**
     * The SystemClock.uptimeMillis time at which the clock reaches zero; it is reset at each
     * resume.
     */
    private var endsAt = 0L
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable, so removeCallbacks(tick) cancels whichever tick is pending.
     */
    private val tick = Runnable { countDown() }
    /**
     * This is non-null while the pause dialog is up, and onPause checks it so it does not open a
     * second dialog.
     */
    private var pauseDialog: Dialog? = null
    /**
     * The tone generator is created on the first sound and released in onDestroy.
     */
    private var tone: ToneGenerator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The puzzles are not saved, so a recreated game starts afresh rather than restore its pages.
        super.onCreate(null)
        binding = WordsearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = Prefs(this)
        difficulty = Difficulty.valueOf(intent.getStringExtra(EXTRA_DIFFICULTY)!!)
        words = resources.getStringArray(R.array.words).asList()
        // The first puzzle must exist before the adapter is set, because the page count comes from
        // this list.
        puzzles += WordSearchPuzzle.generate(difficulty, words, Random.Default)
        binding.pager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            // The count follows the list, so notifyDataSetChanged after an append adds a page.
            override fun getCount() = puzzles.size

            // Only the index goes into the arguments; Page looks up the puzzle in the activity.
            override fun getItem(position: Int): Fragment =
                Page().apply { arguments = Bundle().apply { putInt(PAGE, position) } }
        }
        showScore()
        showMute()
        binding.bSkip.setOnClickListener { nextPuzzle() }
        binding.bPause.setOnClickListener { pause() }
        binding.mute.setOnClickListener {
            prefs.isMute = !prefs.isMute
            showMute()
        }
        // The first countdown starts with the full GAME_TIME.
        resumeTimer()
    }

    override fun onPause() {
        super.onPause()
        // The time runs only while the game is in sight.
        if (!isFinishing && pauseDialog == null) pause()
    }

    override fun onDestroy() {
        // Removing the pending tick means countDown cannot run after the activity is destroyed and
        // start ResultsActivity.
        handler.removeCallbacks(tick)
        tone?.release()
        super.onDestroy()
    }

    private fun onWordFound(puzzle: WordSearchPuzzle, word: PlacedWord) {
        // The score grows by letters: a five-letter word adds 5.
        score += word.word.length
        showScore()
        if (!prefs.isMute) {
            // Volume 80 on ToneGenerator's scale of 0 to 100; the generator is made once and then
            // reused.
            val tone = tone ?: ToneGenerator(AudioManager.STREAM_MUSIC, 80).also { tone = it }
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150)
        }
        // A cleared puzzle moves play on at once, after the word's points have been added.
        if (puzzle.remaining.isEmpty()) nextPuzzle()
    }

    private fun nextPuzzle() {
        puzzles += WordSearchPuzzle.generate(difficulty, words, Random.Default)
        binding.pager.adapter!!.notifyDataSetChanged()
        // The pager jumps to the new page, the last index, once the adapter knows of it.
        binding.pager.currentItem = puzzles.lastIndex
    }

    private fun showScore() {
        binding.tvScore.text = getString(R.string.score, score)
    }

    private fun showMute() {
        binding.mute.setImageResource(
            if (prefs.isMute) R.drawable.ic_sound_off else R.drawable.ic_sound_on
        )
    }

    private fun resumeTimer() {
        // The deadline is set from the time left at each resume, so time spent paused is not
        // counted.
        endsAt = SystemClock.uptimeMillis() + timeLeft
        countDown()
    }

    private fun countDown() {
        // Clamped to 0, so a late tick still ends the game rather than showing negative time.
        timeLeft = maxOf(endsAt - SystemClock.uptimeMillis(), 0)
        binding.tvTimer.text = clock(timeLeft)
        // With 2500 ms left the clock shows 0:03, and the next tick comes after (2499 % 1000) + 1
        // = 500 ms, when 2000 ms left shows 0:02; exactly 2000 ms left gives a full 1000 ms wait.
        if (timeLeft > 0) {
            // again when the second shown changes
            handler.postDelayed(tick, (timeLeft - 1) % 1000 + 1)
            return
        }
        // The results screen gets the score and the difficulty name, and finishing removes the
        // game from the back stack.
        startActivity(
            Intent(this, ResultsActivity::class.java)
                .putExtra(ResultsActivity.EXTRA_SCORE, score)
                .putExtra(EXTRA_DIFFICULTY, difficulty.name)
        )
        finish()
    }

    private fun pause() {
        // The pending tick is removed first, so the clock stops before the time left is recorded.
        handler.removeCallbacks(tick)
        timeLeft = maxOf(endsAt - SystemClock.uptimeMillis(), 0)
        val dialog = Dialog(this)
        val dialogBinding = FragmentGameplayDialogBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.tvScorePause.text = getString(R.string.score, score)
        dialogBinding.tvTimePause.text = getString(R.string.time_left, clock(timeLeft))
        // Only a cancel resumes the clock. Resume, Restart and the back key cancel the dialog,
        // while Quit dismisses it and the game ends.
        dialog.setOnCancelListener { resumeTimer() }
        // cancel() also dismisses the dialog, so pauseDialog is cleared whichever way the dialog
        // closes.
        dialog.setOnDismissListener { pauseDialog = null }
        dialogBinding.bResume.setOnClickListener { dialog.cancel() }
        dialogBinding.bRestart.setOnClickListener {
            score = 0
            // These are reset before cancel(), so the resumeTimer that cancel triggers sets a
            // deadline for the full time.
            timeLeft = GAME_TIME
            showScore()
            // Restart also moves to a fresh puzzle; the earlier pages stay in the pager.
            nextPuzzle()
            dialog.cancel()
        }
        dialogBinding.bQuit.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        pauseDialog = dialog
        dialog.show()
    }

    /** One page: a puzzle's square, the letters dragged and the words still to find. */
    class Page : Fragment() {
        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
        ): View {
            val binding = WordsearchFragmentBinding.inflate(inflater, container, false)
            val game = requireActivity() as WordSearchActivity
            // The PAGE index stays valid because puzzles are only ever appended to the list, never
            // removed.
            val puzzle = game.puzzles[arguments!!.getInt(PAGE)]
            val showWords = {
                binding.sectionLabel.text =
                    getString(R.string.words_to_find, puzzle.remaining.joinToString(", ") { it.word })
            }
            showWords()
            binding.gridView.puzzle = puzzle
            // Shows the letters dragged so far, as the grid reports them.
            binding.gridView.onSelect = { binding.curText.text = it }
            // The word list is refreshed before onWordFound, which may append a new puzzle and
            // switch to it.
            binding.gridView.onFound = {
                showWords()
                game.onWordFound(puzzle, it)
            }
            return binding.root
        }
    }

    companion object {
        const val EXTRA_DIFFICULTY = "difficulty"
        private const val PAGE = "page"
        /**
         * Three minutes, in milliseconds.
         */
        private const val GAME_TIME = 180_000L

        /** [millis] as m:ss, counting a started second as whole. */
        private fun clock(millis: Long): String {
            // Rounds up: 1 ms shows 0:01, 180000 ms shows 3:00, and only 0 shows 0:00.
            val seconds = (millis + 999) / 1000
            return "${seconds / 60}:${(seconds % 60).toString().padStart(2, '0')}"
        }
    }
}
