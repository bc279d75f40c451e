/*
 * Shows a dialog asking the user to grant a permission, then sends them to this app's system
 * details screen. The constructor builds every view at once, picking the icon and texts from an
 * integer type. The settings button launches the details screen through the owner activity, then
 * dismisses. Cancel and close share a listener that only dismisses, and a caller can replace it on
 * both through one setter.
 */
package com.veltevik.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.veltevik.R;

/**
 * 권한 부여 유도 다이얼로그
 */
public class AllowCheckPermissionDialog extends Dialog {
	/**
	 * Request code passed to startActivityForResult, so the owner activity's onActivityResult can
	 * recognise the return from the settings screen.
	 */
	public static final int REQ_DETAIL_APP_SETTING = 1000;
	private ImageButton closeButton;
	private Button cancelButton;

    /**
     * 다이얼로그 생성자
     * @param type 권한종류
     */
	public AllowCheckPermissionDialog(Context context, int type) {
		super(context);
		initView(context, type);
	}

	private void initView(Context context, int type) {
		// The owner activity is set only for an Activity context; otherwise startApplicationInfo
		// returns without opening anything.
		if(context instanceof Activity)
			setOwnerActivity((Activity) context);

		setContentView(R.layout.popup_check_permission);
		ImageView iconView = (ImageView)findViewById(R.id.icon_permission);
		TextView titleTextView = (TextView)findViewById(R.id.txt_info_01);
		TextView contentTextView = (TextView)findViewById(R.id.txt_info_02);
		// Type 3 selects the storage icon and strings, and 1 or 2 the location ones. Any other
		// value leaves whatever the layout itself defines.
		if(type == 3){
			iconView.setImageResource(R.drawable.tmonpay_popup_ic02_v39);
			titleTextView.setText(R.string.txt_permission_storage_name);
			contentTextView.setText(R.string.txt_permission_storege_info);
		}else if(type == 1 || type == 2){
			iconView.setImageResource(R.drawable.tmonpay_popup_ic03_v39);
			titleTextView.setText(R.string.txt_permission_location_name);
			contentTextView.setText(R.string.txt_permission_location_info);
		}
		
		Button settingButton = (Button)findViewById(R.id.btn_go_setting);
		settingButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startApplicationInfo(getContext().getPackageName());
				dismiss();
			}
		});
		
		// One instance serves both cancel and close so they behave the same.
		View.OnClickListener cancelListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		};

		cancelButton = (Button)findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(cancelListener);
		closeButton = (ImageButton)findViewById(R.id.btn_close);
		closeButton.setOnClickListener(cancelListener);
	}

	/**
	 * Replaces the dismiss-only handlers on both buttons. The given listener must call dismiss
	 * itself if the dialog should close.
	 */
	public void setNotAllowedLocationPermissionClickListener(View.OnClickListener listener) {
		cancelButton.setOnClickListener(listener);		
		closeButton.setOnClickListener(listener);
	}
	
	/**
	 * 시스템 설정화면으로 가는 메소드
	 */
	protected void startApplicationInfo(String pkgName) {
		// Without an owner activity there is nothing to call startActivityForResult on.
		if(getOwnerActivity() == null)
			return;
		Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI names the app whose details page the settings screen opens.
        intent.setData(Uri.fromParts("package", pkgName, null));
        getOwnerActivity().startActivityForResult(intent, REQ_DETAIL_APP_SETTING);
	}
}
