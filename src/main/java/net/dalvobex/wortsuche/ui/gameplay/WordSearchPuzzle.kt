package net.dalvobex.wortsuche.ui.gameplay

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sign
import kotlin.random.Random

/** A word hidden in a puzzle, and the cells of its letters, first letter first. */
class PlacedWord(val word: String, val cells: List<Int>)

/** A square of letters, [size] a side, row by row, with [words] hidden in it. */
class WordSearchPuzzle(val size: Int, val letters: CharArray, val words: List<PlacedWord>) {
    private val found = mutableSetOf<PlacedWord>()

    /** The words not found yet. */
    val remaining get() = words.filter { it !in found }

    fun isFound(cell: Int) = found.any { cell in it.cells }

    /** The cells from [from] to [to] across, down or diagonally; none if no straight line joins them. */
    fun line(from: Int, to: Int): List<Int> {
        val rows = to / size - from / size
        val columns = to % size - from % size
        if (rows != 0 && columns != 0 && abs(rows) != abs(columns)) return emptyList()
        val step = rows.sign * size + columns.sign
        return (0..max(abs(rows), abs(columns))).map { from + it * step }
    }

    /** Finds the word not found yet whose cells are exactly [cells], read from either end. */
    fun find(cells: List<Int>): PlacedWord? =
        remaining.firstOrNull { it.cells == cells || it.cells == cells.asReversed() }
            ?.also { found += it }

    companion object {
        private const val EMPTY = ' '
        private const val TRIES = 200

        /**
         * A new puzzle at [difficulty]: up to its number of [words], each in one of its directions,
         * crossing others only where the letters are equal; the other cells random letters.
         */
        fun generate(difficulty: Difficulty, words: List<String>, random: Random): WordSearchPuzzle {
            val size = difficulty.size
            val letters = CharArray(size * size) { EMPTY }
            val placed = mutableListOf<PlacedWord>()
            for (word in words.shuffled(random)) {
                if (placed.size == difficulty.words) break
                val cells = place(word, letters, size, difficulty.directions, random) ?: continue
                cells.forEachIndexed { i, cell -> letters[cell] = word[i] }
                placed += PlacedWord(word, cells)
            }
            for (i in letters.indices) {
                if (letters[i] == EMPTY) letters[i] = 'A' + random.nextInt(26)
            }
            return WordSearchPuzzle(size, letters, placed)
        }

        private fun place(
            word: String, letters: CharArray, size: Int, directions: List<Pair<Int, Int>>, random: Random
        ): List<Int>? {
            val last = word.length - 1
            repeat(TRIES) {
                val (rowStep, columnStep) = directions.random(random)
                val row = random.nextInt(size)
                val column = random.nextInt(size)
                val fits = row + rowStep * last in 0 until size && column + columnStep * last in 0 until size
                if (!fits) return@repeat
                val cells = word.indices.map { (row + rowStep * it) * size + column + columnStep * it }
                if (cells.indices.all { letters[cells[it]] == EMPTY || letters[cells[it]] == word[it] }) {
                    return cells
                }
            }
            return null
        }
    }
}
