package com.veltevik.common.fragment;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NoConnectionError;
import com.veltevik.busevent.event.BusEvent;
import com.veltevik.channel.fragment.ChannelCommonFragment;
import com.veltevik.common.interfaces.ReferInfoInterface;
import com.veltevik.common.interfaces.Refreshable;
import com.veltevik.home.timestore.alarm.TimeStoreAlarmManager;
import com.veltevik.network.CommonErrorViewManager;
import com.veltevik.network.netstate.NetStateManager;
import com.veltevik.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the app's fragments. A host that switches fragments (the main tab bar) calls
 * showFragment and hideFragment as it shows and hides them.
 */
public class TmonFragment extends Fragment implements ReferInfoInterface {

	public final String TAG = Log.makeTag(this);
	public AppCompatActivity mActivity;
	private final CompositeDisposable disposables = new CompositeDisposable();
	/** The common error page of a refreshable fragment, added over its root view; retry refreshes it. */
	protected CommonErrorViewManager errorView;
	/** Whether the network was up at the last setNetworkState(); list screens also set it from their responses. */
	protected final AtomicBoolean networkState = new AtomicBoolean(true);

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		mActivity = (AppCompatActivity) getActivity();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The error page is laid over the root; a scroll view or list root can't take that extra child.
		// A brand channel tab takes the channel's error page, whose retry pulls its refresh.
		if ((this instanceof Refreshable || this instanceof ChannelCommonFragment) && view instanceof ViewGroup
				&& !(view instanceof ScrollView) && !(view instanceof NestedScrollView) && !(view instanceof RecyclerView)) {
			errorView = this instanceof Refreshable ? new CommonErrorViewManager(getLayoutInflater(), (ViewGroup) view, (Refreshable) this)
					: new CommonErrorViewManager(getLayoutInflater(), (ViewGroup) view, (ChannelCommonFragment) this);
			errorView.activity = getActivity();
			errorView.setContentView(view);
			errorView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		errorView = null;
	}

	public void setNetworkState() {
		networkState.set(NetStateManager.isNetworkAvailable());
	}

	public void showErrorView(String errorType) {
		if (errorView != null && errorType != null) {
			errorView.setErrorType(errorType);
			errorView.setVisibility(View.VISIBLE);
		}
	}

	public void showErrorView(String errorType, String mainDescription, String subDescription) {
		if (errorView != null && errorType != null) {
			errorView.setErrorType(errorType);
			errorView.setCustomErrorDescriptions(mainDescription, subDescription);
			errorView.setVisibility(View.VISIBLE);
		}
	}

	/** A failed request: without a connection the network page, else the server page. */
	public void showErrorView(@Nullable Throwable throwable) {
		setNetworkState();
		showErrorView(throwable instanceof NoConnectionError || !networkState.get() ? "network" : "server");
	}

	public void hideErrorView() {
		if (errorView != null) {
			errorView.setVisibility(View.GONE);
		}
	}

	/** Called as the host shows (true) or hides (false) this fragment. */
	public void onVisibleChanged(boolean isVisible) {
	}

	/** Shows the time store alarm that is due, while this fragment is attached. */
	public void showTimeAlertIfAvailable() {
		if (isFragmentAvailable()) {
			TimeStoreAlarmManager.getInstance().showIfAvailable(getActivity(), null);
		}
	}

	/** Called with each bus event that the fragment's own listener takes in. */
	public void onBusEventHandled(BusEvent event) {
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

	/** Disposes the subscriptions added so far; the fragment can add new ones afterwards. */
	public void clearDisposable() {
		disposables.clear();
	}

	/** True while the fragment is attached to its activity, so that late callbacks may touch views. */
	public boolean isFragmentAvailable() {
		return isAdded() && getActivity() != null;
	}

	/** Called by the host when this fragment becomes the shown one. */
	public void showFragment() {
		onVisibleChanged(true);
	}

	/** Called by the host when another fragment is shown instead of this one. */
	public void hideFragment() {
		onVisibleChanged(false);
	}

	/** Subclasses send their page view to analytics here. */
	public void sendPageTracking() {
	}

	/** The page that the web page named for tracking; null until it names one. */
	protected com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject taPageObject = null;

	public void setTaPageObject(com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject object) {
		taPageObject = object;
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
