/*
 * Binds the empty deal list row. Its refresh button asks for data again through the listener taken
 * from a Parameter item. The kind of listener picks the call: an old-API listener gets an empty
 * breadcrumb list with all flags false, and a new-API listener gets a plain request.
 */
package com.veltevik.outlet.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.outlet.data.OutletStoreFilterValuesArrayData
import com.veltevik.outlet.listener.IRequestNewOutletApiListener
import com.veltevik.outlet.listener.IRequestOldOutletApiListener
import com.veltevik.outlet.listener.IRequestOutletApiListener

class OutletStoreNoDealListHolder(itemView : View) : ItemViewHolder(itemView){
    private val refreshButton : Button by lazy {
        itemView.findViewById<Button>(R.id.outlet_store_no_deal_list_refresh_btn)
    }

    /**
     * Null until a Parameter item is bound; until then the refresh click does nothing.
     */
    private var listener : IRequestOutletApiListener? = null

    class Creator : HolderCreator {
        val layoutId : Int = R.layout.outlet_store_no_deal_list_layout

        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): OutletStoreNoDealListHolder {
            return OutletStoreNoDealListHolder(inflater.inflate(layoutId, parent,false))
        }
    }

    private fun onRefreshButtonClick(v : View) {
        listener?.let {
            // A listener that is neither the old nor the new API type is ignored.
            when(it) {
                is IRequestOldOutletApiListener -> it.requestFromArrayData(ArrayList<OutletStoreFilterValuesArrayData>(), false, false, false)
                is IRequestNewOutletApiListener -> it.request()
            }
        }
    }

    override fun setData(item : Item<*>) {
        // Items whose data is not a Parameter leave the listener from the previous bind in place.
        if(item.data is Parameter) {
            val parameter = item.data as Parameter
            listener = parameter.listener
        }

        refreshButton.setOnClickListener { onRefreshButtonClick(it) }
    }

    class Parameter {
        var listener : IRequestOutletApiListener? = null
    }
}
