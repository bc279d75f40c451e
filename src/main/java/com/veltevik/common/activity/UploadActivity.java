/*
 * Lets a web page pick gallery images, uploads each one and returns JavaScript callback strings to
 * the caller in the result intent. onCreate reads the callback function name from the intent.
 * onPostCreate checks read-storage permission and either shows the album list or requests
 * permission. Picking an album swaps in the image grid, and picking images clears the back stack
 * and starts the upload on a background thread after a 500 ms delay. When permission is refused,
 * the activity finishes with a single empty-object callback.
 */
package com.veltevik.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.veltevik.R;
import com.veltevik.TmonApp;
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics;
import com.veltevik.chat.preferences.ChatPreference;
import com.veltevik.chat.utils.Permissions;
import com.veltevik.chat.utils.Utils;
import com.veltevik.chat.utils.imagepicker.Album;
import com.veltevik.chat.utils.imagepicker.AlbumSelectFragment;
import com.veltevik.chat.utils.imagepicker.Image;
import com.veltevik.chat.utils.imagepicker.ImagePickerSelectListener;
import com.veltevik.chat.utils.imagepicker.ImageSelectFragment;
import com.veltevik.common.interfaces.dialog.PopupDismissListener;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.util.HttpFileUploader;
import com.veltevik.util.permission.DenyPermissionDialog;
import com.veltevik.util.permission.PermissionManager;
import com.veltevik.webview.javascriptinterface.CommonWebViewJavascriptInterface;
import com.veltevik.webview.utils.ImageUploadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

public class UploadActivity extends TmonActivity implements ImagePickerSelectListener {

    public static final String TAG = "TMON: UploadActivity";
    /**
     * Set to this activity in onCreate and used by the upload worker for paths, uploads and
     * toasts.
     */
    public Context mContext;
    /**
     * The JavaScript function name wrapped around each upload result by buildCallbackScript.
     */
    public String mCallbackScript;
    public String mUploadUrl;

    /**
     * Request code 1907 is matched again in onActivityResult and onRequestPermissionsResult.
     */
    public final void attachMainFragmentWithPermission() {
        if (PermissionManager.isAllowedPermissions(this, Permissions.getReadExternalStoragePermission())) {
            attachFragmentInMainContent(createMainFragment());
        } else {
            PermissionManager.requestPermission(this, 1907);
        }
    }

    public final void showAlbumSelectFragment() {
        // Replaces the content without adding a back stack entry.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_content, AlbumSelectFragment.newInstance(false))
                .commitAllowingStateLoss();
    }

    private void onPermissionDialogDismissed(PopupDismissListener.Status dismissStatus) {
        // Only a Cancel dismissal ends the activity. Other statuses leave it open.
        if (dismissStatus == PopupDismissListener.Status.Cancel) {
            finishWithResult(null);
        }
    }

    /**
     * Runs on a worker thread. Each image is resolved to a file path under the cache directory and
     * uploaded. A failed upload still adds a "{}" callback and posts a toast, so the list has one
     * entry per selected image.
     */
    private void uploadSelectedImages(Set<Image> images) {
        ArrayList<String> resultArray = new ArrayList<>();
        for (Image image : images) {
            File cacheDir = UploadActivity.this.getCacheDir();
            Uri fileUri = Uri.parse(Utils.getFilePath(mContext, image, cacheDir,
                    ChatPreference.getUserId(mContext)));
            HttpFileUploader httpFileUploader = ImageUploadUtils.uploadImageFile(mContext.getApplicationContext(), fileUri);
            String callbackScript;
            if (httpFileUploader != null) {
                callbackScript = buildCallbackScript(httpFileUploader.getResult());
                if (Log.DEBUG) {
                    Log.d(TAG, " httpFileUploader.getResult() " + httpFileUploader.getResult());
                    Log.d(TAG, " TmonWebView.CALLBACK__SCRIPT_OF_GALLERY: " + mCallbackScript);
                }
            } else {
                callbackScript = buildCallbackScript(null);
                runOnUiThread(() -> Toast.makeText(mContext, getResources().getString(R.string.mytmon_warning_file_upload), Toast.LENGTH_SHORT).show());
            }
            resultArray.add(callbackScript);
        }
        // Reuses the launching intent, so the result also carries the original extras alongside
        // the "result" list.
        Intent intent = getIntent();
        intent.putStringArrayListExtra("result", resultArray);
        // setResult and finish run on the UI thread because this method runs off it.
        runOnUiThread(() -> {
            UploadActivity.this.setResult(RESULT_OK, intent);
            UploadActivity.this.finish();
        });
    }


    public final String buildCallbackScript(String result) {
        // A null result becomes "{}". For example, with mCallbackScript "cb", the result
        // {"a":"it's"} becomes javascript:cb('{\"a\":\"it\'s\"}').
        String callback = result == null ? "{}" : escapeJsString(result);
        String callbackScript = String.format("javascript:%s('%s')", mCallbackScript, callback);
        return callbackScript;
    }

    /**
     * Escapes backslash, both quote marks, CR, LF, U+2028 and U+2029. These characters would
     * otherwise end or break the single-quoted JavaScript literal.
     */
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Unlike uploadSelectedImages, this puts a single String under "result" and uses the fixed
     * gallery callback name rather than mCallbackScript.
     */
    public final void finishWithResult(String result) {
        Intent intent = new Intent();
        String value;
        if (result != null) {
            value = "('" + escapeJsString(result) + "')";
        } else {
            value = "('{}')";
        }

        intent.putExtra("result", "javascript:" + CommonWebViewJavascriptInterface.CALLBACK__SCRIPT_OF_GALLERY + value);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Null is ignored, and the commit allows state loss, as in showAlbumSelectFragment.
     */
    public void attachFragmentInMainContent(Fragment fragment) {
        if (fragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.main_content, fragment, fragment.getClass().getName());
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The first screen is attached only when read permission is already held. Otherwise a
        // request is made, and its answer shows the album list later.
        attachMainFragmentWithPermission();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Both extras are read from the launching intent and may be null if it lacks them.
        mCallbackScript = getIntent().getStringExtra("com.veltevik.UPLOAD_CALLBACK");
        mUploadUrl = getIntent().getStringExtra("com.veltevik.UPLOAD_URL");

        setContentView(R.layout.upload_activity);
    }

    /**
     * 권한 설정 화면에서 돌아온 경우 권한을 다시 확인한다.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On return from the settings screen, permission is checked again. The album list is shown
        // if it is granted, and the activity finishes with an empty result if not.
        if (requestCode == 1907) {
            if (PermissionManager.isAllowedPermissions(this, Permissions.getReadExternalStoragePermission())) {
                showAlbumSelectFragment();
            } else {
                finishWithResult(null);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1907) {
            // Only the first grant result is checked. A denial shows a dialog whose Cancel
            // dismissal finishes the activity.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showAlbumSelectFragment();
            } else {
                DenyPermissionDialog permissionDialog = DenyPermissionDialog.newInstance(this, requestCode, permissions, this::onPermissionDialogDismissed);
                permissionDialog.show();
            }
        } else if (requestCode == 100000) {
            // For this request code, the activity finishes only when the first listed permission
            // is the read-storage one.
            if (permissions.length > 0) {
                if (Permissions.getReadExternalStoragePermission().equals(permissions[0])) {
                    finishWithResult(null);
                }
            }
        }
    }

    public Fragment createMainFragment() {
        // Returns a new album list fragment on each call.
        return AlbumSelectFragment.newInstance(false);
    }

    @Override
    public void onAlbumSelected(Album album) {
        // Replaces the album list with the grid for that album, with custom animations and no back
        // stack entry.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.chat_enter, R.anim.chat_exit, R.anim.chat_pop_enter, R.anim.chat_pop_exit)
                .replace(R.id.main_content, ImageSelectFragment.getInstance(album.name, album.getPath(), 4))
                .commitAllowingStateLoss();
    }

    @Override
    public void onImagesSelected(Set<Image> images) {
        try {
            // Popping can throw once state is saved, so any exception is logged instead of
            // stopping the upload.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            TmonCrashlytics.logException(e);
        }
        // The toast appears immediately, before the delayed upload starts.
        TmonApp.toastText(R.string.mytmon_inform_file_upload, Toast.LENGTH_SHORT);
        // The upload waits for the server, so it runs off the main thread.
        new Handler().postDelayed(() -> new Thread(() -> uploadSelectedImages(images)).start(), 500L);
    }
}
