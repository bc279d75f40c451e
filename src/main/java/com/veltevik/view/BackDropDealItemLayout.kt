/*
 * Builds one backdrop deal cell with Anko: a 68dp-wide column holding a bordered 68dp-tall image,
 * a small dark rank badge in its top-start corner, an XML filter overlay on top, and a price line
 * underneath. createView assigns the lateinit fields, so it must run before imageBackground,
 * rankText, priceText or rankContainer are read.
 */
package com.veltevik.view

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewManager
import android.widget.ImageView
import android.widget.TextView
import com.veltevik.R
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.backgroundColorResource
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.padding
import org.jetbrains.anko.textColorResource
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class BackDropDealItemLayout : AnkoComponent<Context>{
	lateinit var imageBackground: AsyncImageView
	lateinit var rankText: TextView
	lateinit var priceText: TextView
	lateinit var rankContainer: View

	override fun createView(ui: AnkoContext<Context>) = with(ui) {
		verticalLayout {
			// Sets the column's own layout params, and the block replaces the wrapContent width
			// with a fixed 68dp.
			lparams(width = wrapContent,height = wrapContent){
				width = dip(68)
				height = wrapContent
				marginStart = dip(5.5f)
				marginEnd = dip(5.5f)
			}
			frameLayout {
				lparams(width = wrapContent,height = wrapContent){
					width = matchParent
					height = dip(68)
					setMargins(0,dip(12),0,dip(3))
				}
				backgroundResource = R.drawable.backdrop_deal_border
				// The half-dp padding keeps the border drawable visible around the image.
				padding = dip(0.5f)
				imageBackground = asyncImageView{
					scaleType = ImageView.ScaleType.CENTER_CROP
					backgroundColorResource = R.color.ux_std_bg_lightgray_01
				}.lparams(width = matchParent,height = matchParent)

				frameLayout {
					lparams(width = wrapContent,height = wrapContent){
						width = dip(21)
						height = dip(21)
						gravity = Gravity.TOP or Gravity.START
					}
					// 0xCC000000 is black at alpha 0xCC, about 80 percent, so the image shows
					// faintly through the badge. toInt is needed because the literal is a Long.
					backgroundColor = 0xCC000000.toInt()
					setPadding(0,0,0,dip(2))
					rankText = textView{
						textSize = 12f
						textColorResource = R.color.ux_std_tmon_sub_white_01
						gravity = Gravity.CENTER
					}.lparams(width = matchParent,height = matchParent)
				}.also {
					// Keeps the whole badge frame, not just its text, reachable from outside.
					rankContainer = it
				}

				// image filter overlay inflated from XML on top of the image
				ankoView({ ctx ->
					(ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
							.inflate(R.layout.deallist_image_filter_layout, this@frameLayout, false)
				}, theme = 0) {
					id = R.id.deallist_img_filter
				}.lparams(width = matchParent,height = matchParent)
			}

			priceText = textView(){
				textSize = 12f
				textColorResource = R.color.ux_std_tmon_sub_black_01
			}.lparams(width = matchParent,height = wrapContent)
		}
	}

	/**
	 * Makes AsyncImageView usable in the Anko DSL. ankoView builds it with the parent's context,
	 * runs init and adds it to the receiving ViewManager.
	 */
	private inline fun ViewManager.asyncImageView(init: AsyncImageView.() -> Unit = {}): AsyncImageView =
			ankoView({ AsyncImageView(it) }, theme = 0, init = init)
}
