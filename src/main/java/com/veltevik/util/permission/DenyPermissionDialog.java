/*
 * Shows a dialog telling the user a permission was denied and offering to open the app's system
 * settings. The constructor runs initView, which sets the layout, finds the views and wires the
 * three buttons. initView then calls bindPermissionInfo to fill the texts, icon and height for one
 * representative permission. Confirm sets the confirmed flag and opens settings with requestCode,
 * then dismisses. Every dismissal passes through the overridden dismiss, which reports Confirm or
 * Cancel to the listener according to that flag.
 */
package com.veltevik.util.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.veltevik.R;
import com.veltevik.chat.utils.Permissions;
import com.veltevik.common.interfaces.dialog.PopupDismissListener;
import com.veltevik.tmoncommon.util.Log;

public class DenyPermissionDialog extends Dialog implements View.OnClickListener {
    public RelativeLayout rootLayout;
    public TextView topDesc, permissionName, permissionDesc;
    public ImageView icon;

    public int requestCode;
    public PopupDismissListener dismissListener;
    public String[] permissions;
    /**
     * Set false in initView and true only in openAppSettings; dismiss reads it to choose the
     * status.
     */
    public boolean confirmed;

    public static DenyPermissionDialog newInstance(Activity activity, int requestCode, String[] permissions) {
        return newInstance(activity, requestCode, permissions, null);
    }

    public DenyPermissionDialog(@NonNull Context context, int requestCode, String[] permissions) {
        super(context);
        initView(context, requestCode, permissions);
    }

    public final void initView(Context context, int requestCode, String[] permissions) {
        // Without an Activity context no owner is set, and getOwnerActivity then returns null when
        // settings are opened.
        if (context instanceof Activity) {
            this.setOwnerActivity((Activity) context);
        }
        this.confirmed = false;
        this.requestCode = requestCode;
        this.permissions = permissions;

        setContentView(R.layout.dialog_deny_permission);

        // A failure here is only logged, and the dialog keeps its default background.
        try {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } catch (Exception e) {
            Log.e("e : " + e.getMessage());
        }

        rootLayout = findViewById(R.id.layout_root);
        topDesc = findViewById(R.id.tv_top_desc2);
        permissionName = findViewById(R.id.tv_permission_name);
        permissionDesc = findViewById(R.id.tv_permission_desc);
        icon = findViewById(R.id.iv_permission_icon);

        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);

        bindPermissionInfo();
    }

    @SuppressWarnings("ResourceType")
    public final void bindPermissionInfo() {
        // 권한이 여러개 와도 대표권한을 한개표시
        if(permissions == null || permissions.length == 0 ) return;

        // -1 marks a value not chosen, and views left at -1 keep what the layout defines. A first
        // permission matching no branch therefore changes nothing.
        int topDescResId = -1;
        int permissionNameResId = -1;
        int permissionDesResId  = -1;
        int iconResId  = -1;
        int rootLayoutHeight = -1;

        // The paired case needs exactly storage then camera. {CAMERA, storage} falls to the single
        // branch and shows the camera texts, and any other list is judged by its first entry only.
        if(permissions.length == 2 && permissions[0].equals(Permissions.getReadExternalStoragePermission()) && Manifest.permission.CAMERA.equals(permissions[1]) ){
            topDescResId = R.string.permission_deny_popup_desc2_for_camera;
            permissionNameResId = R.string.permission_name_camera_storage;
            permissionDesResId  = R.string.permission_desc_camera_storage;
            iconResId = R.drawable.popup_camera_ic_v43;
            rootLayoutHeight = R.dimen.permission_deny_dialog_short_height;
        }
        else if ( permissions.length > 0 ) {
            if (permissions[0].equals(Permissions.getReadExternalStoragePermission())) {
                permissionNameResId = R.string.permission_name_storage;
                permissionDesResId  = R.string.permission_desc_storage;
                iconResId = R.drawable.popup_folder_ic_v43;
                rootLayoutHeight = R.dimen.permission_deny_dialog_long_height;
                topDescResId = R.string.permission_deny_popup_desc2;
            } else if (permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                permissionNameResId = R.string.permission_name_location;
                permissionDesResId  = R.string.permission_desc_location;
                iconResId = R.drawable.popup_location_ic_v43;
                rootLayoutHeight = R.dimen.permission_deny_dialog_long_height;
                topDescResId = R.string.permission_deny_popup_desc2;
            } else if (permissions[0].equals(Manifest.permission.CAMERA)) {
                permissionNameResId = R.string.permission_name_camera;
                permissionDesResId  = R.string.permission_desc_camera;
                iconResId = R.drawable.popup_camera_ic_v43;
                rootLayoutHeight = R.dimen.permission_deny_dialog_short_height;
                topDescResId = R.string.permission_deny_popup_desc2_for_camera;
            } else if (permissions[0].equals(Manifest.permission.READ_CONTACTS)) {
                permissionNameResId = R.string.permission_name_contact;
                permissionDesResId  = R.string.permission_desc_contact;
                iconResId = R.drawable.popup_call_ic_v_43;
                rootLayoutHeight = R.dimen.permission_deny_dialog_long_height;
                topDescResId = R.string.permission_deny_popup_desc2;
            }
        }

        if(topDescResId != -1) topDesc.setText(topDescResId);
        if(permissionNameResId != -1) permissionName.setText(permissionNameResId);
        if(permissionDesResId != -1) permissionDesc.setText(permissionDesResId);
        if(iconResId != -1) icon.setImageResource(iconResId);

        if(rootLayoutHeight != -1) {
            // The cast requires rootLayout's parent to be a FrameLayout, and the dimension
            // resource is converted to pixels.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
            params.height = getContext().getResources().getDimensionPixelSize(rootLayoutHeight);
            rootLayout.setLayoutParams(params);
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if(id == R.id.btn_cancel || id == R.id.btn_close) {
            dismiss();
        } else if(id == R.id.btn_confirm) {
            openAppSettings();
        }
    }

    /**
     * confirmed must be set before dismiss, because dismiss reads it to report Confirm.
     */
    public final void openAppSettings() {
        confirmed = true;
        PermissionManager.startAppSettingActivity(getOwnerActivity(), requestCode);
        dismiss();
    }

    public void setPopupDismissListener(PopupDismissListener popupDismissListener) {
        this.dismissListener = popupDismissListener;
    }

    @Override
    public void dismiss() {
        // Runs for every dismissal, whether from the buttons or elsewhere. The listener hears
        // before the window closes.
        if(this.dismissListener != null) {
            this.dismissListener.onDismiss(confirmed ? PopupDismissListener.Status.Confirm : PopupDismissListener.Status.Cancel);
        }
        super.dismiss();
    }

    public static DenyPermissionDialog newInstance(Activity activity, int requestCode, String[] permissions, PopupDismissListener popupDismissListener) {
        DenyPermissionDialog dialog = new DenyPermissionDialog(activity, requestCode, permissions);
        dialog.setPopupDismissListener(popupDismissListener);

        return dialog;
    }

}
