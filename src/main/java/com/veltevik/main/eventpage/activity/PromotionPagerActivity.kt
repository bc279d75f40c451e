/*
 * Shows a full-screen popup of promotion pages that the launching intent passes as JSON. onCreate
 * parses that JSON, closes at once when nothing usable arrives, sizes the popup to the screen and
 * binds a ViewPager2 to a PromotionFragmentPagerAdapter that starts sliding on its own. The
 * activity and its adapter share the promotions list: when a page's image fails to load, that
 * promotion is dropped, the adapter is rebuilt, and the popup closes once no page is left. Page
 * dots and page analytics refresh on each page change, and both buttons close the popup, one also
 * storing when it was dismissed.
 */
package com.veltevik.main.eventpage.activity

import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.common.activity.TmonActivity
import com.veltevik.databinding.ActivityPromotionPagerBinding
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.main.eventpage.adapter.PromotionFragmentPagerAdapter
import com.veltevik.main.eventpage.interfaces.ImageLoadCompletedListener
import com.veltevik.main.eventpage.model.Promotion
import com.veltevik.main.eventpage.model.PromotionPopupData
import com.veltevik.preferences.Preferences
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.tmoncommon.util.DIPManager

class PromotionPagerActivity : TmonActivity() {
    private var binding: ActivityPromotionPagerBinding? = null
    /**
     * Throws if called before onCreate inflates the layout, so every view access here must come
     * after that point.
     */
    private fun getBinding(): ActivityPromotionPagerBinding = binding!!

    companion object {
        const val EXTRA_KEY_JSON_PROMOTION_DATA = "json_promotion_data"
    }

    private lateinit var pagerAdapter: PromotionFragmentPagerAdapter

    private lateinit var promotions: ArrayList<Promotion>

    /**
     * Dot diameter and side margin in pixels, set by updatePopupSize and read when updatePageDots
     * builds the dots; the margin is always half the size.
     */
    private var dotSize = 0
    private var dotMargin = 0

    private fun onDontShowAgainClick(v: View) {
        // Runs before finish because recordDismissTime skips the write once isFinishing is true.
        recordDismissTime()
        trackButtonClick(true)
        finish()
    }

    private fun onCloseClick(v: View) {
        finish()
        trackButtonClick(false)
    }

    /**
     * Every exit, including the early one in onCreate and the one after the last image fails,
     * plays the reverse of the entry slide.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * Fits the popup to the screen width at the aspect ratio of the two popup dimens, and shrinks
     * it to fit the height if needed. For example, with width and height dimens of 360 and 480, a
     * 1080 px wide screen gives a 1440 px tall popup; on a 1300 px screen with a 60 px status bar
     * it becomes 1240 high by 930 wide.
     */
    private fun updatePopupSize() {
        dotSize = DIPManager.dp2px(this, 8f)
        dotMargin = dotSize / 2

        // Tablets keep the layout's own popup size and the unscaled 8dp dots.
        if (TabletUtils.isTablet(applicationContext)) {
            return
        }

        val screenHeight = DisplayUtil.getDisplayHeightPixel(this)
        val screenWidth = DisplayUtil.getDisPlayWidthPixel(this)
        val screenPixels = screenWidth * screenHeight

        val popupAreaParam: ViewGroup.LayoutParams = getBinding().popupArea.layoutParams
        popupAreaParam.width = screenWidth
        popupAreaParam.height = (screenWidth * resources.getDimension(R.dimen.promotion_popup_height) / resources.getDimension(R.dimen.promotion_popup_width)).toInt()

        if (popupAreaParam.height > screenHeight) {
            popupAreaParam.height = screenHeight - DisplayUtil.getStatusBarHeight(applicationContext)
            popupAreaParam.width = (popupAreaParam.height * resources.getDimension(R.dimen.promotion_popup_width) / resources.getDimension(R.dimen.promotion_popup_height)).toInt()
        }

        // Scales the dot by the popup's width over the width dimen, so a 24 px dot on a 930 px
        // popup with a 360 width dimen becomes 62 px.
        dotSize = (popupAreaParam.width * dotSize / resources.getDimension(R.dimen.promotion_popup_width)).toInt()
        dotMargin = dotSize / 2

        // Screens above this pixel count get the larger button text, screens below it the smaller.
        if (screenPixels > 921600) {
            setButtonTextSize(resources.getDimension(R.dimen.promotion_popup_text_size_15).toInt())
        } else if (screenPixels < 921600) {
            setButtonTextSize(resources.getDimension(R.dimen.promotion_popup_text_size_13).toInt())
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Dots already on screen keep their old size until the next page change rebuilds them.
        updatePopupSize()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must come before the content view is set, or the window feature request is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        getSupportActionBar()?.hide()
        binding = ActivityPromotionPagerBinding.inflate(getLayoutInflater())
        setContentView(getBinding().getRoot())
        updatePopupSize()

        // A missing extra, an empty list or a list-less payload all end here as an empty list.
        promotions = getPromotionsFromIntent() ?: ArrayList()
        if (promotions.isEmpty()) {
            finish()
            return
        }

        trackPromotionPage(promotions[0])

        pagerAdapter = createPagerAdapter()
        val vp = getBinding().viewPager
        // Keeps up to five pages on each side alive, so their images load ahead of being shown.
        vp.offscreenPageLimit = 5
        // TmonActivity.onCreate hands no saved state on, so the pages' fragments are not restored:
        // the pager keeps no state that names them, and a re-created popup builds its pages anew.
        vp.isSaveEnabled = false
        vp.adapter = pagerAdapter
        vp.setCurrentItem(pagerAdapter.getStartPosition(), false)
        vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Maps the pager position onto an index in the adapter's data; the promotions list
                // is only a fallback when the adapter holds fewer items.
                val realPosition = pagerAdapter.getRealPosition(position)
                updatePageDots()
                if (pagerAdapter.data.size > realPosition) {
                    trackPromotionPage(pagerAdapter.data.get(realPosition))
                } else if (promotions.size > realPosition) {
                    trackPromotionPage(promotions[realPosition])
                }
            }
        })
        pagerAdapter.startSlide()
        updatePageDots()
        getBinding().btnDontShowAgain.setOnClickListener(this::onDontShowAgainClick)
        getBinding().btnClose.setOnClickListener(this::onCloseClick)
    }

    private fun createPagerAdapter(): PromotionFragmentPagerAdapter {
        // Reads the pagerAdapter field rather than a captured adapter, so after a rebuild it
        // checks whichever adapter is current.
        val listener: ImageLoadCompletedListener = object : ImageLoadCompletedListener {
            override fun onImageLoadFailed(promotion: Promotion) {
                removeFailedPromotion(promotion)
                if (pagerAdapter.data.isEmpty()) {
                    finish()
                }
            }

            override fun onImageLoadCompleted() {
                // Undoes the hiding done in removeFailedPromotion once any page image is ready.
                getBinding().backgroundArea.visibility = View.VISIBLE
            }
        }
        val adapter = PromotionFragmentPagerAdapter(this, getBinding().viewPager, promotions, listener)
        // Announces the popup and the page count to accessibility services when the first image is
        // ready.
        adapter.setOnFirstImageAnnounceListener {
            val page = String.format(getBinding().root.context.resources.getString(R.string.acces_current_page),
                    adapter.data.size, adapter.realCount + 1)
            getBinding().pageDotContainer.announceForAccessibility(
                    getBinding().root.context.resources.getString(R.string.acces_promotion_popup) + "\n" + page)
        }
        return adapter
    }

    private fun recordDismissTime() {
        // Keeps the dismiss time from being written once the popup is already closing.
        if (isFinishing) return
        Preferences.setPromotionDisableTime(System.currentTimeMillis())
    }

    private fun getPromotionsFromIntent(): ArrayList<Promotion>? {
        return parsePromotions(getIntent().getStringExtra(EXTRA_KEY_JSON_PROMOTION_DATA))
    }

    private fun parsePromotions(intentDataStr: String?): ArrayList<Promotion>? {
        if (intentDataStr == null) {
            return null
        }
        // component1 is the first property of PromotionPopupData; malformed JSON makes Gson throw
        // here, and nothing in this method catches it.
        val promotions = Gson().fromJson(intentDataStr, PromotionPopupData::class.java).component1()
        if (promotions == null || promotions.isEmpty()) {
            return null
        }
        return ArrayList<Promotion>(promotions)
    }

    private fun updatePageDots() {
        getBinding().pageDotContainer.removeAllViews()
        val size = pagerAdapter.data.size
        // With one page or none the container stays empty, so no dots are shown.
        if (size <= 1) return
        val current = pagerAdapter.getRealPosition(getBinding().viewPager.currentItem)
        for (i in 0 until size) {
            val dot = View(this)
            dot.setBackgroundResource(R.drawable.pager_dot)
            dot.isSelected = (current == i)
            val lp = LinearLayout.LayoutParams(dotSize, dotSize)
            lp.rightMargin = dotMargin
            lp.leftMargin = dotMargin
            getBinding().pageDotContainer.addView(dot, lp)
        }
        // Gives the dot row a readable label, such as page 2 of 3, because the dots themselves
        // carry no text.
        getBinding().pageDotContainer.contentDescription = getString(R.string.acces_current_page, size, current + 1)
    }

    private fun removeFailedPromotion(promotion: Promotion) {
        // Guards against a second failure report for a promotion that is already removed, which
        // would rebuild the pager again.
        if (!promotions.contains(promotion)) return
        promotions.remove(promotion)
        getBinding().backgroundArea.visibility = View.INVISIBLE
        // Detaches the old adapter before the new one is attached, so the pager drops its pages
        // and restarts at the new start position.
        getBinding().viewPager.adapter = null
        pagerAdapter = createPagerAdapter()
        val vp = getBinding().viewPager
        vp.adapter = pagerAdapter
        vp.setCurrentItem(pagerAdapter.getStartPosition(), false)
        pagerAdapter.startSlide()
    }

    private fun trackButtonClick(isEventDisabled: Boolean) {
        // The analytics area label depends on which button was pressed.
        val area = if (isEventDisabled) "다시보지않기" else "닫기"
        TmonAnalystHelper.tracking(TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .setArea(area)
        )
    }

    private fun trackPromotionPage(promotion: Promotion?) {
        // A missing promotion sends no page event; otherwise its target is logged as the landing
        // id.
        promotion ?: return
        TmonAnalystHelper.tracking(TmonAnalystPageObject()
                .setPage("promotion_popup")
                .addDimension("landing_id", promotion.target)
        )
    }

    private fun setButtonTextSize(textSize: Int) {
        // Uses pixel units because getDimension has already converted the dimen to pixels, so the
        // size is not scaled a second time.
        getBinding().btnDontShowAgain.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        getBinding().btnClose.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    }
}
