/*
 * Shows a full-screen share dialog with an image card that shrinks into place over a darkening
 * background, an optional caption and button, and a bottom sheet of share targets. onCreate fills
 * the views from ShareDialogParam, show posts the enter animation, and the sheet reports the
 * chosen ShareType back through OnShareListener. Closing takes two steps: dismiss hides the sheet
 * and fades out, then the sheet's hidden callback calls dismiss again, which now really closes.
 */
package com.veltevik.share.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.veltevik.R
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.share.ShareType
import com.veltevik.tmoncommon.util.DIPManager

class ShareDialog(context: Context, val params: ShareDialogParam) :
    AppCompatDialog(context, R.style.Theme_Transparent_Dialog) {

    /**
     * Last type reported by the bottom sheet; only the sheet's onShare callback writes it, and it
     * stays null until a target is picked.
     */
    var selectedType: ShareType? = null
        private set

    private var onShareListener: OnShareListener? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    private lateinit var shareDialogRoot: View
    private lateinit var shareText: TextView
    private lateinit var shareButton: View
    private lateinit var shareImage: ImageView
    private lateinit var shareBottomSheet: ShareBottomSheet
    private lateinit var shareImageCard: CardView
    private lateinit var shareLayout: ConstraintLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_share)

        val window = window
        if (window != null) {
            // The window fills the screen so the root's animated background tint covers the whole
            // display.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        }

        findViews()
        setupBottomSheet()

        shareText.visibility = if (params.textVisible) View.VISIBLE else View.GONE
        shareText.text = params.text

        shareButton.visibility = if (params.buttonVisible) View.VISIBLE else View.GONE
        shareButton.setOnClickListener {
            // Tapping the button expands the sheet; when the button is hidden, the end of the
            // enter animation expands it instead.
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            onShareListener?.onClickShare()
        }

        shareImage.setImageBitmap(params.image)
    }

    private fun findViews() {
        // Each lookup uses !!, so a layout missing any of these ids throws here during onCreate.
        shareDialogRoot = findViewById(R.id.share_dialog_root)!!
        shareText = findViewById(R.id.share_text)!!
        shareButton = findViewById(R.id.share_button)!!
        shareImage = findViewById(R.id.share_image)!!
        shareBottomSheet = findViewById(R.id.share_bottom_sheet)!!
        shareImageCard = findViewById(R.id.share_image_card)!!
        shareLayout = findViewById(R.id.share_layout)!!
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(shareBottomSheet)
        shareBottomSheet.apply {
            shareItems = params.shareDialogItems
            setEventListener(object : ShareBottomSheet.EventListener {
                override fun onShare(shareType: ShareType?) {
                    selectedType = shareType
                    onShareListener?.onShare(this@ShareDialog, shareType)
                }

                override fun onClickClose() {
                    dismiss()
                }
            })
        }
        bottomSheetBehavior?.apply {
            // The sheet starts hidden, and the callback is attached only afterwards, so setting
            // this initial state does not pass through the callback into dismiss.
            state = BottomSheetBehavior.STATE_HIDDEN
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Reached after dismiss hides the sheet or the sheet is swiped away; dismiss
                    // then finds the state hidden and calls super.dismiss.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        dismiss()
                    }
                }
                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        }
    }

    fun setOnShareListener(onShareListener: OnShareListener) {
        this.onShareListener = onShareListener
    }

    override fun show() {
        super.show()
        // Posted to the root's message queue, so the animation starts after show returns rather
        // than inside it.
        shareDialogRoot.post {
            startEnterAnimation()
        }
    }

    override fun dismiss() {
        // The first call only hides the sheet and starts the fade; the real close comes from the
        // second dismiss made by the sheet callback.
        if (bottomSheetBehavior?.state != BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            startExitAnimation()
        } else {
            super.dismiss()
        }
    }

    private fun startEnterAnimation() {
        val cardViewWidth = DIPManager.dp2px(context, SHARE_IMAGE_WIDTH_DP)
        // Height keeps the bitmap's aspect ratio at the card's final width: a 1000x500 image with
        // cardViewWidth 672 gives 336.
        val cardViewHeight = ((params.image.height * cardViewWidth).toFloat() / params.image.width).toInt()

        // Size beyond the final card that shrinks away, so the card starts at the full display
        // size.
        val desiredWidth = DisplayUtil.getDisPlayWidthPixel(context) - cardViewWidth
        val desiredHeight = DisplayUtil.getDisplayHeightPixel(context) - cardViewHeight

        val backgroundColorAnimator = ValueAnimator.ofInt(Color.TRANSPARENT, 0xcc000000.toInt())
        // ArgbEvaluator blends each color channel separately; plain int interpolation would step
        // through unrelated colors.
        backgroundColorAnimator.setEvaluator(ArgbEvaluator())
        backgroundColorAnimator.addUpdateListener { animation ->
            shareDialogRoot.setBackgroundColor((animation.animatedValue as Int))
        }

        val imageMarginAnimator = ValueAnimator.ofInt(0, DIPManager.dp2px(context, 64f))
        imageMarginAnimator.addUpdateListener { valueAnimator ->
            val constraintSet = ConstraintSet()
            constraintSet.clone(shareLayout)
            constraintSet.setMargin(shareImageCard.id, ConstraintSet.TOP, valueAnimator.animatedValue as Int)
            // Shrinks the image card from the full screen size down to its final size
            val width = ((1f - valueAnimator.animatedFraction) * desiredWidth + cardViewWidth).toInt()
            // With a 1080x2280 display and a 672x336 card, fraction 0 gives 1080x2280, 0.5 gives
            // 876x1308 and 1 lands on 672x336.
            val height = ((1f - valueAnimator.animatedFraction) * desiredHeight + cardViewHeight).toInt()
            constraintSet.constrainWidth(shareImageCard.id, width)
            constraintSet.constrainHeight(shareImageCard.id, height)
            constraintSet.setAlpha(shareImageCard.id, valueAnimator.animatedFraction)
            // The ConstraintSet is cloned and reapplied on every frame, which also moves the top
            // margin toward 64 dp and fades the card in with the fraction.
            constraintSet.applyTo(shareLayout)
        }

        val animatorSet = AnimatorSet()
        animatorSet.duration = SHOW_HIDE_ANIMATION_DURATION
        animatorSet.playTogether(backgroundColorAnimator, imageMarginAnimator)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Without the button nothing else opens the sheet, so it expands once the entry
                // finishes.
                if (!params.buttonVisible) {
                    bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        })
        animatorSet.start()
    }

    private fun startExitAnimation() {
        // Uses the default ViewPropertyAnimator duration, not SHOW_HIDE_ANIMATION_DURATION, and
        // runs while the sheet hides.
        shareLayout.animate().alpha(0f).start()
        val backgroundColorAnimator = ValueAnimator.ofInt(0xcc000000.toInt(), Color.TRANSPARENT)
        backgroundColorAnimator.setEvaluator(ArgbEvaluator())
        backgroundColorAnimator.addUpdateListener { animation ->
            shareDialogRoot.setBackgroundColor((animation.animatedValue as Int))
        }
        backgroundColorAnimator.start()
    }

    companion object {
        /**
         * Duration of the enter AnimatorSet only.
         */
        private const val SHOW_HIDE_ANIMATION_DURATION: Long = 400
        /**
         * Final card width in dp, converted to pixels before use.
         */
        private const val SHARE_IMAGE_WIDTH_DP = 224f
    }
}
