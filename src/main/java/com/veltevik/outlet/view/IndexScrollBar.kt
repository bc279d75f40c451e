package com.veltevik.outlet.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.veltevik.R
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.outlet.data.OutletBrandFilterDataSet
import com.veltevik.outlet.holder.OutletBrandFilterItemHolder

/**
 * The brand list's index: the brands' index keys top to bottom. A touch or drag over a key tells
 * the listener that key and the position of the first brand listed under it.
 */
class IndexScrollBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val keys = ArrayList<String>()
    private val positions = ArrayList<Int>()
    private var listener: OnIndexScrollListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(R.color.outlet_index_bar_text)
        textAlign = Paint.Align.CENTER
        textSize = resources.displayMetrics.scaledDensity * 11
    }

    fun setOnIndexScrollListener(listener: OnIndexScrollListener?) {
        this.listener = listener
    }

    /** Takes the keys, in list order, and the first position of each from the brand rows of dataSet. */
    fun setListIndex(dataSet: OutletBrandFilterDataSet) {
        keys.clear()
        positions.clear()
        for (position in 0 until dataSet.size()) {
            val item = dataSet[position] ?: continue
            if (item.kind != SubItemKinds.ID.OUTLET_BRAND_FILTER_ITEM) continue
            val key = (item.data as? OutletBrandFilterItemHolder.Parameter)?.characterKey ?: continue
            if (!keys.contains(key)) {
                keys.add(key)
                positions.add(position)
            }
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (keys.isEmpty()) return
        val cell = height.toFloat() / keys.size
        keys.forEachIndexed { i, key ->
            canvas.drawText(key, width / 2f, cell * i + (cell + paint.textSize) / 2, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (keys.isEmpty() || height == 0) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val i = (event.y / height * keys.size).toInt().coerceIn(0, keys.size - 1)
                listener?.onIndexScroll(keys[i], positions[i])
            }
        }
        return true
    }
}
