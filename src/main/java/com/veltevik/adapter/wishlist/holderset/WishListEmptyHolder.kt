/*
 * Binds the empty-state row of a wish-list screen. setData takes a Parameter holding the tab, the
 * content category and an optional account listener, stores them and calls initView, which fills
 * the message and button texts and makes this holder the click listener of the more area. A click
 * is routed by category to the best home activity, the plan page through Mover, or a login request
 * through the listener, and each route then sends an analytics event. The event area is built from
 * makePrefix, the tab label and a suffix for each event type. setData must run before onClick or
 * the label getters, because categoryType and tabType are lateinit.
 */
package com.veltevik.adapter.wishlist.holderset

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.home.best.activity.BestHomeActivity
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.type.TmonMenuType
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.common.IFWishListAccountListener
import com.veltevik.wishlist.data.ForYouTAConst
import com.veltevik.wishlist.data.WishListContentsType

class WishListEmptyHolder(itemView : View) : ItemViewHolder(itemView), View.OnClickListener, IFForYouTA {

    /**
     * Payload expected in Item.data. When accountListener is null, a login click only sends its
     * analytics event.
     */
    data class Parameter (
        val tab : String,
        val type : String,
        var accountListener : IFWishListAccountListener?
    )

    /**
     * Taken from itemView once. It is nullable, so every use goes through a safe call.
     */
    private val context : Context?

    private val moreArea : RelativeLayout
    private val mainText : TextView
    private val subText : TextView
    private val moreButton : TextView

    /**
     * Set only by setData. Reading either field earlier, from onClick, getTabLabel or initView,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var categoryType : String
    private lateinit var tabType : String
    private var accountListener : IFWishListAccountListener? = null

    init {
        context = itemView.context

        moreArea = itemView.findViewById(R.id.wish_list_empty_more_area) as RelativeLayout
        mainText = itemView.findViewById(R.id.wish_list_info_main_text) as TextView
        subText = itemView.findViewById(R.id.wish_list_info_sub_text) as TextView
        moreButton = itemView.findViewById(R.id.wish_list_more_btn_info) as TextView
    }

    /**
     * Null data or a non-Parameter payload leaves the fields and views untouched, so a recycled
     * holder keeps its previous texts.
     */
    override fun setData(item: Item<*>) {
        item.data?.let {
            if (it is Parameter) {
                categoryType = it.type
                tabType = it.tab
                accountListener = it.accountListener
                initView()
            }
        }
    }

    /**
     * ALL, DEAL, PARTNER, STORE and any unmatched category, CATEGORY included, open best home.
     * PLAN opens the plan page and LOGOUT asks for login.
     */
    override fun onClick(v: View?) {
        if (categoryType == (WishListContentsType.ALL.type) || categoryType == (WishListContentsType.DEAL.type)
            || categoryType == (WishListContentsType.PARTNER.type) || categoryType == (WishListContentsType.STORE.type))
        {
            openBestHome()
        }
        else if (categoryType == (WishListContentsType.PLAN.type))
        {
            openPlanPage()
        }
        else if (categoryType == (WishListContentsType.LOGOUT.type))
        {
            requestLogin()
        }
        else {
            openBestHome()
        }

    }

    // 카테고리 타입에 따른 탭 레이블 명
    fun getCategoryTabName() : String{
        // LOGOUT and unknown categories keep the empty string, so getTabLabel then returns only
        // the tab part.
        var name : String = ""

        when(categoryType) {
            WishListContentsType.ALL.type -> {
                name = "전체탭"
            }
            WishListContentsType.DEAL.type -> {
                name = "상품탭"
            }
            WishListContentsType.PLAN.type -> {
                name = "기획전탭"
            }
            WishListContentsType.CATEGORY.type -> {
                name = "카테고리탭"
            }
            WishListContentsType.STORE.type -> {
                name = "스토어탭"
            }
            WishListContentsType.PARTNER.type -> {
                name = "판매자탭"
            }
            else -> { }
        }

        return name
    }

    // 베스트 홈으로 이동
    fun openBestHome() {
        val intent = Intent(context, BestHomeActivity::class.java)
        // With a null context no activity starts, but the BEST event below is still sent.
        context?.startActivity(intent)

        (this as IFForYouTA).sendEventTA(ForYouTAConst.eventType.BEST, null)
    }

    // 로그인 요청
    fun requestLogin() {
        accountListener?.setLogin()

        (this as IFForYouTA).sendEventTA(ForYouTAConst.eventType.LOGIN, null)
    }

    // 기획전 화면으로 이동
    fun openPlanPage() {
        val mover = Mover.Builder(context).setLaunchType(LaunchType.PLAN).setAlias(TmonMenuType.WISH.getAlias()).build()
        try {
            // Exceptions from move are printed and swallowed, so the BUTTON event below is still
            // sent.
            mover.move()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        (this as IFForYouTA).sendEventTA(ForYouTAConst.eventType.BUTTON, null)
    }

    fun getTabLabel() : String{

        var tab : String = ""

        // Tab values other than "wish" and "recent" give an empty label. For example, tab "recent"
        // with category PLAN gives "최근본기획전탭".
        when(tabType){
            "wish" -> {
                tab = "찜" + getCategoryTabName()
            }
            "recent" -> {

                tab = "최근본" + getCategoryTabName()
            }
        }

        return tab
    }

    /**
     * An eventType that makeTAObject does not handle yields null, and nothing is tracked.
     */
    override fun sendEventTA(eventType : String, param : Any?) {
        makeTAObject(eventType, param)?.run {
            TmonAnalystHelper.tracking(this)
        }
    }

    override fun sendPageTA() { }

    override fun makeTAObject(eventType : String, param : Any?) : TmonAnalystEventObject? {
        // Example: tab "wish" and category DEAL give getTabLabel "찜상품탭", so a BEST event gets area
        // makePrefix() + "찜상품탭_베스트상품보기".
        val prefix = makePrefix() + getTabLabel()
        var ta : TmonAnalystEventObject? = null

        // The LOGIN area ignores the category and uses only the tab: "recent" gives 최근본탭, and any
        // other value gives 찜탭.
        if (eventType == ForYouTAConst.eventType.LOGIN) {
            var tabStr = ""
            if (tabType == "recent") {
                tabStr = "최근본탭"
            }
            else {
                tabStr = "찜탭"
            }

            ta = TmonAnalystEventObject().setEvent("click").setEventType(eventType).setArea(makePrefix() + tabStr + "_로그인")
        }
        else if (eventType == ForYouTAConst.eventType.BUTTON) {
            ta = TmonAnalystEventObject().setEvent("click").setEventType(eventType).setArea(prefix + "_인기기획전보기")
        }
        else if (eventType == ForYouTAConst.eventType.BEST) {
            ta = TmonAnalystEventObject().setEvent("click").setEventType(eventType).setArea(prefix + "_베스트상품보기")
        }

        return ta
    }

    fun initView() {

        // The listener is set on the whole more area, not on moreButton alone, so a tap anywhere
        // in it triggers onClick.
        moreArea.setOnClickListener(this)

        // 비회원 일 경우
        if (categoryType == WishListContentsType.LOGOUT.type) {
            // With a null context, no text or visibility is changed.
            context?.resources?.let{
                subText.visibility = View.GONE

                mainText.text = it.getString(R.string.wishlist_empty_info_main_logout)
                moreButton.text = it.getString(R.string.btn_login)
            }
        }
        // 회원 경우
        else {
            context?.resources?.let{
                subText.visibility = View.VISIBLE

                // Tab "recent" picks the recent prefix and any other tab the dibs prefix. The
                // prefix is also put in front of the sub text.
                var mainPrefix =
                    if (tabType == "recent")
                        it.getString(R.string.wishlist_empty_info_main_recent_prefix)
                    else
                        it.getString(R.string.wishlist_empty_info_main_dibs_prefix)

                subText.text = mainPrefix + it.getString(R.string.wishlist_empty_info_sub)

                // Only PLAN gets the plan button text, which matches onClick opening the plan page
                // for PLAN. Every other category here shows the best label and opens best home.
                when (categoryType) {
                    WishListContentsType.DEAL.type -> {
                        mainText.text = mainPrefix + it.getString(R.string.wishlist_empty_info_main_deal)
                        moreButton.text = it.getString(R.string.wishlist_empty_more_best)
                    }
                    WishListContentsType.STORE.type -> {
                        mainText.text = mainPrefix + it.getString(R.string.wishlist_empty_info_main_store)
                        moreButton.text = it.getString(R.string.wishlist_empty_more_best)
                    }
                    WishListContentsType.PLAN.type -> {
                        mainText.text = mainPrefix + it.getString(R.string.wishlist_empty_info_main_plan)
                        moreButton.text = it.getString(R.string.wishlist_empty_more_plan)
                    }
                    WishListContentsType.CATEGORY.type -> {
                        mainText.text = mainPrefix + it.getString(R.string.wishlist_empty_info_main_category)
                        moreButton.text = it.getString(R.string.wishlist_empty_more_best)
                    }
                    WishListContentsType.PARTNER.type -> {
                        mainText.text = mainPrefix + it.getString(R.string.wishlist_empty_info_main_partner)
                        moreButton.text = it.getString(R.string.wishlist_empty_more_best)
                    }
                    else -> {
                        mainText.text = mainPrefix + it.getString(R.string.wishlist_empty_info_main_all)
                        moreButton.text = it.getString(R.string.wishlist_empty_more_best)
                    }
                }
            }
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            // With attachToRoot false, the parent only supplies layout params; the returned root
            // is not added to it.
            val itemView : View = inflater.inflate(R.layout.wish_list_empty, parent, false)
            return WishListEmptyHolder(itemView)
        }
    }
}
