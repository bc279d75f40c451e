/*
 * Fills a company footer layout from one `FooterInfo` snapshot read from `FooterInfoManager` at
 * construction. If that snapshot is null, the layout keeps its inflated defaults and no button
 * gets a listener. Six buttons share one click listener, which picks the tapped item by view id
 * and opens its URL through a `Mover`. After layout, a posted task adds a statutory link to the
 * warning text, on the same line or on a new line depending on whether it fits. Tapping that link
 * opens a full-screen dialog through `StatutoryLinkSpan`.
 */
package com.veltevik.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.veltevik.R
import com.veltevik.databinding.CompanyInfoFooterBinding
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.type.FooterInfo
import com.veltevik.util.FooterInfoManager

class FooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * Assigned once in `init` before anything else touches the child views.
     */
    private var binding: CompanyInfoFooterBinding
    /**
     * Appended only to the text that is measured, never to the text that is shown, so the fit test
     * also counts room for the trailing arrow image.
     */
    private val arrow = "arr"

    /**
     * Read in `init` and again on every click, so each button handler sees the same snapshot.
     */
    private var footerInfo: FooterInfo? = null

    /**
     * Builds " link   ". The divider image covers the first space and the arrow image covers the
     * last space. The click span runs from the link's start to the end, so the arrow is tappable
     * too. For link "ab" the string has length 6: the divider is on [0,1), the arrow on [5,6) and
     * the click span on [1,6). If a drawable is missing, that image is skipped and a plain space
     * shows instead.
     */
    private fun createLinkSpan(link: String): SpannableString {
        // 틈새 간격을 만들어주기 위해 공백 추가한다
        val spannableString = SpannableString(" $link   ")

        context?.let { context ->
            ContextCompat.getDrawable(context, R.drawable.footer_divider)?.apply {
                // An `ImageSpan` draws with the drawable's bounds, so without these bounds the
                // image would have zero size.
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                val centeredImageSpan = ImageSpan(this, ImageSpan.ALIGN_BASELINE) // 이미지 정렬
                spannableString.setSpan(centeredImageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            ContextCompat.getDrawable(getContext(), R.drawable.footer_arrow_gray_ic_v40)?.apply {
                setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                val centeredImageSpan = ImageSpan(this, ImageSpan.ALIGN_BASELINE) // 이미지 정렬
                // Only the last of the three trailing spaces is replaced, which leaves two spaces
                // of gap between the link text and the arrow.
                spannableString.setSpan(centeredImageSpan, spannableString.length - 1, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }

            // 추가된 공백을 제외한 상태메세지에 링크를 첨부한다.
            val start = spannableString.toString().indexOf(link)
            // `indexOf` finds the link right after the leading space, so the divider image is
            // never part of the click target.
            spannableString.setSpan(StatutoryLinkSpan(), start, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        return spannableString
    }

    /**
     * An inner class, so it can use the footer's context for the dialog and for colours.
     */
    private inner class StatutoryLinkSpan : ClickableSpan() {

        private fun dismissDialog(dialog: Dialog, v: View) {
            dialog.dismiss()
        }
        override fun onClick(widget: View) {
            // Inflated with no parent, so the popup's root layout params are dropped and the size
            // comes only from the window attributes set below.
            val view = LayoutInflater.from(getContext()).inflate(R.layout.statutory_link_popup, null, false)
            val dialog = Dialog(getContext(), R.style.NoTitleShareTheme)

            // Window features must be requested before `setContentView`, otherwise the framework
            // throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(view)
            val btnClose = view.findViewById<ImageView>(R.id.btn_close)
            btnClose.setOnClickListener { dismissDialog(dialog, it) }

            // The attributes are edited in place, then assigned back, because setting `attributes`
            // is what makes the window apply the full-screen size.
            dialog.window?.apply {
                attributes?.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.MATCH_PARENT
                    dialog.window?.attributes = this
                }
            }
            dialog.show()
        }

        /**
         * Replaces the default link look with a grey colour and no underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(getContext(), R.color.ux_std_tmon_sub_gray_04)
            ds.isUnderlineText = false
        }
    }

    /**
     * Dispatches on the tapped view's id. Each branch reads its own `FooterInfo` item at click
     * time and does nothing if that item is null. A `MoverException` from building or moving is
     * caught and ignored, so a bad entry results in no navigation.
     */
    private val clickListener = OnClickListener { v ->
        val mover: Mover?
        when (v.id) {

            R.id.btn_business_info -> {
                val licenseInfo = footerInfo?.licenseInfo ?: return@OnClickListener
                try {
                    mover = Mover.Builder(context)
                        .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                        .setLaunchId(licenseInfo.url)
                        .setParams(
                            mapOf(
                                "title" to licenseInfo.title,
                                "loginRequired" to false,
                                "isMRedirect" to false,
                                "isModal" to true
                            )
                        )
                        .build()

                    // Passes 119 when the context is an `Activity`, else -1.
                    mover.move(if (context is Activity) 119 else -1)
                } catch (e: Mover.MoverException) {
                }
            }

            R.id.btn_use_terms -> {
                val userAgreements = footerInfo?.userAgreements ?: return@OnClickListener
                try {
                    mover = Mover.Builder(context)
                        .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                        .setLaunchId(userAgreements.url)
                        .setParams(
                            mapOf(
                                "title" to userAgreements.title,
                                "loginRequired" to false,
                                "isModal" to true,
                                "canGoBack" to false
                            )
                        )
                        .build()

                    mover.move(if (context is Activity) 119 else -1)
                } catch (e: Mover.MoverException) {
                }
            }

            R.id.btn_privacy_policy -> {
                val privacyPolicy = footerInfo?.privacyPolicy ?: return@OnClickListener
                try {
                    mover = Mover.Builder(context)
                        .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                        .setLaunchId(privacyPolicy.url)
                        .setParams(
                            mapOf(
                                "title" to privacyPolicy.title,
                                "loginRequired" to false,
                                "isModal" to true,
                                "canGoBack" to false
                            )
                        )
                        .build()
                    mover.move(if (context is Activity) 119 else -1)
                } catch (e: Mover.MoverException) {
                }
            }

            R.id.btn_youth_policy -> {
                val youthPolicy = footerInfo?.youthPolicy ?: return@OnClickListener
                try {
                    mover = Mover.Builder(context)
                        .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                        .setLaunchId(youthPolicy.url)
                        .setParams(
                            mapOf(
                                "title" to youthPolicy.title,
                                "loginRequired" to false,
                                "isModal" to true,
                                "canGoBack" to false
                            )
                        )
                        .build()

                    mover.move(if (context is Activity) 119 else -1)
                } catch (e: Mover.MoverException) {
                }
            }

            // Unlike the other branches, this one uses `URL_NAVI`, also sets a launch title, uses
            // different parameter keys, and passes 0 instead of -1 for a non-`Activity` context.
            R.id.btn_withus_info -> {
                val withUs = footerInfo?.withUsDaily ?: return@OnClickListener
                try {
                    mover = Mover.Builder(context)
                        .setLaunchType(LaunchType.URL_NAVI)
                        .setLaunchId(withUs.url)
                        .setLaunchTitle(withUs.title)
                        .setParams(
                            mapOf(
                                "title" to withUs.title,
                                "isNeedLogin" to false,
                                "isNeedNavigation" to true,
                                "isRedirect" to true
                            )
                        )
                        .build()

                    mover.move(if (context is Activity) 119 else 0)
                } catch (e: Mover.MoverException) {
                }
            }

            R.id.btn_gnb_ad_info -> {
                val gnbAdInfo = footerInfo?.gnbAdInfo ?: return@OnClickListener
                try {
                    mover = Mover.Builder(context)
                        .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                        .setLaunchId(gnbAdInfo.url)
                        .setParams(
                            mapOf(
                                "title" to gnbAdInfo.title,
                                "loginRequired" to false,
                                "isMRedirect" to false,
                                "isModal" to true
                            )
                        )
                        .build()
                    mover.move(if (context is Activity) 119 else -1)
                } catch (e: Mover.MoverException) {
                }
            }
        }
    }

    /**
     * Overwrites the `TextView`'s current text as a side effect, then measures it against the
     * parent's current width with unbounded height. Before the first layout the parent width is 0,
     * so callers must run after layout.
     */
    private fun measureTextHeight(tv: TextView, text: CharSequence?): Int {
        tv.text = text
        (tv.parent as View).apply {
            tv.measure(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )

            return tv.measuredHeight
        }
    }

    init {
        binding = CompanyInfoFooterBinding.inflate(LayoutInflater.from(context), this, true)

        // Read once, so later changes held by the manager do not reach an existing footer.
        footerInfo = FooterInfoManager.getFooterInfo()

        footerInfo?.let { info ->

            binding.apply {
                companyName.text = info.companyText
                ceoName.text = context.getString(R.string.footer_ceo_title, info.ceoText)
                address.text = info.addressText
                customerCenter.text = info.customerCenterText
                permitNumber.text = info.permitNumberText
                communicationNumber.text = info.communicationNumberText
                hostingServiceProvider.text = info.hostingServiceProvider
                email.text = info.email
                indemnityNotice.text = info.indemnityNotice
                // A null or empty value leaves the layout's default text. Each "<br>" becomes a
                // newline, so "A<br>B" is shown on two lines.
                info.partnerCenterText?.let { pc ->
                    if (pc.isNotEmpty()) {
                        val replacePc = pc.replace(Regex("<br>"), "\n")
                        partnerCenter.text = context.getString(R.string.footer_partnercenter_title, replacePc)
                    }
                }

                btnBusinessInfo.setOnClickListener(clickListener)
                btnUseTerms.setOnClickListener(clickListener)
                btnPrivacyPolicy.setOnClickListener(clickListener)
                btnYouthPolicy.setOnClickListener(clickListener)
                btnWithusInfo.setOnClickListener(clickListener)
                btnGnbAdInfo.setOnClickListener(clickListener)

                // Nulls become empty strings, so the single emptiness check below covers both null
                // and empty.
                val statutoryWarn = info.statutoryWarning ?: ""
                val statutoryLink = info.statutoryLink ?: ""
                // Posted so that it runs after layout, when the parent has a real width for
                // `measureTextHeight`.
                statutoryWarning.post {
                    if (!TextUtils.isEmpty(statutoryWarn) && !TextUtils.isEmpty(statutoryLink)) {
                        // Measures the warning alone, then the warning with the link appended. If
                        // the height grows, the link would wrap. For example, a one-line warning
                        // whose combined text needs two lines gets the link placed after a
                        // newline, and otherwise after two spaces.
                        val height = measureTextHeight(binding.statutoryWarning, statutoryWarn)
                        val newText = TextUtils.concat(statutoryWarn, " ", statutoryLink, arrow)
                        val newHeight = measureTextHeight(binding.statutoryWarning, newText)

                        val spannedString = createLinkSpan(statutoryLink)

                        if (height != newHeight) {
                            binding.statutoryWarning.setText(TextUtils.concat(statutoryWarn, "\n", spannedString))
                        } else {
                            binding.statutoryWarning.setText(TextUtils.concat(statutoryWarn, "  ", spannedString))
                        }
                        // Without this movement method, taps on the `ClickableSpan` are not
                        // delivered and the link never opens.
                        binding.statutoryWarning.movementMethod = LinkMovementMethod.getInstance()
                        binding.statutoryWarning.visibility = View.VISIBLE
                    } else {
                        // The warning is hidden if either the warning or the link is missing, so a
                        // warning without its link is never shown.
                        binding.statutoryWarning.visibility = View.GONE
                    }
                }
            }
        }
    }
}
