/*
 * Tests of WordSearchPuzzle's rules; Robolectric is used only to read the word list resource.
 * Puzzles generated from 40 seeds for each difficulty are checked for layout. Small hand-made 4×4
 * grids, with cells numbered row by row (cell = row × 4 + column), check which drags form a line
 * and which find a word.
 */
package net.dalvobex.wortsuche.ui.gameplay

import net.dalvobex.wortsuche.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.random.Random

/** The rules of the puzzles: where words go, which drags select, which find a word. */
@RunWith(RobolectricTestRunner::class)
class WordSearchPuzzleTest {

    @Test
    fun wordsLieWithinTheSquareInTheDifficultysDirectionsAndShareOnlyEqualLetters() {
        val words = RuntimeEnvironment.getApplication().resources.getStringArray(R.array.words).asList()
        var shared = 0
        for (difficulty in Difficulty.values()) {
            val used = mutableSetOf<Pair<Int, Int>>()
            // Seeds 0 to 39 make every generated puzzle repeatable.
            repeat(40) { seed ->
                val puzzle = WordSearchPuzzle.generate(difficulty, words, Random(seed))
                val size = difficulty.size
                // Every cell, filler included, is an upper-case letter A to Z.
                assertTrue(puzzle.letters.all { it in 'A'..'Z' })
                assertEquals(difficulty.words, puzzle.words.size)
                for (placed in puzzle.words) {
                    // every placed word still reads from its cells, whatever crossed it later
                    assertEquals(placed.word, placed.cells.joinToString("") { puzzle.letters[it].toString() })
                    // Row and column come from the first cell, and the step from the first two;
                    // with size 8, cells 9 and 18 give row 1, column 1 and step (1, 1).
                    val (row, column) = placed.cells[0] / size to placed.cells[0] % size
                    val step = placed.cells[1] / size - row to placed.cells[1] % size - column
                    assertTrue(step in difficulty.directions)
                    // Cell i must lie at start + i × step, so each word runs straight and never
                    // wraps past an edge.
                    placed.cells.forEachIndexed { i, cell ->
                        assertEquals(row + step.first * i, cell / size)
                        assertEquals(column + step.second * i, cell % size)
                    }
                    used += step
                }
                val cells = puzzle.words.flatMap { it.cells }
                // Cells used by more than one word are counted as the list size minus its distinct
                // count.
                shared += cells.size - cells.toSet().size
            }
            // Over 40 seeds, every direction of the difficulty is used at least once, and no other
            // direction is used.
            assertEquals(difficulty.directions.toSet(), used)
        }
        assertTrue("no two words crossed", shared > 0)
    }

    @Test
    fun onlyAStraightLineIsSelected() {
        val puzzle = WordSearchPuzzle(4, "ABCDEFGHIJKLMNOP".toCharArray(), emptyList())
        // Traced on the 4×4 grid: 1 to 3 runs along a row, 13 to 1 up a column with step −4, 0 to
        // 15 down the diagonal, and 12 to 3 up the anti-diagonal with step −3.
        assertEquals(listOf(1, 2, 3), puzzle.line(1, 3))
        assertEquals(listOf(13, 9, 5, 1), puzzle.line(13, 1))
        assertEquals(listOf(0, 5, 10, 15), puzzle.line(0, 15))
        assertEquals(listOf(12, 9, 6, 3), puzzle.line(12, 3))
        // Cell 6 is row 1, column 2, which lies in no straight direction from cell 0.
        assertEquals(emptyList<Int>(), puzzle.line(0, 6))
        // from the end of a row to the start of the next is no line
        assertEquals(emptyList<Int>(), puzzle.line(3, 4))
    }

    @Test
    fun aWordIsFoundOnceFromEitherEndButNotInPartOrPastItsEnd() {
        val word = PlacedWord("HUT", listOf(5, 6, 7))
        val puzzle = WordSearchPuzzle(4, "ABCDEHUTIJKLMNOP".toCharArray(), listOf(word))
        // Part of the word, and a drag running one cell past its start, each find nothing.
        assertNull(puzzle.find(listOf(5, 6)))
        assertNull(puzzle.find(listOf(4, 5, 6, 7)))
        // The reversed drag returns the same PlacedWord instance.
        assertSame(word, puzzle.find(listOf(7, 6, 5)))
        // The same word dragged again finds nothing, because a found word is no longer remaining.
        assertNull(puzzle.find(listOf(5, 6, 7)))
        assertTrue(puzzle.remaining.isEmpty())
    }
}
