/*
 * Starts an image pick or a camera capture when a page asks to upload a photo. It first records
 * the page's callback name in shared static state on CommonWebViewJavascriptInterface. If
 * read-storage and camera permissions are both already granted, the picker starts at once;
 * otherwise only a permission request is made.
 */
package com.veltevik.webview.javascriptinterface

import android.Manifest
import android.app.Activity
import android.webkit.JavascriptInterface

import com.veltevik.adapter.util.ImageUploadHelper
import com.veltevik.chat.utils.Permissions
import com.veltevik.tmoncommon.util.Log
import com.veltevik.util.permission.PermissionManager

/**
 * 디프리케이트. 서버측 사용 여부 확인 후 삭제 또는 대체 방법 모색 필요.
 */
@Deprecated("Deprecate after checking the server")
class GalleryImageUploadInterface(private val activity: Activity?) {
    /**
     * 이미지 첨부 처리(사진첨부), Web Upload 시 사용
     */
    @JavascriptInterface
    fun uploadImage(callbackName: String) {
        if (Log.DEBUG) Log.d("uploadImage callbackName($callbackName)")
        // The callback name is stored and uploadUri is cleared before the permission check, so
        // both are set even when the call ends in a permission request.
        CommonWebViewJavascriptInterface.CALLBACK__SCRIPT_OF_GALLERY = callbackName
        CommonWebViewJavascriptInterface.uploadUri = null
        if (PermissionManager.isAllowedPermissions(
                activity,
                Permissions.getReadExternalStoragePermission(),
                Manifest.permission.CAMERA
            )
        ) {
            // The callback name is also passed directly to the helper, alongside the copy stored
            // above.
            ImageUploadHelper.callImageSelectionOrCamera(activity, callbackName, null)
        } else {
            PermissionManager.requestPermission(activity, 1907)
        }
    }

    companion object {
        const val TAG = "tmon_ad_upload"
    }
}
