package com.veltevik.util.permission;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.veltevik.busevent.BusEventProvider;
import com.veltevik.busevent.event.other.AfterPermissionRequestedEvent;
import com.veltevik.chat.utils.Permissions;
import com.veltevik.common.interfaces.dialog.PopupDismissListener;
import com.veltevik.preferences.Preferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 권한 요청과 권한 설명 팝업을 관리한다.
 * [권한 처리 과정]
 * 1) DialogPermissionRequest showRequestDialog() - 명시적인 권한 설명 팝업
 * 2) 1)에서 권한 설명을 보고 [확인] 누르면 실제 OS 권한 요청
 * 3) Activity#onRequestPermissionsResult()
 * 4) 설명 팝업을 보여주지 않는 경우 {@link #requestPermissionsResult(android.app.Activity, int, String[])} 가 Activity#onRequestPermissionsResult()를 호출
 */
public class PermissionManager {

	/**
	 * Codes must not overlap, since onRequestPermissionsResult tells requests apart only by code.
	 * A new code must be added to isRequestCodeValid, getStrArrayPermissionFromReqCode and the
	 * switch in requestPermission.
	 */
	public static final int REQUESTCODE_READ_EXTERNAL_STORAGE_FOR_CHAT = 1001;
	public static final int REQUESTCODE_CAMERA_FOR_CHAT = 1003;

	public static final int REQUESTCODE_GET_ACCOUNTS = 1905;
	public static final int REQUESTCODE_ACCESS_FINE_LOCATION = 1901;
	public static final int REQUESTCODE_ACCESS_COARSE_LOCATION = 1902;
	public static final int REQUESTCODE_READ_EXTERNAL_STORAGE_FOR_UPLOAD_IMAGE = 1907;
	public static final int REQUESTCODE_ACCESS_LOCATION = 1908;
	public static final int REQUESTCODE_READ_EXTERNAL_STORAGE_FOR_GALLERY = 1909;
	public static final int REQUESTCODE_READ_EXTERNAL_STORAGE_FOR_WEB_GALLERY = 1910;
	public static final int REQUESTCODE_READ_CONTACT = 1911;
	public static final int REQUESTCODE_POST_NOTIFICATION = 1912;

	/**
	 * Kept far from the 1000s range of permission codes. After a cancel, the activity receives
	 * this code instead of the original one.
	 */
	public static final int REQUESTCODE_PERMISSION_REQUEST_APP_DIALOG_CANCEL_PRESSED = 100000;

	/**
	 * 권한 설명 팝업을 보여준다.
	 * @param request_code 접근하려는 퍼미션 그룹의 고유 request_code
	 * @param showsNoticedByYourselfCancel True면 취소 시 REQUESTCODE_PERMISSION_REQUEST_APP_DIALOG_CANCEL_PRESSED로 결과를 알린다
	 */
	public static void showRequestDialog(Activity activity, int request_code, boolean showsNoticedByYourselfCancel){
		if(activity==null) return;

		DialogPermissionRequest dialogFragment;
		if (showsNoticedByYourselfCancel) {
			dialogFragment = DialogPermissionRequest.newInstance(request_code, REQUESTCODE_PERMISSION_REQUEST_APP_DIALOG_CANCEL_PRESSED);
		} else {
			dialogFragment = DialogPermissionRequest.newInstance(request_code);
		}

		dialogFragment.show(activity.getFragmentManager(), DialogPermissionRequest.TAG);
	}
	
	/**
	 * 단일 권한에 대해 OS 권한 다이얼로그 표시 여부를 저장한다.
	 * @param activity - 차후 permission 요청시 필요함
	 * @param permission - 권한
	 */
	public static void updateOsPermissionDialogVisibleFor(Activity activity, String permission) {
		// A null activity or an empty permission name is ignored and nothing is stored.
		if (activity == null || TextUtils.isEmpty(permission)) return;

		// Not granted with no rationale is the OS state after a permanent denial, but it is also
		// the state before the first request. The preference check separates the two.
		boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
		boolean isAllowedPermission = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
		boolean isPermissionDialogRequested = Preferences.isFirstRequestPermission(permission);

		// Marked not visible only when all three flags are false. Any other combination stores
		// visible.
		if(!shouldShowRequestPermissionRationale && !isAllowedPermission && !isPermissionDialogRequested) {
			Preferences.setOsPermissionDialogVisible(permission, false);	//실제 특정 permission 거부함
		}else{
			Preferences.setOsPermissionDialogVisible(permission, true);
		}
	}

	/**
	 * [Util]
	 * 복수의 권한 요청시 모든 권한에 대해서 OS 권한 다이얼로그 표시 여부를 업데이트 한다.
	 *
	 * @param activity
	 * @param permissions
	 */
	public static void updateOsPermissionsDialogVisible(Activity activity, String[] permissions) {
		if (activity == null || permissions == null || permissions.length == 0) return;

		for (int i = 0; i < permissions.length; i++) {
			String permission = permissions[i];
			updateOsPermissionDialogVisibleFor(activity, permission);
		}
	}

	/**
	 * [권한 리퀘스트 과정]
	 * 권한 요청. 필요하면 권한 설명 팝업을 먼저 보여준다.
	 * @param activity 권한에 따른 다이얼로그를 만들어야하기 때문에 참조 필요.
	 * @param request_code OnResult를 위한 리퀘스트 코드
	 */
	public static boolean requestPermission(Activity activity, int request_code) {
		// The default shows the explanation popup first.
		return requestPermission(activity, request_code, true);
	}

	/**
	 * <pre>
	 * <b>[권한 추가]</b>
	 * 컨텐츠 요청시, request code를 추가한다.
	 * 
	 * <b>[권한 요청]</b>
	 * - 이미 모든 권한이 허용되어 있으면 AfterPermissionRequestedEvent를 보낸다.
	 * - 설명 팝업을 보일 경우 - 설명 다이얼로그 표시 후 실제 권한 요청
	 * - 그렇지 않으면 바로 실제 권한 요청
	 * 
	 * <b>[주의]</b>
	 * - 추가할 경우에 requestCode간에 겹치지 않아야 한다.
	 * - requestCode와 권한 맵핑이 올바르게 되어있는지 확인
	 * 
	 * @param request_code - 요청하는 컨텐츠에 따른 request code.
	 * @param need_show_dialog - 권한 설명 팝업을 보일 것인지 여부.
	 * @return - request code에 맞는 권한이 있는지 여부
	 */
	public static boolean requestPermission(Activity activity, int request_code, boolean need_show_dialog) {
		// valid 체크. - 요청한 request code에 권한이 있는지 확인한다.
		if (!isRequestCodeValid(request_code)) throw new IllegalArgumentException("invalid permission is requested...");

		// 추가할 권한 그룹
		String[] permissions = null;

		// Checks the full list from getStrArrayPermissionFromReqCode. If everything is granted, it
		// posts the event with true and opens no dialog.
		if (isAllowedPermissions(activity, getStrArrayPermissionFromReqCode(request_code))) {
			BusEventProvider.getInstance().post(new AfterPermissionRequestedEvent(activity, request_code, true));
			return true;
		}

		switch (request_code) {
			case REQUESTCODE_READ_EXTERNAL_STORAGE_FOR_CHAT:
				permissions = new String[1];		//권한 요청할 때 리스트에 추가
				permissions[0] = Permissions.getReadExternalStoragePermission();
				break;
			case REQUESTCODE_READ_EXTERNAL_STORAGE_FOR_UPLOAD_IMAGE:
			case REQUESTCODE_READ_EXTERNAL_STORAGE_FOR_GALLERY:
			case REQUESTCODE_READ_EXTERNAL_STORAGE_FOR_WEB_GALLERY:
			case REQUESTCODE_CAMERA_FOR_CHAT:
				// Only the missing permissions are requested. Example: storage granted, camera
				// not, gives [CAMERA]. The list cannot be empty here, because with both granted
				// the check above already returned.
				List<String> cameraPermissionsList = new ArrayList<>();

				if (!isAllowedPermission(activity, Permissions.getReadExternalStoragePermission())) {
					cameraPermissionsList.add(Permissions.getReadExternalStoragePermission());
				}
				if (!isAllowedPermission(activity, Manifest.permission.CAMERA)) {
					cameraPermissionsList.add(Manifest.permission.CAMERA);
				}
				permissions = cameraPermissionsList.toArray(new String[cameraPermissionsList.size()]);
				break;
			case REQUESTCODE_GET_ACCOUNTS:
				permissions = new String[1];
				permissions[0] = "android.permission.GET_ACCOUNTS";
				break;
			case REQUESTCODE_ACCESS_FINE_LOCATION:
				permissions = new String[2];
				permissions[0] = "android.permission.ACCESS_FINE_LOCATION";
				permissions[1] = "android.permission.ACCESS_COARSE_LOCATION";
				break;
			case REQUESTCODE_ACCESS_COARSE_LOCATION:
				permissions = new String[2];
				permissions[0] = "android.permission.ACCESS_COARSE_LOCATION";
				permissions[1] = "android.permission.ACCESS_FINE_LOCATION";
				break;
			case REQUESTCODE_ACCESS_LOCATION:
				permissions = new String[2];
				permissions[0] = "android.permission.ACCESS_FINE_LOCATION";
				permissions[1] = "android.permission.ACCESS_COARSE_LOCATION";
				break;
			case REQUESTCODE_READ_CONTACT:
				permissions = new String[1];
				permissions[0] = "android.permission.READ_CONTACTS";
				break;
			case REQUESTCODE_POST_NOTIFICATION:
				permissions = new String[1];
				permissions[0] = "android.permission.POST_NOTIFICATIONS";
				break;

			default:
				return false;
		}

		if (permissions == null) return false;

		// If at least one permission can still raise the OS dialog, the explanation popup is
		// shown. Otherwise the current state goes straight to the activity with no dialog at all.
		if (need_show_dialog) {
			if (filterPermissionsOsPopupVisible(activity, permissions).length > 0) showPermissionDialog(activity, request_code);
			else {
				requestPermissionsResult(activity, request_code, permissions);
			}

		} else {
			// Visibility is recorded before the request, while rationale and grant state still
			// reflect the moment before the user answers.
			updateOsPermissionsDialogVisible(activity, permissions);
			// The answer arrives in Activity#onRequestPermissionsResult with request_code.
			ActivityCompat.requestPermissions(activity, permissions, request_code);
		}

		return true;
	}

	/**
	 * 요청 코드에 맞는 권한 설명 팝업을 보여준다.
	 * 이미지 업로드, 위치 요청은 취소 시에도 결과를 알린다.
	 */
	public static void showPermissionDialog(Activity activity, int request_code) {
		boolean isImageRequest = false;
		// Only image upload and ACCESS_LOCATION report a cancel. It arrives as
		// REQUESTCODE_PERMISSION_REQUEST_APP_DIALOG_CANCEL_PRESSED.
		if (REQUESTCODE_READ_EXTERNAL_STORAGE_FOR_UPLOAD_IMAGE == request_code || REQUESTCODE_ACCESS_LOCATION == request_code) isImageRequest = true;

		showRequestDialog(activity, request_code, isImageRequest);
	}

	/**
	 * 현재 권한 상태를 Activity#onRequestPermissionsResult()로 전달한다.
	 * @param activity
	 * @param requestCode
	 * @param permissions
	 */
	@TargetApi(23)
	public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions) {
		// Nothing is sent for an empty list, or when the activity does not implement the result
		// callback.
		if (permissions == null || permissions.length == 0 || !(activity instanceof ActivityCompat.OnRequestPermissionsResultCallback)) return;

		// permission 배열 만큼 순차로 result 보낸다.
		Handler handler = new Handler(Looper.getMainLooper());
		// Posting delivers the result on a later main-loop turn, so the caller, such as a
		// dismissing dialog, finishes first, much as an asynchronous OS result would arrive.
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Aligned index by index with permissions. Each entry is PERMISSION_GRANTED or
				// PERMISSION_DENIED as reported now.
				int[] grantResults = new int[permissions.length];
				PackageManager packageManager = activity.getPackageManager();
				String packageName = activity.getPackageName();

				for (int i = 0, size = permissions.length; i < size; i++) {
					String permission = permissions[i];
					int permissionCheck = packageManager.checkPermission(permission, packageName);
					grantResults[i] = permissionCheck;
				}

				activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		});
	}
	
	/**
	 * 앱 기본 설정화면
	 * @param activity
	 */
	public static void startAppSettingActivity(Activity activity, int request_code) {
		if(activity == null) return;

		String packageName = activity.getPackageName();
		Intent intent = new Intent();
		intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", packageName, null));
		// The user returns through onActivityResult with request_code. Grants changed in settings
		// have to be checked again there.
		activity.startActivityForResult(intent, request_code);
	}

	/**
	 * 권한 요청 코드
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface RequestCode {
	}

	/**
	 * 이미 선언 및 이런저런 처리 된 권한인가.
	 *
	 * @param request_code
	 * @return
	 */
	public static boolean isRequestCodeValid(int request_code) {
		// Must list exactly the codes handled in requestPermission. An unlisted code makes
		// requestPermission throw.
		boolean isValid = false;

		switch (request_code) {
			case REQUESTCODE_READ_EXTERNAL_STORAGE_FOR_UPLOAD_IMAGE:
			case REQUESTCODE_READ_EXTERNAL_STORAGE_FOR_GALLERY:
			case REQUESTCODE_READ_EXTERNAL_STORAGE_FOR_CHAT:
			case REQUESTCODE_CAMERA_FOR_CHAT:
			case REQUESTCODE_GET_ACCOUNTS:
			case REQUESTCODE_ACCESS_FINE_LOCATION:
			case REQUESTCODE_ACCESS_COARSE_LOCATION:
			case REQUESTCODE_ACCESS_LOCATION:
			case REQUESTCODE_READ_EXTERNAL_STORAGE_FOR_WEB_GALLERY:
			case REQUESTCODE_READ_CONTACT:
			case REQUESTCODE_POST_NOTIFICATION:
				isValid = true;
				break;
			default:
				break;
		}

		return isValid;
	}
	
	/**
	 * 요청 코드 별로 필요한 권한 목록을 반환한다.
	 * 만약 권한 필요한 요청코드가 있다면 여기서 관리해야함.
	 * @param requestCode
	 * @return
	 */
	public static String[] getStrArrayPermissionFromReqCode(int requestCode){
		// An unknown code returns null. isAllowedPermissions then gives false, while
		// filterPermissionsOsPopupVisible requires a non-null array.
		String[] permission = null;
		switch (requestCode) {
			case REQUESTCODE_READ_EXTERNAL_STORAGE_FOR_UPLOAD_IMAGE:
			case REQUESTCODE_READ_EXTERNAL_STORAGE_FOR_GALLERY:
			case REQUESTCODE_READ_EXTERNAL_STORAGE_FOR_WEB_GALLERY:
			case REQUESTCODE_CAMERA_FOR_CHAT:
				permission = new String[2];
				permission[0] = Permissions.getReadExternalStoragePermission();
				permission[1] = Manifest.permission.CAMERA;
				break;

			case REQUESTCODE_READ_EXTERNAL_STORAGE_FOR_CHAT:
				permission = new String[1];
				permission[0] = Permissions.getReadExternalStoragePermission();
				break;
			case REQUESTCODE_GET_ACCOUNTS:
				permission = new String[1];
				permission[0] = "android.permission.GET_ACCOUNTS";
				break;
			case REQUESTCODE_ACCESS_FINE_LOCATION:
			case REQUESTCODE_ACCESS_COARSE_LOCATION:
				permission = new String[1];
				permission[0] = "android.permission.ACCESS_FINE_LOCATION";
				break;
			case REQUESTCODE_ACCESS_LOCATION:
				permission = new String[1];
				permission[0] = "android.permission.ACCESS_FINE_LOCATION";
				break;
			case REQUESTCODE_READ_CONTACT:
				permission = new String[1];
				permission[0] = "android.permission.READ_CONTACTS";
				break;
			case REQUESTCODE_POST_NOTIFICATION:
				permission = new String[1];
				permission[0] = "android.permission.POST_NOTIFICATIONS";
				break;
			default:
				break;
		}
		return permission;
	}

	/**
	 * 하나라도 없으면 false 반환
	 * @param permissions
	 * @return
	 */
	public static boolean isAllowedPermissions(Context context, String ... permissions){
		// null gives false. An empty array gives true, since no check fails.
		if(permissions == null) return false;

		boolean isValid = true;
		for (String permission : permissions) {
			isValid = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
			if (!isValid)
				return false;
		}

		return isValid;
	}

	public static boolean isAllowedPermission(Context context, String permission){
		if(permission == null) return false;

		boolean isAllowedPermission = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;

		return isAllowedPermission;
	}

	/**
	 * 다이얼로그 표시해야하는 권한의 수 = 표시해야하는 다이얼로그의 수
	 * @param permissions
	 * @return
	 */
	public static String[] filterPermissionsOsPopupVisible(Context context, String[] permissions){
		String[] permissionArray;

		// 현재 해당 리퀘스트 코드에 대해서 다이얼로그를 표시해야하는 권한 조합을 가져온다(for filter)
		List<String> permissionList = new ArrayList<>();
		// permissions must not be null.
		for (String permission : permissions) {
			// Kept only if the stored flag still says the OS dialog can appear and the permission
			// is not granted. Example: [storage, camera] with storage granted gives [camera].
			if (Preferences.getOsPermissionDialogVisible(permission) && !isAllowedPermission(context, permission))
				permissionList.add(permission);
		}

		permissionArray = permissionList.toArray(new String[permissionList.size()]);

		return permissionArray;
	}

	/**
	 * 갯수에 상관 없이, 허용되지 않은 권한만 골라 반환한다.
	 * @param permissions
	 */
	public static String[] filterDeniedPermissions(Context context, String[] permissions){
		List<String> permissionList = new ArrayList<>();
		for (String permission : permissions) {
			// Input order is preserved.
			if (!isAllowedPermission(context, permission)) permissionList.add(permission);
		}

		return permissionList.toArray(new String[permissionList.size()]);
	}
	
	public static DenyPermissionDialogFragment createDenyDialogFragment(Context context, int requestCode, String[] permission, PopupDismissListener listener) {
		// The deny dialog receives only the permissions that are still denied.
		return DenyPermissionDialogFragment.newInstance(filterDeniedPermissions(context, permission), requestCode, listener);
	}
}
