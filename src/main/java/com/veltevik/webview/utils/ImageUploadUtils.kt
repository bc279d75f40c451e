/*
 * Builds an uploader for a picked image, shrinks the image on a worker thread and uploads the
 * smaller copy, blocking the caller until that work ends. uploadImageFile turns the Uri into a
 * file path, falling back to the Uri's own string, and creates the HttpFileUploader. It then runs
 * resizeAndUpload on a new thread and joins it. resizeAndUpload points the uploader at a resized
 * copy in the cache directory, uploads it and deletes the copy. Errors there are logged and
 * reported, not thrown, so the caller gets the uploader back either way.
 */
package com.veltevik.webview.utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import com.veltevik.TmonApp
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.tmoncommon.util.Log
import com.veltevik.util.RealPathUtil
import com.veltevik.util.HttpFileUploader
import com.veltevik.util.MyTmonUrlUtil
import com.veltevik.webview.javascriptinterface.CommonWebViewJavascriptInterface

object ImageUploadUtils {

    /**
     * 이미지를 압축하고 업로드하는 함수
     */
    private fun resizeAndUpload(fileUploader: HttpFileUploader, context: Context) {

        // Both Error and Exception are caught, so the worker thread never ends with an uncaught
        // throwable and the join in uploadImageFile returns normally.
        try {
            // 이미지 리사이징
            val threshold = 1080
            // Fits the image within 1080 by 1080 and writes the copy under the cache directory; a
            // null result means nothing is uploaded and the uploader keeps its original path.
            val newFile = fileUploader.resizeImageToFit(threshold, threshold, context.cacheDir)
            if (newFile != null) {
                // Switches the uploader from the original path to the resized copy, so
                // processFileUpload sends the copy.
                fileUploader.fileName = newFile.path

                // 리사이징한 파일 업로드
                fileUploader.processFileUpload()

                // 리사이징한 파일 삭제
                newFile.delete()
            }
        } catch (e: Error) {
            // This runs on the worker thread, so the toast is posted to the UI thread; with a
            // non-Activity context the OutOfMemoryError is only logged.
            if (e is OutOfMemoryError && context is Activity) {
                context.runOnUiThread { showOutOfMemoryToast() }
            }
            Log.e("Exception $e")
            TmonCrashlytics.logException(e)
        } catch (e: Exception) {
            Log.e("Exception $e")
            TmonCrashlytics.logException(e)
        }
    }

    private fun showOutOfMemoryToast() {
        TmonApp.toastText("Out of Memory!", Toast.LENGTH_SHORT)
    }

    @JvmStatic
    fun uploadImageFile(context: Context, imageUri: Uri?): HttpFileUploader? {
        try {
            var urlPath: HttpFileUploader? = null
            val imageUploadUrl = MyTmonUrlUtil.getImageUploadUrl(
                CommonWebViewJavascriptInterface.CALLBACK__SCRIPT_OF_GALLERY,
                CommonWebViewJavascriptInterface.uploadUri
            )
            Log.e("imageUploadUrl: $imageUploadUrl")
            // A null or empty Uri skips the upload, and the method returns null.
            if (!TextUtils.isEmpty(imageUri?.toString())) {
                var absolutePath = RealPathUtil.getRealPathFromURI(context, imageUri)
                // When no file path can be resolved, the Uri string itself is used as the path.
                if (TextUtils.isEmpty(absolutePath)) absolutePath = imageUri.toString()
                Log.e("absolutePath: $absolutePath")

                val fileUploader =
                    HttpFileUploader(imageUploadUrl, absolutePath, CommonWebViewJavascriptInterface.CALLBACK__SCRIPT_OF_GALLERY)
                // The join below makes this call synchronous: by the time it returns, the resize
                // and upload have finished or failed.
                val thread = Thread { resizeAndUpload(fileUploader, context) }
                thread.start()
                try {
                    thread.join()
                } catch (e: Exception) {
                    Log.e(" thread join " + e)
                }
                // Returned even when the upload failed, because resizeAndUpload swallows its
                // errors.
                urlPath = fileUploader
            }
            return urlPath
        } catch (e: Exception) {
            Log.e("Exception " + e)
            TmonCrashlytics.logException(e)
            return null
        }

    }

}
