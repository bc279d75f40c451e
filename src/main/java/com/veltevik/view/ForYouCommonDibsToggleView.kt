/*
 * Wraps a LikeForWishView and turns a liked or unliked state into calls on it. The constructor
 * inflates the container layout, adds it as a child, and only then finds and initializes the
 * toggle. Setting the state through setToggleCheck plays the animation only when it is true, while
 * setInitToggleView passes the value straight through with no animation.
 */
package com.veltevik.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.veltevik.R

import kotlin.jvm.JvmOverloads

/**
 * 좋아요 뷰
 */
class ForYouCommonDibsToggleView @JvmOverloads constructor(context: Context
                                                           , attrs: AttributeSet? = null, defStyleAttr: Int =0)
    : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var mWishToggleView: LikeForWishView

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.for_you_common_toggle_container, null)
        addView(view, LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT))

        // The lookup finds the toggle only because the inflated view was added as a child on the
        // line above.
        mWishToggleView = findViewById(R.id.wishToggle)
        mWishToggleView.initialize()
    }

    fun showLiked() {
        mWishToggleView.playAnimation()
        mWishToggleView.setLikeIcon(true)
    }

    fun showUnliked() {
        mWishToggleView.setLikeIcon(false)
    }

    fun setInitToggleView(isChecked: Boolean?) {
        mWishToggleView.setLikeIcon(isChecked)
    }

    /**
     * Both null and false fall through to the unliked state.
     */
    fun setToggleCheck(isChecked: Boolean?) {
        if(isChecked == true) {
            showLiked()
        }
        else {
            showUnliked()
        }
    }
}
