/*
 * Hosts a web view layout inside a fragment and connects it to native buttons, Android lifecycle
 * callbacks and system services. onCreateView inflates the layout, looks up each optional view by
 * id and wires click, download and history listeners. Image picking, camera and contact flows come
 * back through onActivityResult and onRequestPermissionsResult; they either go on to
 * ImageUploadHelper or answer the page by running the gallery callback script with an empty "{}"
 * result. File downloads go from the web view's download listener through mDownloadParams into
 * goDownload, which queues a DownloadManager request and registers a one-shot receiver that opens
 * the finished file.
 */
package com.veltevik.webview.fragments

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.webkit.DownloadListener
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.util.ImageUploadHelper
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.chat.utils.Permissions
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.common.interfaces.dialog.PopupDismissListener
import com.veltevik.tmoncommon.util.EtcUtils
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.util.permission.DenyPermissionDialog
import com.veltevik.util.permission.PermissionManager
import com.veltevik.view.loading.TmonLoadingProgress
import com.veltevik.view.refresh.TmonRefreshLayout
import com.veltevik.webview.TmonWebViewLayout
import com.veltevik.webview.interfaces.IUpdateNavigationListener
import com.veltevik.webview.javascriptinterface.CommonWebViewJavascriptInterface
import java.io.File
import java.util.Locale

/**
 * TmonWebViewLayout 를 호스팅하는 프래그먼트
 * 웹뷰 생명주기, 헤더 여백, 히스토리 버튼, 파일 다운로드 처리
 */
open class TmonWebViewFragment : TmonFragment(),
    Refreshable, View.OnClickListener {
    /**
     * Null until onCreateView runs; every use goes through a safe call, so calls made before the
     * view exists or after it is gone do nothing.
     */
    var mWebView: TmonWebViewLayout? = null
    var mRefreshLayout: TmonRefreshLayout? = null
    var mEmptyLoading: TmonLoadingProgress? = null
    var mEmptyLoadingLayout: RelativeLayout? = null
    var mBtnCloseNormal: View? = null
    var mNavigationLayout: View? = null
    var mBtnBack: View? = null
    var mBtnForward: View? = null
    var mBtnReload: View? = null
    private var mBtnClose: View? = null
    /**
     * Holds only the latest download request; handleDownload writes it just before goDownload
     * reads it, so a newer download replaces the previous values.
     */
    var mDownloadParams: Params? = null
    /**
     * Subclasses can override this to inflate another layout; any of the looked-up ids missing
     * from that layout leaves its field null and its listener unset.
     */
    open val layoutResId: Int
        get() = R.layout.tmon_webview_fragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val convertView = inflater.inflate(layoutResId, container, false)
        mWebView = convertView.findViewById(R.id.tmon_webview)
        mRefreshLayout = convertView.findViewById(R.id.refreshLayout)
        // Each optional view gets a listener only when the layout contains it, which is why every
        // lookup is null-checked.
        if (mRefreshLayout != null) {
            mRefreshLayout!!.setOnRefreshListener(this)
        }
        mEmptyLoading = convertView.findViewById(R.id.empty_loading)
        mEmptyLoadingLayout = convertView.findViewById(R.id.empty_loading_layout)
        mBtnCloseNormal = convertView.findViewById(R.id.btn_close_normal)
        if (mBtnCloseNormal != null) {
            mBtnCloseNormal!!.setOnClickListener(this)
        }
        mNavigationLayout = convertView.findViewById(R.id.history_btn_layout)
        mBtnBack = convertView.findViewById(R.id.btn_back)
        if (mBtnBack != null) {
            mBtnBack!!.setOnClickListener(this)
        }
        mBtnForward = convertView.findViewById(R.id.btn_forward)
        if (mBtnForward != null) {
            mBtnForward!!.setOnClickListener(this)
        }
        mBtnReload = convertView.findViewById(R.id.btn_reload)
        if (mBtnReload != null) {
            mBtnReload!!.setOnClickListener(this)
        }
        mBtnClose = convertView.findViewById(R.id.btn_close)
        if (mBtnClose != null) {
            mBtnClose!!.setOnClickListener(this)
        }
        // userAgent and contentLength are passed on but not kept; only the URL,
        // Content-Disposition and MIME type reach the download request.
        mWebView?.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            handleDownload(
                url,
                userAgent,
                contentDisposition,
                mimeType,
                contentLength
            )
        })
        // Lets the layout ask the fragment to refresh the enabled state of the back and forward
        // buttons whenever its history changes.
        mWebView?.setUpdateNavigationListener(object : IUpdateNavigationListener {
            override fun updateNavigation() {
                updateNavigationWebView()
            }
        })
        return convertView
    }

    private fun handleDownload(
        url: String,
        
        userAgent: String?,
        
        contentDisposition: String,
        
        mimetype: String,
        
        contentLength: Long
    ) {
        // The parameters must be stored first because goDownload takes them from mDownloadParams,
        // not from arguments.
        mDownloadParams = Params(url, contentDisposition, mimetype)
        goDownload()
    }

    private fun buildCallbackScript(
        
        result: String?
    ): String {
        var result: String? = result
        // A null result becomes "{}", so with a callback name cb the built URL is
        // javascript:cb('{}'), which the page receives as an empty result.
        result = result ?: "{}"
        return String.format(
            "javascript:%s('%s')",
            CommonWebViewJavascriptInterface.CALLBACK__SCRIPT_OF_GALLERY,
            result
        )
    }

    /**
     * Only a Cancel status answers the page with the empty result; any other status sends nothing.
     * The storage and contact handlers below behave the same way.
     */
    private fun onGalleryPermissionCancel(
        
        status: PopupDismissListener.Status
    ) {
        if (status == PopupDismissListener.Status.Cancel) {
            mWebView?.loadJavascript(buildCallbackScript(null))
        }
    }

    private fun onStoragePermissionCancel(
        
        status: PopupDismissListener.Status
    ) {
        if (status == PopupDismissListener.Status.Cancel) {
            mWebView?.loadJavascript(buildCallbackScript(null))
        }
    }

    private fun onContactPermissionCancel(
        
        status: PopupDismissListener.Status
    ) {
        if (status == PopupDismissListener.Status.Cancel) {
            mWebView?.loadJavascript(buildCallbackScript(null))
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        
        data: Intent?
    ) {
        // Request codes not listed here go to the superclass unchanged.
        when (requestCode) {
            // 이미지 선택 또는 카메라 호출
            1907 -> if (PermissionManager.isAllowedPermissions(
                    context,
                    Permissions.getReadExternalStoragePermission(),
                    Manifest.permission.CAMERA
                )
            ) {
                // Permissions are checked again when the result comes back; if the check fails,
                // the page gets the empty callback instead of a picker.
                ImageUploadHelper.callImageSelectionOrCamera(
                    activity,
                    CommonWebViewJavascriptInterface.CALLBACK__SCRIPT_OF_GALLERY,
                    CommonWebViewJavascriptInterface.uploadUri
                )
            } else {
                mWebView?.loadJavascript(buildCallbackScript(null))
            }
            // 갤러리 또는 카메라 호출, 1910 은 카메라 포함
            1909, 1910 -> {
                if (PermissionManager.isAllowedPermissions(
                        activity,
                        Permissions.getReadExternalStoragePermission(),
                        Manifest.permission.CAMERA
                    )
                ) {
                    // The second argument is true only for 1910, the code that the comment above
                    // says includes the camera.
                    ImageUploadHelper.callGalleryOrCamera(
                        activity,
                        requestCode == 1910
                    )
                } else {
                    mWebView?.loadJavascript(buildCallbackScript(null))
                }
            }
            // 선택된 파일 업로드, 데이터가 없으면 카메라 촬영 결과 업로드
            2015 -> if (resultCode == Activity.RESULT_OK) {
                // A null intent on RESULT_OK is treated as a camera capture, so the stored camera
                // URI is uploaded; if dataString is null, nothing is uploaded and no callback is
                // sent.
                if (data != null) {
                    val fileUri = data.dataString
                    if (fileUri != null) {
                        val result = Uri.parse(fileUri)
                        ImageUploadHelper.upload(result, mWebView, mActivity)
                    }
                } else if (ImageUploadHelper.mCameraUri != null) {
                    ImageUploadHelper.upload(ImageUploadHelper.mCameraUri, mWebView, mActivity)
                }
            } else {
                mWebView?.loadJavascript(buildCallbackScript(null))
            }
            // 결과로 받은 스크립트 실행, 없으면 카메라 촬영 결과 업로드
            2019 -> if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // Each string in the "result" list is run as a script in list order; an empty
                    // or missing list falls back to the camera image.
                    val values: ArrayList<String>? = data.getStringArrayListExtra("result")
                    if (ListUtils.isEmpty(values)) {
                        uploadCameraImage()
                    } else {
                        for (value in values!!) {
                            mWebView?.loadJavascript(value)
                        }
                    }
                } else {
                    uploadCameraImage()
                }
            } else {
                // Any result other than RESULT_OK answers the page with the empty callback.
                mWebView?.loadJavascript(buildCallbackScript(null))
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // Only the first grant result decides, so when several permissions were requested the
            // others are not looked at. A denial shows DenyPermissionDialog, whose dismissal goes
            // to the matching cancel handler.
            1907 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImageUploadHelper.callImageSelectionOrCamera(
                    activity,
                    CommonWebViewJavascriptInterface.CALLBACK__SCRIPT_OF_GALLERY,
                    CommonWebViewJavascriptInterface.uploadUri
                )
            } else {
                DenyPermissionDialog.newInstance(activity, requestCode, permissions,
                    PopupDismissListener { status -> onStoragePermissionCancel(status) }).show()
            }
            // Here only the first requested permission name is compared, not the grant result, and
            // a match sends the empty callback.
            100000 -> if (permissions.isNotEmpty() && permissions[0] == Permissions.getReadExternalStoragePermission()) {
                mWebView?.loadJavascript(buildCallbackScript(null))
            }
            1909, 1910 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ImageUploadHelper.callGalleryOrCamera(
                    activity,
                    requestCode == 1910
                )
            } else {
                DenyPermissionDialog.newInstance(activity, requestCode, permissions,
                    PopupDismissListener { status -> onGalleryPermissionCancel(status) }).show()
            }
            // The contact screen opens only if the fragment still has an activity.
            1911 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                activity?.let { CommonWebViewJavascriptInterface.goContact(it) }
            } else {
                DenyPermissionDialog.newInstance(activity, requestCode, permissions,
                    PopupDismissListener { status -> onContactPermissionCancel(status) }).show()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Returns true when the layout reports that it handles back itself; it then passes the string
     * "btnBack" to loadJavascript. false leaves back handling to the caller.
     */
    open fun onBackPressed(): Boolean {
        if (mWebView?.isWebViewBackKeyHandling == true) {
            mWebView?.loadJavascript("btnBack")
            return true
        }
        return false
    }

    fun hideKeyboard() {
        EtcUtils.hideKeyboard(context, mWebView?.windowToken)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored. Both
        // close buttons share one action.
        val id = v?.id
        if (id == R.id.btn_close_normal || id == R.id.btn_close) {
            closeWebView()
        } else if (id == R.id.btn_back) {
            goHistoryBack()
        } else if (id == R.id.btn_forward) {
            goHistoryForward()
        } else if (id == R.id.btn_reload) {
            reload()
        }
    }

    /**
     * Finishes the hosting activity; subclasses can override this to close differently.
     */
    open fun closeWebView() {
        activity?.finish()
    }

    open fun goHistoryBack() {
        // Navigation happens only when there is history; a missing web view counts as having none.
        if (mWebView?.canGoBack() == true) {
            mWebView?.goBack()
        }
    }

    open fun goHistoryForward() {
        if (mWebView?.canGoForward() == true) {
            mWebView?.goForward()
        }
    }

    fun setHistoryBackEnable(enable: Boolean) {
        mBtnBack?.isEnabled = enable
    }

    fun setHistoryForwardEnable(enable: Boolean) {
        mBtnForward?.isEnabled = enable
    }

    fun setNavigationVisibility(visible: Boolean) {
        // GONE also removes the layout's space, so the content moves up when navigation is hidden.
        mNavigationLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    open fun updateHeaderVisibility(isVisible: Boolean) {
        // getDimension returns pixels as a float and toInt truncates, so for example 56.7 px gives
        // a 56 px margin.
        val topMargin =
            if (isVisible) context?.resources?.getDimension(R.dimen.tmon_navigationbar_height)
                ?.toInt() ?: 0 else 0
        // The empty-loading layout must exist and carry ConstraintLayout parameters; otherwise
        // this cast throws.
        val lp: MarginLayoutParams =
            (mEmptyLoadingLayout?.layoutParams as ConstraintLayout.LayoutParams)
        // The navigation bar height goes into the top margin, and the other three margins are
        // reset to 0. When hidden, or when there is no context, the value is 0.
        lp.setMargins(0, topMargin, 0, 0)
    }

    open fun updateNavigationWebView() {
        // A missing web view disables both buttons, because null never equals true.
        setHistoryBackEnable(mWebView?.canGoBack() == true)
        setHistoryForwardEnable(mWebView?.canGoForward() == true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // super runs first, and then the layout's finish is called so the web view is released
        // along with the fragment.
        mWebView?.finish()
    }

    open fun reload() {
        // The pull-to-refresh indicator is stopped at once instead of waiting for the page to
        // finish loading.
        mRefreshLayout?.setRefreshing(false)
        mWebView?.reload()
    }

    override fun refresh() {
        // Refreshable's entry point reuses reload, so a pull and the reload button behave the
        // same.
        reload()
    }

    override fun sendPageTracking() {
        // Uses the page object that the base fragment supplies.
        TmonAnalystHelper.tracking(taPageObject)
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume both hand the inner web view back to the layout's own methods.
        mWebView?.let { it.pauseWebView(it.webView) }
    }

    override fun onResume() {
        super.onResume()
        mWebView?.let { it.resumeWebView(it.webView) }
    }

    open fun goDownload() {
        val url = mDownloadParams?.url
        val contentDisposition = mDownloadParams?.contentDisposition
        val mimetype = mDownloadParams?.mimetype
        val uri = Uri.parse(url)
        var filename = uri.lastPathSegment

        // Content-Disposition 의 filename= 값에서 따옴표와 뒤따르는 파라미터를 제거
        if (contentDisposition?.lowercase(Locale.getDefault())?.lastIndexOf("filename=") ?: -1 >= 0) {
            val fileNameStr = "filename="
            filename = contentDisposition?.substring(contentDisposition.lowercase(Locale.getDefault()).lastIndexOf(fileNameStr) + fileNameStr.length) ?: ""
            filename = filename.replace("\"".toRegex(), "")
            filename = filename.replace("\'".toRegex(), "")

            val endIdx = filename.indexOf(";")
            // A ';' at index 0 is not cut, because only endIdx > 0 trims.
            if (endIdx > 0) filename = filename.substring(0, endIdx)
        }
        filename = toDownloadFileName(filename)

        val request = DownloadManager.Request(Uri.parse(url))
        request.setTitle(filename)
        request.setDescription(uri.toString())
        request.setMimeType(mimetype)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
        // Requires an attached activity, since a null result fails this cast.
        val downloadManager = activity?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // The returned id is captured by the receiver below so it can tell this download apart
        // from others.
        val enqueuedId = downloadManager.enqueue(request)

        // 다운로드 완료 시 받은 파일을 연다
        val onComplete = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // If the fragment is no longer added, the receiver removes itself through the
                // delivering context and does nothing more.
                if (!isAdded) {
                    context.unregisterReceiver(this)
                    return
                }

                // A missing extra defaults to 0, which is treated like another download's id and
                // ignored without unregistering.
                var downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0) ?: 0L
                if (downloadId == 0L || downloadId != enqueuedId) return
                val query = DownloadManager.Query().apply {
                    setFilterById(downloadId)
                }

                // The cursor is closed in finally whether opening succeeds or throws; any
                // exception while reading it shows the check-download-folder toast.
                val c = downloadManager.query(query)
                if (c != null) {
                    try {
                        if (c.moveToFirst()) {
                            val status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
                            // Only a successful status opens the file; other statuses end silently
                            // before the receiver unregisters.
                            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                                val filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                                val mimeType = c.getString(c.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE))
                                if (filePath != null) openDownloadedFile(Uri.parse(filePath), mimeType)
                            }
                        }
                    } catch (e: Exception) {
                        TmonApp.toastText(getString(R.string.check_download_folder), Toast.LENGTH_SHORT)
                    } finally {
                        c.close()
                    }
                }
                // Unregistering happens only after this download's own broadcast, so completions
                // of other downloads leave the receiver in place.
                activity?.unregisterReceiver(this)
            }
        }
        // Registered after enqueue, with one receiver per download.
        activity?.registerReceiver(onComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    /**
     * Keeps only the part after the last '/' or '\\', so ../x/b.txt becomes b.txt; "." and ".."
     * become "_" and "__", and null stays null.
     */
    private fun toDownloadFileName(name: String?): String? {
        val base = name?.substringAfterLast('/')?.substringAfterLast('\\') ?: return null
        return if (base == "." || base == "..") base.replace('.', '_') else base
    }

    /**
     * A null URI shows the check-download-folder toast instead of opening anything.
     */
    fun openDownloadedFile(uri: Uri?, mimeType: String?) {
        if (uri == null) {
            TmonApp.toastText(getString(R.string.check_download_folder), Toast.LENGTH_SHORT)
            return
        }

        try {
            val uri = if ("file" == uri.scheme) {
                // file: URIs are turned into content URIs through FileProvider; content and other
                // schemes pass through unchanged.
                FileProvider.getUriForFile(requireActivity(), "com.veltevik.provider", File(uri.path))
            } else {
                uri
            }

            val openIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, mimeType)
                // setFlags replaces any other flags; the read grant lets the viewing app read a
                // content URI.
                setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            activity?.startActivity(openIntent)
        } catch (e: Exception) {
            // Catches failures such as a detached fragment in requireActivity or no app that can
            // view the type, and shows the same toast.
            TmonApp.toastText(getString(R.string.check_download_folder), Toast.LENGTH_SHORT)
        }
    }

    fun uploadCameraImage() {
        // The fallback shared by the 2019 result path: it uploads the stored camera image, or
        // answers the page with the empty callback when there is none.
        if (ImageUploadHelper.mCameraUri != null) {
            ImageUploadHelper.upload(ImageUploadHelper.mCameraUri, mWebView, mActivity)
        } else {
            mWebView?.loadJavascript(buildCallbackScript(null))
        }
    }

    /**
     * Only the three strings that goDownload needs are kept.
     */
    inner class Params(
        var url: String,
        var contentDisposition: String,
        var mimetype: String
    )
}
