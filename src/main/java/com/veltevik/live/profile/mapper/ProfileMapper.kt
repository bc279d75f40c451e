/*
 * Converts ProfileInfo into AdapterItem.Profile, defaulting missing strings to empty, missing
 * counts to 0 and a missing sns list to empty. Each sns entry goes through SocialMediaMapper, so
 * one unsupported entry makes the whole mapping throw. When UserPreference reports no login,
 * followYn is forced to FollowState.N whatever the server sent.
 */
package com.veltevik.live.profile.mapper

import com.veltevik.live.data.model.api.ProfileInfo
import com.veltevik.live.entities.FollowState
import com.veltevik.live.profile.AdapterItem
import com.veltevik.live.utils.Mapper
import com.veltevik.preferences.UserPreference

class ProfileMapper : Mapper<ProfileInfo, AdapterItem.Profile> {
    override fun map(from: ProfileInfo): AdapterItem.Profile = AdapterItem.Profile(
        ownerSeqno      = from.ownerSeqno.toLong(),
        profileId       = from.profileId ?: "",
        profileName     = from.profileName ?: "",
        profileImageUrl = from.profileImageUrl ?: "",
        profileDesc     = from.profileDesc ?: "",
        socialMedias    = from.snsList?.map { SocialMediaMapper().map(it) } ?: emptyList(),
        followerCount   = from.statisticsInfo?.followerCount ?: 0L,
        liveCount       = from.statisticsInfo?.liveCount ?: 0L,
        followYn        = if (!UserPreference.isLogined()) FollowState.N else FollowState.getState(from.followYn)
    )
}
