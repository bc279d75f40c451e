/*
 * Renders the expand/collapse "more" button row in a wishlist recommendation list and reports its
 * clicks to analytics. setData copies the adapter item's Parameter into the holder's fields, then
 * setupView builds a resource template from the view type and wires the click listener. Each click
 * asks the shared IFForYouMoreButtonListener for the current expanded state, requests the opposite
 * state, then redraws the button from the listener's new answer. The view type picks both the
 * analytics event type and the area label, so a type missing from the event mapping is never
 * tracked.
 */
package com.veltevik.adapter.wishlist.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.wishlist.common.ForYouMoreButtonFactory
import com.veltevik.wishlist.common.ForYouMoreButtonTemplate
import com.veltevik.wishlist.common.IFForYouGroupViewType
import com.veltevik.wishlist.common.IFForYouMoreButtonListener
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.data.ForYouTAConst
import com.veltevik.wishlist.data.ForYouViewType

class ForYouMoreBtnHolder(itemView: View?) : ItemViewHolder(itemView!!), IFForYouTA {
	/**
	 * Payload expected in Item.data; setData ignores any other data type. groupViewType starts as
	 * null.
	 */
	data class Parameter(val viewType: String?, val defaultViewCount: Int, val buttonListener: IFForYouMoreButtonListener) : IFForYouGroupViewType {
		override var groupViewType: String? = null
	}
	// TA
	override fun makePrefix(): String {
		return super<IFForYouTA>.makePrefix()
	}

	/**
	 * Gives the label appended after makePrefix to form the area string; a null or unmatched view
	 * type yields an empty label, leaving the area as the prefix alone.
	 */
	private fun resolveTitle(): String {
		val typeStr = when (viewType) {
			ForYouViewType.REALTIME_DEEPLEARNING.type -> "딥러닝추천상품더보기"
			ForYouViewType.SUBSTITUTION.type -> "찜_카트기반추천상품더보기"
			ForYouViewType.COMPLEMENT.type -> "구매상품기반추천상품더보기"
			ForYouViewType.RECENTVIEW_SUBSTITUTION.type -> "최근본기반추천상품더보기"
			ForYouViewType.SUPERMART.type -> "슈퍼마트추천상품더보기"
			ForYouViewType.CART.type -> "카트상품전체보기"
			ForYouViewType.DIBS_DEAL.type -> "찜상품전체보기"
			ForYouViewType.AIRTICKET_SEARCH.type -> "항공권리타겟팅더보기"
			ForYouViewType.AIRTICKET_OVERSEA.type -> "최저가항공권더보기"
			ForYouViewType.RECENTVIEW_PLAN.type -> "최근본기획전전체보기"
			else -> ""
		}

		return typeStr
	}

	/**
	 * Chooses the event type a click reports; a null result means setupView skips sendEventTA
	 * entirely.
	 */
	private fun resolveEventType(): String? {
		val eventType = when (viewType) {
			ForYouViewType.REALTIME_DEEPLEARNING.type,
			ForYouViewType.SUBSTITUTION.type,
			ForYouViewType.RECENTVIEW_SUBSTITUTION.type,
			ForYouViewType.COMPLEMENT.type,
			ForYouViewType.AIRTICKET_SEARCH.type -> ForYouTAConst.eventType.DEAL_LIST
			ForYouViewType.SUPERMART.type -> ForYouTAConst.eventType.CATEGORY
			ForYouViewType.AIRTICKET_OVERSEA.type -> ForYouTAConst.eventType.AIR_HOME
			ForYouViewType.RECENTVIEW_PLAN.type -> ForYouTAConst.eventType.RECENT
			ForYouViewType.DIBS_DEAL.type -> ForYouTAConst.eventType.WISH
			ForYouViewType.CART.type -> ForYouTAConst.eventType.CART
			else -> null
		}

		return eventType
	}

	override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {
		// Acts as a whitelist covering exactly the six event types resolveEventType can return;
		// any other string returns null. param is not read.
		when (eventType) {

			ForYouTAConst.eventType.RECENT,
			ForYouTAConst.eventType.AIR_HOME,
			ForYouTAConst.eventType.WISH,
			ForYouTAConst.eventType.CART,
			ForYouTAConst.eventType.CATEGORY,
			ForYouTAConst.eventType.DEAL_LIST -> {}
			else -> return null
		}

		val areaStr = makePrefix() + resolveTitle()

		val taObj = TmonAnalystEventObject()
		taObj.setEvent(TmonAnalystEventName.CLICK)
		taObj.setEventType(eventType)
		taObj.setArea(areaStr)
		return taObj
	}

	override fun sendEventTA(eventType: String, param: Any?) {
		// param is replaced with null; a null object from makeTAObject ends the call without
		// tracking.
		val taObj = makeTAObject(eventType, null) ?: return
		TmonAnalystHelper.tracking(taObj)
	}

	override fun sendPageTA() {}

	// UI
	private val rootLayout: RelativeLayout by lazy { itemView?.findViewById<RelativeLayout>(R.id.more_root) as RelativeLayout }
	private val iconView: ImageView by lazy { itemView?.findViewById<ImageView>(R.id.more_button_icon) as ImageView }
	private val textView: TextView by lazy { itemView?.findViewById<TextView>(R.id.more_button_text) as TextView }

	// DATA
	private var adapterPosition: Int = 0
	private var viewType: String? = null
	private var defaultViewCount: Int = 0
	private var template: ForYouMoreButtonTemplate? = null
	private var buttonListener: IFForYouMoreButtonListener? = null

	class Creator : HolderCreator {
		override fun newInstance(inflater: LayoutInflater?, parent: ViewGroup?): ItemViewHolder {
			// The view is inflated without attaching it to parent, leaving attachment to the
			// RecyclerView.
			val view = inflater?.inflate(R.layout.wish_list_for_you_more_button, parent, false)
			return ForYouMoreBtnHolder(view)
		}
	}

	override fun setData(item: Item<*>) {
		val data = item?.data
		if (data !is Parameter) {
			return
		}

		// Position is captured at bind time, and later clicks pass this stored value to the
		// listener rather than the live position.
		adapterPosition = getAdapterPosition()
		viewType = data.viewType
		defaultViewCount = data.defaultViewCount
		buttonListener = data.buttonListener

		setupView()
	}

	private fun setupView() {
		// viewType!! requires Parameter.viewType to be non-null. The template is rebuilt on every
		// bind.
		template =
				ForYouMoreButtonFactory(
						itemView.context,
						viewType!!
				).crateResourceTemplate()

		updateButton()

		rootLayout.setOnClickListener {
			// The listener owns the expanded state. If checkExpand returns null, the state and
			// button stay unchanged, but the analytics event is still sent.
			val isExpand = buttonListener?.checkExpand(viewType, adapterPosition)
			if(isExpand != null) {
				buttonListener?.onMoreButtonClick(isExpand.not(), viewType, defaultViewCount, adapterPosition)
				// Runs after onMoreButtonClick, so updateButton re-reads the toggled state. For
				// example, checkExpand true then false shows the expand text.
				updateButton()
			}

			resolveEventType()?.let {
				sendEventTA(it, null)
			}

		}
	}

	private fun updateButton() {

		// Only templates flagged with isNeedChangeResources follow the state. For example, with
		// checkExpand true they show unExpandText and its icon. isExpand!! requires the listener
		// to answer non-null here.
		if(template?.isNeedChangeResources == true) {
			val isExpand = buttonListener?.checkExpand(viewType, adapterPosition)
			textView.text = if (isExpand == true) template?.unExpandText else template?.expandText
			val iconResId = if (isExpand == true) template?.getUnExpandTextIconID()!! else template?.getExpandTextIconID()!!
			iconView.setImageResource(iconResId)
			template?.viewCustomAction(isExpand!!, rootLayout)
		}
		else {
			// Templates without the flag always show the expand text and icon, and pass false to
			// viewCustomAction.
			textView.text = template?.expandText
			iconView.setImageResource(template?.getExpandTextIconID()!!)
			template?.viewCustomAction(false, rootLayout)
		}
	}

}
