/*
 * Drives a share panel and its two dim overlays, all supplied by a ShareView: it animates them in
 * and out and reports visibility changes and share choices back to the view. The constructor binds
 * the buttons and makes both overlays close the panel when tapped. activeShareBtn must be called
 * afterwards to route share button clicks through clickListener. Tag 1 on an overlay marks it as a
 * closer. Each share button carries a String tag that becomes the value passed to
 * onShareButtonClick.
 */
package com.veltevik.home.collection.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.veltevik.R;
import com.veltevik.common.activity.TmonToolbarControlActivity;

public class ShareModel implements View.OnClickListener{
	public ShareView shareView;
	public View shareBox;
	public View dimView;
	public View navibarDimView;
	public ImageButton facebookButton;
	public ImageButton kakaoTalkButton;
	public ImageButton kakaoStoryButton;
	public ImageButton smsButton;
	public ImageButton clipboardButton;
	public ImageButton naverLineButton;
	public Button otherButton;
	public Button closeButton;

	public Context context;

	public ShareModel(ShareView view) {
		this.shareView = view;
		// context stays null unless the view is a Fragment, and animation loading and
		// setShareBoxLayoutParam both use it.
		if (shareView instanceof Fragment) {
			context = ((Fragment) shareView).getActivity();
		}
		shareBox = view.getShareView();

		if (shareBox != null) {
			bindButtons(shareBox);
		}

		dimView = view.getDimView();
		if (dimView != null) {
			// Tag 1 is the code onClick checks; the cast there expects an Integer tag.
			dimView.setTag(1);
			dimView.setOnClickListener(this);
		}

		navibarDimView = view.getNavibarDimView();
		if (navibarDimView != null) {
			navibarDimView.setTag(1);
			navibarDimView.setOnClickListener(this);
		}
	}

	public final void bindButtons(View view) {
		facebookButton = (ImageButton) view.findViewById(R.id.share_facebook);
		kakaoTalkButton = (ImageButton) view.findViewById(R.id.share_kakaotalk);
		kakaoStoryButton = (ImageButton) view.findViewById(R.id.share_kakaostory);
		smsButton = (ImageButton) view.findViewById(R.id.share_sms);
		clipboardButton = (ImageButton) view.findViewById(R.id.share_clipboard);
		naverLineButton = (ImageButton) view.findViewById(R.id.share_naverline);
		otherButton = (Button) view.findViewById(R.id.share_other);
		closeButton = (Button) view.findViewById(R.id.share_close);
	}

	/**
	 * Needs bindButtons to have run, which only happens when getShareView returned non-null.
	 */
	public void activeShareBtn(){
		facebookButton.setOnClickListener(clickListener);
		kakaoTalkButton.setOnClickListener(clickListener);
		kakaoStoryButton.setOnClickListener(clickListener);
		smsButton.setOnClickListener(clickListener);
		clipboardButton.setOnClickListener(clickListener);
		naverLineButton.setOnClickListener(clickListener);
		otherButton.setOnClickListener(clickListener);
		closeButton.setOnClickListener(clickListener);
	}

	public final void closeShareBox(){
		setShareBoxAnimation(false);
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		if(tag != null){
			int code = (int) tag;
			if(code == 1){
				closeShareBox();
			}
		}
	}

	public void setShareBoxAnimation(boolean isShow){

		// Each of the three views gets its animation before its visibility change, and the
		// ShareView is told only after all three are updated. shareBox, dimView, navibarDimView
		// and context must all be non-null here.
		if(isShow){

			shareBox.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_up));
			dimView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_in));
			navibarDimView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_in));
			shareBox.setVisibility(View.VISIBLE);
			dimView.setVisibility(View.VISIBLE);
			navibarDimView.setVisibility(View.VISIBLE);
			shareView.onChangeShareBoxVisibility(true);

		}else{

			shareBox.setAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_down));
			dimView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_out));
			navibarDimView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.alpha_out));
			shareBox.setVisibility(View.GONE);
			dimView.setVisibility(View.GONE);
			navibarDimView.setVisibility(View.GONE);
			shareView.onChangeShareBoxVisibility(false);

		}
	}

	public void setShareBoxLayoutParam(){
		// Assumes the box sits in a RelativeLayout and that context is a
		// TmonToolbarControlActivity.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shareBox.getLayoutParams();
		int toolBarHeight = 0;
		int tabBarHeight = 0;

		if(((TmonToolbarControlActivity)context).isToolBarShown()){
			toolBarHeight = (int)context.getResources().getDimension(R.dimen.tmon_navigationbar_height);
		}

		// The margin counts the toolbar if it is shown, and the tab bar if it is shown or on
		// going. While the tab bar is on going, the toolbar height is added even if isToolBarShown
		// is false. For example, toolbar hidden and tab bar on going gives navigation bar height
		// plus tab bar height.
		if(((TmonToolbarControlActivity)context).isTabBarShown() || ((TmonToolbarControlActivity)context).isTabBarOnGoing()){
			tabBarHeight = (int) context.getResources().getDimension(R.dimen.tabbar_height);
			if(((TmonToolbarControlActivity)context).isTabBarOnGoing()){
				toolBarHeight = (int)context.getResources().getDimension(R.dimen.tmon_navigationbar_height);
			}
		}

		layoutParams.bottomMargin = toolBarHeight + tabBarHeight;
		shareBox.setLayoutParams(layoutParams);
	}

	public View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The close button skips the tag check and only closes. Any other button with a null
			// or empty tag returns without closing; otherwise its tag goes to onShareButtonClick
			// before the box closes.
			if(v.getId() != R.id.share_close){
				String tag = (String) v.getTag();
				if(TextUtils.isEmpty(tag)){
					return;
				}

				shareView.onShareButtonClick(tag);
			}
			closeShareBox();
		}
	};
}
