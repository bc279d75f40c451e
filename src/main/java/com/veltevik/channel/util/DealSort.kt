/*
 * Sort options, each pairing an idx (0 to 5, in declaration order) with its display title.
 */
package com.veltevik.channel.util

import java.io.Serializable

// 정렬계산용 Enum
enum class DealSort (val idx :Int ,val sortTitle :String ) :Serializable {
    POPULAR(                0 , "가나몰인기순" ) ,
    BUY_COUNT(              1 , "판매순" ) ,
    LOW_PRICE(              2 , "저가순" ) ,
    DISCOUNT_RATE(          3 , "할인율순" ) ,
    SATISFACTION(           4 , "만족도순" ) ,
    RECENT(                 5 , "최신순" ) ;
}
