/*
 * Deprecated JavaScript bridge for choosing or shooting an image to upload. uploadImage stores the
 * page's callback script in TmonWebViewJavascriptInterface's static field and clears its pending
 * upload Uri. It then opens image selection or the camera when storage and camera permissions are
 * granted, or requests them under code 1907.
 */
package com.veltevik.webview.javascriptinterface;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.veltevik.adapter.util.ImageUploadHelper;
import com.veltevik.util.Log;
import com.veltevik.util.permission.PermissionManager;

@Deprecated
public class TmonGalleryImageUploadInterface {

    public static final String TAG = "tmon_ad_upload";

    public AppCompatActivity activity;

    public TmonGalleryImageUploadInterface(Activity activity) {
        // The activity must be an AppCompatActivity; any other Activity makes this cast throw
        // ClassCastException.
        this.activity = (AppCompatActivity)activity;
    }

    @JavascriptInterface
    public void uploadImage(String script) {
        if(Log.DEBUG) Log.d("uploadImage callbackName(" + script + ")");

        TmonWebViewJavascriptInterface.CALLBACK__SCRIPT_OF_GALLERY = script;
        TmonWebViewJavascriptInterface.uploadUri = null;

        if (PermissionManager.isAllowedPermissions(activity, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            ImageUploadHelper.callImageSelectionOrCamera(activity, script, null);
        } else {
            PermissionManager.requestPermission(activity, 1907);
        }
    }
}
