/*
 * Maps each For You section type string to a fixed area label.
 */
package com.veltevik.wishlist.data

/**
 * Every constant's type equals its own name. Only CATEGORY_SELECTOR reuses that string as its
 * area. The other constants each carry a separate display label as their area.
 */
enum class ForYouViewType(val type: String, val area: String) {
    CATEGORY_SELECTOR("CATEGORY_SELECTOR", "CATEGORY_SELECTOR"),
    REALTIME_DEEPLEARNING("REALTIME_DEEPLEARNING", "딥러닝추천딜"),
    WEEK_BEST("WEEK_BEST","요일별 추천"),
    SNS("SNS","SNS추천"),
    COMPLEMENT("COMPLEMENT","구매상품기반추천딜"),
    SUBSTITUTION("SUBSTITUTION","찜_카트기반추천딜"),
    PHOTO_REVIEW("PHOTO_REVIEW","추천포토리뷰"),
    AIRTICKET_SEARCH("AIRTICKET_SEARCH","항공권리타겟팅"),
    SUPERMART("SUPERMART","슈퍼마트추천딜"),
    AIRTICKET_OVERSEA("AIRTICKET_OVERSEA","최저가항공권"),
    CART("CART","카트Retarget딜"),
    DIBS_DEAL("DIBS_DEAL","찜Retarget딜"),
    DIBS_PLAN("DIBS_PLAN","최근본 기획전"),
    RECENTVIEW_PLAN("RECENTVIEW_PLAN","최근본기획전"),
    RECENTVIEW_SUBSTITUTION("RECENTVIEW_SUBSTITUTION","최근본기반추천딜"),
    SPECIAL_PRICE("SPECIAL_PRICE","특가추천딜")
}
