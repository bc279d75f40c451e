/*
 * Shows a card of popular search keywords as two synchronized pagers: a looping keyword pager with
 * dot indicators, and the inherited rolling title pager that cycles one ranked keyword at a time.
 * Binding goes through setData, which reads a Parameter from the item, rebuilds both adapters,
 * then restores title text, visibility and sliding. The refresh button calls sendRefreshApi, whose
 * response repeats the same steps and writes the new data back into the Parameter so a later
 * rebind keeps it. The expand button swaps between the collapsed title pager and the expanded
 * list, and both binding paths read that visibility to decide title text and pager visibility.
 */
package com.veltevik.home.recommend.holderset

import android.animation.Animator
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.viewpager.widget.ViewPager
import com.android.volley.VolleyError
import com.veltevik.R
import com.veltevik.Tmon
import com.veltevik.adapter.AbsSlidePagerAdapter
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.adapter.common.holderset.RollingBannerViewHolder
import com.veltevik.api.recommend.GetRecommendKeywordRefreshApi
import com.veltevik.api.recommend.data.RecommendTabBaseData
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.user.UserEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.home.recommend.HomeLandingUtil
import com.veltevik.home.recommend.LandingType
import com.veltevik.home.recommend.adapter.PopularKeywordPagerAdapter
import com.veltevik.home.recommend.fragment.HomeSubTabRecommendationsFragment
import com.veltevik.main.MainActivity
import com.veltevik.util.DIPManager
import com.veltevik.view.LoopViewPager
import java.io.StringWriter
import org.json.JSONObject

class PopularSearchKeywordHolder(itemView: View) : RollingBannerViewHolder(itemView) {

	/**
	 * Inflates the parent layout without attaching it, since the RecyclerView attaches holders
	 * itself.
	 */
	class Creator : HolderCreator {
		override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
			val itemView = inflater.inflate(R.layout.popular_search_keyword_parent_layout, parent, false)
			return PopularSearchKeywordHolder(itemView)
		}
	}

	/**
	 * Carries the bound data plus two one-shot flags; setData clears each flag after acting on it,
	 * so a later rebind does not jump back again.
	 */
	class Parameter(var data: RecommendTabBaseData?) {
		var shouldMoveToFirstPage = false
		var shouldMoveToFirstKeyword = false
	}

	private val keywordPager: LoopViewPager?
	private val dotContainer: ViewGroup?

	private val headerView: View?
	private val titleView: TextView?
	private val expandableList: View?
	private val expandArrow: ImageView?
	private var keywordAdapter: PopularKeywordPagerAdapter? = null

	/**
	 * Holds one indicator per keyword page, indexed by page position; it is also the lock shared
	 * by the page listener and the dot rebuild in setKeywordItems.
	 */
	private val dotViews = ArrayList<ImageView>()
	private var selectedDot: ImageView? = null
	private var parameter: Parameter? = null

	private val refreshDateView : TextView?
	private val refreshIcon : ImageView?
	private var recommendData: RecommendTabBaseData? = null

	init {

		keywordPager = itemView.findViewById(R.id.search_keyword_viewpager)
		dotContainer = itemView.findViewById(R.id.container_dot_navigation)
		headerView = itemView.findViewById(R.id.header_view)
		titleView = itemView.findViewById(R.id.popular_search_title)
		expandableList = itemView.findViewById(R.id.expandable_list)
		expandArrow = itemView.findViewById(R.id.view_expand_arroow)
		refreshDateView = itemView.findViewById(R.id.refresh_date)
		refreshIcon = itemView.findViewById(R.id.iv_refresh)

		itemView.findViewById<View>(R.id.button_refresh).setOnClickListener(object : View.OnClickListener{
			override fun onClick(v: View?) {
				refreshClicked()
			}

		})

		itemView.findViewById<View>(R.id.btn_expand).setOnClickListener(object : View.OnClickListener{
			override fun onClick(v: View?) {
				toggleExpandList()
			}
		})

		// Keeps exactly one dot selected by deselecting the previous dot before selecting the new
		// one.
		keywordPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
			override fun onPageSelected(position: Int) {
				synchronized(dotViews) {
					// A position past the dot list, for example while the dots are being rebuilt,
					// is ignored rather than throwing.
					val dot = dotViews.getOrNull(position) ?: return
					selectedDot?.isSelected = false
					dot.isSelected = true
					selectedDot = dot
				}
			}
		})
	}

	/**
	 * Expanded state is defined only by expandableList being visible. Expanding drops the header
	 * border and padding, hides the title pager with INVISIBLE so it keeps its space, and turns
	 * the arrow 180 degrees; collapsing restores the 10/6/10/7 dp padding.
	 */
	private fun toggleExpandList() {
		val listView = expandableList ?: return
		if (listView.visibility == View.GONE) {
			listView.visibility = View.VISIBLE
			titleView?.run {
				headerView?.run {
					setBackgroundResource(0)
					setPadding(0, 0, 0, 0)
				}
				TextViewCompat.setTextAppearance(this,R.style.recommend_popular_keyword_header_expand)
				updateTitleText()
			}
			viewPager?.visibility = View.INVISIBLE
			expandArrow?.rotation = 180f
		} else {
			listView.visibility = View.GONE
			titleView?.run {
				headerView?.run {
					setBackgroundResource(R.drawable.border_popular_keyword_header)
					setPadding( DIPManager.dp2px(10f),
						DIPManager.dp2px(6f),
						DIPManager.dp2px(10f),
						DIPManager.dp2px(7f)
					)
				}
				TextViewCompat.setTextAppearance(this,R.style.recommend_popular_keyword_header_collapse)
				setText(R.string.title_popular_keyword)
			}
			viewPager?.visibility = View.VISIBLE
			expandArrow?.rotation = 0f
		}
	}

	/**
	 * Returns the additionalInfo "updateTime" entry with every "null" substring removed; a missing
	 * map, an empty map or a non-String value yields an empty string.
	 */
	private fun buildRefreshDateText(recommendTabBaseData: RecommendTabBaseData?) : String {
		if(recommendTabBaseData == null) {
			return ""
		}

		recommendTabBaseData.additionalInfo ?: return ""
		if(recommendTabBaseData!!.additionalInfo.isEmpty()) {
			return ""
		}

		val updateTime = recommendTabBaseData!!.additionalInfo["updateTime"]
		if(updateTime is String) {
			return updateTime.replace("null", "")
		}

		return ""
	}

	/**
	 * The date text fades to 0 over 500 ms after a refresh, and onAnimationEnd sets alpha back to
	 * 1 so the text shows again.
	 */
	private val animatorListener = object : Animator.AnimatorListener {
		override fun onAnimationRepeat(animation: Animator) { }
		override fun onAnimationCancel(animation: Animator) { }
		override fun onAnimationStart(animation: Animator) { }

		override fun onAnimationEnd(animation: Animator) {
			refreshDateView?.apply {
				alpha = 1f
			}
		}
	}

	/**
	 * Rotation is reset to 0 first because animating to 360 when the icon is already at 360 would
	 * not spin it on a second click.
	 */
	private fun refreshClicked() {
		refreshIcon?.run {
			rotation = 0f
			animate().rotation(360f).duration = 500
		}
		sendRefreshApi()
	}

	fun sendRefreshApi() {
		val api = GetRecommendKeywordRefreshApi()
		api.setOnResponseListener(object : OnResponseListener<RecommendTabBaseData> {
			// Errors are ignored, so the card keeps its current keywords.
			override fun onErrorResponse(volleyError: VolleyError) {
			}

			override fun onResponse(recommendTabBaseData: RecommendTabBaseData?) {
				val list = recommendTabBaseData?.children
				// An empty or missing child list leaves all current state untouched.
				if (list.isNullOrEmpty()) return

				// Writing the response into the Parameter makes a later setData with the same item
				// show the refreshed list rather than the old one.
				parameter?.data = recommendTabBaseData
				recommendData = recommendTabBaseData
				setKeywordItems(list)

				//초기 애니메이션
				keywordPager?.setCurrentItem(0)

				updateTitleText() //타이틀 셋팅만 하고 viewVisibility 설정
				setTitleItems(list) //타이틀 셋팅
				viewPager?.run {
					// Title pager stays INVISIBLE while the list is expanded, matching
					// toggleExpandList.
					visibility = if (expandableList?.visibility != View.GONE) View.INVISIBLE else View.VISIBLE
					if (getVisibilityOfCurrentFragment()) {
						resetRolling()
					}
				}

				refreshDateView?.run {
					setText(buildRefreshDateText(recommendTabBaseData))
					animate().alpha(0f).setDuration(500L).setListener(animatorListener)
				}

			}

		})
		api.send()
	}


	/**
	 * preCount stays 0 when the adapter is first created, so dots are built on the first call
	 * whenever there is at least one keyword. After that, dots are rebuilt only when the page
	 * count changes; for example, 10 pages updated to 10 keeps the dots and the current selection,
	 * while 10 to 8 rebuilds eight dots with the first one selected.
	 */
	private fun setKeywordItems(keywordDataList: List<RecommendTabBaseData>?) {
		val keywordAdapter = keywordAdapter
		var preCount = 0
		if (keywordAdapter == null) {
			this.keywordAdapter = PopularKeywordPagerAdapter(keywordDataList)
			keywordPager?.adapter = this.keywordAdapter
			keywordPager?.setBoundaryCaching(false)
		} else {
			preCount = keywordAdapter.count
			keywordAdapter.items = keywordDataList
			// The LoopViewPager wraps the real adapter, so the wrapper is notified to refresh its
			// page count.
			keywordPager?.wrapperAdapter?.notifyDataSetChanged()
		}

		if (preCount != this.keywordAdapter?.count) {
			dotContainer?.run {
				removeAllViews()
				dotViews.clear()

				// A null context returns from the whole method, leaving the container empty.
				val context = itemView.context ?: return

				val width = DIPManager.dp2px(3f)
				synchronized(dotViews) {
					for (i in 0 until this@PopularSearchKeywordHolder.keywordAdapter!!.count) {
						val dot = ImageView(context)
						dot.setImageResource(R.drawable.search_keyword_dot_navigation)
						dot.setPadding(width, 0, width, 0)
						dotViews.add(dot)
						addView(dot)
					}

					dotViews.getOrNull(0)?.let { dot ->
						selectedDot?.isSelected = false
						dot.isSelected = true
						selectedDot = dot
					}
				}
			}
		}
	}

	/**
	 * The title pager is created once; later calls swap items on the real adapter found behind the
	 * loop wrapper.
	 */
	private fun setTitleItems(keywordDataList: List<RecommendTabBaseData>?) {
		//TitilePagerAdapter 생성
		if(viewPager?.adapter == null) {
			viewPager?.adapter = TitlePagerAdapter(keywordDataList)
			viewPager?.setBoundaryCaching(false)
		} else {
			val titlePagerAdapter = viewPager?.wrapperAdapter?.realAdapter as? TitlePagerAdapter
			titlePagerAdapter?.items = keywordDataList
			viewPager?.wrapperAdapter?.notifyDataSetChanged()
		}
	}

	/**
	 * Collapsed, or with no data yet, the title is the fixed string; expanded, it is viewInfo
	 * "title" rendered as HTML, with the legacy mode flag on API 24 and above.
	 */
	private fun updateTitleText() {
		if (expandableList == null || titleView == null) {
			return
		}
		if (expandableList.visibility == View.GONE || recommendData == null) {
			titleView.setText(R.string.title_popular_keyword);
		} else {
			val rawTitle = recommendData?.viewInfo?.path("title")?.textValue() ?: ""
			val title = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(rawTitle, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(rawTitle)
			titleView.text = title
		}
	}

	override fun getFragmentName(): String {
		return HomeSubTabRecommendationsFragment::class.java.simpleName
	}

	/**
	 * Order matters: keyword pages and dots first, then the date, the title text and the title
	 * pager, and finally visibility and sliding, which depend on the expansion state.
	 */
	override fun setData(data: Item<*>) {
		val parameter = data?.data as? Parameter? ?: return
		this.parameter = parameter
		val recommendTabBaseData = parameter.data ?: return
		recommendData = recommendTabBaseData
		setKeywordItems(recommendTabBaseData.children)

		if (parameter.shouldMoveToFirstPage) {
			keywordPager?.setCurrentItem(0, false)
			parameter.shouldMoveToFirstPage = false
		}

		refreshDateView?.run {
			text = buildRefreshDateText(recommendTabBaseData)
		}

		updateTitleText() //타이틀 셋팅만 하고 viewVisibility 설정
		setTitleItems(recommendTabBaseData.children) //타이틀 셋팅

		viewPager?.run {
			if (parameter.shouldMoveToFirstKeyword) {
				setCurrentIndex(0)
				parameter.shouldMoveToFirstKeyword = false
			}
			visibility = if (expandableList?.visibility != View.GONE) View.INVISIBLE else View.VISIBLE

			// Sliding starts only when the hosting fragment reports itself visible.
			if (getVisibilityOfCurrentFragment()) {
				startSlide()
			}
		}
	}

	/**
	 * The payload is ignored; every partial update is a full rebind.
	 */
	override fun setDataPayload(data: Item<*>, payload: List<Any>?) {
		setData(data)
	}

	/**
	 * Builds one rolling title page per keyword. Missing JSON fields read through path() fall back
	 * to Jackson defaults: rank becomes 0 and text becomes null.
	 */
	inner class TitlePagerAdapter(keywordDataList: List<RecommendTabBaseData?>?) : AbsSlidePagerAdapter<RecommendTabBaseData?>(keywordDataList) {
		override fun instantiateView(inflater: LayoutInflater?, container: ViewGroup?, position: Int): View {
			val keyword = items[position]
			val view = inflater!!.inflate(R.layout.popular_search_keyword_title_item, container, false)

			val popularUpDownImgView = view.findViewById<ImageView>(R.id.popular_search_state)
			val rankTextView = view.findViewById<TextView>(R.id.popular_search_rank)
			val keywordTextView = view.findViewById<TextView>(R.id.popular_search_keyword)

			keyword?.viewInfo?.let {
				// Ranks below 4, that is 1 to 3, get the orange colour; a missing rank reads as 0
				// and is also orange.
				rankTextView.setTextColor(
					ContextCompat.getColor(
						rankTextView.context,
						if(it.path("rank").asInt() < 4) R.color.ux_std_tmon_main_orange_01 else R.color.ux_std_tmon_sub_black_01
				))
				rankTextView.text = it.path("rank").asInt().toString()
				keywordTextView.text = it.path("keyword").textValue()
				// Change values match case-insensitively; any other value leaves the image from
				// the layout.
				when {
					"UP".equals(it.path("change").textValue(),true) -> popularUpDownImgView.setImageResource(R.drawable.home_popular_up_img_v43)
					"DOWN".equals(it.path("change").textValue(),true) -> popularUpDownImgView.setImageResource(R.drawable.home_popular_down_img_v43)
					"HOLD".equals(it.path("change").textValue(),true) -> popularUpDownImgView.setImageResource(R.drawable.home_popular_stay_img_v43)
					"NEW".equals(it.path("change").textValue(),true) -> popularUpDownImgView.setImageResource(R.drawable.home_popular_new_img_v43)
				}
			}

			view.setOnClickListener(object : View.OnClickListener {
				override fun onClick(v: View?) {
					// Clicks do nothing without a landing type. SEARCH landings are handled here,
					// and every other type goes to HomeLandingUtil.
					if (keyword == null || TextUtils.isEmpty(keyword.landingType)) {
						return
					}
					if (LandingType.create(keyword.landingType) == LandingType.SEARCH) {
						// Search landing works only when the holder's context is MainActivity.
						if (itemView.context !is MainActivity) {
							return
						}
						val landingInfo = keyword.landingInfo ?: return
						if (landingInfo["target"] !is String) {
							return
						}
						val target = landingInfo["target"] as String
						if (TextUtils.isEmpty(target)) {
							return
						}

						// jsonBody is serialized with the app's JSON mapper and re-parsed as a
						// JSONObject. A missing, non-map or non-object body throws, and that is
						// caught, so jsonBodyStr stays null and the event is still posted with
						// just the target.
						var jsonBodyStr: String? = null
						try {
							val jsonNode = landingInfo["jsonBody"] as Map<*, *>?
							val stringWriter = StringWriter()
							Tmon.getJsonMapper().writeValue(stringWriter, jsonNode)
							jsonBodyStr = JSONObject(stringWriter.toString()).toString()
						} catch (e: Exception) {

						}
						BusEventProvider.getInstance().post(
							UserEvent(UserEventCode.CLICK_HOME_SEARCH_EDIT.code, target, jsonBodyStr, null, null, "mhht")
						)
					} else {
						HomeLandingUtil.moveByLandingType(itemView.context, keyword, null)
					}
				}
			})

			return view
		}

	}

	/**
	 * Points the inherited rolling viewPager at the title pager, so every viewPager call in this
	 * class drives the title pager, not keywordPager.
	 */
	override fun setViewPagerView() {
		this.viewPager = itemView.findViewById(R.id.pager_title)
	}
}
