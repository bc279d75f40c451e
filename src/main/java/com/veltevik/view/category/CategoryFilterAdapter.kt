/*
 * Supplies grid cells for a list of filterable categories, each cell taking an equal share of the
 * display width. The column count is fixed at construction: 10 on a tablet, 5 otherwise.
 * updateColumnWidth divides the display width by that count. setData replaces the list and asks
 * for a redraw, and getView then binds name, checked styling, images, badge and an accessibility
 * description for each position. notifyScreenSizeChanged only recomputes the width, and cells take
 * it on their next bind.
 */
package com.veltevik.view.category

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.common.interfaces.ICategoryFilterable
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.Log
import com.veltevik.view.AsyncImageView

class CategoryFilterAdapter(private var context: Context) : BaseAdapter() {
    /**
     * Pixel width given to every cell; it is 0 until the init block runs updateColumnWidth.
     */
    private var columnWidth = 0

    private var items: List<ICategoryFilterable>? = null

    /**
     * Set once at construction; notifyScreenSizeChanged later changes the per-column width but
     * never this count.
     */
    private var columnCount = if (TabletUtils.isTablet(context)){
        TABLET_MAX_COLUMN
    } else {
        MOBILE_MAX_COLUMN
    }

    /**
     * Initialisers run in declaration order, so columnCount is already set here; with a count of 0
     * the division in updateColumnWidth would throw.
     */
    init {
        updateColumnWidth()
    }

    private fun updateColumnWidth() {
        val width = DisplayUtil.getDisPlayWidthPixel(context)
        // Integer division drops the remainder, e.g. a 1080-pixel-wide phone gives 1080 / 5 = 216
        // pixels per cell.
        columnWidth = width / columnCount
    }

    override fun getCount(): Int {
        // A null list counts as empty, so the grid shows no cells before setData is called.
        return if (items != null) items!!.size else 0
    }

    /**
     * Requires setData to have supplied a non-null list and a position below getCount.
     */
    override fun getItem(position: Int): Any {
        return items!![position]
    }

    /**
     * Every row reports id 0.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertViewCpy = convertView
        // Reuses the recycled cell when one is passed, otherwise inflates a new one without
        // attaching it to the parent.
        if (convertViewCpy == null) {
            convertViewCpy = LayoutInflater.from(parent.context).inflate(R.layout.common_category_grid_layout_items, parent, false)
        }
        val item = getItem(position)
        val category = if (item is ICategoryFilterable) item else null
        val tv: TextView = convertViewCpy!!.findViewById(R.id.tv_category_title)

        val ivCategoryImage: AsyncImageView = convertViewCpy.findViewById(R.id.iv_category_image)
        val ivCategoryImageActivated: AsyncImageView = convertViewCpy.findViewById(R.id.iv_category_image_activated)
        val borderRightLine : View = convertViewCpy.findViewById(R.id.border_right_line)
        val borderBottomLine : View = convertViewCpy.findViewById(R.id.border_bottom_line)

        val ivBadge: ImageView = convertViewCpy.findViewById(R.id.iv_badge)

        // Width is reapplied on every bind so recycled cells also take the current columnWidth.
        val layoutParams = convertViewCpy.layoutParams
        layoutParams.width = columnWidth
        convertViewCpy.layoutParams = layoutParams

        tv.text = category?.getName()
        tv.isFocusable = false
        // applyCategoryState writes the checked value back to the category and sets the enabled
        // state and typeface; the colour follows on the next line.
        applyCategoryState(tv, category, category?.isChecked()!!)
        tv.setTextColor(if (category!!.isChecked() == true) checkedColor else uncheckedColor)
        // The bound category is stored as the cell's tag.
        convertViewCpy.tag = category


        // Vertical and horizontal separator lines, each 0.5 dp thick.
        val paramsForSeparator1 : RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(DIPManager.dp2px(0.5f),
                RelativeLayout.LayoutParams.MATCH_PARENT)
        val paramsForSeparator2 : RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DIPManager.dp2px(0.5f)
        )

        borderRightLine.layoutParams = paramsForSeparator1
        borderBottomLine.layoutParams = paramsForSeparator2

        // With image urls both images load and the checked state picks which one shows; INVISIBLE
        // keeps the cell's space. Without urls both are hidden.
        if(category.getImageUrls() != null) {
            ivCategoryImage.setUrl(category?.getImageUrls()?.nonClickImage)
            ivCategoryImageActivated.setUrl(category?.getImageUrls()?.clickImage)

            if(category.isChecked() == true) {
                ivCategoryImageActivated!!.visibility = View.VISIBLE
                ivCategoryImage!!.visibility = View.INVISIBLE
            } else {
                ivCategoryImageActivated!!.visibility = View.INVISIBLE
                ivCategoryImage!!.visibility = View.VISIBLE
            }
        } else {
            ivCategoryImage.visibility = View.INVISIBLE
            ivCategoryImageActivated.visibility = View.INVISIBLE

        }

        // Maps the badge code to a drawable; any other code, including null, clears the badge with
        // resource 0.
        when(category.getBadge()) {
            "NEW" -> ivBadge.setImageResource(R.drawable.specialprice_new_icon_v49)
            "D_DAY1" -> ivBadge.setImageResource(R.drawable.specialprice_dday_icon_v49)
            "ENCORE" -> ivBadge.setImageResource(R.drawable.specialprice_acall_icon_v49)
            else -> ivBadge.setImageResource(0)
        }

        val selected = getAppString(R.string.acces_selected)
        val description = String.format(getAppString(R.string.acces_s_category), category.getName())
        // A checked category reads as the selected string, a space, then the formatted
        // description.
        convertViewCpy.contentDescription = if (category.isChecked() == true) "$selected $description" else description
        return convertViewCpy
    }

    /**
     * Sets the enabled state to match checked, stores the flag on the category, and uses bold when
     * checked or the default typeface otherwise; a NullPointerException is only logged.
     */
    fun applyCategoryState(tv: TextView, category: ICategoryFilterable?, checked: Boolean) {
        try {
            tv.isEnabled = checked
            category?.setChecked(checked)
            if (checked) tv.setTypeface(tv.typeface, Typeface.BOLD) else tv.typeface = Typeface.DEFAULT
        } catch (e: NullPointerException) {
            Log.e(e)
        }
    }

    /**
     * A null list empties the grid through getCount.
     */
    fun setData(categoryList: List<ICategoryFilterable>?) {
        items = categoryList
        notifyDataSetChanged()
    }

    /**
     * Both colours are resolved from the context on every access.
     */
    private val checkedColor: Int
        get() = getColor(R.color.ux_std_tmon_main_orange_01)

    private val uncheckedColor: Int
        get() = getColor(R.color.ux_std_tmon_sub_gray_04)

    /**
     * Reads strings through the application's resources rather than the adapter's context.
     */
    private fun getAppString(id: Int): String {
        return TmonApp.getApp().resources.getString(id)
    }

    private fun getColor(id: Int): Int {
        return ContextCompat.getColor(context, id)
    }

    fun notifyScreenSizeChanged() {
        updateColumnWidth()
    }

    companion object {
        private const val MOBILE_MAX_COLUMN = 5
        private const val TABLET_MAX_COLUMN = 10
    }

}
