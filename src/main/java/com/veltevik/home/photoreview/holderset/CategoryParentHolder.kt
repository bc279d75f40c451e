/*
 * Base RecyclerView holder for photo review category items. It looks up a title view and two image
 * views in the item layout, and resolves the checked and unchecked colors from resources. It also
 * switches a title's enabled state, the category's isCheck flag and a bold typeface together.
 * Subclasses fill the views in setData.
 */
package com.veltevik.home.photoreview.holderset

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.home.photoreview.data.model.PhotoReviewCategory
import com.veltevik.util.Log
import com.veltevik.view.AsyncImageView

abstract class CategoryParentHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
    var mContext: Context =itemView.context
    /**
     * Because of the !!, building a holder throws if the layout lacks any of these three view ids.
     */
    val mTitle = itemView.findViewById<TextView>(R.id.tv_category_title)!!
    val mImage = itemView.findViewById<AsyncImageView>(R.id.iv_category_image)!!
    val mImageActivated = itemView.findViewById<AsyncImageView>(R.id.iv_category_image_activated)!!

    fun getColor(color: Int): Int {
        return ContextCompat.getColor(mContext, color)
    }

    fun getCheckedColor(): Int {
        return getColor(R.color.ux_std_tmon_main_orange_01)
    }

    fun getUncheckedColor(): Int {
        return getColor(R.color.ux_std_tmon_sub_gray_04)
    }

    fun setCategoryTitleEnable(tv: TextView, category: PhotoReviewCategory, enable: Boolean) {
        // Enabling keeps the current typeface and adds bold. Disabling resets to Typeface.DEFAULT,
        // so any other style on the title is dropped too.
        try {
            tv.isEnabled = enable
            category.isCheck = enable
            if (enable) {
                tv.setTypeface(tv.typeface, Typeface.BOLD)
            } else {
                tv.typeface = Typeface.DEFAULT
            }
        } catch (e: NullPointerException) {
            Log.e(e)
        }
    }

    abstract fun setData(category: PhotoReviewCategory)
}
