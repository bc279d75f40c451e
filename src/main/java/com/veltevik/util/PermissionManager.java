/*
 * Requests one of five runtime permissions by request code and reports a granted outcome through
 * the main-thread event bus. requestPermission rejects codes outside 1 to 5, maps the code to the
 * permission it checks, and then either asks the system, whose answer goes to the activity's
 * onRequestPermissionsResult with the same code, or posts an AfterPermissionRequestedEvent marked
 * granted.
 */
package com.veltevik.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.annotation.IntRange;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.veltevik.event.AfterPermissionRequestedEvent;

public class PermissionManager {

	/**
	 * Both location codes check ACCESS_FINE_LOCATION but request both location permissions,
	 * listing the named one first.
	 */
	public static final int REQUESTCODE_ACCESS_FINE_LOCATION = 1;
	public static final int REQUESTCODE_ACCESS_COARSE_LOCATION = 2;
	public static final int REQUESTCODE_WRITE_EXERNAL_STORAGE = 3;
	public static final int REQUESTCODE_READ_PHONE_STATE = 4;
	public static final int REQUESTCODE_GET_ACCOUNTS = 5;

	/**
	 * Returns true for every accepted code, since each one reaches a branch that sets result.
	 */
	public static boolean requestPermission(Activity activity, @IntRange(from = REQUESTCODE_ACCESS_FINE_LOCATION, to = REQUESTCODE_GET_ACCOUNTS) int requestCode) {
		boolean result = false;

		if ( requestCode < REQUESTCODE_ACCESS_FINE_LOCATION || requestCode > REQUESTCODE_GET_ACCOUNTS ) {
			throw new IllegalArgumentException("invalid permission is requested...");
		}

		// From Android 6 (M), dangerous permissions are granted at run time and must be requested.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			String permission = null;
			String[] permissions = null;
			int permissionReqIfNoAllow = requestCode;
			permission = getStrPermissionFromReqCode(requestCode);

			if (!isAllowedPermission(activity, permission)) {

				switch ( requestCode ) {
					case REQUESTCODE_ACCESS_FINE_LOCATION:
						permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
						break;
					case REQUESTCODE_ACCESS_COARSE_LOCATION:
						permissions = new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
						break;
					case REQUESTCODE_WRITE_EXERNAL_STORAGE:
						permissions = new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};
						break;
					case REQUESTCODE_READ_PHONE_STATE:
						permissions = new String[] {Manifest.permission.READ_PHONE_STATE};
						break;
					case REQUESTCODE_GET_ACCOUNTS:
						permissions = new String[] {Manifest.permission.GET_ACCOUNTS};
						break;
					default:
						break;
				}

				if ( permissions != null ) {
					// Only the first listed permission is checked again: for code 2 with coarse
					// already granted but fine not, the event is posted as granted without asking
					// for fine.
					if ( ContextCompat.checkSelfPermission(activity, permissions[0]) != PackageManager.PERMISSION_GRANTED ) {
						// The system result arrives later at the activity's callback; no event is
						// posted here for that case.
						ActivityCompat.requestPermissions(activity, permissions, permissionReqIfNoAllow);
					} else {
						EventBusProvider.getInstance().getBus().post(new AfterPermissionRequestedEvent(activity, requestCode, true));
					}
					result = true;
				}
			} else {

				// 이미 권한이 있을 경우
				EventBusProvider.getInstance().getBus().post(new AfterPermissionRequestedEvent(activity, requestCode, true));
				result = true;
			}
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

			// android 6 이전의 권한
			// manifest에만 permission을 적어주면 됨..
			EventBusProvider.getInstance().getBus().post(new AfterPermissionRequestedEvent(activity, requestCode, true));
			result = true;
		}

		return result;
	}

	/**
	 * Returns null for codes outside 1 to 5.
	 */
	public static String getStrPermissionFromReqCode(int requestCode) {
		String result = null;

		switch ( requestCode ) {
			case REQUESTCODE_ACCESS_FINE_LOCATION:
			case REQUESTCODE_ACCESS_COARSE_LOCATION:
				result = Manifest.permission.ACCESS_FINE_LOCATION;
				break;
			case REQUESTCODE_WRITE_EXERNAL_STORAGE:
				result = Manifest.permission.WRITE_EXTERNAL_STORAGE;
				break;
			case REQUESTCODE_READ_PHONE_STATE:
				result = Manifest.permission.READ_PHONE_STATE;
				break;
			case REQUESTCODE_GET_ACCOUNTS:
				result = Manifest.permission.GET_ACCOUNTS;
			default:
				break;
		}
		return result;
	}

	public static boolean isAllowedPermission(Context context, String permission) {
		// A null permission counts as not allowed.
		return (permission != null && ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
	}

	/**
	 * False for a null array, true for an empty one, and false as soon as any listed permission is
	 * denied.
	 */
	public static boolean isAllowedPermissions(Context context, String... permissions) {
		boolean result = false;
		if ( permissions != null ) {
			for (String permission: permissions) {
				if(ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)	{
					return result;
				}
			}
			result = true;
		}
		return result;
	}
}
