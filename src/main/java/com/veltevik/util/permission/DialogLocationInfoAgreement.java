/*
 * Shows the location-information terms dialog and reports the user's choice on the app event bus.
 * onCreate loads the footer info that holds the terms link. onCreateView inflates the layout and
 * routes all four clickable views to onClick. onStart fixes the window size and blocks outside
 * taps and the back key, so only the buttons close the dialog. Agree posts the agree event, while
 * disagree and close both post the disagree event, and each then dismisses. onDismiss tells the
 * popup listener, passing TAG.
 */
package com.veltevik.util.permission;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.busevent.BusEventProvider;
import com.veltevik.busevent.event.user.UserEvent;
import com.veltevik.busevent.event.user.UserEventCode;
import com.veltevik.common.interfaces.dialog.IPopupEventListener;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.preferences.Preferences;
import com.veltevik.type.FooterInfo;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.util.FooterInfoManager;

import java.util.HashMap;
import java.util.Map;

public class DialogLocationInfoAgreement extends DialogFragment implements View.OnClickListener {
	public static final String TAG = "DialogLocationInfoAgreement";

	public FooterInfo footerInfo;
	public TextView viewTermsText;
	public View closeButton, agreeButton, disagreeButton;

	public IPopupEventListener popupEventListener;

	public static DialogLocationInfoAgreement newInstance() {
		return new DialogLocationInfoAgreement();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		footerInfo = FooterInfoManager.getFooterInfo();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		try {
			// Window features can only be requested before content is added to the window. A
			// failure here is only logged, and the view is still built.
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		} catch (Exception e) {
			if(Log.DEBUG) Log.e("onCreateView() : e : " + e.getMessage());
		}

		final View view = inflater.inflate(R.layout.dialog_location_info_agreement, container, false);

		agreeButton = view.findViewById(R.id.button_agree);
		agreeButton.setOnClickListener(this);
		disagreeButton = view.findViewById(R.id.button_disagree);
		disagreeButton.setOnClickListener(this);
		closeButton = view.findViewById(R.id.button_close);
		closeButton.setOnClickListener(this);
		viewTermsText = view.findViewById(R.id.textview_view_terms);
		viewTermsText.setOnClickListener(this);

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();

		try {
			// 290 by 223 dp, converted to pixels with the app context.
			getDialog().getWindow().setLayout(
					DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 290),
					DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 223)
			);
			getDialog().setCanceledOnTouchOutside(false);
			// isBackKeyPressed returns true for the back key, consuming both its down and up
			// events. Other keys return false and keep their default handling.
			getDialog().setOnKeyListener((dialog, keyCode, event) -> isBackKeyPressed(dialog, keyCode, event));
		} catch (Exception e) {
			if (Log.DEBUG) Log.e("onStart() : exception : " + e.getMessage());
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.button_agree:
				handleAgreeButton2(v);
				break;
			case R.id.button_disagree:
				handleDisagreeButton(v);
				break;
			case R.id.button_close:
				handleCloseButton2(v);
				break;
			case R.id.textview_view_terms:
				handleViewTermsText2(v);
				break;
			default:
				break;
		}
	}

	public final void handleViewTermsText2(View v) {
		// Falls back to the stored footer info when the manager had none at onCreate.
		if (footerInfo == null) {
			footerInfo = Preferences.getFooterInfo();
		}

		if (Log.DEBUG) Log.d("handleViewTermsText() : textview : " + v + ", footerInfo : " + footerInfo);

		// Title and URL stay empty when the footer has no user agreements, and the page is then
		// opened with an empty URL.
		String title = "";
		String url = "";
		if (footerInfo.getUserAgreements() != null) {
			title = footerInfo.getUserAgreements().title;
			url = footerInfo.getUserAgreements().url;
		}

		if (Log.DEBUG) Log.d("handleViewTermsText() : title : " + title + ", url : " + url);

		try {
			Map<String, Object> args = new HashMap<>();
			args.put("title", title);
			args.put("loginRequired", Boolean.FALSE);
			args.put("isModal", Boolean.TRUE);
			args.put("canGoBack", Boolean.FALSE);
			args.put("lbsTermsFirst", Boolean.TRUE);

			Mover.Builder builder = new Mover.Builder(requireContext())
					.setLaunchType(LaunchType.MYTMON_WEB_PAGE)
					.setLaunchId(url)
					.setParams(args);

			// A MoverException is only logged. The dialog is not dismissed here either way.
			builder.build().move();
		} catch (Mover.MoverException e) {
			if (Log.DEBUG) Log.e("handleViewTermsText() : exception : " + e.getMessage());
		}
	}

	public final void handleDisagreeButton(View v) {
		if (Log.DEBUG) Log.d("handleDisgreeButton() : button : " + v);

		BusEventProvider.getInstance().post(new UserEvent(UserEventCode.CLICK_LBS_DISAGREE_BUTTON.getCode()));

		// dismissAllowingStateLoss lets the dismissal proceed even after the activity has saved
		// its state.
		dismissAllowingStateLoss();
	}

	public final void handleAgreeButton2(View v) {
		if (Log.DEBUG) Log.d("handleAgreeButton() : button : " + v);

		BusEventProvider.getInstance().post(new UserEvent(UserEventCode.CLICK_LBS_AGREE_BUTTON.getCode()));

		dismissAllowingStateLoss();
	}

	public final void handleCloseButton2(View v) {
		if (Log.DEBUG) Log.d("handleCloseButton() : button : " + v);

		// Closing counts as disagreeing and posts the same disagree code.
		BusEventProvider.getInstance().post(new UserEvent(UserEventCode.CLICK_LBS_DISAGREE_BUTTON.getCode()));

		dismissAllowingStateLoss();
	}

	public static boolean isBackKeyPressed(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (Log.DEBUG) Log.d("onKey() : keyCode : " + keyCode + ", event : " + event);

		return keyCode == KeyEvent.KEYCODE_BACK;
	}

	public void setOnPopupEventListener(IPopupEventListener listener) {
		popupEventListener = listener;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

		if (popupEventListener != null) {
			// Runs after the base dismissal and passes the TAG constant, whatever tag the fragment
			// was shown with.
			popupEventListener.onDialogFinished(TAG);
		}
	}

}
