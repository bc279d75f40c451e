/*
 * Shows a push-notification consent dialog in one of two modes, chosen by a boolean argument that
 * the two nested subclasses' factory methods set: the update subclass sets remind to true and the
 * launch subclass sets it to false. onCreateView reads that flag, binds the views and fills in
 * text, image and button visibility for the mode. onStart sizes the window and blocks closing by
 * outside touch or the back key. Each button handler writes push settings through PushPreference,
 * resets the agree-popup type to 0 and dismisses. onDismiss then reports to the registered
 * listener with the fragment's tag.
 */
package com.veltevik.main.popup.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.common.interfaces.dialog.IPopupEventListener;
import com.veltevik.preferences.PushPreference;
import com.veltevik.setting.activity.PreferencePushActivity;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.util.UIUtils;

import java.util.HashMap;

public class DialogPushAlarmButton extends DialogFragment
		implements View.OnClickListener {

	/**
	 * Argument key for the mode flag; onCreateView reads it with a default of false, so a missing
	 * key gives the launch layout.
	 */
	protected static final String KEY_IS_REMIND = "keyIsRemind";
	public static final String TAG = DialogPushAlarmButton.class.getSimpleName();

	public static class DialogPushByAppUpdate extends DialogPushAlarmButton {

		public static DialogPushAlarmButton newInstance() {
			DialogPushAlarmButton fragment = new DialogPushByAppUpdate();
			Bundle args = new Bundle();
			args.putBoolean(KEY_IS_REMIND, true);
			fragment.setArguments(args);
			return fragment;
		}
	}

	public static class DialogPushByAppLaunch extends DialogPushAlarmButton {

		public static DialogPushAlarmButton newInstance() {
			DialogPushAlarmButton fragment = new DialogPushByAppLaunch();
			Bundle args = new Bundle();
			args.putBoolean(KEY_IS_REMIND, false);
			fragment.setArguments(args);
			return fragment;
		}
	}

	/**
	 * Set only in onCreateView, then read by onStart for the window height and by the confirm and
	 * refuse handlers, so those must run after onCreateView.
	 */
	public boolean remind;

	public ImageView popupImage;
	public TextView titleView;
	public TextView messageView;
	public TextView subMessageView;
	public View doNotReceiveButton;
	public TextView confirmButton;
	public View bottomSeparator;
	public View refuseButton;

	public IPopupEventListener popupEventListener;

	@Override
	public void onClick(View v) {
		// Each of the three ids gets this listener in onCreateView; a click on any other view does
		// nothing.
		int id = v.getId();
		if (id == R.id.btn_confirm) {
			handleConfirmButton();
		} else if (id == R.id.btn_do_not_receive) {
			handleDoNotReceiveButton();
		} else if (id == R.id.btn_refuse) {
			handleRefuseButton();
		}
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

		// Bundle 에서 뷰 보여주는 정보 읽기
		Bundle bundle = getArguments();
		remind = bundle.getBoolean(KEY_IS_REMIND, false);

		try {
			// Exceptions here, such as a null dialog or window, are swallowed and logged only in
			// debug builds, and the view is still inflated.
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		} catch (Exception e) {
			if (Log.DEBUG) {
				Log.e("e : " + e.getMessage());
			}
		}

		View vHome = inflater.inflate(R.layout.push_agree_popup_layout, container, false);

		popupImage = vHome.findViewById(R.id.popup_image);
		titleView = vHome.findViewById(R.id.title);
		messageView = vHome.findViewById(R.id.message);

		subMessageView = vHome.findViewById(R.id.sub_message);

		doNotReceiveButton = vHome.findViewById(R.id.btn_do_not_receive);
		doNotReceiveButton.setOnClickListener(this);

		confirmButton = vHome.findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);

		bottomSeparator = vHome.findViewById(R.id.bottom_separator);

		refuseButton = vHome.findViewById(R.id.btn_refuse);
		refuseButton.setOnClickListener(this);


		// 상태에 따른 뷰 설정 초기화
		if (!remind) {
			// Launch mode: confirm, plus a do-not-receive button behind a separator; the refuse
			// button is hidden.
			popupImage.setImageResource(R.drawable.home_popup_tmoni_img_v40);
			titleView.setText(R.string.push_popup_title);
			messageView.setText(R.string.push_popup_message);

			confirmButton.setText(R.string.push_popup_button_confirm);

			subMessageView.setVisibility(View.VISIBLE);

			doNotReceiveButton.setVisibility(View.VISIBLE);

			bottomSeparator.setVisibility(View.VISIBLE);

			refuseButton.setVisibility(View.GONE);

		} else {
			// Remind mode shows only confirm and refuse, hiding the sub-message, the
			// do-not-receive button and the separator.
			popupImage.setImageResource(R.drawable.home_popup_alarm_img_v40);
			titleView.setText(R.string.push_popup_remind_title);
			messageView.setText(R.string.push_popup_remind_message);

			confirmButton.setText(R.string.push_popup_button_receive);

			subMessageView.setVisibility(View.GONE);

			doNotReceiveButton.setVisibility(View.GONE);

			bottomSeparator.setVisibility(View.GONE);

			refuseButton.setVisibility(View.VISIBLE);
		}

		return vHome;

	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

		if (this.popupEventListener != null) {
			// Runs after the base dismissal; getTag() is whatever tag the dialog was shown with,
			// unlike the promotion dialog, which always passes its class TAG.
			popupEventListener.onDialogFinished(getTag());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		try {
			// Width is always 270 dp; height is 289 dp in remind mode and 277 dp in launch mode.
			getDialog().getWindow().setLayout(
					DIPManager.INSTANCE.dp2px(getActivity(), 270),
					DIPManager.INSTANCE.dp2px(getActivity(), remind ? 289 : 277));

			getDialog().setCanceledOnTouchOutside(false);

			// Because the listener returns true for the back key, the user cannot close the dialog
			// that way and must use one of the buttons.
			getDialog().setOnKeyListener((dialog, keyCode, event) -> DialogPushAlarmButton.isBackKeyEvent(dialog, keyCode, event));

		} catch (Exception e) {
			if (Log.DEBUG) {
				Log.e("e : " + e.getMessage());
			}
		}
	}

	/**
	 * 백 키 이벤트를 소비한다.
	 *
	 * @param dialog  {@link DialogInterface}
	 * @param keyCode {@link KeyEvent#getKeyCode()}
	 * @param event   {@link KeyEvent}
	 * @return 백 키이면 true
	 */
	public static boolean isBackKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Returns true for KEYCODE_BACK whatever the key action, so both press and release are
		// consumed; any other key returns false and gets default handling.
		if (Log.DEBUG) {
			Log.d("onKey() : keyCode : " + keyCode + ", event : " + event);
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return false;
	}

	public void setOnPopupEventListener(IPopupEventListener listener) {
		this.popupEventListener = listener;
	}

	/**
	 * Enables ten item keys in both modes; launch mode adds manner, sound, vibrate and quiz, so
	 * remind mode never puts those four into the map.
	 */
	public void handleConfirmButton() {
		HashMap<String, Boolean> pushTypesToBeStored = new HashMap<>();
		pushTypesToBeStored.put("dailyDeal", true);
		pushTypesToBeStored.put("wishClose", true);
		pushTypesToBeStored.put("talkAndQna", true);
		pushTypesToBeStored.put("dealOpenAlarm", true);
		pushTypesToBeStored.put("benefit", true);
		pushTypesToBeStored.put("delivery", true);
		pushTypesToBeStored.put("review", true);
		pushTypesToBeStored.put("chat", true);
		pushTypesToBeStored.put("mobileLive", true);
		pushTypesToBeStored.put("tmonWorld", true);

		if (!remind) {
			pushTypesToBeStored.put("manner", true);
			pushTypesToBeStored.put("sound", true);
			pushTypesToBeStored.put("vibrate", true);
			pushTypesToBeStored.put("quiz", true);
		}

		PushPreference.setPushItemEnable(pushTypesToBeStored, true);

		// Resetting the popup type to 0 is shared by all three handlers before dismissal.
		PushPreference.setPushAgreePopupType(0);

		UIUtils.showAlarmSettingConfirmToast(getActivity(), true);
		
		dismiss();
	}

	public void handleDoNotReceiveButton() {
		// Changes commercial push settings and opens the push settings screen before this dialog
		// closes.
		PushPreference.switchCommercialPushType(false, true);

		Intent intent = new Intent(getContext(), PreferencePushActivity.class);
		startActivity(intent);

		PushPreference.setPushAgreePopupType(0);

		dismiss();
	}

	/**
	 * Final, so the subclasses share this behaviour.
	 */
	public final void handleRefuseButton() {
		HashMap<String, Boolean> pushTypesToBeStored = new HashMap<>();
		// When push is off overall, the ten item keys are stored as false; when it is on, the
		// items are left as they are.
		if (!PushPreference.isPushEnabled()) {
			pushTypesToBeStored.put("dailyDeal", false);
			pushTypesToBeStored.put("wishClose", false);
			pushTypesToBeStored.put("talkAndQna", false);
			pushTypesToBeStored.put("dealOpenAlarm", false);
			pushTypesToBeStored.put("benefit", false);
			pushTypesToBeStored.put("delivery", false);
			pushTypesToBeStored.put("review", false);
			pushTypesToBeStored.put("chat", false);
			pushTypesToBeStored.put("mobileLive", false);
			pushTypesToBeStored.put("tmonWorld", false);

			PushPreference.setPushItemEnable(pushTypesToBeStored, true);
		}

		if (remind) {
			// 배송 또는 문의/답변 알림 중 하나라도 on 이면 tmonWorld 알림도 on, 아니면 off
			if (PushPreference.isPushItemEnabled("delivery") ||
					PushPreference.isPushItemEnabled("talkAndQna")) {
				PushPreference.updatePushItem("tmonWorld", true);
			} else {
				PushPreference.updatePushItem("tmonWorld", false);
			}
		}

		// Remind mode ends here after recomputing tmonWorld; launch mode skips that step and only
		// resets the popup type.
		PushPreference.setPushAgreePopupType(0);

		dismiss();
	}
}
