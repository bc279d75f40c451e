/*
 * Shows a floating debug window over an activity that lists each network response with its URL,
 * API type, network time and cache header, under a timestamp. One shared instance from getInstance
 * owns the view, and the companion object holds the log buffer and the dragged position so both
 * survive detach and reattach. appendCacheLog records nothing until attachView has inflated the
 * binding. The close button detaches the window and sets detached, after which attachView and
 * detachView return at once until release resets the state.
 */
package com.veltevik.util.cache

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.text.Layout
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.isVisible
import com.android.volley.NetworkResponse
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.api.config.ApiType
import com.veltevik.databinding.CacheTrackingBoardBinding
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class NetworkCacheTracking {

    /**
     * Raw screen coordinates of the finger at ACTION_DOWN; initialX and initialY hold the window
     * position at that moment, and each ACTION_MOVE adds the finger's offset to them.
     */
    private var touchX: Float = 0.0f
    private var touchY: Float = 0.0f
    private var initialX: Int = 0
    private var initialY: Int = 0

    /**
     * Set only by the close button; it blocks attach and detach until release clears it.
     */
    private var detached: Boolean = false
    /**
     * True means the log is hidden and the window is 30dp tall instead of 400dp.
     */
    private var collapsed: Boolean = false

    private lateinit var binding: CacheTrackingBoardBinding
    private lateinit var params: WindowManager.LayoutParams
    private var windowManager: WindowManager? = null

    /**
     * Routes touches on the root view to onTouch with this instance, which drags the window.
     */
    private val onTouchListener : View.OnTouchListener =
        View.OnTouchListener { v, event -> onTouch(this, v, event) }

    fun appendCacheLog(networkResponse: NetworkResponse, apiUrl:String?, apiType: ApiType) {

        // Entries that arrive before attachView are dropped, not buffered.
        if (!::binding.isInitialized) return

        val logString = StringBuilder()

        // Stays "NoCache" when there are no headers or neither header is present; Expires wins
        // over cache-control when both exist.
        var expired: String? = "NoCache"

        networkResponse.headers?.let{header->
            if (header.containsKey("Expires")) {
                expired = header["Expires"]
            }else if(header.containsKey("cache-control")){
                expired = header["cache-control"]
            }
        }

        val type = when(apiType){
            ApiType.PHP -> "PHP"
            // Every other ApiType is labelled JAVA.
            ApiType.GATEWAY -> "GATEWAY"
            else -> "JAVA"
        }

        // Builds one line such as "[ /deals: (PHP),(120ms),(NoCache) ]".
        logString.append("[ ")
            .append("$apiUrl: ")
            .append("($type),")
            .append("(${networkResponse.networkTimeMs}ms),")
            .append("($expired) ]")
            .append("\n")

        // The buffer and TextView are only touched on the main thread, and the timestamp is taken
        // when the coroutine runs in the Asia/Seoul zone. Each entry gets its own date header
        // line.
        CoroutineScope(Dispatchers.Main).launch {
            val now = DateTime(DateTimeZone.forID("Asia/Seoul"))
            val fmt = DateTimeFormat.forPattern("yyyy/MM/dd HH:mm:ss")
            val date = fmt.print(now)
            logBuffer.append("\n[ ***** $date ***** ]\n")
            logBuffer.append(logString)

            updateLogText(this@NetworkCacheTracking)
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    fun attachView(context: Context){

        // After close this is a no-op until release.
        if(detached) return

        val inflater = LayoutInflater.from(context)
        // Inflated without a parent because the view becomes the root of its own window.
        binding = CacheTrackingBoardBinding.inflate(inflater,null,false)

        binding.sizemode.setOnClickListener { onSizeModeClick(this, it) }
        binding.clear.setOnClickListener { onClearClick(this,it) }
        binding.close.setOnClickListener { onCloseClick(this, context, it) }

        // Restores the collapsed state from an earlier attach.
        binding.trackingLog.isVisible = !collapsed
        binding.sizemode.setImageResource(if(!collapsed)R.drawable.plan_details_arrow_btn_up_v40 else R.drawable.plan_details_arrow_btn_down_v40)
        binding.root.setOnTouchListener(onTouchListener)
        // Lets the TextView scroll its own text, which scrollToBottom relies on.
        binding.trackingLog.movementMethod = ScrollingMovementMethod.getInstance()

        // Re-shows entries logged during earlier attaches; the context must be an Activity or the
        // cast throws.
        if (!TextUtils.isEmpty(logBuffer)) {
            (context as Activity).runOnUiThread {
                updateLogText(this)
            }
        }

        // Not focusable, so input focus stays with the app; not touch modal, so touches outside
        // the window reach the activity.
        params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            PixelFormat.TRANSLUCENT
        )
        params.apply {
            width = DIPManager.dp2px(TmonApp.getApp(), 300F)
            height = if(collapsed)DIPManager.dp2px(TmonApp.getApp(), 30F)else DIPManager.dp2px(TmonApp.getApp(), 400F)
        }

        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The window is added first and only then moved to the saved position; -1 marks that no
        // drag has happened yet.
        windowManager?.addView(binding.root, params)

        if(savedX != -1 && savedY != -1) {
            params.x = savedX
            params.y = savedY
        }

        windowManager?.updateViewLayout(binding.root,params)
    }

    fun detachView(context: Context?) {

        if(detached) return

        // Gets the WindowManager from the context when attachView never set it.
        if (windowManager == null) windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager?.removeView(binding.root)
    }

    fun clearLog(){
        // Removes from the front of the buffer as many characters as the view shows; since
        // updateLogText sets the view text to the whole buffer, this normally empties it.
        if (!TextUtils.isEmpty(binding.trackingLog.text)) {
            logBuffer.delete(0, binding.trackingLog.text.length)
            binding.trackingLog.text = ""
        }
    }

    /**
     * getLineTop(lineCount) is the full text height, so for text 1200px tall in a 400px view it
     * scrolls to 800; text that fits scrolls to 0. It returns early if layout has not run yet.
     */
    fun scrollToBottom(tv: TextView) {
        val layout: Layout = tv.layout ?: return
        val scrollAmount =
            layout.getLineTop(tv.lineCount) - tv.height
        if (scrollAmount > 0) tv.scrollTo(
            0,
            scrollAmount
        ) else tv.scrollTo(0, 0)
    }

    /**
     * Resets the saved position and both flags and clears the log, so the next attach starts
     * fresh.
     */
    fun release(){
        savedX = -1
        savedY = -1
        detached = false
        collapsed = false
        clearLog()
    }

    companion object {

        const val TAG = "NetworkCacheTracking"

        private var instance = NetworkCacheTracking()
        /**
         * Kept in the companion, so the log and position are shared across instances and outlive
         * the view.
         */
        private val logBuffer: StringBuilder = StringBuilder()
        private var savedX = -1
        private var savedY = -1

        @JvmStatic
        fun getInstance(): NetworkCacheTracking = instance
    }

    private fun onSizeModeClick(tracking: NetworkCacheTracking, v: View){
        // Uses the old collapsed value before flipping it, so a collapsed window shows its log and
        // gets the up arrow.
        tracking.binding.trackingLog.isVisible = tracking.collapsed
        tracking.binding.sizemode.setImageResource(if(tracking.collapsed)
            R.drawable.plan_details_arrow_btn_up_v40 else R.drawable.plan_details_arrow_btn_down_v40)
        tracking.collapsed = !tracking.collapsed

        tracking.params.apply {
            height = if(tracking.collapsed)DIPManager.dp2px(TmonApp.getApp(), 30F)else DIPManager.dp2px(TmonApp.getApp(), 400F)
            // Reapplies the saved drag position so resizing does not move the window.
            x = savedX
            y = savedY
        }

        tracking.windowManager?.updateViewLayout(tracking.binding.root,tracking.params)
    }

    private fun onClearClick(tracking: NetworkCacheTracking, v: View){
        tracking.clearLog()
    }

    private fun onCloseClick(tracking:NetworkCacheTracking, context: Context, v: View){
        // The flag is set after detaching because detachView returns early once detached is true.
        tracking.detachView(context)
        tracking.detached = true
    }

    /**
     * Re-renders the whole buffer, then scrolls to the newest entry.
     */
    private fun updateLogText(tracking:NetworkCacheTracking) {
        tracking.binding.trackingLog.text = logBuffer.toString()
        tracking.scrollToBottom(tracking.binding.trackingLog)
    }

    private fun onTouch(tracking: NetworkCacheTracking, v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.d(TAG, "ACTION_DOWN")
                //remember the initial position.
                tracking.touchX = event.rawX
                tracking.touchY = event.rawY
                tracking.initialX = tracking.params.x
                tracking.initialY = tracking.params.y
            }
            MotionEvent.ACTION_UP -> {
                Log.d(TAG, "ACTION_UP")
            }
            MotionEvent.ACTION_CANCEL -> {
                Log.d(TAG, "ACTION_CANCEL")
            }
            MotionEvent.ACTION_MOVE -> {
                Log.d(TAG, "ACTION_MOVE")
                // The offset uses raw screen coordinates, so the window's own movement does not
                // distort it. For example, a press at rawX 100 with params.x 50, then a move to
                // rawX 160, gives x = 110.
                val diffX = (event.rawX - tracking.touchX).toInt()
                val diffY = (event.rawY - tracking.touchY).toInt()
                Log.d(TAG, "mTouchX = ${tracking.touchX}")
                Log.d(TAG, "mTouchY = ${tracking.touchY}")
                tracking.params.apply {
                    x = tracking.initialX + diffX
                    y = tracking.initialY + diffY
                    // Saved on every move so the next attach and any resize reuse the position.
                    savedX = x
                    savedY = y
                }

                tracking.windowManager?.let {
                    Log.d(TAG, "mParams.x = ${tracking.params.x}")
                    Log.d(TAG, "mParams.y = ${tracking.params.y}")
                    it.updateViewLayout(tracking.binding.root, tracking.params)
                }
            }
            MotionEvent.ACTION_OUTSIDE -> {
                Log.d(TAG, "ACTION_OUTSIDE")
            }
        }
        // Returns false for every action, so the event is never marked as consumed.
        return false
    }
}
