package com.veltevik.share.type

import android.content.Context
import androidx.annotation.StringRes
import com.veltevik.share.Share
import com.veltevik.share.param.ShareParameter

/**
 * One way of sharing (KakaoTalk, Facebook, SMS ...): share() hands the parameter's deal or page to
 * it; getDestination names it.
 */
abstract class AbsShare(val context: Context, val shareParam: ShareParameter) : Share {

    override fun share() {
        onShare()
    }

    override fun getType(): Share.TYPE = Share.TYPE.valueOf(shareParam.shareType.name)

    protected abstract fun onShare()

    abstract fun getDestination(): String

    protected fun getString(@StringRes resId: Int): String = context.getString(resId)

    /** The deal's title area as a bracketed tag before its title ("[area] "); nothing without one. */
    protected fun makeAreaTag(area: String?): String = if (area.isNullOrBlank()) "" else "[$area] "
}
