/*
 * A ConstraintLayout that shows a deal tag icon (a Lottie view over a background circle). It can
 * widen into a guide text pill, and it toggles a horizontally paged list of deals. The flags
 * guideOpen and dealListOpen decide what a tap on the icon does: collapse the guide and then open
 * the list, close the list, or open the list. Hosts fill the pager with setDealList and reveal the
 * tag with showDealTag or showDealTagWithAnimation. hide puts every view and flag back to the
 * hidden starting state. Open, close, page-selection and click events reach the host through
 * callback.
 */
package com.veltevik.live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.jakewharton.rxbinding2.view.RxView
import com.veltevik.R
import com.veltevik.live.data.model.api.DealSummary
import com.veltevik.live.viewholders.SimpleDealBannerViewHolder
import com.veltevik.util.DIPManager

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class AnimatedDealView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * These lookups are lazy, so they first resolve after init has inflated the layout into this
     * view.
     */
    private val bgCircleView by lazy { findViewById<ImageView>(R.id.bgCircleView) }
    private val guideTextView by lazy { findViewById<TextView>(R.id.guideTextView) }
    private val lottieView by lazy { findViewById<LottieAnimationView>(R.id.lottieView) }
    private val dealViewPager by lazy { findViewById<CenterAlignViewPager>(R.id.dealViewPager) }

    private val dealPagerAdapter = DealPagerAdapter()

    private var guideOpen = false
    private var dealListOpen = false
    /**
     * This is the target width of the guide pill: the pixel width of the guide string in the text
     * view's paint, plus 16dp of padding. For example, a string 120 px wide with dp2px(16f)
     * returning 32 gives 152. It is computed once, on first use.
     */
    private val textViewWidth by lazy {
        context.getString(R.string.deal_tag_guide).let { message ->
            val bounds = Rect()
            guideTextView.paint.getTextBounds(
                message, 0, message.length, bounds
            )

            val padding = DIPManager.dp2px(16f)
            bounds.width() + padding
        }
    }
    var callback: Callback? = null

    init {
        inflate(context, R.layout.animated_deal_view, this)

        // Each side falls back to the padding already set by the inflated layout when that
        // attribute is absent.
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.AnimatedDealView, 0, 0)

            // styleable indexes: 0 = bottom, 1 = left, 2 = right, 3 = top
            dealViewPager.setPadding(
                typedArray.getDimensionPixelSize(
                    1, dealViewPager.paddingLeft
                ),
                typedArray.getDimensionPixelSize(
                    3, dealViewPager.paddingTop
                ),
                typedArray.getDimensionPixelSize(
                    2, dealViewPager.paddingRight
                ),
                typedArray.getDimensionPixelSize(
                    0, dealViewPager.paddingBottom
                ),
            )

            // The typed array must be recycled once read and must not be touched afterwards.
            typedArray.recycle()
        }

        dealViewPager.isHorizontalFadingEdgeEnabled = true
        dealViewPager.setFadingEdgeLength(DIPManager.dp2px(8f))
        dealViewPager.enableLeftFadingEdgeStrength()
        dealViewPager.enableRightFadingEdgeStrength()
        // The negative margin pulls neighbouring pages 8dp closer, so their edges show beside the
        // current page under the fading edges.
        dealViewPager.setPageMargin(-DIPManager.dp2px(8f))
        // The position sent is the pager's current item at the time of the click, not an index
        // carried by the clicked page.
        dealPagerAdapter.onDealClick = {
            callback?.onDealClick(it, dealViewPager.currentItem)
        }
        dealPagerAdapter.setPageWithWhenMultiItem(0.7717042f)

        dealViewPager.addOnPageChangeListener(object :
            CenterAlignViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                callback?.onPageSelected(dealPagerAdapter.getItem(position))
            }
        })
        dealViewPager.adapter = dealPagerAdapter

        // The icon stays disabled until a show method, or the end of the guide expansion, enables
        // it.
        lottieView.setEnabled(false)
        setupClickListeners()
    }

    @SuppressLint("CheckResult")
    private fun setupClickListeners() {
        // throttleFirst passes the first tap and drops the rest for 500 ms, so rapid taps cannot
        // start overlapping transitions. The subscription result is not kept.
        RxView.clicks(lottieView).throttleFirst(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                // The guide is checked first, so a tap while the guide is shown always collapses
                // it before opening the list.
                if (guideOpen) {
                    closeGuideText {
                        openDealList()
                    }
                } else if (dealListOpen) {
                    closeDealList()
                } else {
                    openDealList()
                }
            }

        // If the guide is already closed, closeGuideText returns without running its action, so
        // this tap does nothing.
        guideTextView.setOnClickListener {
            closeGuideText {
                openDealList()
            }
        }
    }

    /**
     * Notifies the host first, then slides the pager 8dp right and fades it to 0 while it returns
     * to offset 0. The pager is hidden at the end.
     */
    private fun closeDealList() {
        callback?.onDealListClose()

        dealListOpen = false

        playLottieAnimation(fileName = "lottie/ic_tag_32_2.json")

        AnimatorSet().apply {
            val slideOutAnimator = ObjectAnimator.ofFloat(
                dealViewPager,
                View.TRANSLATION_X,
                DIPManager.dp2px(8f).toFloat()
            )

            val fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(
                dealViewPager,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f)
            )

            // The set's duration applies to each child, so the two sequential steps take about 300
            // ms in total.
            playSequentially(slideOutAnimator, fadeAnimator)

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator?) {
                    // INVISIBLE keeps the pager's layout space but stops it from receiving
                    // touches.
                    dealViewPager.visibility = View.INVISIBLE
                }
            })

            duration = 150L
        }.start()
    }

    /**
     * Returns early without calling endAction when the guide is not open.
     */
    private fun closeGuideText(endAction: () -> Unit) {
        if (!guideOpen) return

        guideOpen = false

        AnimatorSet().apply {
            val animators = ArrayList<Animator>()

            // The circle shrinks to 32dp and the text shrinks to 1px rather than 0. In a
            // ConstraintLayout a width of 0 means match constraints.
            animators.add(
                ValueAnimator.ofInt(
                    bgCircleView.measuredWidth,
                    DIPManager.dp2px(32f)
                ).apply {
                    addUpdateListener {
                        // Writing the layout width and requesting layout on each frame lets views
                        // constrained to these two follow the resize.
                        bgCircleView.layoutParams.width = it.animatedValue as Int
                        bgCircleView.requestLayout()
                    }
                })

            animators.add(
                ValueAnimator.ofInt(
                    guideTextView.measuredWidth,
                    1
                ).apply {
                    addUpdateListener {
                        guideTextView.layoutParams.width = it.animatedValue as Int
                        guideTextView.requestLayout()
                    }
                })

            playTogether(animators)

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator?) {
                    // endAction runs only after both width animations have finished.
                    endAction()
                }
            })

            duration = 300L
            interpolator = android.view.animation.AccelerateDecelerateInterpolator()
        }.start()
    }

    /**
     * This restores the state that showDealTagWithAnimation expects: both views at scale 0, so
     * they can grow to 1. The widths match what closeGuideText leaves behind.
     */
    private fun resetViews() {
        guideOpen = false
        dealListOpen = false
        dealViewPager.visibility = View.INVISIBLE
        dealViewPager.alpha = 0f
        lottieView.scaleX = 0f
        lottieView.scaleY = 0f
        bgCircleView.scaleX = 0f
        bgCircleView.scaleY = 0f
        lottieView.cancelAnimation()
        lottieView.setEnabled(false)
        bgCircleView.layoutParams.width = DIPManager.dp2px(32f)
        guideTextView.layoutParams.width = 1
    }

    /**
     * The host always receives the first deal here, not the pager's current one.
     */
    private fun openDealList() {
        callback?.onDealListOpen(dealPagerAdapter.getItem(0))

        dealListOpen = true

        playLottieAnimation(fileName = "lottie/ic_tag_32_1.json")

        AnimatorSet().apply {
            // The pager first jumps to an 8dp offset while fading in, then slides back to 0,
            // mirroring closeDealList. The sequence is a 100 ms delay plus two 150 ms steps.
            val fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(
                dealViewPager,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, DIPManager.dp2px(8f).toFloat()),
                PropertyValuesHolder.ofFloat(View.ALPHA, 1f)
            )

            val slideOutAnimator =
                ObjectAnimator.ofFloat(dealViewPager, View.TRANSLATION_X, 0f)

            playSequentially(fadeAnimator, slideOutAnimator)

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animator: Animator?) {
                    super.onAnimationStart(animator)
                    // The pager is made visible when the set starts, so the fade-in can be seen.
                    dealViewPager.visibility = View.VISIBLE
                }
            })

            startDelay = 100L
            duration = 150L
        }.start()
    }

    /**
     * The circle widens by textViewWidth while the text grows to textViewWidth. For example, a 64
     * px circle with a 152 px target ends at 216 px.
     */
    private fun openGuideText() {
        if (guideOpen) return

        guideOpen = true

        AnimatorSet().apply {
            val animations = ArrayList<Animator>()

            animations.add(
                ValueAnimator.ofInt(
                    bgCircleView.measuredWidth,
                    bgCircleView.measuredWidth + textViewWidth
                ).apply {
                    addUpdateListener {
                        bgCircleView.layoutParams.width = it.animatedValue as Int
                        bgCircleView.requestLayout()
                    }
                })

            animations.add(
                ValueAnimator.ofInt(
                    guideTextView.measuredWidth,
                    textViewWidth
                ).apply {
                    addUpdateListener {
                        guideTextView.layoutParams.width = it.animatedValue as Int
                        guideTextView.requestLayout()
                    }
                })

            playTogether(animations)
            startDelay = 100L
            duration = 300L
            interpolator = android.view.animation.AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator?) {
                    // The icon is enabled only once the expansion ends, so taps during the
                    // expansion are ignored.
                    lottieView.setEnabled(true)
                    super.onAnimationEnd(animator)
                }
            })
        }.start()
    }

    /**
     * Loads the named asset and plays it from the start, replacing whatever animation was set
     * before.
     */
    private fun playLottieAnimation(fileName: String) {
        lottieView.setAnimation(fileName)
        lottieView.playAnimation()
    }

    /**
     * Hides and resets without notifying the callback, even if the list was open.
     */
    fun hide() {
        visibility = View.INVISIBLE
        resetViews()
    }

    /**
     * map is used only for its side effect, which changes the caller's objects. The original price
     * shows only when there are zero or one deals.
     */
    fun setDealList(deals: List<DealSummary>) {
        deals.map { deal ->
            deal.isOriginPriceVisible = deals.size <= 1
        }

        dealPagerAdapter.setItems(deals)
        dealPagerAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the tag without motion: the Lottie animation is paused on its last frame (progress 1),
     * at full scale, and enabled. The guide and list stay closed.
     */
    fun showDealTag() {
        visibility = View.VISIBLE
        lottieView.setAnimation("lottie/ic_tag_32_0.json")
        lottieView.pauseAnimation()
        lottieView.progress = 1f
        lottieView.scaleX = 1f
        lottieView.scaleY = 1f
        bgCircleView.scaleX = 1f
        bgCircleView.scaleY = 1f
        lottieView.setEnabled(true)
    }

    /**
     * The icon and circle scale to 1 over 300 ms while the animation plays. With openGuide set,
     * the icon stays disabled until the guide has finished expanding.
     */
    fun showDealTagWithAnimation(openGuide: Boolean = false) {
        visibility = View.VISIBLE

        playLottieAnimation(fileName = "lottie/ic_tag_32_0.json")

        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofPropertyValuesHolder(
                    lottieView,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)
                ), ObjectAnimator.ofPropertyValuesHolder(
                    bgCircleView,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f)
                )
            )

            duration = 300L

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animator: Animator?) {
                    if (openGuide) {
                        openGuideText()
                    } else {
                        lottieView.setEnabled(true)
                    }

                    super.onAnimationEnd(animator)
                }
            })
        }.start()
    }

    interface Callback {

        fun onDealListOpen(deal: DealSummary)
        fun onDealListClose()
        fun onPageSelected(deal: DealSummary)
        fun onDealClick(deal: DealSummary, position: Int)
    }

    /**
     * Each view holder gets the click lambda as it stands when the holder is created. init sets it
     * before the adapter is attached.
     */
    class DealPagerAdapter : BaseCenterAlignViewPagerAdapter<DealSummary>() {

        var onDealClick: ((DealSummary) -> Unit)? = null

        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): ViewHolder<DealSummary> {
            return SimpleDealBannerViewHolder(parent, onDealClick)
        }
    }

    companion object
}
