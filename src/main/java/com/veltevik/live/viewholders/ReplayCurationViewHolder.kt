/*
 * Shows one replay curation block: a circular curator image, a title and a horizontal carousel of
 * VOD items, with a clickable title area that opens the full curation. The holder owns a nested
 * RecyclerView whose adapter is built once and reused, and onBind swaps in the curation's vodList
 * and refreshes it. Each nested item is drawn by ReplayVodItemViewHolder in its CURATION style.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.home.recommend.holderset.decoration.RecommendCarouselDecoration
import com.veltevik.live.MediaCommonItem
import com.veltevik.live.replay.tab.ReplayItem
import com.veltevik.live.widget.recyclerview2.BaseRecyclerViewAdapter2
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.AsyncImageView
import com.veltevik.view.TouchHandleRecyclerView
import com.veltevik.view.bindView

class ReplayCurationViewHolder(
	parent: ViewGroup
): BaseViewHolder2<MediaCommonItem>(
	LayoutInflater.from(parent.context).inflate(R.layout.replay_curation_holder, parent, false)
) {
	private val curatorImg: AsyncImageView by bindView(R.id.image)
	private val title: TextView by bindView(R.id.title)
	private val recyclerView: TouchHandleRecyclerView by bindView(R.id.recycler_view)
	private val titleContainer: ConstraintLayout by bindView(R.id.title_container)

	/**
	 * Although declared lazy, the init block touches this adapter, so it is created at
	 * construction and one instance serves every item this holder binds.
	 */
	private val curationViewAdapter by lazy { CurationViewAdapter() }

	/**
	 * This setup runs once per holder, not per bind, so it belongs here; adding the decoration in
	 * onBind would stack a new copy on every rebind.
	 */
	init {
		recyclerView.layoutManager = LinearLayoutManager(parent.context, RecyclerView.HORIZONTAL, false)
		recyclerView.addItemDecoration(RecommendCarouselDecoration(DIPManager.dp2px(8.0f), DIPManager.dp2px(16.0f)))
		// With no item animator, replacing the whole list on a rebind shows no change animations.
		recyclerView.itemAnimator = null
		recyclerView.adapter = curationViewAdapter
		// Nested scrolling and focus are turned off so the carousel does not take part in the
		// outer list's nested scrolling or take focus.
		recyclerView.isNestedScrollingEnabled = false
		recyclerView.isFocusable = false
	}

	/**
	 * Items that are not ReplayItem.Curation leave the views and click listener as they were from
	 * the previous bind.
	 */
	override fun onBind(item: MediaCommonItem) {
		(item as? ReplayItem.Curation)?.let { curationItem ->
			titleContainer.setOnClickListener {
				try {
					Mover.Builder(context)
						.setContentId(curationItem.vodCollectionNo.toString())
						.setLaunchType(LaunchType.REPLAY_CURATION)
						.build()
						.move()
				} catch (e: Mover.MoverException) {
					// A failed move is only logged, and the tracking call below still runs.
					e.printStackTrace()
				}
				TmonAnalystHelper.tracking(
					TmonAnalystEventObject()
						.setEvent("click")
						.setEventType("button")
						.setArea("vod_큐레이션_더보기")
				)
			}

			curatorImg.setUrl(curationItem.thumbImg, true, true, CircleCrop())
			title.text = curationItem.curationTitle
			curationViewAdapter.setDataList(curationItem.vodList)
			// The whole carousel is redrawn after each bind.
			curationViewAdapter.notifyDataSetChanged()
		}
	}

	/**
	 * Declared inner, so each adapter keeps a reference to its enclosing holder. Every row uses
	 * the same vertical VOD layout, whatever the viewType.
	 */
	inner class CurationViewAdapter: BaseRecyclerViewAdapter2<MediaCommonItem>() {
		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2<MediaCommonItem> {
				return ReplayVodItemViewHolder(
						parent,
						R.layout.replay_vod_list_vertical_item_holder,
						vodItemType = ReplayVodItemViewHolder.VodItemType.CURATION
				)
		}
	}
}
