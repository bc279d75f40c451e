/*
 * Builds, once at construction, the DealItem shared for a collection from a map of string fields,
 * or none when the map is null. The share text starts with SHARE_TEXT_PREFIX. When deep_link_title
 * is empty the default phrase follows it; otherwise the prefix is put before that title if it is
 * missing. An INFLUENCER subtype replaces the text outright. dealId reads back the cat_srl number,
 * or 0.
 */
package com.veltevik.share.param

import android.text.TextUtils
import com.veltevik.common.data.DealItem
import com.veltevik.share.ShareType
import com.veltevik.type.ReferrerInfo

class CollectionShareParameter(type: ShareType, collectionInfo: HashMap<String, String>?) :
    ShareParameter(type, "collection") {

    /** The older screens name the share by Share.TYPE. */
    constructor(type: com.veltevik.share.Share.TYPE, collectionInfo: HashMap<String, String>?) :
        this(ShareType.create(type.name), collectionInfo)

    override val dealItem: DealItem? = buildDealItem(collectionInfo)

    private fun buildDealItem(collectionInfo: HashMap<String, String>?): DealItem? {
        collectionInfo ?: return null

        return DealItem().apply {
            val shareTextStringBuilder = StringBuilder()
            dealType = "collection"
            imageUrl = collectionInfo["deep_link_img_url"]
            dealTitle = collectionInfo["title"]
            if (TextUtils.isEmpty(collectionInfo["deep_link_title"])) {
                shareTextStringBuilder.append(SHARE_TEXT_PREFIX)
                shareTextStringBuilder.append(PHRASE_DEALGROUP_DEFAULT_TEXT)
            } else {
                shareTextStringBuilder.append(collectionInfo["deep_link_title"])
                // Example: a title "Sale" becomes the prefix plus "Sale". A title that holds the
                // prefix anywhere is kept as is, so the prefix is never doubled.
                if (shareTextStringBuilder.indexOf(SHARE_TEXT_PREFIX) < 0) shareTextStringBuilder.insert(
                    0,
                    SHARE_TEXT_PREFIX
                )
            }
            shareDesc = shareTextStringBuilder.toString()
            // toLong throws NumberFormatException for a non-numeric cat_srl, which fails
            // construction.
            collectionInfo["cat_srl"]?.let { mainDealNo = it.toLong() }
            collectionInfo["subType"]?.let {
                subType = it
                if (it.equals("INFLUENCER", ignoreCase = true)) {
                    shareDesc = "[ACME] 보면산다 애크미플레이"
                }
            }
        }
    }

    override val dealId: Long
        get() = dealItem?.mainDealNo ?: 0L

    override val referrerInfo: ReferrerInfo?
        get() = null

    companion object {
        const val SHARE_INFLUENCER_TEXT = "[ACME] 보면산다 애크미플레이"
    }
}
