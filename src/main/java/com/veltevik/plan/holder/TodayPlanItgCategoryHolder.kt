/*
 * Shows a three-column grid of category filters in which one category stays marked. The holder
 * builds the grid once in init; setData hands a Parameter to GridAdapter, which stores the list
 * and listener and redraws. Selection lives in each ICategoryItem's isChecked flag, which styles
 * the cell on bind. A click on an unselected cell moves the check to that item, passes the item id
 * to the listener, and logs a filter click through trackCategoryFilter on the outer holder.
 */
package com.veltevik.plan.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.common.interfaces.ICategoryItem
import com.veltevik.databinding.PlanItgCategoryFilterBinding
import com.veltevik.plan.fragment.IntegratedPlanFragment
import com.veltevik.view.category.CategorySelectionLayout
import com.veltevik.view.recyclerview.GridOverDrawDividerDecoration

class TodayPlanItgCategoryHolder(val binding: PlanItgCategoryFilterBinding) : ItemViewHolder(binding) {
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val binding = PlanItgCategoryFilterBinding.inflate(inflater, parent, false)
            return TodayPlanItgCategoryHolder(binding)
        }
    }

    init {
        // The layout manager, divider and adapter are created once per holder, so setData only
        // replaces the data.
        binding.recyclerView.layoutManager = GridLayoutManager(itemView.context, COLUMNS)
        binding.recyclerView.addItemDecoration(
            GridOverDrawDividerDecoration(
                0xFFEBEDEF.toInt(),
                1
            )
        )
        binding.recyclerView.adapter = GridAdapter()
    }

    override fun setData(item: Item<*>) {
        // Data of any other type is ignored.
        val data = item.data as? Parameter ?: return
        (binding.recyclerView.adapter as GridAdapter).setData(data)
        (binding.recyclerView.adapter as GridAdapter).notifyDataSetChanged()
    }

    /**
     * Declared open so that onCreateViewHolder can create an anonymous subclass of it.
     */
    open class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var category: TextView = view.findViewById<TextView>(R.id.category)
    }


    /**
     * Declared inner so that click handling can reach the outer holder for trackCategoryFilter.
     */
    inner class GridAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var categories: List<ICategoryItem>? = null
        private var listener: CategorySelectionLayout.OnItemSelectionListener? = null
        private var fragment: IntegratedPlanFragment? = null

        /**
         * Selected cells get the view's selected state and white text; all other cells are
         * unselected and use gray text.
         */
        fun applyCategoryStyle(tv: TextView, isSelected: Boolean) {
            if (isSelected) {
                tv.isSelected = true
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.ux_std_tmon_sub_white_01))
            } else {
                tv.isSelected = false
                tv.setTextColor(ContextCompat.getColor(tv.context, R.color.ux_std_tmon_sub_gray_04))
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is CategoryViewHolder -> {
                    // getOrNull skips positions beyond the list instead of throwing.
                    categories?.getOrNull(position)?.let {
                        holder.apply {
                            applyCategoryStyle(category, it.isChecked)
                            category.text = it.itemName
                            // A new listener is built on each bind to capture this item and its
                            // position.
                            itemView.setOnClickListener(createClickListener(it, position))
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return object : CategoryViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.plan_itg_category_filter_item, parent, false)
            ) {}
        }

        override fun getItemCount(): Int {
            return categories?.size ?: 0
        }

        /**
         * 항상 1개만 선택됨
         */
        fun refreshSelectedItem(position: Int) {
            // Expects position to be inside the list; every flag is cleared before the one at
            // position is set.
            categories?.forEach {
                it.isChecked = false
            }
            categories?.let {
                it[position].isChecked = true
            }
        }

        fun setData(param: Parameter) {
            // selected is null when the list is null, so a null list is left alone; an empty list
            // gives false but has no first item to check.
            val selected = param.categoires?.any { it.isChecked }
            if (selected == false) {
                // With three items all unchecked, the first becomes checked and is styled as
                // selected on the next redraw.
                param.categoires?.firstOrNull()?.isChecked = true
            }
            categories = param.categoires
            listener = param.filterItemSelectedListener
            this.fragment = param.fragment as? IntegratedPlanFragment
        }

        fun createClickListener(category: ICategoryItem, position: Int): View.OnClickListener {
            return View.OnClickListener {
                onCategoryClick(this, position, category, this@TodayPlanItgCategoryHolder, it)
            }
        }

        private fun onCategoryClick(
            adapter: GridAdapter,
            position: Int,
            categoryItem: ICategoryItem,
            holder: TodayPlanItgCategoryHolder,
            view: View
        ) {
            // A click on a cell that is already selected does nothing, so the listener and
            // tracking fire only on a change.
            if (view.isSelected) return

            adapter.run {
                // The flags are updated before the listener is called, so anything the listener
                // reads from the list already shows the new choice.
                refreshSelectedItem(position)
                listener?.onSelectItem(categoryItem.getItemId(), categoryItem, true)

                holder.trackCategoryFilter(categoryItem.getItemId())
            }
        }
    }

    class Parameter {
        var categoires: List<ICategoryItem>? = null
        var filterItemSelectedListener: CategorySelectionLayout.OnItemSelectionListener? = null
        var fragment: Fragment? = null
    }

    fun trackCategoryFilter(categorySrl: String) {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("filter")
                .addEventDimension("cat_srl", categorySrl)
                .setArea("카테고리")
        )
    }

    companion object {
        /**
         * Span count for the grid layout manager.
         */
        const val COLUMNS = 3
    }
}
