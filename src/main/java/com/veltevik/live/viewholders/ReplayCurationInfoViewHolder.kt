/*
 * Binds a curation info row in a media list, showing a profile image, the collection title and the
 * VOD count taken from a CurationItem.Info item.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.veltevik.R
import com.veltevik.live.MediaCommonItem
import com.veltevik.live.curation.CurationItem
import com.veltevik.live.widget.ProfileRippleView
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.view.bindView

class ReplayCurationInfoViewHolder(
    parent: ViewGroup
) : BaseViewHolder2<MediaCommonItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.curation_info_view_holder, parent, false)
) {

    private val profileView: ProfileRippleView by bindView(R.id.profile_view)
    private val curationTitle: TextView by bindView(R.id.curation_title)
    private val vodCnt: TextView by bindView(R.id.vod_cnt)

    /**
     * Items that are not CurationItem.Info are skipped silently, so a recycled holder keeps
     * showing whatever it displayed before. A null resourceInfo passes a null URL to the profile
     * view.
     */
    override fun onBind(item: MediaCommonItem) {
        (item as? CurationItem.Info)?.let { curationInfo ->
            profileView.setProfileImage(curationInfo.resourceInfo?.fileUrl)
            curationTitle.text = curationInfo.collectionTitle
            // The count is shown as the plain result of toString, with no formatting or label.
            vodCnt.text = curationInfo.vodCount.toString()
        }
    }
}
