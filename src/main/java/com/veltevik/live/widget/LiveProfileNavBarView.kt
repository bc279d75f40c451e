/*
 * A navigation bar for a live profile screen that holds a back button, a profile image with a
 * ripple effect and a subscribe button, each driven by a property setter. Showing and hiding use
 * 300 ms scale animations that cancel any running one first, so quick toggles start from the
 * current scale. The inherited title, alarm, cart and visibility hooks are overridden with empty
 * bodies, so base-class calls to them change nothing here. Taps on the back and subscribe buttons
 * go to onBackBtnClick and onSubscribeBtnClick, which are read at tap time and may be set after
 * construction.
 */
package com.veltevik.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import com.veltevik.R
import com.veltevik.live.entities.FollowState
import com.veltevik.view.navigationBar.TmonNavigationBarView

class LiveProfileNavBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TmonNavigationBarView(context, attrs) {

    private val profileRippleView: ProfileRippleView
    private val subscribeButtonView: SubscribeButtonView
    private val subscribeContainer: View

    var profileVisible: Boolean = false
        set(value) {
            // Visibility is set before scaling up so the view can be seen growing. Hiding only
            // scales to zero and leaves visibility as it was.
            if (value) {
                profileRippleView.visibility = VISIBLE
                showWithScale(profileRippleView)
            } else {
                hideWithScale(profileRippleView)
            }
            field = value
        }

    var subscribeVisible: Boolean = false
        set(value) {
            if (value) {
                showWithScale(subscribeContainer)
            } else {
                hideWithScale(subscribeContainer)
            }
            field = value
        }

    var onBackBtnClick: (() -> Unit)? = null
    var onSubscribeBtnClick: ((FollowState) -> Unit)? = null

    var subscribeState: FollowState = FollowState.N
        set(value) {
            // While the profile is shown the change is animated; otherwise the button is set
            // directly, so a state applied while hidden appears without animation.
            if (profileVisible) {
                subscribeButtonView.animateSubScribeBtn(value)
            } else {
                subscribeButtonView.setInitState(value)
            }
            field = value
        }

    /**
     * The setter does not run for the initial value, so setProfileImage is first called on the
     * first assignment.
     */
    var profileImageUrl: String? = ""
        set(value) {
            profileRippleView.setProfileImage(value)
            field = value
        }

    var isOnAir: Boolean = false
        set(value) {
            if (value) {
                profileRippleView.playRippleEffect(ProfileRippleView.RippleType.Live)
            } else {
                profileRippleView.hideRippleEffect()
            }

            field = value
        }

    init {
        inflate(context, R.layout.layout_live_profie_nav_bar, this)

        profileRippleView = findViewById(R.id.profile_ripple_view)
        subscribeButtonView = findViewById(R.id.subscribe_btn)
        subscribeContainer = findViewById(R.id.subscribe_btn_container)

        subscribeButtonView.setOnSubscribeClick {
            onSubscribeBtnClick?.invoke(it)
        }

        findViewById<ImageView>(R.id.back_btn).setOnClickListener(this::onBackClick)
    }

    override fun setTitle(titleText: String?) {}
    override fun setTitleImage(titleImageUrl: String?) {}
    override fun setBackButtonVisibility(visibility: Int) {}
    override fun setCloseButtonVisibility(visibility: Int) {}
    override fun setAlarmButtonVisibility(visibility: Int) {}
    override fun refreshAlarmNewBadge() {}
    override fun setCartButtonVisibility(visibility: Int) {}
    override fun setCartCountVisibility(visibility: Int) {}
    override fun refreshCartCount() {}
    override fun callCartCountApi() {}

    fun onBackClick(view: View) {
        onBackBtnClick?.invoke()
    }

    fun hideWithScale(view: View) {
        view.animate().cancel()
        view.animate()
            .scaleX(0f)
            .scaleY(0f)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(300)
            .start()
    }

    fun showWithScale(view: View) {
        view.animate().cancel()
        view.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setInterpolator(OvershootInterpolator())
            .setDuration(300)
            .start()
    }

    /**
     * Sets the button directly without touching subscribeState, so that property keeps its
     * previous value.
     */
    fun setFollowStateWithoutAnimation(state: FollowState) {
        subscribeButtonView.setInitState(state)
    }
}
