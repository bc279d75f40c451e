/*
 * Groups a store record's seller, store, partner-number and validation parts, each of which may be
 * null and can be reassigned.
 */
package com.veltevik.store.data

data class StoreInfoData(
    var sellerInfo: SellerInfo?,
    var storeInfo: StoreInfo?,
    var partnerNoList: ArrayList<Long>?,
    var storeInfoValidation: StoreInfoValidation?)
{
    /**
     * Seller details kept as string pairs; the list itself may be null.
     */
    data class SellerInfo(var infoList: List<Pair<String, String>>?)
    data class StoreInfo(
        var storeSeqno: Long?,
        var name: String?,
        var id: String?,
        var mainImageUrl: String?,
        var detailInfo: String?)
    data class StoreInfoValidation(
        var validation: Boolean?,
        var description: String?)
}
