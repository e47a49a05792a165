package net.dalvobex.wortsuche.ui.gameplay

/** The three ways to play. */
enum class Difficulty {
    EASY, MEDIUM, HARD
}
