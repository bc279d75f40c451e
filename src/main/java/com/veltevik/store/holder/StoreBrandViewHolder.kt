/*
 * Binds one brand filter value to a clickable title view, using the data and click listener from
 * the nested Parameter that setData receives as its generic argument.
 */
package com.veltevik.store.holder

import android.view.View
import android.widget.TextView
import com.veltevik.R
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData
import com.veltevik.outlet.holder.OutletStoreFilterParentHolder

class StoreBrandViewHolder<T>(itemView: View) : OutletStoreFilterParentHolder<T>(itemView) {
    val mTitle by lazy { itemView.findViewById<TextView>(R.id.title) }
    private var data: OutletStoreFilterValuesArrayData? = null

    class Parameter {
        var data: OutletStoreFilterValuesArrayData? = null
        var itemClicked: View.OnClickListener? = null
    }

    override fun setData(param: T) {
        // Any param that is not a Parameter throws here, and a Parameter without data leaves the
        // view with its earlier text, tag and listener.
        val p: Parameter = param as Parameter
        val d = p.data
        if(null != d){
            data = p.data
            mTitle.tag = p.data
            mTitle.setOnClickListener(p.itemClicked)
            mTitle.text = d.name
            mTitle.isSelected = d.isClicked
        }
    }
}
