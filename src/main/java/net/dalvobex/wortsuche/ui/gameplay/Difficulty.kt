package net.dalvobex.wortsuche.ui.gameplay

import net.dalvobex.wortsuche.R

/**
 * The three ways to play: the side of the square, the words hidden in each puzzle, the directions
 * (row step, column step) they may run in, and the Play Games leaderboard.
 */
enum class Difficulty(
    val size: Int, val words: Int, val directions: List<Pair<Int, Int>>, val leaderboard: Int
) {
    EASY(8, 5, listOf(0 to 1, 1 to 0), R.string.leaderboard_easy),
    MEDIUM(10, 7, listOf(0 to 1, 1 to 0, 1 to 1, -1 to 1), R.string.leaderboard_medium),
    HARD(
        12, 9, listOf(0 to 1, 1 to 0, 1 to 1, -1 to 1, 0 to -1, -1 to 0, -1 to -1, 1 to -1),
        R.string.leaderboard_hard
    )
}
