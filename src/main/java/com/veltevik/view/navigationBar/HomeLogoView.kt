/*
 * Shows the home navigation logo: an animated Lottie logo loaded from a URL, or a bundled default
 * image. updateTmonLogo chooses between them. If the system animator duration scale is not 1, or
 * the shared tmonLogoInfo fails its URL, date or file-type checks, the default image is shown.
 * Otherwise the URL is loaded asynchronously, and its success or failure listener swaps the
 * visible view. Clicks on the container are tracked and forwarded only when a logo click listener
 * has been set.
 */
package com.veltevik.view.navigationBar

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.veltevik.R
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.util.timer.DealTimeChecker
import com.veltevik.view.navigationBar.HomeNavigationBarView.OnLogoClickListener
import com.veltevik.view.navigationBar.HomeNavigationBarView.TmonLogoInfo
import java.util.Date
import java.util.Locale

class HomeLogoView constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var logoContainer: View? = null
    private var lottieLogo: LottieAnimationView? = null
    private var defaultLogo: ImageView? = null
    private var keywordVisibilityListener: OnKeywordVisibilityListener? = null
    private var logoClickListener: OnLogoClickListener? = null
    fun setOnKeywordVisibilityListener(listener: OnKeywordVisibilityListener) {
        keywordVisibilityListener = listener
    }

    fun setOnLogoClickListener(listener: OnLogoClickListener) {
        logoClickListener = listener
    }

    /**
     * With no listener set, the click is neither tracked nor forwarded.
     */
    private fun onLogoClicked(view: View) {
        if (logoClickListener != null) {
            TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click").setEventType("home").addEventDimension("tab_ord", "1").setArea("메인_로고"))
            logoClickListener!!.onClick(view)
        }
    }

    fun updateTmonLogo() {
        // Any scale other than exactly 1, including 0 when animations are off, keeps the static
        // logo.
        if (Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 1f) {
            showDefaultLogo()
            return
        }
        loadTmonLogo()
    }

    private fun onLogoLoadFailed(throwable: Throwable) {
        // Logs the loading error, then shows the default logo.
        TmonCrashlytics.logException(throwable)
        showDefaultLogo()
    }

    private fun onLogoCompositionLoaded(logoInfo: TmonLogoInfo, composition: LottieComposition) {
        if (lottieLogo != null) {
            // Stops the current playback before swapping compositions, then loops the new one
            // forever. Speed is 1 when animSpeed is null.
            lottieLogo!!.cancelAnimation()
            lottieLogo!!.setComposition(composition)
            lottieLogo!!.speed = if (logoInfo.animSpeed == null) 1f else logoInfo.animSpeed!!
            lottieLogo!!.repeatCount = LottieDrawable.INFINITE
            lottieLogo!!.playAnimation()
            lottieLogo!!.visibility = VISIBLE
        }
        if (defaultLogo != null) {
            defaultLogo!!.visibility = GONE
        }
    }

    private fun showDefaultLogo() {
        if (defaultLogo != null) {
            defaultLogo!!.visibility = VISIBLE
        }
        if (lottieLogo != null) {
            // Puts the bundled drawable into the Lottie view and hides it, so no animation stays
            // visible behind the default logo.
            lottieLogo!!.setImageResource(R.drawable.home_toptab_tmonlogo_img)
            lottieLogo!!.visibility = GONE
        }
    }

    private fun loadTmonLogo() {
        // With no logo info set, the method returns and leaves both views as they are.
        val logoInfo: TmonLogoInfo = tmonLogoInfo ?: return
        val serverCurrentMillis: Long = DealTimeChecker.getCurrentMillis()
        // Uses server time when DealTimeChecker reports a positive value, and the device clock
        // otherwise. Both date bounds are exclusive.
        val now = if (serverCurrentMillis > 0) Date(serverCurrentMillis) else Date()

        // 이미지 URL 유효성 및 날짜 유효성 체크 중 한개라도 해당하지 않으면
        if (!(!TextUtils.isEmpty(logoInfo.imageUrl)
                        && logoInfo.startDate != null && logoInfo.endDate != null
                        && now.after(logoInfo.startDate)
                        && now.before(logoInfo.endDate))
        ) {
            showDefaultLogo()
            return
        }
        val imageUrlLower: String? = tmonLogoInfo?.imageUrl?.lowercase(Locale.getDefault())
        // Only URLs ending in json or zip, in any letter case, are loaded as Lottie. Any other URL
        // shows the default logo.
        if (imageUrlLower?.endsWith("json") == true || imageUrlLower?.endsWith("zip") == true) {
            // Catches only exceptions thrown while starting the load; later errors reach the
            // failure listener.
            try {
                LottieCompositionFactory.fromUrl(context, logoInfo.imageUrl)
                        .addFailureListener { throwable -> onLogoLoadFailed(throwable) }
                        .addListener { composition -> onLogoCompositionLoaded(logoInfo, composition) }
            } catch (e: Exception) {
                TmonCrashlytics.logException(e)
                showDefaultLogo()
            }
        } else {
            showDefaultLogo()
        }
    }

    /**
     * Callback that receives a visibility value.
     */
    interface OnKeywordVisibilityListener {
        fun setVisibility(visibility: Int)
    }

    companion object {
        /**
         * Shared by every instance and read fresh on each updateTmonLogo call, so it must be set
         * before that call to take effect.
         */
        @JvmField
        var tmonLogoInfo: TmonLogoInfo? = null
    }

    init {
        // Inflates the layout into this FrameLayout before the view lookups, which would otherwise
        // find nothing.
        inflate(context, R.layout.tmon_logo_view, this)
        logoContainer = findViewById(R.id.home_logo_container)
        lottieLogo = findViewById(R.id.home_navibar_logo)
        defaultLogo = findViewById(R.id.home_navibar_logo_default)
        logoContainer?.setOnClickListener { view -> onLogoClicked(view) }
    }
}
