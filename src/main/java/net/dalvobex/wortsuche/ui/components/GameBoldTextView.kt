package net.dalvobex.wortsuche.ui.components

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet

/** A GameTextView in bold, for titles, scores and the timer. */
class GameBoldTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GameTextView(context, attrs) {
    init {
        setTypeface(typeface, Typeface.BOLD)
    }
}
