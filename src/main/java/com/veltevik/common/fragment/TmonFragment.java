package com.veltevik.common.fragment;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.veltevik.common.interfaces.ReferInfoInterface;
import com.veltevik.util.Log;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's fragments. A host that switches fragments (the main tab bar) calls
 * showFragment and hideFragment as it shows and hides them.
 */
public class TmonFragment extends Fragment implements ReferInfoInterface {

	public final String TAG = Log.makeTag(this);
	public Activity mActivity;
	private final CompositeDisposable disposables = new CompositeDisposable();

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		mActivity = getActivity();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		disposables.clear();
	}

	/** Subscriptions added here are disposed when the fragment is destroyed. */
	public void addDisposable(Disposable disposable) {
		disposables.add(disposable);
	}

	/** True while the fragment is attached to its activity, so that late callbacks may touch views. */
	public boolean isFragmentAvailable() {
		return isAdded() && getActivity() != null;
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

	// Sales log referrer: empty by default, so no ref message is made. List screens override these.
	@Override
	public String getRefKey() {
		return null;
	}

	@Override
	public String getRefValue() {
		return null;
	}

	@Override
	public String getDealArea() {
		return null;
	}

	@Override
	public String getDealPan() {
		return null;
	}
}
