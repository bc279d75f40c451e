/*
 * Shows up to three photo-review thumbnails for a deal in a transparent bottom sheet and opens the
 * chosen review as a web page. The companion's newInstance shows a loading dialog and calls
 * PhotoReviewThumbnailMoreApi. On success it stores the response data as JSON in the arguments and
 * shows the sheet. The lazy data property parses that JSON back, and onViewCreated lays out the
 * thumbnails by totalCount. A thumbnail click builds an environment-specific URL, launches it
 * through Mover, records an analytics event and dismisses the sheet. While the view exists the
 * sheet listens on the bus for bottom tab changes and closes itself, and dismissListener runs on
 * each dismiss.
 */
package com.veltevik.home.photoreview.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.android.volley.VolleyError
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.config.ApiConfiguration
import com.veltevik.api.config.Config
import com.veltevik.api.photoreview.PhotoReviewThumbnailMoreApi
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.common.data.DealItem
import com.veltevik.common.data.ReviewThumbnailMoreInfo
import com.veltevik.common.data.ReviewThumbnailMoreInfo.ReviewThumbnailMoreInfoData
import com.veltevik.common.data.ReviewThumbnailMoreInfo.ReviewThumbnailMoreInfoData.ReviewThumbnailInfo
import com.veltevik.databinding.ReviewMoreLayoutBinding
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.tmoncommon.Tmon
import com.veltevik.view.AsyncImageView
import com.veltevik.view.loading.TmonLoadingProgressDialog

class PhotoReviewMoreFragment(private val dismissListener: (() -> Unit)? = null) : BottomSheetDialogFragment(), BusEventListener<BusEvent> {
    private lateinit var binding: ReviewMoreLayoutBinding
    // The reviews travel in the arguments, so a sheet rebuilt after a rotation shows them too.
    private val data by lazy { Tmon.getJsonMapper().readValue(requireArguments().getString(EXTRA_REVIEW_THUMBNAIL_MORE_INFO), ReviewThumbnailMoreInfoData::class.java) }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The background change waits for the show callback, when the sheet container can be
        // looked up by id; if it is not found, the sheet keeps its default background.
        dialog.setOnShowListener { dialogInterface ->
            makeBottomSheetTransparent(dialogInterface)
        }

        return dialog
    }

    private fun makeBottomSheetTransparent(di: DialogInterface) {
        // get the bottom sheet view
        val sheetView = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) ?: return
        // change the background of the bottom sheet to transparent
        sheetView.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Subscribing here and unsubscribing in onDestroyView means bus events only close the
        // sheet while its view exists.
        BusEventProvider.getInstance().subscribe(this)
        binding = ReviewMoreLayoutBinding.inflate(inflater, container, false)
        binding.reviewMoreClose.setOnClickListener {
            // Unlike dismiss(), dismissAllowingStateLoss does not throw when the host's state is
            // already saved; every close path in this class uses it.
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        BusEventProvider.getInstance().unSubscribe(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after every dismissal path: the close button, a bottom tab change, an opened
        // review, or empty data in onViewCreated.
        dismissListener?.invoke()
    }

    override fun onHandleEvent(event: BusEvent) {
        // Only the subscribed code should arrive, but the check keeps other events from closing
        // the sheet.
        if (event.code == UserEventCode.BOTTOM_TAB_CHANGED.code) dismissAllowingStateLoss()
    }

    override fun onSubscribeCode(): IntArray {
        return intArrayOf(UserEventCode.BOTTOM_TAB_CHANGED.code)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null items are treated as an empty list; either that or a totalCount of 0 sends the
        // sheet to the error toast below, which closes it again.
        val infos = data.items ?: emptyList()
        if (data.totalCount != 0 && infos.isNotEmpty()) {
            val clickListener = View.OnClickListener{
                // Any view other than the first two maps to index 2; only reviewImage3 reaches
                // that case, because it is the only other view given this listener.
                val index = when (it) {
                    binding.reviewImage1 -> 0
                    binding.reviewImage2 -> 1
                    else -> 2
                }
                openReviewDetail(infos[index])
            }
            when {
                // With three or more reviews, the first three thumbnails are shown and the wide
                // view is hidden; a negative totalCount matches no branch and leaves the layout as
                // inflated.
                data.totalCount > 2 -> {
                    bindThumbnail(binding.reviewImage1, infos, 0)
                    bindThumbnail(binding.reviewImage2, infos, 1)
                    bindThumbnail(binding.reviewImage3, infos, 2)

                    // The helper mutates image1's existing params so its right edge meets image2's
                    // left edge. Reassigning them makes the view lay out again with the new
                    // constraint.
                    binding.reviewImage1Layout.layoutParams = binding.reviewImage1Layout.createRightToLeftParams(binding.reviewImage2Layout.id)
                    binding.reviewImage2Layout.visibility = View.VISIBLE
                    binding.reviewImage3Layout.visibility = View.VISIBLE
                    binding.reviewImageWide.visibility = View.GONE
                    binding.reviewImage1.setOnClickListener(clickListener)
                    binding.reviewImage2.setOnClickListener(clickListener)
                    binding.reviewImage3.setOnClickListener(clickListener)
                }

                // With exactly two reviews, the third slot becomes a static banner and its
                // listener is removed, so index 2 can never be opened.
                data.totalCount == 2 -> {
                    bindThumbnail(binding.reviewImage1, infos, 0)
                    bindThumbnail(binding.reviewImage2, infos, 1)
                    binding.reviewImage3.setImageResource(R.drawable.review_thumbnail_banner_00) // reviewImage3은 배너 이미지를 사용하므로 setUrl하지 않는다.

                    binding.reviewImage1Layout.layoutParams = binding.reviewImage1Layout.createRightToLeftParams(binding.reviewImage2Layout.id)
                    binding.reviewImage2Layout.visibility = View.VISIBLE
                    binding.reviewImage3Layout.visibility = View.VISIBLE
                    binding.reviewImageWide.visibility = View.GONE
                    binding.reviewImage1.setOnClickListener(clickListener)
                    binding.reviewImage2.setOnClickListener(clickListener)
                    binding.reviewImage3.setOnClickListener(null)
                }

                // With one review, image1 is constrained to the wide view and both other slots are
                // gone, so only index 0 is clickable.
                data.totalCount == 1 -> {
                    bindThumbnail(binding.reviewImage1, infos, 0)

                    binding.reviewImage1Layout.layoutParams = binding.reviewImage1Layout.createRightToLeftParams(binding.reviewImageWide.id)
                    binding.reviewImage2Layout.visibility = View.GONE
                    binding.reviewImage3Layout.visibility = View.GONE
                    binding.reviewImageWide.visibility = View.VISIBLE
                    binding.reviewImage1.setOnClickListener(clickListener)
                    binding.reviewImage2.setOnClickListener(null)
                    binding.reviewImage3.setOnClickListener(null)
                }
            }
        } else {
            TmonApp.toastText(R.string.server_error_main_desc, Toast.LENGTH_SHORT)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Web options handed to Mover with the review URL; the title matches the one encoded into the
     * URL's title parameter.
     */
    private fun getWebParams() : HashMap<String, Any> {
        return hashMapOf<String, Any>().apply {
            put("title", getString(R.string.myreview_detail_photo_review))
            put("isModal", true)
            put("loginRequired", false)
        }
    }

    /**
     * Returns the receiver's own ConstraintLayout params with rightToLeft set to the given id, or
     * null when the params are of another type.
     */
    private fun View.createRightToLeftParams(id: Int): ConstraintLayout.LayoutParams? {
        return (layoutParams as? ConstraintLayout.LayoutParams)?.also {
            it.rightToLeft = id
        }
    }

    /**
     * The suffix comes from comparing the configured host with the QA and DEV gateway hosts. For
     * example, a QA host with review 123 gives the protocol, then "service-qa." plus the domain,
     * then "/m/review/view?from=reviewPopup&reviewNo=123&title=" and the encoded title. Any
     * exception yields null.
     */
    private fun buildReviewUrl(reviewNo: Long): String? {
        try {
            val config = ApiConfiguration.getInstance().apiConfig
            val host = when (config.host) {
                Config.Gateway.QA.host -> "-qa"
                Config.Gateway.DEV.host -> "-dev"
                else -> ""
            }

            return StringBuilder(Api.Protocol.HTTPS.toString())
                .append("service").append(host).append(".").append(config.domain)
                .append("/m/review/view")
                .append("?from=reviewPopup")
                .append("&reviewNo=").append(reviewNo)
                .append("&title=").append(Uri.encode(getString(R.string.myreview_detail_photo_review)))
                .toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    private fun openReviewDetail(item: ReviewThumbnailInfo) {
        // A null URL skips the launch, the tracking and the dismiss, so the sheet stays open;
        // inside run, this is the URL string.
        buildReviewUrl(item.reviewNo)?.run {
            try {
                Mover.Builder(context)
                    .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                    .setLaunchId(this)
                    .setParams(getWebParams())
                    .build()
                    .move()
                // Tracking sits in the same try after move(), so it is recorded only when the
                // launch did not throw.
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("button")
                    .addEventDimensions(hashMapOf<String, String>().apply {
                        put("review_srl", item.reviewNo.toString())
                    })
                    .setArea("포토리뷰 더보기 팝업")
                    .run { TmonAnalystHelper.tracking(this) }
            } catch (e: Mover.MoverException) {
                e.printStackTrace()
            }
            // Reached whether or not the launch threw a MoverException.
            dismissAllowingStateLoss()
        }
    }

    /**
     * The view receives the first image URL of the review at index, or null when it has none.
     */
    private fun bindThumbnail(view: AsyncImageView, items: List<ReviewThumbnailInfo>, index: Int) {
        view.setUrl(getFirstImageUrl(items[index]))
    }

    /**
     * A null item, a null or empty image list, or a null first entry all yield null.
     */
    private fun getFirstImageUrl(item: ReviewThumbnailInfo?) = item?.imageInfo?.let {
        if (it.isNotEmpty()) it[0]?.image else null
    }

    companion object {
        private const val EXTRA_REVIEW_THUMBNAIL_MORE_INFO = "com.veltevik.EXTRA_REVIEW_THUMBNAIL_MORE_INFO"

        /**
         * Shows nothing itself; the sheet appears only after the API responds, and the loading
         * dialog covers the wait.
         */
        fun newInstance(activity: FragmentActivity, deal: DealItem, dismissListener: (() -> Unit)? = null) {
            val dialog = TmonLoadingProgressDialog(activity)
            dialog.show()
            PhotoReviewThumbnailMoreApi(deal)
                .setOnResponseListener(object : OnResponseListener<ReviewThumbnailMoreInfo> {
                    override fun onErrorResponse(error: VolleyError?) {
                        TmonApp.toastText(R.string.server_error_main_desc, Toast.LENGTH_SHORT)
                        if (dialog.isShowing) dialog.dismiss()
                    }

                    override fun onResponse(info: ReviewThumbnailMoreInfo?) {
                        // A missing response or missing data takes the same path as a network
                        // error: a toast, then the loader is closed.
                        if (info?.data != null) {
                            val fragment = PhotoReviewMoreFragment(dismissListener).apply {
                                // The data is stored as a JSON string in the arguments, which the
                                // lazy data property reads back with the same mapper.
                                arguments = Bundle().apply { putString(EXTRA_REVIEW_THUMBNAIL_MORE_INFO, Tmon.getJsonMapper().writeValueAsString(info.data)) }
                            }
                            // Showing after the state is saved would fail, so the caller's
                            // listener runs as if the sheet had been dismissed. The fragment's tag
                            // is still null here, since it has not been added yet.
                            if (!activity.supportFragmentManager.isStateSaved) fragment.show(activity.supportFragmentManager, fragment.tag)
                            else dismissListener?.invoke()
                            // The loader is closed only after the show attempt, and only if it is
                            // still showing.
                            if (dialog.isShowing) dialog.dismiss()
                        } else
                            onErrorResponse(null)
                    }
                })
                .send()
        }
    }
}
