package com.veltevik.adapter.util;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.veltevik.webview.chooser.ChromeFileChooser;

/**
 * Hands the files picked in the file chooser (request 2016) to the web page that asked for them.
 */
public class UploadHelper {

    /** True when a web page was waiting for the files and got them. */
    public boolean execute(int resultCode, Intent data) {
        ValueCallback<Uri[]> callback = ChromeFileChooser.getFilePathCallback();
        if (callback == null) {
            return false;
        }
        callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
        ChromeFileChooser.setFilePathCallback(null);
        return true;
    }
}
