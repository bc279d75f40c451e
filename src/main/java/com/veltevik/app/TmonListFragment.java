/*
 * Base list fragment whose view is wrapped in a pull-to-refresh layout. onCreateView inflates the
 * layout, and createRefreshLayout then finds or creates the SwipeRefreshLayout, registers this
 * fragment as its listener and positions the indicator. A pull immediately hides the spinner and
 * calls refresh, which marks AsyncImageView as refreshing. The host activity is kept between
 * onAttach and onDetach for runUi.
 */
package com.veltevik.app;

import android.app.Activity;
import android.os.Bundle;
import androidx.fragment.app.ListFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltevik.R;
import com.veltevik.interfaces.Refreshable;
import com.veltevik.util.Log;
import com.veltevik.view.AsyncImageView;
import com.veltevik.view.MoveTopButton;

/**
 * base class of fragment
 */
public class TmonListFragment extends ListFragment implements SwipeRefreshLayout.OnRefreshListener, Usable, Refreshable,MoveTopButton.AdjustablePosition{

	protected final String TAG = Log.makeTag(this);

	/**
	 * Static and not final, so a change affects the indicator range of every fragment created
	 * later.
	 */
	public static int REFRESH_OFFSET = 180;
	
	/** Activity context */
	protected Activity mActivity;
	protected boolean isActivityStart;
	/** Top layout */
	protected View layout;
	/** Pull to refresh layout */
	protected SwipeRefreshLayout refreshLayout;
	
	/** running state */
	private boolean running = false;

	/** Move Top Button **/
	protected MoveTopButton mMoveTopButton;

	//================================================================//

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared here, so runUi does nothing after detach.
		mActivity = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		layout = inflater.inflate(R.layout.home_list_fragment, container, false);
		// createRefreshLayout may replace layout with a new wrapper, so the returned view must be
		// read after the call.
		createRefreshLayout();
		return layout;
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Only set here and cleared in onDestroy; isRunning reads it.
		running = true;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		running = false;
	}
	
	public final boolean isRunning() {
		// getActivity() is read only while running, which stays true through onPause and is
		// cleared only in onDestroy, so a call after the fragment is gone returns false.
		return running && !getActivity().isFinishing();
	}

	public boolean onBackPressed() {
		return false;
	}

	//================================================================//
	
	@Override
	public boolean isUsable() {
		return isAdded();
	}
	
	@Override
	public void runUi(Runnable r) {
		if(mActivity != null) {
			mActivity.runOnUiThread(r);
		}
	}
	/**
	 * navigation 의 Pull to Refresh
     */
	@Override
	public void refresh() {
		if(Log.DEBUG) {
			Log.line(5,TAG);
			Log.w(TAG, "[refresh]");
			Log.line(5,TAG);
		}
		AsyncImageView.markRefreshing();
	}

	@Override
	public void onRefresh() {
		if(refreshLayout != null) {
			// The spinner is hidden before refresh runs, so it never stays visible while refresh
			// works.
			refreshLayout.setRefreshing(false);
		}
		refresh();
	}
	
	protected int getListTop() {
		// During onCreateView the view has not been laid out, so this is typically 0.
		return layout.getTop();
	}
	protected void createRefreshLayout() {
		refreshLayout = (SwipeRefreshLayout) layout.findViewById(R.id.swipe_refresh_widget);
		// Without a swipe_refresh_widget in the inflated layout, the whole layout is wrapped in a
		// new SwipeRefreshLayout, and that wrapper becomes layout.
		if(refreshLayout == null) {
			refreshLayout = new SwipeRefreshLayout(getActivity());
			// -1 by -1 is MATCH_PARENT in both directions.
			refreshLayout.setLayoutParams(new ViewGroup.LayoutParams(-1,  -1));
			refreshLayout.addView(layout);
			layout = refreshLayout;
			if(Log.DEBUG) {
				Log.i(TAG, "create refreshLayout by code");
			}
		}
		
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(R.color.tmon_orange);		// Pull to refresh 때 Image의 색상
		// Example: with top 0 and REFRESH_OFFSET 180, the indicator travels from 0 to 180 pixels.
		int top = getListTop();
		refreshLayout.setProgressViewOffset(false, top, top + REFRESH_OFFSET);
	}


	//=========================================================[MoveTopButton.AdjustablePosition]=====================================================//

	@Override
	public void adjustVertPosition(int offset) {
		// The offset is passed unchanged; nothing happens while mMoveTopButton is null.
		if( mMoveTopButton != null ){
			mMoveTopButton.moveByRelativeY(offset);
		}
	}
  
}
