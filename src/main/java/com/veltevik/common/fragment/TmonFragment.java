package com.veltevik.common.fragment;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.veltevik.util.Log;

/**
 * Base of the app's fragments. A host that switches fragments (the main tab bar) calls
 * showFragment and hideFragment as it shows and hides them.
 */
public class TmonFragment extends Fragment {

	public final String TAG = Log.makeTag(this);
	public Activity mActivity;

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		mActivity = getActivity();
	}

	/** Called by the host when this fragment becomes the shown one. */
	public void showFragment() {
	}

	/** Called by the host when another fragment is shown instead of this one. */
	public void hideFragment() {
	}

	/** Subclasses send their page view to analytics here. */
	public void sendPageTracking() {
	}

	/** Page tracking counts only while this fragment and its parent fragment are visible. */
	public boolean isEnableTAPageTracking() {
		Fragment parent = getParentFragment();
		return isVisible() && (parent == null || parent.isVisible());
	}
}
