package com.veltevik.live.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import com.veltevik.databinding.LayoutReplayNavBarBinding
import com.veltevik.view.navigationBar.TmonNavigationBarView

/**
 * Nav bar of the replay lists (curation, VOD): a back button and an image that shows while the
 * list is scrolled. The base class's title, alarm and cart hooks are overridden as no-ops.
 */
class ReplayNavBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TmonNavigationBarView(context, attrs) {

    private val binding = LayoutReplayNavBarBinding.inflate(android.view.LayoutInflater.from(context), this, true)

    private var onBackBtnClick: (() -> Unit)? = null

    init {
        binding.backBtn.setOnClickListener { onBackBtnClick?.invoke() }
        binding.image.visibility = GONE
    }

    fun setOnBackBtnClick(listener: () -> Unit) {
        onBackBtnClick = listener
    }

    fun setImageVisible(visible: Boolean) {
        binding.image.visibility = if (visible) VISIBLE else GONE
    }

    fun setImageUrl(url: String?) {
        binding.image.setUrl(url)
    }

    fun setImageResId(@DrawableRes resId: Int) {
        binding.image.setImageResource(resId)
    }

    override fun setTitle(titleText: String?) {}
    override fun setTitleImage(titleImageUrl: String?) {}
    override fun setBackButtonVisibility(visibility: Int) {}
    override fun setCloseButtonVisibility(visibility: Int) {}
    override fun setAlarmButtonVisibility(visibility: Int) {}
    override fun refreshAlarmNewBadge() {}
    override fun setCartButtonVisibility(visibility: Int) {}
    override fun setCartCountVisibility(visibility: Int) {}
    override fun refreshCartCount() {}
    override fun callCartCountApi() {}
}
