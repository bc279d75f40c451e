/*
 * Base holder for kind-coded items: subclasses bind an Item whose kind is an enum implementing
 * ItemKinds.KindCode, possibly null.
 */
package com.veltevik.adapter.common.holderset

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.dataset.ItemKinds

abstract class ViewHolder<T>(itemView : View) : RecyclerView.ViewHolder(itemView) where T:Enum<T>, T: ItemKinds.KindCode {

    abstract fun setData(item : Item<T>?)

}
