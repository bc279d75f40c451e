package com.veltevik.adapter.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.veltevik.R;
import com.veltevik.Tmon;
import com.veltevik.TmonApp;
import com.veltevik.common.activity.UploadActivity;
import com.veltevik.util.HttpFileUploader;
import com.veltevik.util.MyTmonUrlUtil;
import com.veltevik.webview.TmonWebViewLayout;
import com.veltevik.webview.javascriptinterface.CommonWebViewJavascriptInterface;
import com.veltevik.webview.utils.ImageUploadUtils;

/**
 * A web page's image upload: opens the gallery (request 2015) or the app's image selection
 * (UploadActivity, request 2019), either of them beside the camera, whose photo is written to
 * mCameraUri; then uploads the chosen image and answers the page's gallery callback with the
 * server's reply ("{}" when the upload failed).
 */
public class ImageUploadHelper {

    /** Where the camera writes the photo just taken; a result without data means that photo. */
    public static Uri mCameraUri;

    public static void callGalleryOrCamera(Activity activity, boolean withCamera) {
        if (activity == null) {
            return;
        }
        Intent gallery = new Intent(Intent.ACTION_PICK);
        gallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(withCamera ? besideCamera(activity, gallery) : gallery, Tmon.REQUEST_GALLERY);
    }

    public static void callImageSelectionOrCamera(Activity activity, String callbackName, String uri) {
        if (activity == null) {
            return;
        }
        Intent selection = new Intent(activity, UploadActivity.class);
        selection.putExtra("com.veltevik.UPLOAD_CALLBACK", callbackName);
        selection.putExtra("com.veltevik.UPLOAD_URL", MyTmonUrlUtil.getImageUploadUrl(callbackName, uri));
        activity.startActivityForResult(besideCamera(activity, selection), Tmon.REQUEST_UPLOAD);
    }

    /** A chooser of the given intent and the camera, which writes its photo to a new mCameraUri. */
    private static Intent besideCamera(Activity activity, Intent intent) {
        mCameraUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        Intent chooser = Intent.createChooser(intent, null);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        return chooser;
    }

    public static void upload(Uri uri, TmonWebViewLayout webView, Activity activity) {
        if (uri == null || webView == null || activity == null) {
            return;
        }
        // The upload waits for the server, so it runs off the main thread; the page's answer goes back on it.
        new Thread(() -> {
            HttpFileUploader uploader = ImageUploadUtils.uploadImageFile(activity, uri);
            String result = uploader == null ? null : uploader.getResult();
            activity.runOnUiThread(() -> {
                if (result == null) {
                    TmonApp.toastText(R.string.mytmon_warning_file_upload, Toast.LENGTH_SHORT);
                }
                String value = result == null ? "{}" : result.replace("\\", "\\\\").replace("'", "\\'");
                webView.getWebView().loadUrl("javascript:" + CommonWebViewJavascriptInterface.CALLBACK__SCRIPT_OF_GALLERY + "('" + value + "')");
            });
        }).start();
    }
}
