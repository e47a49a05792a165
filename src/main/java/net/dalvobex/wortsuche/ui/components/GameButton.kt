package net.dalvobex.wortsuche.ui.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The game's button, declared in the layouts of the menu, the game, the pause dialog and the results. */
class GameButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs)
