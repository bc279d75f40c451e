package com.veltevik.live.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.veltevik.databinding.SelectorViewBinding

/**
 * Two tabs side by side (e.g. schedule and VOD): a tap selects one and reports its position.
 */
class SelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = SelectorViewBinding.inflate(LayoutInflater.from(context), this)
    private val tabs = listOf(binding.first, binding.second)
    private var onSelected: ((Int) -> Unit)? = null

    /** The selected tab; setting it shows the selection without reporting it. */
    var selectViewPosition: Int = 0
        set(value) {
            field = value
            tabs.forEachIndexed { index, tab -> tab.isSelected = index == value }
        }

    init {
        orientation = HORIZONTAL
        tabs.forEachIndexed { index, tab ->
            // The selected tab's name is dark, the other one grey.
            tab.setTextColor(ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()), intArrayOf(Color.BLACK, Color.GRAY)))
            tab.setOnClickListener {
                if (selectViewPosition != index) {
                    selectViewPosition = index
                    onSelected?.invoke(index)
                }
            }
        }
        selectViewPosition = 0
    }

    fun setTabName(names: List<String>) {
        tabs.forEachIndexed { index, tab -> tab.text = names.getOrNull(index) }
    }

    fun setOnSubscribeSelected(listener: (Int) -> Unit) {
        onSelected = listener
    }
}
