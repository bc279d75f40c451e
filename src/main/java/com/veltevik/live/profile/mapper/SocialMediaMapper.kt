/*
 * Maps an sns entry to a SocialMedia by exact, case-sensitive match on four snsCode values. For
 * example, "facebook" in lower case throws IllegalArgumentException, like any other unmatched
 * code. A matched code with a null snsUrl throws NullPointerException instead.
 */
package com.veltevik.live.profile.mapper

import com.veltevik.live.data.model.api.ProfileInfo
import com.veltevik.live.entities.SocialMedia
import com.veltevik.live.utils.Mapper

class SocialMediaMapper : Mapper<ProfileInfo.Sns, SocialMedia> {
    override fun map(from: ProfileInfo.Sns): SocialMedia = when (from.snsCode) {
        "FACEBOOK"  -> SocialMedia(SocialMedia.Kind.FACEBOOK, from.snsUrl!!)
        "TWITTER"   -> SocialMedia(SocialMedia.Kind.TWITTER, from.snsUrl!!)
        "YOUTUBE"   -> SocialMedia(SocialMedia.Kind.YOUTUBE, from.snsUrl!!)
        "INSTAGRAM" -> SocialMedia(SocialMedia.Kind.INSTAGRAM, from.snsUrl!!)
        else        -> throw  IllegalArgumentException("not supported type: ${from.snsCode}")
    }

}
