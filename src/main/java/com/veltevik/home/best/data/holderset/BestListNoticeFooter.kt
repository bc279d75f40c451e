/*
 * Binds a footer row that shows a notice string. Creator inflates LAYOUT_ID and wraps it in this
 * holder, and setData puts the item's String data into the notice TextView.
 */
package com.veltevik.home.best.data.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder

class BestListNoticeFooter(itemView: View) : ItemViewHolder(itemView) {

	override fun setData(item: Item<*>) {
		item.data?.let {
			// Null or non-String data skips the update, so the TextView keeps whatever text it
			// had.
			if (it is String) {
				val textView: TextView = itemView.findViewById(R.id.notice)
				textView.setText(it)
			}
		}
	}

	class Creator : HolderCreator {
		override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
			val view: View = inflater.inflate(LAYOUT_ID, parent, false)
			return BestListNoticeFooter(view)
		}
	}

	companion object {
		const val LAYOUT_ID : Int = R.layout.best_list_notice_footer
	}
}
