/*
 * Builds, in code with Anko rather than XML, a fixed 68 by 68 dp vertical tile holding a 30 dp
 * image with a small gray caption below it. An outer box sets the tile's size and margins, and an
 * inner layout fills it with 9 dp kept clear at top and bottom. The sizes are dp values that dip()
 * turns into pixels for the screen density.
 */
package com.veltevik.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView

import com.veltevik.R

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.wrapContent
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.imageView
import org.jetbrains.anko.textView

class BackDropMoreViewLayout: AnkoComponent<Context> {

    companion object {
        /**
         * All sizes here are in dp and go through dip() before use, so at density 2.0 the 68 dp
         * side becomes 136 px.
         */
        const val LAYOUT_WIDTH  = 68f //dp
        const val LAYOUT_HEIGHT = 68f //dp
        const val MORE_IMAGE_HEIGHT = 30f
        const val MORE_IMAGE_WIDTH = 30f
        const val MARGIN = 5.5f
    }
    override fun createView(ui: AnkoContext<Context>): View {
        return with(ui) {
            verticalLayout {
                // The outer layout sets its own layout params, which fix the tile's size and give
                // it 5.5 dp of space on each side.
                this.lparams {
                    width = dip(LAYOUT_WIDTH)
                    height = dip(LAYOUT_HEIGHT)
                    marginStart = dip(MARGIN)
                    marginEnd = dip(MARGIN)
                    topMargin = dip(12f)
                }
                // The inner layout fills the tile less 9 dp top and bottom, leaving 50 dp for the
                // 30 dp image, the 5 dp gap and the caption.
                verticalLayout {
                    this.lparams {
                        width = matchParent
                        height = matchParent
                        bottomMargin = dip(9f)
                        topMargin = dip(9f)
                    }
                    imageView {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        imageResource = R.drawable.tapbar_shortcut_img_v_46
                    }.lparams {
                        width = dip(MORE_IMAGE_WIDTH)
                        height = dip(MORE_IMAGE_HEIGHT)
                        // In a vertical layout this gravity centers the 30 dp image across the
                        // tile's width.
                        gravity = Gravity.CENTER
                    }
                    textView {
                        textSize = 12f
                        textColorResource = R.color.ux_std_tmon_sub_gray_02
                        gravity = Gravity.CENTER
                        setText(R.string.backdrop_shortcuts)
                    }.lparams {
                        width = matchParent
                        height = wrapContent
                        topMargin = dip(5f)
                    }
                }
            }
        }
    }
}
