/*
 * Base for dialog fragments that share one frame. onCreate sets a title-less PromotionDialog
 * style, and onCreateView inflates the event_push layout into a new RelativeLayout, keeps its
 * progress bar, and then passes the frame to the subclass's onCreatedView. The getters find the
 * standard OK, cancel, close, title and subtitle views inside that frame on every call. Through
 * Usable, callers can check isUsable before posting work with runUi.
 */
package com.veltevik.fragment;

import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.veltevik.R;
import com.veltevik.app.Usable;

public abstract class BaseDialogFragment extends DialogFragment implements Usable {
	/**
	 * These IDs match the ones the getters below look up.
	 */
	protected final int ID_DIALOG_BUTTON_OK = R.id.dialog_btn_ok;
	protected final int ID_DIALOG_BUTTON_CANCEL = R.id.dialog_btn_cancel;
	protected final int ID_DIALOG_BUTTON_CLOSE = R.id.dialog_btn_close;
	protected final int ID_DIALOG_TITLE = R.id.dialog_title;
	protected final int ID_DIALOG_SUBTITLE = R.id.dialog_subtitle;
	private RelativeLayout contentLayout;
	private ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setStyle has to run here, before the dialog and its view are created, for the style to
		// apply.
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PromotionDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		contentLayout = new RelativeLayout(getActivity());
		// Inflated without a parent, so the root layout parameters in the XML are not applied
		// before it is added to contentLayout.
		View dialogContent = inflater.inflate(R.layout.event_push, null);
		contentLayout.addView(dialogContent);
		progressBar = (ProgressBar) dialogContent.findViewById(R.id.eventpopup_progress);
		// Called only after the content is attached, so the subclass can use the getters at once.
		onCreatedView(contentLayout);
		return contentLayout;
	}

	protected abstract void onCreatedView(View contentLayout);

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// ignore
	}

	protected RelativeLayout getContentLayout() {
		return contentLayout;
	}

	protected View getOkButton() {
		// findViewById returns null when the inflated layout has no view with this ID; the other
		// getters behave the same way.
		return getContentLayout().findViewById(R.id.dialog_btn_ok);
	}

	protected View getCancelButton() {
		return getContentLayout().findViewById(R.id.dialog_btn_cancel);
	}

	protected View getCloseButton() {
		return getContentLayout().findViewById(R.id.dialog_btn_close);
	}

	protected TextView getTitleView() {
		return (TextView) getContentLayout().findViewById(R.id.dialog_title);
	}

	protected TextView getSubTitleView() {
		return (TextView) getContentLayout().findViewById(R.id.dialog_subtitle);
	}

	protected ProgressBar getProgress() {
		return progressBar;
	}

	@Override
	public boolean isUsable() {
		return isAdded();
	}

	@Override
	public void runUi(Runnable runnable) {
		// getActivity() is null once the fragment is detached, so callers should check isUsable()
		// first.
		getActivity().runOnUiThread(runnable);
	}
}
