/*
 * Builds the developer menu's device report in code rather than from a layout: one text with the
 * maker and model, Android release and SDK level, app version name and code, and screen size and
 * density, padded inside a white scroll view.
 */
package com.veltevik.util.developer

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.veltevik.tmoncommon.util.DIPManager

/**
 * The developer menu's device page: the device, its Android version, the app's version and the
 * screen, in a padded, scrollable white view.
 */
class DeviceInfoFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val metrics = context.resources.displayMetrics
        val textView = TextView(context)
        // trimIndent drops the blank first and last lines and the shared leading indent, so each
        // line starts at the left edge.
        textView.text = """
            MODEL: ${Build.MANUFACTURER} ${Build.MODEL}
            ANDROID: ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})
            APP VERSION: ${packageInfo.versionName} (${packageInfo.versionCode})
            SCREEN: ${metrics.widthPixels} x ${metrics.heightPixels}, ${metrics.densityDpi} dpi
        """.trimIndent()
        val value10 = DIPManager.dp2px(context, 10f)
        textView.setPadding(value10, value10, value10, value10)

        // A ScrollView holds one child, here the text, which scrolls when it is taller than the
        // screen.
        val scrollView = ScrollView(context)
        scrollView.setBackgroundColor(Color.WHITE)
        scrollView.addView(textView)
        return scrollView
    }
}
