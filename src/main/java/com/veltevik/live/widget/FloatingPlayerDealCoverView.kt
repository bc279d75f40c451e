/*
 * Builds a padded, vertical cover view from an inflated layout that holds a thumbnail and a
 * description, over a partly transparent background. Setting thumbnailUrl starts an image load
 * into the thumbnail, and setting desc writes the text. Both views are found by id lazily, on
 * first use after init has inflated the layout.
 */
package com.veltevik.live.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.veltevik.R
import com.veltevik.glide.GlideApp
import com.veltevik.tmoncommon.util.DIPManager

/** 플로팅 영상 상태에서 보여주는 딜 커버 */
class FloatingPlayerDealCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.floating_player_deal_coverview, this)
        val p = DIPManager.dp2px(context,8f)
        setPadding(p, p, p, p)
        orientation=VERTICAL
        // Eight hex digits are read as ARGB, so cc is the alpha and the color is partly
        // transparent.
        setBackgroundColor(Color.parseColor("#ccf27935"))
    }

    var thumbnailUrl: String? = null
        set(v) {
            // A null URL is passed to Glide as an empty string. The image is center-cropped and
            // then given rounded corners.
            GlideApp.with(context)
                .load(v ?: "")
                .centerCrop()
                .apply(RequestOptions().transform(RoundedCorners(DIPManager.dp2px(4f))))
                .into(thumbView)
            field = v
        }

    var desc: String? = null
        set(v) {
            descView.text = v
            field = v
        }

    private val thumbViewLazy = lazy { findViewById<ImageView>(R.id.thumbnail_view) }
    private val thumbView by thumbViewLazy

    private val descViewLazy = lazy { findViewById<TextView>(R.id.desc_view) }
    private val descView by descViewLazy
}
