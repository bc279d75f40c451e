/*
 * Runs the MyTmon tab screen: a recycler list backed by the view model's data set, a navigation
 * bar, pull-to-refresh and a cash tooltip drawn through an item decoration. A refresh asks the
 * view model to reload. Each result comes back as a Resource through onChanged, which updates the
 * data set and redraws the list. Login and logout bus events rebuild the adapter and reload. The
 * fragmentShown and onMyTmonTab flags carry tab visibility between showFragment, hideFragment,
 * onFragmentHide and the delayed-delivery dialog.
 */
package com.veltevik.mytmon

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.veltevik.R
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.mytmon.dataset.MyTmonDataSet
import com.veltevik.adapter.mytmon.dataset.MyTmonSubItemKinds
import com.veltevik.adapter.mytmon.holderset.MyTmonADCarouselHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.chat.refac.prefValue
import com.veltevik.common.activity.TmonActivity
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.datacenter.DataCenter
import com.veltevik.live.notification.LiveAlertManager
import com.veltevik.main.MainActivity
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.mytmon.data.MyTmonDeliveryData
import com.veltevik.mytmon.data.MyTmonUserInfo
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.mytmon.decoration.MyTmonTooltipDecoration
import com.veltevik.mytmon.myreview.MyReviewActivity
import com.veltevik.mytmon.type.MyTmonMenuType
import com.veltevik.preferences.Preferences
import com.veltevik.preferences.UserPreference
import com.veltevik.purchase.payment.TmonPayBankTransferActivity
import com.veltevik.type.TmonMenuType
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.type.News
import com.veltevik.util.MyTmonUrlUtil
import com.veltevik.view.navigationBar.SlimNavigationBarView
import com.veltevik.view.recyclerview.HeteroItemAdapter
import com.veltevik.view.recyclerview.HeteroItemAdapter2
import com.veltevik.view.recyclerview.HeteroRecyclerView
import com.veltevik.view.refresh.TmonRefreshLayout
import kotlin.math.max

/**
 * Registers itself as the LiveData observer and bus listener, so both registrations in
 * onViewCreated must be undone in onDestroyView.
 */
class MyTmonFragment : TmonFragment(), Observer<Resource<*>?>, Refreshable, BusEventListener<BusEvent?> {
    private val viewModel: MyTmonViewModel by viewModels()

    /**
     * Each access looks the view up again on the current root, so these are null whenever no view
     * exists and never hold a stale reference.
     */
    private val listView: HeteroRecyclerView? get() = view?.findViewById(R.id.item_list_view)
    private val navigationBar: SlimNavigationBarView? get() = view?.findViewById(R.id.slim_navigation_bar)
    val refreshLayout: TmonRefreshLayout? get() = view?.findViewById(R.id.refresh_layout)


    /**
     * Set by showFragment and cleared by hideFragment; sendPageTracking only sends while it is
     * true.
     */
    private var fragmentShown = false

    /**
     * Kept even when the dialog was built but not shown, so the isShowing check reads whichever
     * dialog was built last.
     */
    private var deliveryDelayedDialog: DeliveryDelayedDialog? = null

    // Set when the delayed delivery dialog was shown or when the previous tab was MyTmon
    private var onMyTmonTab = false

    // - View initialization
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mytmon, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The error view must be bound to this root before refreshData calls hideErrorView or
        // onChanged calls showErrorView.
        errorView.setContentView(view)

        (mActivity as TmonActivity).setSupportActionBar(navigationBar)

        navigationBar?.apply {
            setTitle(mActivity.getString(R.string.title_mytmon))
            setSettingBtnVisibility(View.VISIBLE)
            setCartButtonVisibility(View.VISIBLE)
            setAlarmButtonVisibility(View.VISIBLE)
        }

        refreshLayout?.apply {
            setOnRefreshListener { refreshData(scrollToTop = false, checkToken = true) }
            setTaDimensionValue("마이티몬")
        }

        // The adapter wraps the view model's data set directly, so data set updates show up after
        // a notify without a new adapter.
        listView?.adapter = HeteroMyTmonItemListAdapter(viewModel.dataSet)

        showCashTooltip()

        // Observers and subscriptions are added before the first refresh so that its results are
        // not missed.
        viewModel.myTmonLiveData.observe(viewLifecycleOwner, this)
        BusEventProvider.getInstance().subscribe(this)

        refresh()
    }

    @SuppressLint("InflateParams")
    fun showCashTooltip(membership: MyTmonUserInfo.Membership? = null) {
        // Nothing happens until News data is available. The support phone number is then set from
        // its footer text, or from the default string when that text is null.
        DataCenter.get<News>(DataCenter.REQUISITE_DATA.NEWS)?.let { news ->
            listView?.let { recyclerView ->
                val tooltipDecoration = MyTmonTooltipDecoration()
                val inflater = LayoutInflater.from(mActivity)
                // The tooltip is inflated without attaching it to the view tree. It therefore gets
                // no layout pass and must be measured and laid out by hand below to have a size.
                val tooltip: View = inflater.inflate(R.layout.mytmon_tmoncash_tooltip, view as ViewGroup, false)

                tooltipDecoration.tooltip = tooltip

                tooltip.findViewById<TextView>(R.id.tooltip_main_text)?.apply {
                    text = news.tooltip?.myPageTmonCash
                }

                // UNSPECIFIED specs let the tooltip take its natural width and height from its
                // content.
                val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                tooltip.measure(widthMeasureSpec, heightMeasureSpec)
                tooltip.layout(0, 0, tooltip.measuredWidth, tooltip.measuredHeight)

                tooltipDecoration.targetViewId = R.id.tooltipTargetTmonCash
                tooltipDecoration.targetContainerId = R.id.layoutCash
                // Offsets are converted from dp so the tooltip sits in the same place on every
                // screen density.
                tooltipDecoration.offsetRight = DIPManager.dp2px(mActivity, -4f)
                tooltipDecoration.offsetTop = DIPManager.dp2px(mActivity, 13f)
                tooltipDecoration.anchorPosition = MyTmonTooltipDecoration.AnchorPosition.ABOVE
                recyclerView.addItemDecoration(tooltipDecoration)
            }

            news.footerinfo?.customerCenterText?.let {
                Preferences.setCsPhoneNumber(it)
            } ?: run {
                Preferences.setCsPhoneNumber(getString(R.string.default_cs_phone_number))
            }
        }
    }

    /**
     * Mirrors onViewCreated, so a recreated view does not end up with a second observer or bus
     * subscription.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.myTmonLiveData.removeObserver(this)

        BusEventProvider.getInstance().unSubscribe(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshData(scrollToTop: Boolean, checkToken: Boolean) {
        // The login-dependent items are updated and redrawn at once, before the network reload
        // finishes. The callback stops the refresh spinner whatever the outcome.
        hideErrorView()

        // Pull-to-refresh passes false here so the user keeps their scroll position; refresh() and
        // login changes jump to the top.
        if (scrollToTop) {
            listView?.scrollToTop()
        }

        navigationBar?.apply {
            refreshCartCount()
            refreshAlarmNewBadge()
        }

        viewModel.dataSet.updateItemsWithLoginState()
        listView?.adapter?.notifyDataSetChanged()

        viewModel.refreshAllData(checkToken) {
            refreshLayout?.setRefreshing(false)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshCashTooltip(membership: MyTmonUserInfo.Membership? = null) {
        listView?.apply {
            // Walks the indices downward so that removing one decoration does not shift the
            // indices still to be visited. This removes every tooltip decoration before a single
            // new one is added, so tooltips never stack.
            for (i in itemDecorationCount - 1 downTo 0) {
                val decor = getItemDecorationAt(i)
                if (decor is MyTmonTooltipDecoration) {
                    removeItemDecorationAt(i)
                }
            }
        }

        showCashTooltip(membership)
    }

    override fun sendPageTracking() {
        if (fragmentShown) {
            // The page name depends on login state, for example "mytmon/home_logout" when no user
            // is logged in.
            val login = if (UserPreference.isLogined()) "login" else "logout"
            TmonAnalystHelper.tracking(TmonAnalystPageObject().setPage("mytmon/home_$login"))
        }
    }

    override fun showFragment() {
        fragmentShown = true

        sendPageTracking()

        // The live alert check needs the MainActivity host, so other hosts skip it.
        if (activity is MainActivity) {
            LiveAlertManager.getInstance().showIfNeed(
                mActivity,
                activity as MainActivity,
                this
            )
        }
    }

    override fun hideFragment() {
        fragmentShown = false

        // Skipped when the fragment is detached. A negative position means the data set holds no
        // ad carousel, and an IllegalStateException raised while looking up the holder is ignored.
        if (context != null) {
            try {
                val position = viewModel.dataSet.findAdCarouselHolder()
                if (position > -1) {
                    listView?.findViewHolderForAdapterPosition(position)?.let { holder ->
                        if (holder is MyTmonADCarouselHolder) {
                            holder.dismissAdmonView()
                        }
                    }
                }
            } catch (ignored: IllegalStateException) {
            }
        }
    }

    private fun showDelayedDeliveryDialog(delayedCount: Int) {
        // Returns early while a dialog is open, or while onMyTmonTab says the user already saw the
        // dialog or came from this tab.
        if (deliveryDelayedDialog?.isShowing == true || onMyTmonTab) return

        // Both stored values use keys that include the Base64 form of the user id, so each account
        // keeps its own count and opt-out.
        val base64Encoded = Base64.encodeToString(UserPreference.getUserId().toByteArray(), Base64.DEFAULT)
        var latestDelayedCount: Int by prefValue("delayed_delivery_count_$base64Encoded", 0)
        var disableNotice: Boolean by prefValue("disable_delayed_delivery_count_$base64Encoded", false)

        context?.let { context ->
            if (delayedCount > 0) {
                DeliveryDelayedDialog(context).apply {
                    this.delayedCount = delayedCount
                    setDisableNoticeClickListener {
                        disableNotice = true
                    }
                    // The dialog shows unless the user opted out, and it shows even then when the
                    // count grew. Example: stored 2, opted out, new count 3 shows it; a new count
                    // of 2 does not.
                    if (disableNotice.not() || latestDelayedCount < delayedCount) {
                        show()
                        onMyTmonTab = true
                    }

                    deliveryDelayedDialog = this
                }
            }
        }

        // Runs whether or not a dialog appeared. A zero count resets the stored value, so any
        // later delay counts as growth again.
        latestDelayedCount = max(0, delayedCount)
    }

    // - Network events
    override fun onChanged(value: Resource<*>?) {
        // A user-info error shows the network error view and returns before the data set is
        // touched, leaving the old items on screen.
        value?.let {
            if (it.type == MyTmonUserInfo::class && it.status == Status.ERROR) {
                showErrorView("network")
                return
            }

            if (it.type == MyTmonDeliveryData::class && it.status == Status.SUCCESS) {
                (it.data as? MyTmonDeliveryData).run {
                    // A missing or mistyped payload is treated as a count of 0, which shows no
                    // dialog.
                    showDelayedDeliveryDialog(this?.delayedCount ?: 0)
                }
            } else if (it.type == MyTmonUserInfo::class && it.status == Status.SUCCESS) {
                // An older call's failure may answer after a refresh has hidden the error view.
                hideErrorView()
                (it.data as? MyTmonUserInfo).apply {
                    // Subscription and channel-follow requests need the member number, so they
                    // start only after user info arrives with one.
                    this?.member?.memberNo?.let { memberNo ->
                        viewModel.requestMySubscriptionCountData(memberNo.toLong())
                        viewModel.requestMyChannelFollowData(memberNo.toLong())
                    }

                    refreshCashTooltip(membership = this?.membership)
                }
            }

            // Runs for every non-error Resource, including types not handled above, so the data
            // set sees each result.
            viewModel.dataSet.update(it)
            listView?.adapter?.notifyDataSetChanged()
        }
    }

    // - Refreshable
    override fun refresh() = refreshData(scrollToTop = true, checkToken = true)

    fun onFragmentHide(previousTabAlias: String) {
        // The flag becomes true only when the tab being left is MyTmon itself, for example when
        // reselecting it.
        onMyTmonTab = TmonMenuType.MYTMON.getAlias() == previousTabAlias
    }

    // - Result from calling functions
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The request code picks the follow-up. Codes 217 and 128 act only on RESULT_OK; the
        // others act on any result code.
        when (requestCode) {
            1 -> viewModel.refreshAllData()
            214 -> viewModel.refreshUserInfo()
            210 -> viewModel.refreshAllData()
            217 -> if (resultCode == Activity.RESULT_OK) {
                mActivity.startActivity(Intent(mActivity, MyReviewActivity::class.java))
            }
            128 -> if (resultCode == Activity.RESULT_OK) {
                val menu = MyTmonMenuType.MENU_TMONPAY_BANK_TRANSFER
                val url = MyTmonUrlUtil.makeUrl(menu.type)
                val barTitle: String = mActivity.getString(R.string.my_tmon_tmonpay)
                TmonPayBankTransferActivity.newInstance(mActivity, url, barTitle)
            }
            // Opens chat with the stored support phone number, which showCashTooltip keeps up to
            // date. A failed move is only printed.
            8 -> {
                val builder: Mover.Builder = Mover.Builder(activity).setLaunchType(LaunchType.CHAT)
                val params = hashMapOf<String, Any>()
                params["cs_phone_number"] = Preferences.getCsPhoneNumber()
                builder.setParams(params)
                try {
                    builder.build().move()
                } catch (e: Mover.MoverException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onHandleEvent(event: BusEvent?) {
        if (event == null) return

        // Each event code is checked against both the response and user event enums, so one event
        // can match either check.
        when (ResponseEventCode.create(event.code)) {
            ResponseEventCode.LOGIN, ResponseEventCode.LOGOUT -> {
                // A new account must see its own delayed-delivery dialog, so the flag is cleared
                // before the reload.
                onMyTmonTab = false

                viewModel.dataSet.resetItems()
                // The items are reset and a new adapter is set rather than only notifying, so no
                // holders bound to the old account's items survive. The reload skips the token
                // check and the tooltip is rebuilt without membership data.
                listView?.adapter = HeteroMyTmonItemListAdapter(viewModel.dataSet)
                refreshData(scrollToTop = true, checkToken = false)
                refreshCashTooltip()
            }
            else -> {}
        }

        if (UserEventCode.create(event.code) == UserEventCode.ADULT_CERTIFICATE_CHANGED) {
            listView?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Only these three codes reach onHandleEvent; the rest of its when block has no effect.
     */
    override fun onSubscribeCode(): IntArray {
        return intArrayOf(
            ResponseEventCode.LOGIN.code, ResponseEventCode.LOGOUT.code,
            UserEventCode.ADULT_CERTIFICATE_CHANGED.code
        )
    }

    override fun onResume() {
        if (activity is MainActivity) {
            // The alert is offered only when this fragment is the host's current tab, not when the
            // activity resumes on another tab.
            if ((activity as MainActivity).currentFragment is MyTmonFragment) {
                LiveAlertManager.getInstance().showIfNeed(
                    mActivity,
                    activity as MainActivity,
                    this
                )
            }
        }
        super.onResume()
    }

    /**
     * Feeds the MyTmon data set into the shared adapter, with view holder creators for both the
     * MyTmon-specific item kinds and the shared item kinds.
     */
    class HeteroMyTmonItemListAdapter(dataSet: MyTmonDataSet) :
        HeteroItemAdapter2<MyTmonSubItemKinds.ID>(dataSet) {

        override fun defaultChains(): Array<HeteroItemAdapter.ViewHolderCreator> =
            arrayOf(
                HeteroItemAdapter.createDefaultVHCreator(
                    this,
                    MyTmonSubItemKinds.ID::class.java
                ),
                HeteroItemAdapter.createDefaultVHCreator(
                    this,
                    SubItemKinds.ID::class.java
                )
            )
    }
}
