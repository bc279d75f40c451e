/*
 * Deprecated summary for a personal account screen, read from JSON: ticket, coupon, wishlist and
 * alarm counts, points, VIP grade and support contact details. delivery_status nests a
 * DeliveryStatusType. A few getters turn values into display text, and getResultDate takes its
 * timestamp from the _result field inherited from TmonType.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.util.StringFormatters;

/**
 * 마이티몬 화면에 대한 정보
 * 
 *
 */
@Deprecated
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyTmon extends TmonType {

    /** 티켓 갯수 */
    public int ticket_count;

    /** 쿠폰 갯수 */
    public int coupon_count;

    /** 마지막 공지 날짜 */
    public String last_notice_date;

    /** 포인트 */
    public int point_amount;

    /** 상품 배송 현황 */
    public DeliveryStatusType delivery_status;

    /** 위시리스트 갯수 */
    public int wishlist_count;

    /** 상품 대화 갯수 */
    public int talkreply_count;

    /** 최근 본 상품 */
    public int recentlist_count;

    /** 알림 갯수 */
    public int alarm_count;

    /** 회원이름 */
    public String member_name;

    /** VIP 등급 */
    public int vip_member_grade;

    /** VIP 등급명 */
    public String vip_grade_name;

    /** 사용 가능 쿠폰 여부 */
    public boolean available_coupon;

    /** VIP CS전화번호 */
    public String vip_cs_tel;

    /** VIP 메시지 */
    public String vip_member_cs_msg;

    /** 일반 CS 전화번호 */
    public String normal_cs_tel;

    /**
     * Returned as an int, unlike the coupon count and points, which come back as strings.
     */
    public int getTicketCount() {
    	return ticket_count;
    }

    /**
     * Converted to decimal text, so 3 becomes "3".
     */
    public String getCouponCount() {
    	return String.valueOf(coupon_count);
    }

    /**
     * The display format comes entirely from StringFormatters.intcomma.
     */
    public String getPointAmount() {
    	return StringFormatters.intcomma(point_amount);
    }

    public String getResultDate() {
        // Returns null instead of throwing when the response carried no _result.
        return _result!= null ? _result.current_datetime : null;
    }
    
    @Override
    public String toString() {
        // delivery_status is printed with Object's default toString, because DeliveryStatusType
        // does not override it, so it shows a class name and hash rather than the counts.
        return "MyTmon{" +
                "ticket_count=" + ticket_count +
                ", coupon_count=" + coupon_count +
                ", point_amount=" + point_amount +
                ", wishlist_count=" + wishlist_count +
                ", talkreply_count=" + talkreply_count +
                ", member_name='" + member_name + '\'' +
                ", vip_member_grade=" + vip_member_grade +
                ", vip_grade_name='" + vip_grade_name + '\'' +
                ", available_coupon=" + available_coupon +
                ", delivery_status=" + delivery_status +
                ", recentlist_count=" + recentlist_count +
                ", alarm_count=" + alarm_count +
                ", vip_cs_tel='" + vip_cs_tel + '\'' +
                ", vip_member_cs_msg='" + vip_member_cs_msg + '\'' +
                ", normal_cs_tel='" + normal_cs_tel + '\'' +
                ", last_notice_date=" + last_notice_date + '\'' +
                '}';
    }

}
