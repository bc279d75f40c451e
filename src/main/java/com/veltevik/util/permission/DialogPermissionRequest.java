/*
 * Shows an explanation popup for a permission request code, then either asks the OS for those
 * permissions or reports a cancel once the popup closes. newInstance stores the request code and
 * an optional cancel code in the arguments, and onCreateView reads them back.
 * refreshPermissionInfo asks PermissionManager for the code's permissions and keeps only those
 * whose OS popup is still marked visible and are not yet granted. The title, description and image
 * are then chosen from that list. The buttons only set the confirmed flag and dismiss; onDismiss
 * reads the flag to decide between PermissionManager.requestPermission and
 * requestPermissionsResult.
 */
package com.veltevik.util.permission;

import android.Manifest;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.chat.utils.Permissions;
import com.veltevik.common.interfaces.dialog.PopupDismissListener;
import com.veltevik.tablet.utils.TabletUtils;
import com.veltevik.tmoncommon.util.DIPManager;
import com.veltevik.tmoncommon.util.Log;

/**
 * {@link PermissionManager#requestPermissionsResult(android.app.Activity, int, java.lang.String[]) 권한 처리 }
 */
public class DialogPermissionRequest extends DialogFragment implements View.OnClickListener {

	public static final String TAG = DialogPermissionNotice.class.getSimpleName();

	public static final String EXTRA_REQUEST_CODE = "request_code";
	public static final String EXTRA_NOTIFY_WHEN_CANCEL_REQ_CODE = "notifyWhenCancelReqCode";
	/**
	 * Cancel code meaning "do not report a cancel"; onDismiss skips the result callback when
	 * cancelRequestCode equals it.
	 */
	public static final int NO_ID = -1;

	public TextView titleView;
	public TextView descView;
	public ImageView imageView;

	public int requestCode;
	public int cancelRequestCode;

	/**
	 * Set only by confirm(); onDismiss reads it to tell confirm from every other way of closing,
	 * such as cancel, back press or an outside touch.
	 */
	public boolean confirmed = false;
	public PopupDismissListener dismissListener;

	/**
	 * With NO_ID as the cancel code, a cancel only reaches dismissListener.
	 */
	public static DialogPermissionRequest newInstance(int requestCode) {
		return newInstance(requestCode, NO_ID);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Phones get a full-screen translucent style with no title; tablets keep the default
		// dialog style.
		if (!TabletUtils.isTablet(getActivity())) {
			setStyle(DialogFragment.STYLE_NORMAL, R.style.Translucent_NoTitleBar_Fullscreen);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		// Window setup failures are only logged, so the view is still built.
		try {
			getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		} catch (Exception e) {
			if (Log.DEBUG)
				Log.e("e : " + e.getMessage());
		}

		Bundle bundle = getArguments();
		// Requires the arguments set by newInstance; a missing request code reads as 0.
		this.requestCode = bundle.getInt(EXTRA_REQUEST_CODE);
		this.cancelRequestCode = bundle.getInt(EXTRA_NOTIFY_WHEN_CANCEL_REQ_CODE);
		this.confirmed = false;

		View view = createView(inflater, container);
		// Must run after createView, because bindPermissionInfo writes into the views assigned
		// there.
		refreshPermissionInfo();

		return view;
	}

	/**
	 * 권한 설명 팝업을 초기화한다.
	 * @param inflater
	 * @param container
	 * @return
	 */
	public final View createView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.dialog_permission_request, container, false);

		titleView = view.findViewById(R.id.tv_permission_title);
		descView = view.findViewById(R.id.tv_permission_desc);
		imageView = view.findViewById(R.id.iv_permisson);

		view.findViewById(R.id.btn_confirm).setOnClickListener(this);
		view.findViewById(R.id.btn_cancel).setOnClickListener(this);

		return view;
	}

	/**
	 * 확인 클릭 시 권한 설명 팝업을 닫는다.
	 * 실제 권한 요청은 onDismiss()에서 한다.
	 */
	public final void confirm() {
		confirmed = true;
		dismiss();
	}

	/**
	 * Initiation시 또는 최초 필요 정보 수집 시
	 * 현재 상태에서 필요한 권한 타입을 모두 모아서,
	 * 하나라도 설정되어 있지 않으면, 그에 따른 UI를 보여준다.
	 */
	public final void refreshPermissionInfo() {
		String[] permissions = PermissionManager.getStrArrayPermissionFromReqCode(requestCode);

		// Example: for REQUESTCODE_CAMERA_FOR_CHAT with camera already granted, only the storage
		// permission is left, so the single-permission storage texts are shown.
		permissions = PermissionManager.filterPermissionsOsPopupVisible(getActivity(), permissions);

		bindPermissionInfo(permissions);
	}

	/**
	 * 권한의 개수에 따라서, 권한 정보를 설정한다.
	 * @param permissions
	 */
	public final void bindPermissionInfo(String[] permissions) {
		// With nothing left to explain, the layout's default texts and image stay in place.
		if (permissions == null || permissions.length == 0) return;

		// -1 marks "no match"; for any other permission or combination, the matching view keeps
		// its layout default.
		int titleResId = -1;
		int descResId = -1;
		int comment = -1;
		int imgResId = -1;

		if( permissions.length == 1 ){
			String permission = permissions[0];
			
			if(permission.equals(Permissions.getReadExternalStoragePermission())){
				titleResId = R.string.permission_request_title_storage;
				descResId = R.string.permission_request_desc_storage;
				comment = R.string.acces_permission_request_desc_storage;
				imgResId = R.drawable.popup_photo_img_v40;
			} else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
				titleResId = R.string.permission_request_title_location;
				descResId = R.string.permission_request_desc_location;
				comment = R.string.acces_permission_request_desc_location;
				imgResId = R.drawable.popup_location_img_v40;
			} else if (permission.equals(Manifest.permission.CAMERA)) {
				titleResId = R.string.permission_request_title_camera;
				descResId = R.string.permission_request_desc_camera;
				comment = R.string.acces_permission_request_desc_camera;
				imgResId = R.drawable.popup_cam_img_v40;
			} else if (permission.equals(Manifest.permission.READ_CONTACTS)) {
				titleResId = R.string.permission_request_title_contact;
				descResId = R.string.permission_request_desc_contact;
				comment = R.string.acces_permission_request_desc_contact;
				imgResId = R.drawable.popup_contact_img;
			}
		} else if( permissions.length == 2 ) {
			// 사진 업로드
			if (permissions[0] == Permissions.getReadExternalStoragePermission() && permissions[1] == Manifest.permission.CAMERA) {
				// Matches only storage-then-camera order, which is the order
				// getStrArrayPermissionFromReqCode returns.
				titleResId = R.string.permission_request_title_camera_storage;
				descResId = R.string.permission_request_desc_camera_storage;
				comment = R.string.acces_permission_request_desc_camera_storage;
				imgResId = R.drawable.popup_camphoto_img_v40;
			}
		}

		if (titleResId != -1) titleView.setText(titleResId);
		if (descResId != -1) {
			descView.setText(descResId);
			// Every matched branch sets comment together with descResId, so this accessibility
			// string is always a real resource here.
			descView.setContentDescription(getResources().getString(comment));
		}
		if (imgResId != -1) imageView.setImageResource(imgResId);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_confirm) {
			// confirm() sets the flag before dismissing; cancel dismisses with the flag false.
			confirm();
		} else if (id == R.id.btn_cancel) {
			dismiss();
		}
	}

	// 다이얼로그 크기를 290x445dp로 맞춘다.
	@Override
	public void onStart() {
		super.onStart();
		try {
			WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();

			// Sizes are converted from dp to pixels so the popup has the same physical size on
			// every density.
			params.width = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 290f);
			params.height = DIPManager.INSTANCE.dp2px(TmonApp.getApp(), 445f);
			getDialog().getWindow().setAttributes(params);
		} catch (Exception e) {
			if (Log.DEBUG)
				Log.e("e : " + e.getMessage());
		}

		// Cleared each time the popup starts, so an earlier confirm is not carried into this
		// showing.
		confirmed = false;
	}

	//권한 선택 완료시 (확인,취소 설정)
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

		if(dismissListener != null){
			// The listener hears the outcome before any permission request or result is sent.
			dismissListener.onDismiss(confirmed ? PopupDismissListener.Status.Confirm : PopupDismissListener.Status.Cancel);
		}

		// Passing false skips the explanation popup. requestPermission then updates the stored
		// popup-visibility flags and calls ActivityCompat.requestPermissions, or posts
		// AfterPermissionRequestedEvent if everything is already granted.
		if (confirmed)
			PermissionManager.requestPermission(getActivity(), requestCode, false);
		else if (cancelRequestCode != NO_ID) {
			// The full, unfiltered permission list for the code is reported under the cancel code.
			// Their current grant states reach the activity's onRequestPermissionsResult on the
			// main thread.
			String[] permissions = PermissionManager.getStrArrayPermissionFromReqCode(requestCode);
			PermissionManager.requestPermissionsResult(getActivity(), cancelRequestCode, permissions);
		}
	}

	public void setPopupDismissListener(PopupDismissListener listener){
		this.dismissListener = listener;
	}

	/**
	 * Values go into arguments rather than fields so that they survive when the fragment is
	 * recreated.
	 */
	public static DialogPermissionRequest newInstance(int requestCode, int cancelRequestCode) {
		DialogPermissionRequest noticePopup = new DialogPermissionRequest();
		Bundle bundle = new Bundle();
		bundle.putInt(EXTRA_REQUEST_CODE, requestCode);
		bundle.putInt(EXTRA_NOTIFY_WHEN_CANCEL_REQ_CODE, cancelRequestCode);
		noticePopup.setArguments(bundle);
		return noticePopup;
	}
}
