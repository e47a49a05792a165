package net.dalvobex.wortsuche.ui.gameplay

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import androidx.core.content.ContextCompat
import net.dalvobex.wortsuche.R
import net.dalvobex.wortsuche.databinding.GridItemBinding

/**
 * The square of letters of one puzzle. A straight drag from cell to cell selects the letters between
 * them; on release, a selection that covers a hidden word finds it.
 */
class WordSearchGridView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GridView(context, attrs) {

    /** Told the selected letters whenever the selection changes. */
    var onSelect: ((String) -> Unit)? = null

    /** Told each word found. */
    var onFound: ((PlacedWord) -> Unit)? = null

    var puzzle: WordSearchPuzzle? = null
        set(value) {
            field = value
            numColumns = value!!.size
            adapter = CellAdapter(value)
        }

    private var start = INVALID_POSITION
    private var selection = emptyList<Int>()
    private var cellSide = 0

    /** The largest square that fits, its cells as tall as they are wide, so that all of it shows. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val side = minOf(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
        cellSide = side / (puzzle?.size ?: 1)
        val exactly = MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY)
        super.onMeasure(exactly, exactly)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val puzzle = puzzle ?: return false
        val cell = pointToPosition(event.x.toInt(), event.y.toInt())
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                start = cell
                select(cell)
            }
            MotionEvent.ACTION_MOVE -> select(cell)
            MotionEvent.ACTION_UP -> {
                select(cell)
                val word = puzzle.find(selection)
                start = INVALID_POSITION
                show(emptyList())
                word?.let { onFound?.invoke(it) }
            }
            MotionEvent.ACTION_CANCEL -> {
                start = INVALID_POSITION
                show(emptyList())
            }
        }
        return true
    }

    /** Selects the line from the drag's first cell to [cell]; a point off the cells keeps the last. */
    private fun select(cell: Int) {
        if (start != INVALID_POSITION && cell != INVALID_POSITION) show(puzzle!!.line(start, cell))
    }

    private fun show(cells: List<Int>) {
        selection = cells
        onSelect?.invoke(cells.joinToString("") { puzzle!!.letters[it].toString() })
        invalidateViews()
    }

    private inner class CellAdapter(private val puzzle: WordSearchPuzzle) : BaseAdapter() {
        override fun getCount() = puzzle.letters.size

        override fun getItem(position: Int) = puzzle.letters[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val cell = if (convertView == null) {
                GridItemBinding.inflate(LayoutInflater.from(context), parent, false)
            } else {
                GridItemBinding.bind(convertView)
            }
            cell.root.layoutParams.height = cellSide
            cell.gridItem.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellSide * 0.6f)
            cell.gridItem.text = puzzle.letters[position].toString()
            val colour = when {
                position in selection -> R.color.cellSelected
                puzzle.isFound(position) -> R.color.cellFound
                else -> android.R.color.transparent
            }
            cell.gridItem.setBackgroundColor(ContextCompat.getColor(context, colour))
            return cell.root
        }
    }
}
