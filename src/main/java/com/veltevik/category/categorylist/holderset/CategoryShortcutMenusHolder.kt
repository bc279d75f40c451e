/*
 * Shows the child categories of a CategoryUIGroup as a grid of image-and-name tiles inside one row
 * of an item list. setData hands the child list to the single inner adapter, and the adapter
 * builds a ShortcutHolder for each tile. Each tile stores its CategoryUIChild and shows its image
 * and name. On click, a tile opens the target through CategoryTabMenuMover and then sends an
 * analytics click event. Because dataSet is lateinit, setDataAndNotify has to run before the grid
 * asks the adapter for its item count.
 */
package com.veltevik.category.categorylist.holderset

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.category.util.CategoryTabMenuMover
import com.veltevik.type.CategoryUIChild
import com.veltevik.type.CategoryUIGroup
import com.veltevik.util.AccessibilityHelper
import com.veltevik.view.AsyncImageView
import com.veltevik.view.bindView
import com.veltevik.view.recyclerview.GridDividerDecoration

class CategoryShortcutMenusHolder(itemView: View) : ItemViewHolder(itemView) {
	private val context: Context = itemView.context
	private val recyclerViewLazy = bindView<RecyclerView>(R.id.category_menu_shortcut_recyclerview)
	val mRecyclerView: RecyclerView get() = recyclerViewLazy.value
	/**
	 * One adapter is made per holder and attached in init, so later binds only swap its list.
	 */
	private val shortcutAdapter = CategoryMenuShortcutAdapter(context)
	/**
	 * This single value feeds both the GridLayoutManager and the GridDividerDecoration, so the
	 * dividers line up with the columns.
	 */
	private val spanCount: Int = 4

	init {
		mRecyclerView.let {
			it.layoutManager = GridLayoutManager(context, spanCount)
			it.addItemDecoration(GridDividerDecoration(spanCount, 0.5f, 0.5f))
			it.isNestedScrollingEnabled = false
			it.isFocusable = false
			it.adapter = shortcutAdapter
		}
	}

	override fun setData(item: Item<*>) {
		(item.data as? CategoryUIGroup)?.childCategoryList?.let {
			shortcutAdapter.setDataAndNotify(it)
		}
	}

	inner class CategoryMenuShortcutAdapter(context: Context) : RecyclerView.Adapter<ShortcutHolder>() {
		lateinit var dataSet: List<CategoryUIChild>
		val inflater: LayoutInflater = LayoutInflater.from(context)


		/**
		 * Each call replaces the whole list and redraws every tile rather than applying item-level
		 * changes.
		 */
		fun setDataAndNotify(dataSet: List<CategoryUIChild>) {
			this.dataSet = dataSet
			notifyDataSetChanged()
		}

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShortcutHolder {
			return ShortcutHolder(inflater.inflate(R.layout.category_menu_shortcut_item, parent, false))
		}

		override fun onBindViewHolder(holder: ShortcutHolder, position: Int) {
			// A NullPointerException during binding is printed and swallowed, so that tile keeps
			// whatever its recycled view showed before.
			try {
				holder.setData(dataSet[position])
			} catch (e: NullPointerException) {
				e.printStackTrace()
			}
		}

		override fun getItemCount(): Int {
			return dataSet.size
		}
	}

	inner class ShortcutHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, AccessibilityHelper.AccessibilitySupport {
		private val imageViewLazy = bindView<AsyncImageView>(R.id.category_menu_shortcut_image)
		private val imageView: AsyncImageView get() = imageViewLazy.value
		private val textViewLazy = bindView<TextView>(R.id.category_menu_shortcut_text)
		private val textView: TextView get() = textViewLazy.value
		/**
		 * This is assigned in setData before the click listener is registered, so onClick and
		 * trackClick read it only after a bind.
		 */
		private lateinit var data: CategoryUIChild

		private fun trackClick() {
			val target = data.target
			// The area text is the same for every shortcut click. The order is 1-based, so the
			// first tile (adapterPosition 0) reports 1.
			val event: TmonAnalystEventObject = TmonAnalystEventObject().setEvent("click").setArea("추천서비스(숏컷)").setOrd(adapterPosition + 1)
			// Each landing type picks an event type and the dimension name that carries target. A
			// type not listed here sends the click event without either.
			when (data.landingType) {
				"PAGE" -> {
					event.setEventType("page").addEventDimension("page_id", target)
				}
				"PLAN" -> {
					event.setEventType("plan").addEventDimension("plan_id", target)
				}
				"URL_NAVI", "URL" -> {
					event.setEventType("webpage").addEventDimension("url", target)
				}
				"CATEGORY" -> {
					event.setEventType("category").addEventDimension("cat_srl", target)
				}
				"LIVE_SCHEDULE" -> {
					event.setEventType("liveschedule").addEventDimension("scheduleNo", target)
				}
			}


			TmonAnalystHelper.tracking(event)
		}

		override fun onClick(view: View?) {
			try {
				// Navigation runs before tracking. If moveToTarget throws, the exception is
				// printed and no click event is sent.
				CategoryTabMenuMover.moveToTarget(view?.context, data)
				trackClick()

			} catch (e: Exception) {
				e.printStackTrace()
			}
		}

		fun setData(data: CategoryUIChild) {
			this.data = data

			imageView.setUrl(data.imageUrl)
			textView.text = data.name
			itemView.setOnClickListener(this)

			// The name is passed on as the text used for the tile's accessibility state.
			AccessibilityHelper.update(this, data.name)
		}

		override fun updateAccessibility(helper: AccessibilityHelper?, vararg objs: Any?) {
			// Only the first extra argument is used, turned into a string. With no arguments or a
			// null helper, nothing changes.
			if (objs.isNotEmpty() && helper != null) {
				helper.setSelectedState(itemView, objs[0].toString(), AccessibilityHelper.StateType.CATEGORY_SHORTCUT, false)
			}
		}
	}

	class Creator : HolderCreator {
		override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
			// The row is inflated without attaching it to the parent, so the outer RecyclerView
			// can add it itself.
			return CategoryShortcutMenusHolder(inflater.inflate(R.layout.category_shortcut_menu_holder, parent, false))
		}
	}

}
