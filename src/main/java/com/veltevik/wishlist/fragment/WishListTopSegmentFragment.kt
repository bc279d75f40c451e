/*
 * Shows the wish list's header block in one of two looks: a signed-in look (round profile picture,
 * a title built from the member name, and the segment message) or a guest look (a fixed icon and a
 * login prompt). The host pushes data in through onSetSegmentData as an IFSegmentSetListener. The
 * fragment itself reads UserPreference on activity creation and on resume, to toggle the "more"
 * arrow and to send guest taps to login. Every view property is looked up again on each access, so
 * these calls only work between onCreateView and view teardown.
 */
package com.veltevik.wishlist.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.login.activity.LoginActivity
import com.veltevik.preferences.UserPreference
import com.veltevik.view.AsyncImageView
import com.veltevik.wishlist.common.IFSegmentSetListener
import com.veltevik.wishlist.data.ForYouTAConst
import com.veltevik.wishlist.data.UserSegmentInfo

class WishListTopSegmentFragment : Fragment(), IFSegmentSetListener {

    /**
     * Resolved on each access against the current view, which must exist by then, so a view made
     * anew (back from the back stack) is the one changed. A null view makes the cast throw.
     */
    private val mainContainer: RelativeLayout
        get() = view?.findViewById<RelativeLayout>(R.id.wish_top_main_container) as RelativeLayout

    private val moreTextSymbol: ImageView
        get() = view?.findViewById<ImageView>(R.id.more_text_symbol) as ImageView

    private val profileImage: AsyncImageView
        get() = view?.findViewById<AsyncImageView>(R.id.segment_profile_image) as AsyncImageView

    private val loginTextContainer: RelativeLayout
        get() = view?.findViewById<RelativeLayout>(R.id.segment_login_text_container) as RelativeLayout

    private val logoutTextContainer: RelativeLayout
        get() = view?.findViewById<RelativeLayout>(R.id.segment_logout_text_container) as RelativeLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.wish_list_top_segment_layout, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listener is set once per created view and checks login state at tap time rather than
        // at setup, so a user who signed in later is not sent to login again.
        mainContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only guests are sent to the login screen
                if (!UserPreference.isLogined()) {
                    activity?.startActivity(Intent(activity, LoginActivity::class.java))
                    // Runs after the login screen is started, so the event is logged only for
                    // guest taps.
                    trackLoginClick()
                }
            }
        })
        moreTextSymbol.visibility=if(UserPreference.isLogined()){
            View.GONE
        }else {
            View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Repeated here so that coming back from LoginActivity after signing in hides the arrow
        // without the view being made again.
        moreTextSymbol.visibility=if(UserPreference.isLogined()){
            View.GONE
        }else {
            View.VISIBLE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Builds a CLICK event with the login event type and a fixed area code, and hands it to
     * TmonAnalystHelper.
     */
    private fun trackLoginClick(){
        TmonAnalystHelper.tracking(TmonAnalystEventObject()
            .setEvent(TmonAnalystEventName.CLICK)
            .setEventType(ForYouTAConst.eventType.LOGIN)
            .setArea("LO.로그인유도"))
    }

    /**
     * A signed-in call with null info changes nothing, so the block keeps whatever look it had
     * before.
     */
    override fun onSetSegmentData(isLogin: Boolean, userSegmentInfo: UserSegmentInfo?) {
        // Returns early for calls that arrive before attach or after detach, because resources are
        // only reachable while the fragment is added.
        if (!isAdded) {
            return;
        }
        if (isLogin && userSegmentInfo != null) {
            logoutTextContainer.visibility = View.GONE
            loginTextContainer.visibility = View.VISIBLE

            profileImage.setUrl(userSegmentInfo.imgPath, false, false, CircleCrop())
            val mainTextView = loginTextContainer.findViewById<TextView>(R.id.segment_login_main_text)
            // A null or empty name gives just the suffix string. A name over 10 characters keeps
            // its first 7 plus "...", so "ABCDEFGHIJKL" becomes "ABCDEFG..." plus the suffix. A
            // name of 10 or fewer characters is kept whole.
            val loginTitle = when {
                TextUtils.isEmpty(userSegmentInfo.memberName) -> resources.getString(R.string.wishlist_segment_login_main)
                userSegmentInfo.memberName?.length != null && userSegmentInfo.memberName?.length!! > 10 -> userSegmentInfo.memberName?.substring(0, 7) + "..." + resources.getString(R.string.wishlist_segment_login_main)
                else -> userSegmentInfo.memberName + resources.getString(R.string.wishlist_segment_login_main)
            }
            mainTextView.text = loginTitle
            val subTextView = loginTextContainer.findViewById<TextView>(R.id.segment_login_sub_text)
            subTextView.text = userSegmentInfo.message
            // Gives screen readers one sentence on the tappable container, joining the title and
            // the segment message.
            val accessibilityText = "$loginTitle" + "은 " + "${userSegmentInfo.message}" + " 입니다. 고객님의 쇼핑 타입에 맞춰 상품을 추천해드릴게요."
            mainContainer.contentDescription = accessibilityText
        } else if (!isLogin) {
            logoutTextContainer.visibility = View.VISIBLE
            loginTextContainer.visibility = View.GONE

            // The guest look loads a fixed remote icon with the same circle crop as the profile
            // picture.
            profileImage.setUrl("http://img1.shop.example/resources/m/img/foryou/foryou_segment_login_icon.png", false, false, CircleCrop())
            val accessibilityText = context?.resources?.getString(R.string.wishlist_segment_logout_main)+" "+context?.resources?.getString(R.string.wishlist_segment_logout_sub)
            mainContainer.contentDescription = accessibilityText
        }
    }

}
