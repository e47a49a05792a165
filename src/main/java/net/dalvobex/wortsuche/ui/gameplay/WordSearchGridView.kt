package net.dalvobex.wortsuche.ui.gameplay

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/** The square of letters of one puzzle. */
class WordSearchGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GridView(context, attrs)
