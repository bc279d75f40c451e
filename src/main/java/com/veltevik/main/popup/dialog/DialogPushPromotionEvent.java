/*
 * Shows a push promotion popup that first invites the user to enter a coupon draw, then shows
 * whether they won. The coupon data comes in as a Parcelable argument and supplies three image
 * URLs: ongoing, won and lost. State starts as NORMAL, set when the view is created. Confirm in
 * that state opts the user into commercial push, shows a toast and sends a draw request and a
 * participation request. A non-null draw response switches to RESULT; a null response or an error
 * dismisses. In RESULT, confirm dismisses, as cancel does at any time. On dismissal the listener
 * gets the class TAG.
 */
package com.veltevik.main.popup.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.android.volley.VolleyError;
import com.veltevik.R;
import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.api.GetDrawHomeCouponApi;
import com.veltevik.api.PutPushPromotionApi;
import com.veltevik.common.api.base.Api;
import com.veltevik.common.api.base.OnResponseListener;
import com.veltevik.common.interfaces.dialog.IPopupEventListener;
import com.veltevik.preferences.PushPreference;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.type.homecoupon.DrawHomeCoupon;
import com.veltevik.type.homecoupon.HomeCouponData;
import com.veltevik.util.UIUtils;
import com.veltevik.view.AsyncImageView;

public class DialogPushPromotionEvent extends DialogFragment implements View.OnClickListener {

	public static final String EXTRA_HOME_COUPON_DATA = "HOME_COUPON_DATA";

	public final static String TAG = DialogPushPromotionEvent.class.getSimpleName();

	public AsyncImageView eventImage;
	public TextView titleText, descText, messageText, confirmText;
	public FrameLayout cancelButton, confirmLayout;

	public HomeCouponData couponData;
	/**
	 * Drives handleConfirm's branch; only showDefaultState and showResult assign it.
	 */
	public PromotionState state;

	public static DialogPushPromotionEvent newInstance(HomeCouponData homeCouponData) {
		Bundle args = new Bundle();
		args.putParcelable(EXTRA_HOME_COUPON_DATA, homeCouponData);

		DialogPushPromotionEvent fragment = new DialogPushPromotionEvent();
		fragment.setArguments(args);
		return fragment;
	}

	public enum PromotionState {
		NORMAL,
		RESULT
	}

	public IPopupEventListener popupEventListener;

	/**
	 * Each URL getter returns an empty string instead of failing when the coupon data or its event
	 * entry is null.
	 */
	public final String getEventIngUrl() {
		return couponData != null && couponData.getEventIng() != null ?
				couponData.getEventIng().getUrl() : "";
	}

	public final String getEventOffUrl() {
		return couponData != null && couponData.getEventOff() != null ?
				couponData.getEventOff().getUrl() : "";
	}

	public final String getEventOnUrl() {
		return couponData != null && couponData.getEventOn() != null ?
				couponData.getEventOn().getUrl() : "";
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_cancel) {
			handleCancel();
		} else if (id == R.id.btn_confirm) {
			handleConfirm();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		try {
			// Exceptions from a missing dialog or window are swallowed and logged only in debug
			// builds.
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		} catch (Exception e) {
			if (Log.DEBUG) Log.e("e : " + e.getMessage());
		}

		View view = inflater.inflate(R.layout.dialog_push_surprise_event, container, false);

		// Must be read before showDefaultState, which loads the image through getEventIngUrl.
		couponData = getArguments().getParcelable(EXTRA_HOME_COUPON_DATA);
		eventImage = view.findViewById(R.id.event_image_bg);
		titleText = view.findViewById(R.id.title_textview);
		descText = view.findViewById(R.id.desc_textview);
		messageText = view.findViewById(R.id.message_textview);
		confirmText = view.findViewById(R.id.confirm_textview);
		cancelButton = view.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
		confirmLayout = view.findViewById(R.id.btn_confirm);
		confirmLayout.setOnClickListener(this);

		// Relies on every view above being bound, so it has to stay after the lookups.
		showDefaultState();
		return view;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (popupEventListener != null) {
			// The listener is notified before the base dismissal runs and always gets the class
			// TAG, not the fragment's own tag.
			popupEventListener.onDialogFinished(TAG);
		}
		super.onDismiss(dialog);
	}

	@Override
	public void onStart() {
		super.onStart();
		try {
			WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
			// Size is 290 by 350 dp, converted against the application context rather than the
			// activity.
			params.width = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 290);
			params.height = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 350);
			getDialog().getWindow().setAttributes(params);

			// 푸시 상품이벤트 팝업 노출 시간 업데이트
			PushPreference.setPushPromotionPopupTime();
		} catch (Exception e) {
			if (Log.DEBUG) Log.e("e : " + e.getMessage());
		}
	}

	public void setPopupEventListener(IPopupEventListener listener) {
		this.popupEventListener = listener;
	}

	public void handleConfirm() {
		// In NORMAL, confirm is disabled so repeated taps cannot send more draws; showResult turns
		// it back on, and the next tap reaches the dismiss branch.
		if (state == PromotionState.NORMAL) {
			confirmLayout.setEnabled(false);
			// 광고성 푸시 수신 설정 변경
			PushPreference.switchCommercialPushType(true, false);
			// 푸시 켜짐 메세지 노출
			UIUtils.showAlarmSettingConfirmToast(getContext(), true);

			// 1. 홈 쿠폰 응모하기
			requestDrawCoupon();
			// 2. 푸시 프로모션 참여 전송
			requestPushPromotion();
		} else {
			dismiss();
		}
	}

	/**
	 * 2. 푸시 프로모션 참여 전송
	 */
	public void requestPushPromotion() {
		// No response listener is set, so the outcome of this request is ignored and does not
		// affect the dialog.
		new PutPushPromotionApi("HOME_COUPON").send();
	}

	/***
	 * 1. HOME_COUPON 응모
	 */
	public void requestDrawCoupon() {
		// The two requests are independent; the dialog reacts only to this one. On the null or
		// error path it closes with confirm still disabled.
		Api<DrawHomeCoupon> getDrawHomeCouponApi = new GetDrawHomeCouponApi();
		getDrawHomeCouponApi.setOnResponseListener(new OnResponseListener<DrawHomeCoupon>() {
			@Override
			public void onResponse(DrawHomeCoupon drawHomeCoupon) {
				if (drawHomeCoupon == null) {
					dismiss();
					return;
				}

				// For example, true loads the won image and success texts, and false the lost
				// image and fail texts.
				boolean isSuccessResult = drawHomeCoupon.getResult(); // true 당첨성공, false : 당첨 실패
				showResult(isSuccessResult);
			}

			@Override
			public void onErrorResponse(VolleyError error) {
				dismiss();
			}
		});
		getDrawHomeCouponApi.send();
	}

	public void showDefaultState() {
		// Default layout: image bottom margin 126 dp, message 12 dp, title and description empty,
		// cancel shown, confirm with left margin 0 and right margin 22 dp.
		state = PromotionState.NORMAL;

		ConstraintLayout.LayoutParams eventImageParams = (ConstraintLayout.LayoutParams) eventImage.getLayoutParams();
		eventImageParams.bottomMargin = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 126);
		eventImage.setUrl(getEventIngUrl());
		messageText.setText(R.string.push_surprise_message);
		ConstraintLayout.LayoutParams messageParams = (ConstraintLayout.LayoutParams) messageText.getLayoutParams();
		messageParams.bottomMargin = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 12);
		titleText.setText("");
		descText.setText("");
		confirmText.setText("당첨 확인");
		cancelButton.setVisibility(View.VISIBLE);
		ConstraintLayout.LayoutParams confirmParams = (ConstraintLayout.LayoutParams) confirmLayout.getLayoutParams();
		confirmParams.leftMargin = 0;
		confirmParams.rightMargin = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 22);
	}

	public void showResult(boolean isSuccess) {
		// After cancel is hidden, confirm gets 22 dp on both sides, and the image and message
		// margins change to 120.5 dp and 14 dp.
		state = PromotionState.RESULT;

		String url = isSuccess ? getEventOnUrl() : getEventOffUrl();
		ConstraintLayout.LayoutParams eventImageParams = (ConstraintLayout.LayoutParams) eventImage.getLayoutParams();
		eventImageParams.bottomMargin = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 120.5f);
		eventImage.setUrl(url);

		messageText.setText(R.string.push_surprise_result_message);
		ConstraintLayout.LayoutParams messageParams = (ConstraintLayout.LayoutParams) messageText.getLayoutParams();
		messageParams.bottomMargin = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 14);

		int titleId = isSuccess ? R.string.push_surprise_result_success_title : R.string.push_surprise_result_fail_title;
		int descId = isSuccess ? R.string.push_surprise_result_success_desc : R.string.push_surprise_result_fail_desc;
		titleText.setText(titleId);
		descText.setText(descId);

		confirmText.setText("확인");
		cancelButton.setVisibility(View.GONE);
		confirmLayout.setEnabled(true);
		ConstraintLayout.LayoutParams confirmParams = (ConstraintLayout.LayoutParams) confirmLayout.getLayoutParams();
		confirmParams.leftMargin = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 22);
		confirmParams.rightMargin = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 22);
	}

	public void handleCancel() {
		// Cancel changes no push settings and sends no request; it only closes the dialog.
		dismiss();
	}
}
