/*
 * Shows one promotion as a full-size image. Tapping it closes the host activity, opens the
 * promotion's banner target and sends a click analytics event. getInstance must fill in the
 * promotion, the first-page flag and the listener before the view is created, because onCreateView
 * reads them. Only the first page registers itself as the image request listener. So only that
 * page retries failed loads and reports success or final failure to the shared listener, while
 * other pages just load their image.
 */
package com.veltevik.main.eventpage.fragment

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.dealdetail.urlvalidator.DealUrlChecker
import com.veltevik.dealdetail.urlvalidator.DealUrlType
import com.veltevik.main.eventpage.interfaces.ImageLoadCompletedListener
import com.veltevik.main.eventpage.model.Promotion
import com.veltevik.movement.MoverUtil
import com.veltevik.type.BannerType
import com.veltevik.view.AsyncImageView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlin.math.abs

class PromotionFragment: TmonFragment(), RequestListener<Drawable> {
    private lateinit var mPromotion: Promotion
    private lateinit var mImageView: AsyncImageView
    private lateinit var mListener: ImageLoadCompletedListener
    /**
     * Holds the Y of the last ACTION_DOWN, used to tell a tap from a vertical drag.
     */
    private var touchStartY = 0f
    private var isFirst = false
    /**
     * Counts the retries already issued; onLoadFailed stops retrying once this reaches three.
     */
    private var loadFailureCount = 0


    companion object {
        fun getInstance(promotion: Promotion, isFirst: Boolean, listener: ImageLoadCompletedListener): PromotionFragment {
            val fragment = PromotionFragment()
            fragment.mPromotion = promotion
            fragment.isFirst = isFirst
            fragment.mListener = listener
            return fragment
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mImageView = AsyncImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
        }.apply {
            contentDescription = mPromotion.subTitle
            setOnTouchListener { v, event ->
                handleTouch(v, event)
            }
        }
        // Only the first page observes load results, so the other pages get no retries and never
        // notify the listener.
        if (isFirst) {
            mImageView.addOnRequestListener(this)
        }
        mImageView.setUrl(mPromotion.imageUrl)
        return mImageView
    }

    private fun handleTouch(v: View, event: MotionEvent): Boolean {
        val action = event.action
        val vpc =  ViewConfiguration.get(v.context)
        val touchSlop = vpc.scaledTouchSlop
        // dy is measured before ACTION_DOWN resets touchStartY, so on ACTION_UP it is the vertical
        // distance since the last press, and horizontal movement is ignored. For example, a press
        // at y=100 and a release at y=105 with a slop of 8 give 5 < 8, which counts as a click.
        val dy = abs(event.y - touchStartY)
        when(action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartY = event.y
            }
            MotionEvent.ACTION_UP -> {
                if(dy < touchSlop) {
                    onClick(v)
                }
            }
        }
        // Every event is consumed, so the view's own touch and click handling never runs.
        return true
    }

    private fun onClick(v: View) {
        activity?.finish()
        val context = v.context
        MoverUtil.moveByBanner(context, mPromotion)
        val openEvent = TmonAnalystEventObject()
        openEvent.setEvent("click")
            .setArea("팝업이미지")
            .addEventDimension("title", mPromotion.subTitle)

        // Banner types other than DEAL, the PLAN kinds and URL are tracked without an event type
        // or a target dimension.
        when (mPromotion.moverBannerType) {
            BannerType.DEAL -> {
                openEvent.setEventType("deal")
                    .addEventDimension("main_deal_srl", resolveDealId(mPromotion.target.orEmpty()))
            }

            BannerType.PLAN, BannerType.PLAN_INTEGRATION -> {
                openEvent.setEventType("plan")
                    .addEventDimension("plan_id", mPromotion.target)
            }

            BannerType.URL -> {
                openEvent.setEventType("promotion")
                    .addEventDimension("url", mPromotion.target)
            }

            else -> {}
        }
        TmonAnalystHelper.tracking(openEvent)
    }

    private fun resolveDealId(url: String): String {
        val checker = DealUrlChecker.newInstance(url, DealUrlType.WEB)

        // A target that is not a valid deal link is logged as-is in place of a deal id.
        return if (checker.isValid) {
            checker.getDealId(false)
        } else {
            url
        }
    }

    /**
     *
     * @param model : imageUrl 이 들어감
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any,
        target: Target<Drawable?>?,
        isFirstResource: Boolean
    ): Boolean {
        // Failures one to three each reload the same URL and raise the count. The fourth failure
        // notifies the listener and records an exception for crash reporting.
        if (loadFailureCount < 3) {
            reloadImage(model.toString())
            loadFailureCount += 1
            // Returning false leaves Glide's normal failure handling for the target in place.
            return false
        }

        notifyImageLoadFailed()

        val promotionUrl = " Promotion Image Url : $model"
        val errorReason = " Reason : $e"
        TmonCrashlytics.logException(Throwable("Promotion Popup Image Load Failed.$promotionUrl$errorReason"))

        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable?>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        notifyImageLoadCompleted()

        // Returning false lets Glide set the drawable on the target as usual.
        return false
    }

    private fun notifyImageLoadCompleted() {
        // The listener is called on the main dispatcher through a new scope each time.
        CoroutineScope(Dispatchers.Main).launch {
            mListener.onImageLoadCompleted()
        }
    }

    private fun notifyImageLoadFailed() {
        CoroutineScope(Dispatchers.Main).launch {
            mListener.onImageLoadFailed(mPromotion)
        }
    }

    private fun reloadImage(imageUrl: String) {
        // The view is updated only from the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            mImageView.setUrl(imageUrl)
        }
    }

}
