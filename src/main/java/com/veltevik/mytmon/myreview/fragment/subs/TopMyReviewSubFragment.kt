/*
 * Shows the user's written-review count and received-like count in a header, and lets a tap on
 * either half switch the main fragment's sub-page. Both counts are fetched together through an
 * RxJavaBuilder holding two count APIs, sent again on every resume. Results arrive in
 * apiListOnResponse, which writes both counts (capped at "999+"), toggles the animated badge when
 * a like arrived within the last 24 hours, rebuilds the root view's content description, and
 * reports the outcome to the optional OnApiErrorListener. onCreateView binds the views and creates
 * the builder before onResume sends the APIs.
 */
package com.veltevik.mytmon.myreview.fragment.subs

import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.veltevik.R
import com.veltevik.common.api.base.AbsApi
import com.veltevik.common.api.rxjava.RxJavaBuilder
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.home.recommend.data.common.CommonApiHeaderData
import com.veltevik.mytmon.myreview.MyReviewActivity
import com.veltevik.mytmon.myreview.api.GetMyReviewCountApi
import com.veltevik.mytmon.myreview.api.GetReceivedLikeCountApi
import com.veltevik.mytmon.myreview.api.response.MyReviewCountResponse
import com.veltevik.mytmon.myreview.api.response.ReceivedLikeCountResponse
import com.veltevik.mytmon.myreview.fragment.MyReviewMainFragment
import com.veltevik.util.AccessibilityHelper

import java.util.Calendar

class TopMyReviewSubFragment : TmonFragment(), RxJavaBuilder.IapiListListener, AccessibilityHelper.AccessibilitySupport {
    private var apiBuilder: RxJavaBuilder? = null
    private var reviewCountText: TextView? = null
    private var likeCountText: TextView? = null
    private var rootView: View? = null
    private var upIcon: ImageView? = null

    /**
     * Optional host callback; until setOnApiErrorListener is called, success and error outcomes
     * are dropped.
     */
    private var apiErrorListener: OnApiErrorListener? = null

    private val tag = this::class.java.simpleName

    /**
     * Lets the host react to a count fetch. onApiError can fire several times for one response,
     * once per unrecognized result item.
     */
    interface OnApiErrorListener {
        fun onApiError()
        fun onApiSuccess()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_myreview_top, container, false)
        // Views are bound before AccessibilityHelper.update reads their text; bindViews does
        // nothing when inflation yields null.
        rootView?.bindViews()
        initApiBuilder()
        AccessibilityHelper.update(this)
        return rootView

    }

    override fun onResume() {
        super.onResume()
        // Fetches the counts again each time the fragment returns to the foreground.
        loadData()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.setOnClickListener(null)
    }

    fun setOnApiErrorListener(listener: OnApiErrorListener) {
        this.apiErrorListener = listener
    }

    /**
     * 데이터 로드
     */
    private fun loadData() {
        // Creates the builder if none exists yet, for example when refreshApi runs before
        // onCreateView.
        if (apiBuilder == null) {
            initApiBuilder()
        }
        apiBuilder?.sendApis(1)
    }

    /**
     * Each read builds a new list with fresh API instances. updateCounts matches responses by
     * type, so their order here is not relied on.
     */
    val apis: List<AbsApi<*>>
        get() {
            val list = ArrayList<AbsApi<*>>()
            list.add(GetMyReviewCountApi())
            list.add(GetReceivedLikeCountApi())

            return list
        }

    private fun initApiBuilder() {
        // Registers this fragment as the listener, so results arrive in apiListOnResponse, or in
        // apiListOnError on failure.
        apiBuilder = RxJavaBuilder.Builder<RxJavaBuilder.IapiListListener>(this.context)
            .setApis(apis)
            .setListener(this)
            .build()
    }

    /**
     * Extension on a nullable View, so a null root skips all binding and click wiring.
     */
    private fun View?.bindViews() {
        this?.run {
            reviewCountText = findViewById(R.id.tv_left_review)
            likeCountText = findViewById(R.id.tv_right_like)
            upIcon = findViewById(R.id.iv_up_icon)

            findViewById<View>(R.id.left_content_layout).setOnClickListener{
               onLeftContentClick()
            }

            findViewById<View>(R.id.right_content_layout).setOnClickListener{
                onRightContentClick()
            }
        }
    }

    private fun onLeftContentClick() {
        openWrittenByMe()
    }

    private fun onRightContentClick() {
        openLikedReviews()
    }

    /**
     * Switches the main fragment to sub-page 2 unless the liked-reviews page is already shown.
     * Does nothing when the host is not MyReviewActivity, when the main fragment is another type,
     * or when no sub-fragment is current.
     */
    private fun openLikedReviews() {
        try {
            if (activity is MyReviewActivity) {
                val mainFragment = (activity as MyReviewActivity).requestMainFragment()
                if (mainFragment is MyReviewMainFragment) {
                    val currentFragment = mainFragment.getCurrentFragment()

                    if (currentFragment == null) {
                        return
                    } else {
                        if (currentFragment is SubLikedReviewFragment) return
                    }


                    mainFragment.setCurrentSubFragment(2)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow as openLikedReviews, but targets sub-page 1 and stops when the written-by-me page
     * is already shown.
     */
    private fun openWrittenByMe() {
        try {
            if (activity is MyReviewActivity) {
                val mainFragment = (activity as MyReviewActivity).requestMainFragment()
                if (mainFragment is MyReviewMainFragment) {
                    val currentFragment = mainFragment.getCurrentFragment()

                    if (currentFragment == null) {
                        return
                    } else {
                        if (currentFragment is SubWrittenByMeFragment) return
                    }

                    mainFragment.setCurrentSubFragment(1)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null result counts as failure. Otherwise the counts are applied, the accessibility text is
     * rebuilt from them, and success is reported even if updateCounts already reported an error
     * for an unknown item.
     */
    override fun apiListOnResponse(result: MutableList<Any>?) {
        result?.let {
            updateCounts(result)
            AccessibilityHelper.update(this)
            notifyApiSuccess()
        } ?: run{
            notifyApiError()
        }
    }


    @SuppressLint("SetTextI18n")
    private fun updateCounts(result: MutableList<Any>) {
        try {
            for (response in result) {
                if (response is MyReviewCountResponse) {
                    // Example: a count of 42 shows "42", 1000 or more shows "999+", and a null
                    // count shows "0".
                    response.mCount?.toInt()?.let {
                        reviewCountText?.text = if (it >= 1000) "999+" else "$it"
                    } ?: run {
                        reviewCountText?.text = "0"
                    }

                } else if (response is ReceivedLikeCountResponse) {
                    response.mLikeCount?.mTotalCount?.toInt()?.let {
                        likeCountText?.text = if (it >= 1000) "999+" else "$it"
                    } ?: run {
                        likeCountText?.text = "0"
                    }

                    // The badge is only re-evaluated when a like-count response is present;
                    // otherwise the icon keeps its previous visibility.
                    updateLikeBadge(response)
                } else {
                    // Any other response type counts as an error, so the listener can receive
                    // onApiError and then onApiSuccess for the same result.
                    notifyApiError()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun notifyApiError() {
        apiErrorListener?.onApiError()
    }

    private fun notifyApiSuccess() {
        apiErrorListener?.onApiSuccess()
    }


    override fun apiListOnResponseForRecommendTab(result: MutableList<CommonApiHeaderData>?) {

    }

    override fun apiListOnError(ex: Throwable?) {
        notifyApiError()
    }

    override fun updateAccessibility(helper: AccessibilityHelper?, vararg params: Any?) {
        try {
            rootView?.let {
                with(it) {
                    val leftCount = reviewCountText?.text
                    val rightCount = likeCountText?.text
                    // Skips the update while either count view is unbound.
                    if (leftCount == null || rightCount == null) return
                    contentDescription = "내가 쓴 리뷰 ${leftCount}개 내가 받은 좋아요 "+ rightCount+"개가 있습니다"
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun refreshApi() {
        loadData()
    }

    private fun updateLikeBadge(response: ReceivedLikeCountResponse?) {
        upIcon?.let { icon ->
            try {
                val lastUpdateTime = response?.mLikeCount?.mLastUpdateTime
                val cal = Calendar.getInstance()
                // Moving the calendar back 24 hours gives the cutoff. An update exactly at the
                // cutoff still counts as recent, because the test is "not before".
                cal.add(Calendar.HOUR, -24)
                val twentyFourHoursAgo = cal.time

                val hasRecentLike = response != null && lastUpdateTime != null &&
                    !lastUpdateTime.before(twentyFourHoursAgo)

                if (hasRecentLike) {
                    icon.visibility = View.VISIBLE
                    val drawable = icon.drawable
                    // The badge stays visible only when its drawable is an AnimationDrawable,
                    // which is started here; any other drawable hides it again.
                    if (drawable is AnimationDrawable) {
                        drawable.start()
                    } else {
                        icon.visibility = View.GONE
                    }
                } else {
                    icon.visibility = View.GONE
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}
