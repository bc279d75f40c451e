/*
 * Shows a like toggle next to a count inside a padded container styled from XML attributes. Init
 * inflates the layout, initialises the toggle, then reads attributes for colours and paddings.
 * Callers pass a count string and a checked flag: the count drives padding and visibility, and the
 * flag drives the icon and the text colour.
 */
package com.veltevik.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.veltevik.R
import com.veltevik.tmoncommon.util.DIPManager

class LikeForWishCountView @JvmOverloads constructor(context: Context, attrs : AttributeSet? = null, defStyleAttr:Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * These views are looked up lazily on first use, so they are valid only after init has
     * inflated the layout.
     */
    private val containerView : ConstraintLayout by lazy{findViewById(R.id.wish_count_container)}
    private val toggleView : LikeForWishView by lazy{findViewById(R.id.wishToggle)}
    private val countView : TextView by lazy{findViewById(R.id.wishCount)}
    private var paddingLeft = 0
    private var paddingTop = 0
    private var paddingRight = 0
    private var paddingBottom = 0
    /**
     * This copies the top padding and is used on all four sides when the count is hidden.
     */
    private var uniformPadding = 0
    private var viewType:ViewType = ViewType.Bright

    enum class ViewType(val textColor: Int, val background: Int){
        Bright(R.color.ux_std_tmon_sub_gray_03, R.drawable.rounded_corner_gray),
        Dark(R.color.ux_std_tmon_sub_white_01, R.drawable.bg_dark_plan_share)
    }

    fun readAttributes(context: Context, attrs: AttributeSet?){
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.LikeForWishCountView)

        with(attributes) {
            // When an attribute is absent, the defaults are 12dp horizontally and 5dp vertically.
            paddingLeft     = getDimensionPixelSize(1, DIPManager.dp2px(12f))
            paddingTop      = getDimensionPixelSize(3, DIPManager.dp2px(5f))
            paddingRight    = getDimensionPixelSize(2, DIPManager.dp2px(12f))
            paddingBottom   = getDimensionPixelSize(0, DIPManager.dp2px(5f))

            uniformPadding = paddingTop

            val viewTypeIndex = getInt(4, 0)

            // The type is picked by ordinal, so 0 is Bright and 1 is Dark.
            viewType = ViewType.values()[viewTypeIndex]

            if(viewType == ViewType.Dark){
                toggleView.setDarkModeResource()
            }
            containerView.background = ContextCompat.getDrawable(context, viewType.background)
            containerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
    }
    fun getLikeForWishView():LikeForWishView{
        return toggleView
    }
    fun updateCount(count: String?){
        count?.let {
            // This is true when the text is empty or exactly "0", and true hides the count; a null
            // count skips the whole block.
            val visibleCount = it.isNullOrEmpty() || it.contentEquals("0")
            if(visibleCount){
                // A hidden count such as "0" gives 5dp on every side by default, while "12"
                // restores 12/5/12/5.
                containerView.setPadding(uniformPadding, uniformPadding, uniformPadding, uniformPadding)
            }else if(!visibleCount){
                containerView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
            }
            countView.visibility = if(visibleCount) View.GONE else View.VISIBLE
            countView.text = it
            containerView.invalidate()
        }

    }

    fun applyChecked(isChecked: Boolean?, isPlayAnimation: Boolean){
        isChecked?.let {
            // The animation plays only when turning the toggle on, never when turning it off.
            if(isPlayAnimation && it){
                toggleView.playAnimation()
            }

            toggleView.setLikeIcon(it)
            // Checked text turns orange, and unchecked text falls back to the view type's colour.
            countView.setTextColor(ContextCompat.getColor(context,
                if(it) R.color.ux_std_tmon_main_orange_01 else viewType.textColor))
            countView.invalidate()
        }
    }
    /**초기 찜하기 설정**/
    fun setInitToggle(isChecked:Boolean?, count:String?){
        // This mirrors applyChecked without playing any animation, for the first display.
        updateCount(count)
        isChecked?.let {
            toggleView.setLikeIcon(it)
            countView.setTextColor(ContextCompat.getColor(context,
                if(it) R.color.ux_std_tmon_main_orange_01 else viewType.textColor))
            countView.invalidate()
        }
    }
    /**
     * 찜 카운트와 토글 상태를 갱신한다.
     */
    @JvmOverloads
    fun setToggleCheck(check: Boolean?, count:String?, isPlayAnimation:Boolean = true){
        updateCount(count)
        applyChecked(check, isPlayAnimation)
    }

    /**
     * This block sits after every property initialiser so the lazy delegates already exist and the
     * values set by readAttributes are not reset to their defaults.
     */
    init{
        inflate(context, R.layout.view_like_for_wish_count, this)

        toggleView.initialize()
        readAttributes(context, attrs)
    }
}
