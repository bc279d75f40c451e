/*
 * Builds an error screen by inflating an error layout into a given parent, binding its image,
 * texts, buttons and spacer views, and keeping it hidden until it is shown. Showing it with
 * setVisibility(View.VISIBLE) first runs updateLayout, which searches the screen's root view for
 * an app bar, toolbar or tab bar and resizes the top, bottom and app-bar spacers so the error
 * content is not covered by them. The retry button either refreshes a Refreshable or calls a
 * swipe-refresh listener, but only when the network is available. The other two buttons open a
 * home tab through Mover.
 */
package com.veltevik.network;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.veltevik.R;
import com.veltevik.common.interfaces.Refreshable;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.network.netstate.NetStateManager;
import com.veltevik.tmoncommon.types.common.Common;
import com.veltevik.type.HomeTabMoveInfo;

public class CommonErrorViewManager {

	/**
	 * Taken from the parent's context in bindViews, so the parent must belong to an Activity or
	 * the cast fails; it is used for toasts, colours, navigation and the fallback root view.
	 */
	public Activity activity;

	public View errorView;
	public ImageView errorImage;
	public TextView mainDescription;
	public TextView subDescription;
	public Button retryButton;
	public Button goHomeButton;
	public Button  goPlanButton;
	public View topSpace;
	public View bottomSpace;
	public View appBarAdjustSpace;
	/**
	 * Optional root used for every view search; when it is null, the activity's
	 * android.R.id.content view is searched instead.
	 */
	public View contentView;
	/**
	 * Home tab alias used by the plan button; it is passed as it stands, so setAlias should be
	 * called before that button can be pressed.
	 */
	public String alias;

	// View Listener
	public AppBarLayout.OnOffsetChangedListener offsetListener =
			(appBarLayout, verticalOffset) -> updateAppBarAdjustSpace(appBarLayout, verticalOffset);

	// Constructor
	public CommonErrorViewManager(final LayoutInflater inflater, final ViewGroup errorParent, final Refreshable suite) {
		// The child count is read before inflating because inflating into the parent appends the
		// new layout as its last child, so the layout lands at this index; e.g. a parent with 2
		// children gets the error view at index 2.
		int index = errorParent.getChildCount();

		inflater.inflate(R.layout.common_error_view, errorParent);
		bindViews(errorParent, index);
		// Retry refreshes the given Refreshable, but only when the network check passes.
		retryButton.setOnClickListener(view -> retryRefresh(suite, view));
	}

	// View Function
	private void moveToTodayPick(View view) {
		// Always opens the home tab with the fixed alias "TODAY_PICK"; a MoverException only
		// prints its stack trace and the screen stays as it is.
		HomeTabMoveInfo params = new HomeTabMoveInfo();
		params.setAlias("TODAY_PICK");
		try {
			new Mover.Builder(activity)
					.setLaunchType(LaunchType.HOME)
					.setLaunchId(params.toJsonString())
					.build()
					.move();
		} catch (Mover.MoverException e) {
			e.printStackTrace();
		}
	}
	private void moveToAliasTab(View view) {
		HomeTabMoveInfo params = new HomeTabMoveInfo();
		params.setAlias(alias);
		try {
			new Mover.Builder(activity)
					.setLaunchType(LaunchType.HOME)
					.setLaunchId(params.toJsonString())
					.build()
					.move();
		} catch (Mover.MoverException e) {
			e.printStackTrace();
		}
	}

	private void retryRefresh(Refreshable refreshable, View view) {
		// With no network, a long toast is shown and refresh is not called, so the error view
		// stays up.
		if (!NetStateManager.isNetworkAvailable()) {
			Toast.makeText(activity, activity.getString(R.string.error_network_off), Toast.LENGTH_LONG).show();
			return;
		}

		refreshable.refresh();
	}

	/**
	 * Same network gate as retryRefresh, for screens that use a swipe-refresh listener instead of
	 * a Refreshable.
	 */
	private void retryRefreshListener(SwipeRefreshLayout.OnRefreshListener listener, View view) {
		if (!NetStateManager.isNetworkAvailable()) {
			Toast.makeText(activity, activity.getString(R.string.error_network_off), Toast.LENGTH_LONG).show();
			return;
		}

		listener.onRefresh();
	}

	public final void updateTabBarVisibility() {
		View tabBar = findContentViewById(R.id.tab_bar);
		if (tabBar != null) {
			// The bottom spacer is shown only while the tab bar vertically overlaps the error
			// view's parent, which keeps room so the buttons are not hidden under it.
			bottomSpace.setVisibility(isOverlapping(tabBar) ? View.VISIBLE : View.GONE);
		}
	}

	public final void syncTopSpaceHeight() {
		// Searches the tab group within the error view's parent; a height of 0 means it has not
		// been laid out yet, so the spacer is left unchanged. The params are changed in place,
		// hence the requestLayout call.
		View target = ((View)errorView.getParent()).findViewById(R.id.plan_itg_tab_group);
		if (target != null && target.getHeight() != 0) {
			ViewGroup.LayoutParams lp = topSpace.getLayoutParams();
			int barHeight = target.getHeight();
			lp.height = (barHeight);
			errorView.requestLayout();
		}
	}


	// Logic Function
	public final void updateLayout() {
		// Order matters: attachToAppBar may set the top spacer to the toolbar height, and
		// syncTopSpaceHeight then overwrites it with the tab group height when that group is
		// found.
		attachToAppBar(); //  첨부
		updateTabBarVisibility(); // 키고 끔
		syncTopSpaceHeight(); // 위아래 길이
	}

	public final View findViewByClass(View rootView, Class viewClass) {
		// Depth-first, pre-order search that returns the first match, which may be the root
		// itself, or null when nothing in the tree matches.
		if (viewClass.isInstance(rootView))
			return rootView;

		if (rootView instanceof ViewGroup) {
			ViewGroup viewGroup = ((ViewGroup) rootView);
			for (int i=0; i<viewGroup.getChildCount(); i++) {
				View view = viewGroup.getChildAt(i);
				View v = findViewByClass(view, viewClass);
				if (v != null) return v;
			}
		}

		return null;
	}

	public final View findContentViewById(int id) {
		View rootView = findRootView();
		if (rootView != null) return rootView.findViewById(id);

		return null;
	}

	/**
	 * Counts ancestors up to the top of the hierarchy; attachToAppBar compares these counts to
	 * judge whether the app bar and the error view sit at the same level.
	 */
	public final int getViewDepth(View v) {
		int depth = 0;
		ViewParent vp = v.getParent();
		while (vp != null) {
			depth++;
			vp = vp.getParent();
		}

		return depth;
	}

	public final void bindViews(ViewGroup errorParent, int index) {
		activity = (Activity) errorParent.getContext();

		errorView = errorParent.getChildAt(index);
		// Being clickable makes the error view consume touches, so views beneath it are not
		// reached while it is shown.
		errorView.setClickable(true);

		// Children are looked up from the parent, so the first view with each id anywhere in the
		// parent's tree is bound.
		errorImage = errorParent.findViewById(R.id.error_image);
		mainDescription = errorParent.findViewById(R.id.tv_main_description);
		subDescription = errorParent.findViewById(R.id.tv_sub_description);
		retryButton = errorParent.findViewById(R.id.btn_retry);
		goHomeButton = errorParent.findViewById(R.id.btn_go_home);
		goPlanButton = errorParent.findViewById(R.id.btn_go_plan);
		topSpace = errorParent.findViewById(R.id.top_space);
		bottomSpace = errorParent.findViewById(R.id.bottom_space);
		appBarAdjustSpace = errorParent.findViewById(R.id.space_appbar_adjust);


		// View Listener
		goHomeButton.setOnClickListener(view -> moveToTodayPick(view));
		goPlanButton.setOnClickListener(view -> moveToAliasTab(view));

		// 기본 숨김
		setVisibility(View.GONE);
	}

	/**
	 * Compares only vertical extents in window coordinates, with both rectangles spanning x from 0
	 * to their own width. Edges that merely touch do not count: a parent covering y 100 to 600 and
	 * a target starting at y 600 give false, one starting at 550 gives true. A detached error view
	 * or a null target gives false.
	 */
	public final boolean isOverlapping(View target) {
		View parent = (View) errorView.getParent();
		if (parent == null || target == null)
			return false;

		int[] parentLocation = new int[2];
		parent.getLocationInWindow(parentLocation);
		Rect bounds = new Rect(0, parentLocation[1], parent.getWidth(), parentLocation[1] + parent.getHeight());

		int[] targetLocation = new int[2];
		target.getLocationInWindow(targetLocation);

		Rect targetBounds = new Rect(0, targetLocation[1], target.getWidth(), targetLocation[1] + target.getHeight());

		return bounds.intersect(targetBounds);
	}

	/**
	 * verticalOffset runs from 0 when the app bar is fully expanded to minus its total scroll
	 * range when collapsed, so the spacer follows the visible part of the bar; e.g. a range of 200
	 * and an offset of -50 give a height of 150.
	 */
	public final void updateAppBarAdjustSpace(AppBarLayout appBarLayout, int verticalOffset) {
		ViewGroup.LayoutParams lp = appBarAdjustSpace.getLayoutParams();
		lp.height = appBarLayout.getTotalScrollRange() + verticalOffset;
		appBarAdjustSpace.setLayoutParams(lp);
	}

	// Setter
	/**
	 * set Custom Button screen background
	 */
	public void setButtonBackground(@IdRes int buttonId, @DrawableRes int drawableId, @ColorRes int textColor) {
		// Only the home and retry buttons are handled; any other id, including the plan button, is
		// ignored. textColor is a colour resource resolved against the activity.
		switch (buttonId) {
			case R.id.btn_go_home:
				goHomeButton.setBackgroundResource(drawableId);
				goHomeButton.setTextColor(ContextCompat.getColor(activity, textColor));
				break;
			case R.id.btn_retry:
				retryButton.setBackgroundResource(drawableId);
				retryButton.setTextColor(ContextCompat.getColor(activity, textColor));
				break;
		}
	}

	/**
	 * set Custom Button screen visibility
	 */
	public void setButtonVisibility(@IdRes int buttonId, int visibility) {
		// Ids other than these three buttons are ignored.
		switch (buttonId) {
			case R.id.btn_retry:
				retryButton.setVisibility(visibility);
				break;
			case R.id.btn_go_home:
				goHomeButton.setVisibility(visibility);
				break;
			case R.id.btn_go_plan:
				goPlanButton.setVisibility(visibility);
				break;
		}
	}

	/**
	 * Custom Error description Setter Method
	 */
	public void setCustomErrorDescriptions(String mainDescription, String subDescription) {
		this.mainDescription.setText(mainDescription);
		this.subDescription.setText(subDescription);
	}

	public void setErrorType(@Common.Error.Type String errorType) {
		// The default image is set first so a custom image from an earlier call, such as the
		// no_channel one, does not remain; an unmatched type keeps the previous texts but still
		// resets the image.
		errorImage.setImageResource(R.drawable.error_wifi_img);

		switch(errorType) {
			case "server":
				mainDescription.setText(errorView.getResources().getString(R.string.server_error_main_desc));
				subDescription.setText(errorView.getResources().getString(R.string.common_error_sub_desc));
				break;
			case "network":
				mainDescription.setText(errorView.getResources().getString(R.string.network_error_main_desc));
				subDescription.setText(errorView.getResources().getString(R.string.network_error_sub_desc));
				break;
			case "data":
				mainDescription.setText(errorView.getResources().getString(R.string.data_empty_main_desc));
				subDescription.setText(errorView.getResources().getString(R.string.common_error_sub_desc));
				break;
			case "end":
				mainDescription.setText(errorView.getResources().getString(R.string.ended_plan));
				subDescription.setText(errorView.getResources().getString(R.string.look_around_other_plan_also));
				break;
			case "readey":
				mainDescription.setText(errorView.getResources().getString(R.string.ready_plan));
				subDescription.setText(errorView.getResources().getString(R.string.look_around_other_plan_first));
				break;
				case "no_exist":
				mainDescription.setText(errorView.getResources().getString(R.string.removed_plan));
				subDescription.setText(errorView.getResources().getString(R.string.look_around_other_plan));
				break;
			case "no_channel":
				mainDescription.setText(errorView.getResources().getString(R.string.channel_error_not_access_main_desc));
				subDescription.setText(errorView.getResources().getString(R.string.channel_error_not_access_sub_desc));
				// Overrides the default image set at the top of this method.
				setCustomErrorImg(R.drawable.channel_error_not_access_img);
				break;
		}
	}

	/**
	 * Get Custom ErrorView visibility
	 */
	public int getVisibility() {
		return errorView.getVisibility();
	}

	public final View findRootView(){
		View rootView = contentView;
		if (rootView == null) {
			rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
		}
		return rootView;
	}

	/**
	 * Set Alias
	 */
	public void setAlias(String alias) {
		this.alias = alias;
	}

	/**
	 * Set ContentView
	 */
	public void setContentView(View contentView) {
		this.contentView = contentView;
	}

	/**
	 * Set Visibility
	 */
	public void setVisibility(int visibility) {
		// Only showing triggers the layout pass, so spacers are measured against the current
		// screen; hiding skips it, which lets bindViews hide the view without searching the
		// screen.
		if (visibility == View.VISIBLE) {
			updateLayout();
			errorView.requestLayout();
		}

		errorView.setVisibility(visibility);
	}

	/**
	 * Set Custom error Image
	 */
	public void setCustomErrorImg(int drawableId) {
		errorImage.setImageResource(drawableId);
	}

	public final void attachToAppBar() {
		View root = findRootView();
		// The app bar is searched in the whole root, including views outside the error view's
		// parent.
		AppBarLayout appbar = (AppBarLayout)findViewByClass(root, AppBarLayout.class);
		if (appbar != null) {
			// When the depths differ, the spacer must track the app bar's collapse, so the
			// listener keeps its height in sync and the call below sets it to the full scroll
			// range, as for an expanded bar.
			if (getViewDepth(appbar) != getViewDepth(errorView)) {
				// 뷰 같은 상위 계층에 같이 있지 않으면 추가할 수 있도록 오프셋 리스너 추가
				appbar.addOnOffsetChangedListener(offsetListener);
				appbar.offsetTopAndBottom(0);
				updateAppBarAdjustSpace(appbar, 0);
			}
		} else {
			// Only reached when no AppBarLayout exists in the root; a toolbar that does not
			// overlap the error view's parent is left alone.
			Toolbar toolbar = (Toolbar)findViewByClass(findRootView(), Toolbar.class);
			if (toolbar != null && isOverlapping(toolbar)) {
				// 타이틀 바가 활성화 되있지만 액션바 형태가 아닌 타이틀바가 활성화 되어 있는경우
				// Toolbar 자체를 앞으로 가져온다.
				toolbar.bringToFront();
				// Pushes the error content down by the toolbar height so it starts below the
				// toolbar.
				ViewGroup.LayoutParams lp = topSpace.getLayoutParams();
				lp.height = toolbar.getHeight();
				topSpace.setLayoutParams(lp);
			}
		}
	}

	/**
	 * Variant that inflates the channel error layout and wires retry to a swipe-refresh listener;
	 * binding and the hidden start are the same as in the other constructor.
	 */
	public CommonErrorViewManager(final LayoutInflater inflater, final ViewGroup errorParent, final SwipeRefreshLayout.OnRefreshListener listener) {
		int index = errorParent.getChildCount();

		inflater.inflate(R.layout.channel_error_view, errorParent);
		bindViews(errorParent, index);

		retryButton.setOnClickListener(view -> retryRefreshListener(listener, view));
	}
}
