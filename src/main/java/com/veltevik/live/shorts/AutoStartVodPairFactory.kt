/*
 * Pairs an auto-start flag with a VodContent item, flag first, as a reusable function object.
 */
package com.veltevik.live.shorts

import com.veltevik.live.data.model.api.VodContent

object AutoStartVodPairFactory: Function2<Boolean, VodContent, Pair<Boolean, VodContent>> {

    override fun invoke(
        autoStart: Boolean,
        vod: VodContent
    ): Pair<Boolean, VodContent> = autoStart to vod
}
