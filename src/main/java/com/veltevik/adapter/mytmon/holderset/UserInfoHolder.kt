/*
 * Binds the user-info card at the top of the my-page list and handles its taps. Creator inflates
 * the binding, and setData reads a Params holding a Resource of MyTmonUserInfo. It stores the
 * payload in userInfo, then shows a placeholder preview while loading or draws the real content on
 * success. onClick reads the same userInfo, so every tap acts on the data from the latest setData
 * call. previewMode starts true and the first successful draw clears it, so later loading states
 * no longer turn the preview on.
 */
package com.veltevik.adapter.mytmon.holderset

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.api.config.ApiConfiguration
import com.veltevik.api.config.Config
import com.veltevik.api.login.AutoLoginManager
import com.veltevik.databinding.MytmonUserInfoBinding
import com.veltevik.datacenter.DataCenter
import com.veltevik.dealdetail.urlvalidator.validator.WebUrlValidator
import com.veltevik.login.activity.LoginActivity
import com.veltevik.login.activity.SignupActivity
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.mytmon.ContentPreviewLayout
import com.veltevik.mytmon.MyTmonViewModel
import com.veltevik.mytmon.data.MyTmonUserInfo
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.mytmon.myreview.MyReviewActivity
import com.veltevik.mytmon.type.MyTmonMenuType
import com.veltevik.preferences.UserPreference
import com.veltevik.type.News
import java.text.NumberFormat
import java.util.Locale

class UserInfoHolder(
    val binding: MytmonUserInfoBinding
) : MyTmonViewHolder(binding), View.OnClickListener {

    /**
     * Inflates with attachToParent false, so the list itself attaches the view to parent.
     */
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return UserInfoHolder(MytmonUserInfoBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Payload expected in Item.data; setData ignores items whose data is not a Params or whose res
     * is null.
     */
    class Params {
        var res: Resource<MyTmonUserInfo>? = null
    }

    private var previewMode = false
    /**
     * Can stay null even after a SUCCESS status, which is why every reader below uses safe calls
     * and fallbacks.
     */
    private var userInfo: MyTmonUserInfo? = null

    /**
     * All eight targets share this holder as listener, and onClick dispatches on the view id.
     */
    init {
        binding.btnLogin.setOnClickListener(this)
        binding.btnSignUp.setOnClickListener(this)
        binding.btnSuperSave.setOnClickListener(this)
        binding.btnManageMyInfo.setOnClickListener(this)
        binding.layoutCoupon.setOnClickListener(this)
        binding.layoutCash.setOnClickListener(this)
        binding.layoutSuperSave.setOnClickListener(this)
        binding.layoutReview.setOnClickListener(this)

        previewMode = true
    }

    /**
     * userInfo is replaced before the status check, so LOADING and other states also change what
     * later clicks read. Statuses other than LOADING and SUCCESS leave the views as they were.
     */
    override fun setData(item: Item<*>) {
        val params = item.data as? Params ?: return
        val res = params.res ?: return

        userInfo = res.data

        when(res.status) {
            Status.LOADING -> {
                showLoadingPreview()
            }
            Status.SUCCESS -> {
                drawUserInfo()
            }
            else -> {

            }
        }
    }

    override fun onClick(v: View?) {
        val context = itemView.context

        // A null view returns before any branch runs.
        when(v?.id ?: return) {
            R.id.btnLogin -> {
                val intent = Intent(context, LoginActivity::class.java)
                context.startActivity(intent)

                taEventTracking("login", MyTmonViewModel.LOifLoggedOut + "로그인")
                AutoLoginManager.getInstance().initState()
            }
            R.id.btnSignUp -> {
                // The cast assumes the item view was inflated with an Activity context and throws
                // ClassCastException otherwise.
                SignupActivity.startActivityForResult(
                    context as Activity,
                    LoginActivity.PageType.SIGN_UP, null
                )

                taEventTracking("signup", MyTmonViewModel.LOifLoggedOut + "회원가입")
            }
            // Paid members open the web view and everyone else goes to the join deal. The tracked
            // url follows the same split: the built my-tab URL for paid members, otherwise the
            // join deal link with the same fallback as openJoinDeal.
            R.id.btnSuperSave, R.id.layoutSuperSave -> {
                if (isPaidMember) {
                    openSuperSaveWebView()
                } else {
                    openJoinDeal()
                }

                // The tracking category depends only on login state, not on membership.
                val category = if (UserPreference.isLogined()) "supersave" else "deal"
                val action = MyTmonViewModel.LOifLoggedOut + "슈퍼세이브"
                val url = if (isPaidMember) buildSuperSaveUrl("my") else
                    userInfo?.chargeMembership?.joinDealLinkMobile ?:
                    "http://www.store.example/deal/927860466"

                taEventTracking(category, action, hashMapOf("url" to url))
            }
            R.id.btnManageMyInfo -> {
                // Page settings passed with the redirect path: fixed menu id, localized title, and
                // tab bar, cart, login requirement and back navigation all off.
                val param = mapOf<String, Any>(
                    "myTmonId" to MyTmonMenuType.MENU_MODIFY_USER_INFO.type,
                    "title" to activity.getString(R.string.manage_my_info),
                    "isShowTabBar" to false,
                    "showCart" to false,
                    "loginRequired" to false,
                    "canGoBack" to false
                )

                openMyTmonWebView("mredirect/modifyUserInfo", param, 214)
                taEventTracking("user", "내정보관리버튼")
            }
            R.id.layoutCoupon -> {
                Mover.Builder(context).setLaunchType(LaunchType.EXPIRE_COUPON).build().move()
                taEventTracking("user", "할인쿠폰")
            }
            R.id.layoutCash -> {
                Mover.Builder(context).setLaunchType(LaunchType.PAY_POINT).build().move()
                taEventTracking("user", "티몬캐시.적립금")
            }
            R.id.layoutReview -> {
                val intent = Intent(activity, MyReviewActivity::class.java)
                intent.putExtra("com.veltevik.TITLE", activity.getString(R.string.myreview_write_review))
                startActivity(intent)
                taEventTracking("user", "리뷰쓰기")
            }
        }
    }


    /**
     * Case-insensitive match, so "e" also counts; a null membershipExpose or userInfo gives false.
     */
    private val isMembershipExpired get() = "E".equals(userInfo?.membershipExpose, true)

    /**
     * Restricted covers both the "E" and the "R" values, so an expired membership is always
     * restricted too.
     */
    private val isMembershipRestricted get() =
        isMembershipExpired || "R".equals(userInfo?.membershipExpose, true)

    /**
     * A null membership or status gives false, so missing data is treated as unpaid.
     */
    private val isPaidMember get() = "I".equals(userInfo?.membership?.membership_paid_stts, true)

    /**
     * Chooses the logged-in or logged-out form from the stored login flag and registers that
     * form's views with the preview layout. A logged-out card therefore previews only the
     * encourage text and the button row.
     */
    private fun showLoadingPreview() {
        val loggedIn = UserPreference.isLogined()

        binding.formLoggedIn.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.formLoggedOut.visibility = if (loggedIn) View.GONE else View.VISIBLE

        // Assumes the item view's root is a ContentPreviewLayout; any other root throws here.
        val layout = itemView as ContentPreviewLayout
        layout.clear()
        layout.defaultPreviewColor = ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_sub_orange_03)
        if (loggedIn) {
            layout.putHideEnabledView(R.id.textUserName)
            layout.putHideEnabledView(R.id.textUserInfo)
            layout.putHideEnabledView(R.id.textRemainingDay)
            layout.putHideEnabledView(R.id.layoutIcons, ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_sub_white_01))
            layout.putHideEnabledView(R.id.btnManageMyInfo, ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_main_orange_01))
        } else {
            layout.putHideEnabledView(R.id.textLoginEncourage)
            layout.putHideEnabledView(R.id.layoutButtons, ContextCompat.getColor(itemView.context, R.color.ux_std_tmon_main_orange_01))
        }
        // This stays true only until drawUserInfo first runs, so a reload after success shows no
        // preview.
        layout.isPreviewMode = previewMode
    }

    @SuppressLint("SetTextI18n")
    private fun drawUserInfo() {
        val context = itemView.context
        val layout = itemView as ContentPreviewLayout
        layout.isPreviewMode = false
        previewMode = false

        // Both the button and the layout label fall back to the default super_save string when no
        // charge membership name is present.
        binding.btnSuperSave.text = userInfo?.chargeMembership?.name ?: context.getString(R.string.super_save)
        binding.textSuperSave.text = userInfo?.chargeMembership?.name ?: context.getString(R.string.super_save)

        val loggedIn = UserPreference.isLogined()

        // When logged out, the method hides the super save button only if the membership is
        // expired, then returns before any member data is read.
        if (!loggedIn) {
            binding.btnSuperSave.visibility = if (isMembershipExpired) View.GONE else View.VISIBLE
            binding.formLoggedIn.visibility = View.GONE
            binding.formLoggedOut.visibility = View.VISIBLE
            binding.tooltipTargetTmonCash.visibility = View.GONE
            return
        }

        binding.formLoggedIn.visibility = View.VISIBLE
        binding.formLoggedOut.visibility = View.GONE

        /* user name */
        val member = userInfo?.member

        // Nickname wins over memberNm. For example, nickname "neo" with memberId "a1" gives "neo
        // (a1) " plus the suffix, and without an id it gives "neo " plus the suffix. If both names
        // are empty, the text stays empty even when an id exists.
        val memName = StringBuilder()
        member?.let { m ->
            if (!m.nickname.isNullOrEmpty() || !m.memberNm.isNullOrEmpty()) {
                val name = if (m.nickname.isNullOrEmpty()) m.memberNm else m.nickname
                val id = if (m.memberId.isNullOrEmpty()) " " else " (${m.memberId}) "

                memName.append(name).append(id).append(context.getString(R.string.last_hooking_nim))
            }
        }
        binding.textUserName.text = memName.toString()

        /* super save button */
        binding.layoutSuperSave.visibility = if (isMembershipExpired)
            View.GONE else View.VISIBLE

        /* user info */
        binding.textUserInfo.text = if (isMembershipRestricted || !isPaidMember) {
            context.getString(R.string.hello_user)
        } else {
            val freeOpt = userInfo?.membership
            val chargeMembershipName = userInfo?.chargeMembership?.name ?: context.getString(R.string.super_save)

            if (freeOpt?.membership_paid_opt == "F1")
                context.getString(R.string.paid_membership_nday_member, chargeMembershipName, context.getString(R.string.free_super_save))
                else
            context.getString(R.string.paid_membership_nday_member, chargeMembershipName, freeOpt?.membership_paid_opt_nm)
            }

        /* remaining day */
        if (isMembershipRestricted || !isPaidMember) {
            binding.textRemainingDay.visibility = View.GONE
        } else {
            binding.textRemainingDay.visibility = View.VISIBLE
            binding.textRemainingDay.text = context.getString(
                R.string.supersave_remainingday,
                (userInfo?.membership?.remaining_day ?: 0).toString(),
                if (userInfo?.membership?.beforehand_yn == "N") "만료" else "갱신"
            )
        }

        /* coupon */
        var couponCount = userInfo?.discountCouponCount ?: -1
        // -1 marks a missing server count, and the stored preference count is used in its place.
        // The text caps at "99+", so 150 shows "99+" and 42 shows "42".
        if (couponCount == -1) couponCount = UserPreference.getDiscountCouponCount()

        // Visibility checks the server field itself, so a null field hides the badge even when the
        // preference count filled the text.
        binding.textCouponCount.visibility = if ((userInfo?.discountCouponCount ?: 0) > 0)
            View.VISIBLE else View.GONE
        binding.textCouponCount.text =
            if (couponCount > 99) "99+" else couponCount.toString()

        /* cash */
        val cashAmt = (userInfo?.point?.point_amt?.toLong() ?: 0L) +
                (userInfo?.point?.balance_remain_amt?.toLong() ?: 0L)

        // A zero total shows the icon instead of the amount. INVISIBLE rather than GONE keeps the
        // layout from shifting between the two states.
        binding.imgTmonCash.visibility = if (cashAmt == 0L) View.VISIBLE else View.INVISIBLE
        binding.textTmonCash.visibility = if (cashAmt == 0L) View.INVISIBLE else View.VISIBLE
        // A total above 500000 shows the capped label. Otherwise it is grouped in the default
        // locale, so 12000 becomes "12,000" plus the won suffix under an English locale.
        binding.textTmonCash.text =
            if (cashAmt > 500000) "500,000+"
            else NumberFormat.getNumberInstance(Locale.getDefault()).format(cashAmt) + context.getString(R.string.mart_won)

        // The tooltip appears only when the shared NEWS data carries non-blank my-page cash text;
        // a missing NEWS entry hides it.
        val news = DataCenter.get(DataCenter.REQUISITE_DATA.NEWS) as News?
        binding.tooltipTargetTmonCash.visibility =
            if (news?.tooltip?.myPageTmonCash.isNullOrBlank()) View.GONE else View.VISIBLE

        /* content description */
        val button = context.getString(R.string.button)

        // Spoken description for accessibility. It uses the raw server coupon count, which is null
        // when the field is missing.
        binding.layoutCoupon.contentDescription = "${context.getString(R.string.my_tmon_my_coupon)} $button ${context.getString(R.string.n_available_coupons, userInfo?.discountCouponCount?.toString())}"

        // Spoken amounts use plain digits without grouping, with the same 500000 cap as the
        // visible text.
        val cash = if (cashAmt > 500000)
            "500000 ${context.getString(R.string.acces_korea_won_more)}"
        else
            "${cashAmt}${context.getString(R.string.acces_korea_won)}"
        binding.layoutCash.contentDescription = "${context.getString(R.string.my_tmon_my_cash)} $button ${context.getString(R.string.n_available_points, cash)}"

        binding.layoutSuperSave.contentDescription = "${binding.textSuperSave.text} $button"

        /* review count */
        val reviewCount = userInfo?.needsReviewCount?.toInt() ?: return

        applyReviewCountStyle(binding.textReviewCount, reviewCount)

        // Counts from 0 to 99 are shown as is. 100 and above show "99+".
        if(reviewCount in 0..99)
            binding.textReviewCount.text = reviewCount.toString()
        else
            binding.textReviewCount.text = "99+"
    }

    // Pending reviews are shown in orange; with none the count stays grey.
    private fun applyReviewCountStyle(textView: android.widget.TextView, reviewCount: Int) {
        textView.setTextColor(ContextCompat.getColor(textView.context,
                if (reviewCount > 0) R.color.ux_std_tmon_main_orange_01 else R.color.ux_std_tmon_sub_gray_03))
    }

    /**
     * The server's detail link is preferred, with the built my-tab URL as fallback. The title
     * joins the localized "my" word with the membership name or its default.
     */
    private fun openSuperSaveWebView() {
        val title = "${itemView.context.getString(R.string.my)} ${userInfo?.chargeMembership?.name ?: itemView.context.getString(R.string.super_save)}"
        val superSaveUrl = userInfo?.chargeMembership?.detailLinkMobile ?: buildSuperSaveUrl("my")
        val param = mapOf<String, Any>(
            "title" to title,
            "isMRedirect" to false
        )

        openMyTmonWebView(superSaveUrl, param, 214)
    }

    private fun openJoinDeal() {
        // Falls back to a fixed deal address when the server sends no join link.
        val joinDealUrl = userInfo?.chargeMembership?.joinDealLinkMobile ?: "http://www.store.example/deal/927860466"

        try {
            // A link that passes web URL validation opens as a web deal detail. Anything else is
            // parsed as a URI and opened as a daily deal, both tagged with the same source and pan
            // values.
            val moverBuilder = when {
                WebUrlValidator(joinDealUrl).isValid() -> {
                    Mover.Builder(itemView.context)
                        .setWebDealDetail(joinDealUrl, "mytmon", "", "supersave")
                        .setDealPan("joinsupersave")
                }
                else -> {
                    Mover.Builder(itemView.context)
                        .setDailyDealUri(Uri.parse(joinDealUrl), "mytmon", "", "supersave")
                        .setDealPan("joinsupersave")
                }
            }

            // A MoverException from build or move is swallowed, so a bad link makes the tap do
            // nothing.
            moverBuilder.build().move()
        } catch (ignored: Mover.MoverException) {}
    }

    /**
     * Compares the active gateway host with the DEV and QA hosts to pick a host suffix, and the
     * suffix fills the %s slot. For example, "my" on the QA gateway gives the member-qa host with
     * tab=my, and any other host gets no suffix.
     */
    private fun buildSuperSaveUrl(tabValue: String): String {
        val gatewayConfig = ApiConfiguration.getInstance().gatewayConfig
        val env = when (gatewayConfig.host) {
            Config.Gateway.DEV.host -> "-dev"
            Config.Gateway.QA.host -> "-qa"
            else -> ""
        }

        return String.format("http://member%s.store.example/m/mypage/supersave?tab=" + tabValue, env)
    }
}
