/*
 * Generic holder base; @UnsafeVariance lets covariant T appear in setData's parameter.
 */
package com.veltevik.outlet.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class OutletStoreFilterParentHolder<out T>(itemView : View) : RecyclerView.ViewHolder(itemView){
    abstract fun setData(data : @UnsafeVariance T)
}
