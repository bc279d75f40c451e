/*
 * Abstract base for category rows: it looks up the shared title, image, activated image and badge
 * views from the row layout and exposes checked and unchecked text colors read from resources.
 * setCategoryTitleEnable keeps the title's enabled and bold state and the model's checked flag in
 * step. Subclasses supply binding through setData and click handling through View.OnClickListener.
 */
package com.veltevik.adapter.common.holderset

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.common.interfaces.ICategoryFilterable
import com.veltevik.tmoncommon.util.Log
import com.veltevik.view.AsyncImageView

/**
 * 카테고리 아이템에 대한 부모 뷰홀더
 * 공통적인 사용을 위해 생성한 뷰홀더

 */
abstract class CategoryParentItemHolder<T : ICategoryFilterable> (
    itemView: View
): RecyclerView.ViewHolder(itemView), View.OnClickListener {
    var mContext: Context = itemView.context
    val mTitle: TextView = itemView.findViewById(R.id.tv_category_title)
    val mImage: AsyncImageView = itemView.findViewById(R.id.iv_category_image)
    val mImageActivated: AsyncImageView = itemView.findViewById(R.id.iv_category_image_activated)
    val badgeImageView: ImageView = itemView.findViewById(R.id.iv_badge)

    private fun getColor(res: Int): Int = ContextCompat.getColor(mContext, res)

    /**
     * Both color getters resolve the resource again on each read rather than caching it.
     */
    val checkedColor: Int
        get() = getColor(R.color.ux_std_tmon_main_orange_01)

    val uncheckedColor: Int
        get() = getColor(R.color.ux_std_tmon_sub_gray_04)

    /**
     * 타이틀의 활성화 상태와 굵기 변경
     */
    fun setCategoryTitleEnable(tv: TextView, category: T, enable: Boolean) {
        try {
            tv.isEnabled = enable
            // The model's checked flag is changed together with the view, so callers need no
            // separate update.
            category.setChecked(enable)

            if (enable) {
                // This keeps the current typeface family and adds bold, but the else branch resets
                // to the default family instead of restoring the previous one.
                tv.setTypeface(tv.typeface, Typeface.BOLD)
            } else {
                tv.setTypeface(Typeface.DEFAULT)
            }
        } catch (e: NullPointerException) {
            Log.e(e)
        }
    }

    abstract fun setData(category: T)
}
