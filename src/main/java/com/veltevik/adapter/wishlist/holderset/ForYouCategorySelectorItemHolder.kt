/*
 * Binds one tile in the category grid: an icon, a title and a check mark that show whether the
 * tile's item is currently chosen. The owner passes two callbacks through setData: a checker that
 * reports whether an item is chosen, and a listener that is asked to accept or refuse a change.
 * bindItem draws the tile from the checker's answer. Taps go through onClick, which updates the
 * tile and logs a click event only when the listener agrees, so the selection state itself lives
 * with the owner of the callbacks.
 */
package com.veltevik.adapter.wishlist.holderset

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.view.AsyncImageView
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.data.ForYouContentItem
import com.veltevik.wishlist.data.ForYouTAConst

class ForYouCategorySelectorItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    View.OnClickListener, IFForYouTA {

    private val categoryBox: LinearLayout = itemView.findViewById(R.id.category_selector_box)
    private val icon: AsyncImageView = itemView.findViewById<AsyncImageView>(R.id.icon)
    private val titleText: TextView = itemView.findViewById(R.id.category_title)

    private val checkMark: ImageView = itemView.findViewById(R.id.category_checker)

    private var contentItem: ForYouContentItem? = null
    /**
     * Receives the proposed new selection state and the item. Returning true lets the tile apply
     * the change.
     */
    private var categorySelectListener: ((Boolean, ForYouContentItem) -> Boolean)? = null
    private var categoryChecker: ((ForYouContentItem) -> Boolean)? = null

    fun setImageUrl(imageUrl: String?) {
        imageUrl ?: return
        icon.visibility = View.VISIBLE
        icon.setUrl(imageUrl)
    }

    fun setTitle(title: String?) {
        title ?: return
        titleText.visibility = View.VISIBLE
        titleText.text = title
    }

    fun bindItem() {
        when {
            // Dummy items are drawn as a blank, unselected tile, and this bind installs no click
            // listener for them.
            contentItem?.isDummyData == true -> {
                categoryBox.isSelected = false
                checkMark.visibility = View.GONE
                icon.visibility = View.GONE
                titleText.visibility = View.GONE
            }

            else -> {
                contentItem?.let {
                    // A null checker yields null here, which falls into the else branch and shows
                    // the tile as unselected.
                    when (categoryChecker?.invoke(it)) {
                        true -> {
                            categoryBox.isSelected = true
                            checkMark.isSelected = true
                        } else -> {
                            categoryBox.isSelected = false
                            checkMark.isSelected = false
                        }
                    }
                    
                    categoryBox.setOnClickListener(this)
                    checkMark.visibility = View.VISIBLE
                    // A null image URL or title returns early and leaves that view as it was.
                    setImageUrl(it.imageUrl)
                    setTitle(it.foryouTitle)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // The proposed state is the opposite of the current one; for example, an unselected tile
        // asks the listener for true.
        categoryBox.isSelected.not().let {
            // If there is no bound item or no listener, the condition is false and the tile keeps
            // its current state without sending an event.
            if (contentItem?.let { item -> categorySelectListener?.invoke(it, item) } == true) {
                categoryBox.isSelected = it
                checkMark.isSelected = categoryBox.isSelected
                sendEventTA(ForYouTAConst.eventType.BUTTON, null)
            }
        }
    }

    /**
     * Stores the item and both callbacks before bindItem runs, because bindItem and onClick read
     * them from these fields.
     */
    fun setData(item: ForYouContentItem, position: Int, categorySelectListener: ((Boolean, ForYouContentItem) -> Boolean)?, categoryChecker: ((ForYouContentItem) -> Boolean)?) {
        this.contentItem = item
        val target = item.target

        this.categorySelectListener = categorySelectListener
        this.categoryChecker = categoryChecker
        bindItem()
    }

    override fun makeTAObject(
        eventType: String,
        param: Any?
    ): TmonAnalystEventObject {
        return TmonAnalystEventObject().apply {
            setEvent(TmonAnalystEventName.CLICK)
            setEventType(eventType)
            // The area name joins the prefix from makePrefix with a fixed label.
            setArea(makePrefix() + "관심카테고리키워드")
        }
    }

    override fun sendEventTA(
        eventType: String,
        param: Any?
    ) {
        TmonAnalystHelper.tracking(makeTAObject(eventType, param))
    }

    override fun sendPageTA() {

    }

}
