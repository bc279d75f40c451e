/*
 * Binds one BrandNewCategory into a tab cell built on TabCellCategoryItemHolder, styling its
 * title, images and content description from the category's checked flag. setData must run before
 * any tap: it stores the category and listener that onClick and onItemClick pass to
 * OnCategorySelected. It also stores the holder state, category count and position that
 * setBorderLines uses. Both tap paths then call AccessibilityHelper.update with this holder.
 */
package com.veltevik.home.brandnew.data.holderset

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.home.best.data.holderset.TabCellCategoryItemHolder
import com.veltevik.home.brandnew.data.model.BrandNewCategory
import com.veltevik.tmoncommon.util.Log
import com.veltevik.util.AccessibilityHelper
import com.veltevik.view.recyclerview.HeteroItemTouchListener

class BrandNewCategoryItemHolder(itemView: View): TabCellCategoryItemHolder(itemView), HeteroItemTouchListener.OnItemTapListener {
    /**
     * Writes the flag both to the view's enabled state and to the model, so the model's isChecked
     * matches what is drawn; checked bolds the current typeface, while unchecked resets to
     * Typeface.DEFAULT.
     */
    private fun applyCheckedState(tv: TextView, category: BrandNewCategory, checked: Boolean) {
        try {
            tv.isEnabled = checked
            category.isChecked = checked
            if(checked) {
                tv.setTypeface(tv.typeface, Typeface.BOLD);
            }else {
                tv.setTypeface(Typeface.DEFAULT);
            }
        } catch (e: NullPointerException) {
            // A NullPointerException here is logged and swallowed, so setData carries on binding
            // the rest of the cell.
            Log.e(e);
        }
    }

    override fun onClick(v: View?) {
        // Category and listener stay null until setData runs; with no listener a tap only triggers
        // the accessibility update.
        listener?.onCategorySelected(this, category)
        AccessibilityHelper.update(this)
    }

    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        listener?.onCategorySelected(this, category)
        AccessibilityHelper.update(this)
        return false
    }

    /**
     * Written only by setData; callers can read it but not replace it.
     */
    var category: BrandNewCategory? = null
        private set
    var listener: OnCategorySelected? = null
        private set

    interface OnCategorySelected {
        fun onCategorySelected(holder: BrandNewCategoryItemHolder?, category: BrandNewCategory?)
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            // Inflated with a null parent, so the inflater applies no layout params from the
            // layout's root view.
            val itemView = inflater.inflate(R.layout.common_category_grid_layout_items, null)
            return BrandNewCategoryItemHolder(itemView)
        }
    }

    /**
     * 파라미터를 파싱하고 화면에 값을 셋팅한다.
     */
    override fun setData(item: Item<*>) {
        // Data of any other type is ignored, and the views keep whatever an earlier bind put
        // there.
        if (item.data !is Params) {
            return
        }

        val parameters = item.data as Params
        val category = parameters.category
        val tagMgr = mTitle
        tagMgr.tag = category
        tagMgr.isFocusable = false
        // Depth 0 shows the localized "total" string instead of the name: depth 0 gives
        // R.string.total, depth 1 or more gives category.name.
        tagMgr.text = if (category.depth >= 1) category.name else mContext.getString(R.string.total)
        tagMgr.setTextColor(
            if (category.isChecked) checkedColor else uncheckedColor
        )
        applyCheckedState(mTitle, category, category.isChecked)

        val selectedText = getAccessibilityDesc(R.string.acces_selected)
        val packText = getAccessibilityDesc(R.string.acces_s_category)
        val catText = String.format(packText, category.name)
        // A checked cell reads as the selected text, a space, then the formatted category text; an
        // unchecked cell reads only the category text, which always uses the name, even when the
        // title shows "total".
        itemView.contentDescription = if (category.isChecked) "$selectedText $catText" else catText

        if (category.imageUrls != null) {
            mImage.setUrl(category.imageUrls!!.nonClickImage)
            mImageActivated.setUrl(category.imageUrls!!.clickImage)

            // INVISIBLE rather than GONE keeps both images' space, so switching between the
            // clickImage and nonClickImage versions does not resize the cell.
            if (category.isChecked) {
                mImageActivated.visibility = View.VISIBLE
                mImage.visibility = View.INVISIBLE
            } else {
                mImageActivated.visibility = View.INVISIBLE
                mImage.visibility = View.VISIBLE
            }
        } else {
            // Both images are cleared here, and the activated image is hidden.
            mImage.setUrl(null as String?)
            mImageActivated.setUrl(null as String?)
            mImageActivated.visibility = View.INVISIBLE
            mImage.visibility = View.VISIBLE
        }
        // These fields must be set before setBorderLines, which draws using the state, total count
        // and position assigned just above it.
        this.category = category
        listener = parameters.listener
        mHolderState = parameters.holderState
        mTotalCatCount = this.category!!.oneDepthCategoryCount
        mMyPosition = this.category!!.index

        setBorderLines()
    }

    /**
     * Always announces the selected prefix, whatever isChecked is; it needs a bound category, or
     * category!! throws.
     */
    override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
        val selectedText = getAccessibilityDesc(R.string.acces_selected)
        val packText = getAccessibilityDesc(R.string.acces_s_category)
        val catText = String.format(packText, category!!.name)
        val text = "$selectedText $catText"
        helper.announceDescription(text)
    }

    fun getAccessibilityDesc(id: Int): String {
        // Strings come from the application's resources rather than from mContext.
        return TmonApp.getApp().resources.getString(id)
    }

    /**
     * The payload setData expects as Item.data; any other type makes setData do nothing.
     */
    class Params(
        var category: BrandNewCategory,
        var listener: OnCategorySelected,
        var holderState: TabCellCategoryItemHolder.HolderState
    )
}
