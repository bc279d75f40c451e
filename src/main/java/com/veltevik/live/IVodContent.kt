package com.veltevik.live

import com.veltevik.live.entities.LikeState

/**
 * likeState, isLastItem and listIndex are mutable and may change after the item is built.
 */
interface IVodContent: MediaCommonItem {
    val vodNo: Int
    /**
     * 재생 시간
     */
    val playbackTime: String
    /**
     * 썸네일 URL
     */
    val vodImg: String
    /**
     * 비디오 제목
     */
    val vodTitle: String
    /**
     * 좋아요 상태
     */
    var likeState: LikeState
    /**
     * 마지막 아이템 인지 여부
     */
    var isLastItem: Boolean
    /**
     * 리스트 인덱스
     */
    var listIndex: Int
}
