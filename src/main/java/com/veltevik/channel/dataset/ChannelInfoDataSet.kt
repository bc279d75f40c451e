package com.veltevik.channel.dataset

import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.dataset.SubItem
import com.veltevik.adapter.common.dataset.SubItemDataSetImpl
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.deallist.holderset.DummyColorHolder
import com.veltevik.channel.data.ChannelInfoData
import com.veltevik.channel.holder.info.ChannelInfoIntroHolder
import com.veltevik.channel.holder.info.ChannelInfoScoreHolder
import com.veltevik.channel.holder.info.ChannelInfoStoreInfoHolder
import com.veltevik.tmoncommon.util.DIPManager

class ChannelInfoDataSet : SubItemDataSetImpl() {

    // 초기 더미 뷰 추가 부분 (빈 View 를 추가)
    fun addColorDummy(colorRes: Int, height: Int) {
        mItems.add(
            SubItem(
                kind = SubItemKinds.ID.DUMMY_COLOR_ITEM,
                obj = DummyColorHolder.Parameter(colorRes, height)
            )
        )
    }

    /**
     * 채널 정보의 설명 부분
     * @param description
     */
    fun addIntroItem(description: String?) {
        // The intro row is added even when description is null.
        val param = ChannelInfoIntroHolder.ChannelInfoIntroParam(description)
        mItems.add(SubItem(SubItemKinds.ID.CHANNEL_INFO_INTRO, param))
    }

    /**
     * 채널 정보 중 채널 스코어 부분
     */
    fun addScoreItem(productPoint: Int, deliveryPoint: Int) {
        mItems.add(SubItem(
            SubItemKinds.ID.CHANNEL_INFO_SCORE,
            ChannelInfoScoreHolder.ChannelInfoScoreParam(productPoint, deliveryPoint)
        ))
    }

    /**
     * 채널 정보 중 상점 정보 부분
     *
     * @param businessName
     * @param companyRegistrationNumber
     * @param email
     * @param contact
     */
    fun addStoreInfoItem(businessName: String?, companyRegistrationNumber: String?, email: String?, contact: String?) {
        // The row is added even when any of the fields are null.
        val param = ChannelInfoStoreInfoHolder.ChannelInfoStoreInfoParam(businessName, companyRegistrationNumber, email, contact)
        mItems.add(SubItem(kind = SubItemKinds.ID.CHANNEL_INFO_STORE_INFO, obj = param))
    }


    /**
     * 채널 정보 (설명, 스코어, 여백, 상점 정보) 추가
     *
     * @param info
     */
    fun addStoreInfo(info: ChannelInfoData) {
        // Row order is intro, score, a 30dp transparent gap, then store info. Moving a call moves
        // that row.
        addIntroItem(info.chnlDesc)
        addScoreItem(info.prdtPont, info.dvryPont)


        // dp2px converts the 30dp gap to pixels using the app context, because DummyColorHolder
        // takes a pixel height.
        addColorDummy(
            R.color.transparent,
            DIPManager.dp2px(TmonApp.getApp(), 30f)
        )

        addStoreInfoItem(info.partnerNm, info.bizNo, info.bizEmail, info.telNo)
    }
}
