/*
 * Shows the empty state of the subscription list. The row has three alternative layouts, and each
 * NoSubscription item shows the one that matches its type. Both buttons get their listeners once,
 * in init. The show-all button switches the menu to HOME and logs a click; the login button calls
 * the lambda passed in by the caller. Each view is found lazily and exposed through the public
 * getters at the end.
 */
package com.veltevik.subscription.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.live.utils.unsafeLazy
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.subscription.item.ViewTypeItem
import com.veltevik.subscription.view.SubscriptionMenuView

class NoSubscriptionListViewHolder(
    parent: ViewGroup,
    private val selectMenu: SubscriptionMenuView.SelectMenu,
    private val loginClickListener: () -> Unit
) : BaseViewHolder2<ViewTypeItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.item_no_subscription_list, parent, false)
) {

    /**
     * The JvmName annotations rename the private property getters, which would otherwise have the
     * same JVM signatures as the explicit getNotSubscribeLayout() and similar functions below.
     */
    @get:JvmName("notSubscribeLayoutView")
    private val notSubscribeLayout by unsafeLazy { itemView.findViewById(R.id.layout_not_subscribe) as ConstraintLayout }
    @get:JvmName("noServiceLayoutView")
    private val noServiceLayout by unsafeLazy { itemView.findViewById(R.id.layout_no_service) as ConstraintLayout }
    @get:JvmName("notLoginLayoutView")
    private val notLoginLayout by unsafeLazy { itemView.findViewById(R.id.layout_not_login) as ConstraintLayout }
    @get:JvmName("showAllButtonView")
    private val showAllButton by unsafeLazy { itemView.findViewById(R.id.btn_show_all_subscription) as Button }
    @get:JvmName("subscribeLoginButtonView")
    private val subscribeLoginButton by unsafeLazy { itemView.findViewById(R.id.btn_subscribe_login) as Button }

    /**
     * Listeners are set once per holder rather than on every bind, because the behaviour does not
     * depend on the bound item.
     */
    init {
        getShowAllButton().setOnClickListener {
            selectMenu.selectType(SubscriptionMenuView.Menu.HOME)
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("button")
                    .setArea("마이구독_구독서비스전체보기")
            )
        }
        getSubscribeLoginButton().setOnClickListener { loginClickListener() }
    }

    /**
     * Exactly one layout is visible after a matching type. Other item classes or types leave
     * visibility as the previous bind set it.
     */
    override fun onBind(item: ViewTypeItem) {
        (item as? ViewTypeItem.NoSubscription)?.let { noSub ->
            when (noSub.type) {
                SubscriptionService.NOT_SUBSCRIBE -> {
                    getNotSubscribeLayout().visibility = View.VISIBLE
                    getNoServiceLayout().visibility = View.GONE
                    getNotLoginLayout().visibility = View.GONE
                }

                SubscriptionService.NO_SERVICE -> {
                    getNotSubscribeLayout().visibility = View.GONE
                    getNoServiceLayout().visibility = View.VISIBLE
                    getNotLoginLayout().visibility = View.GONE
                }

                SubscriptionService.NOT_LOGIN -> {
                    getNotSubscribeLayout().visibility = View.GONE
                    getNoServiceLayout().visibility = View.GONE
                    getNotLoginLayout().visibility = View.VISIBLE
                }
                else -> {}
            }
        }
    }

    fun getNotSubscribeLayout() = notSubscribeLayout
    fun getNoServiceLayout() = noServiceLayout
    fun getNotLoginLayout() = notLoginLayout
    fun getShowAllButton() = showAllButton
    fun getSubscribeLoginButton() = subscribeLoginButton
}
