package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 마이티몬 정보.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyTmonData extends TmonType {

    /** HTTP Code. */
    public int httpCode;

    /** 마이티몬 Data. */
    public Data data;

    /**
     * 마이티몬 Data.
     */
    public static class Data {

        /** 사용자 ID. */
        public String userName = "";

        /** 사용자 등급. */
        public Membership membership;

        /** 전달배송 현황. */
        public DeliveryStatusCount deliveryStatusCount;

        /** 최근본 상품 개수. */
        public int recentlyViewedItemCount;

        /** 안심번호 개수. */
        public int alimiCount;

        /** 읽음처리 하지 않은 티톡 답변 개수. */
        public int unreadReplyCount;

        /** 보유 이용권 수. */
        public int ticketCount;

        /** 찜한 상품, 장소 수. */
        public int wishListCount;

        /** 보유 포인트. */
        public long remainingPoint;

        /** 고객센터 정보. */
        public CustomerService customerService;

        /** 마지막 공지 등록일자. */
        public String lastNoticeDate = "";

        /**
         * Only the user name, grade, delivery counts and notice date are printed. The counters and
         * point balance are left out.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(Data.class.getSimpleName());
            sb.append("{userName : ");
            sb.append(userName);
            sb.append(", membership : ");
            sb.append(membership);
            sb.append(", deliveryStatusCount : ");
            sb.append(deliveryStatusCount);
            sb.append(", lastNoticeDate : ");
            sb.append(lastNoticeDate);
            sb.append("}");
            return sb.toString();
        }
    }

    /**
     * 사용자 등급 정보.
     */
    public static class Membership {
        /** 사용자 등급 이름. */
        public String gradeName = "";

        /** 사용자 등급. */
        public int grade;

        /** 쿠폰 개수. */
        public int couponCount;

        /** 현장에서 다운로드 가능한 쿠폰 존재 유무. */
        public boolean existDownloadableCoupon;
    }

    /**
     * 배송 정보 개수.
     */
    public static class DeliveryStatusCount {
        /** 전체. */
        public int total;

        /** 입금대기중. */
        public int D1;

        /** 배송준비중. */
        public int D2;

        /** 배송중. */
        public int D3;

        /** 배송완료. */
        public int D4;

        /** 교환 반품신청. */
        public int D5;
    }

    /**
     * 고객센터 정보.
     */
    public static class CustomerService {
        /** 전화번호 문구. */
        public String title = "";

        /** 전화번호. */
        public String phoneNumber = "";
    }

    /**
     * 마이티몬 data 정보가 비어 있는지 여부.
     *
     * @return data 가 빈 값이면 true, 아니면 false
     */
    public boolean isInvalid() {
        // Invalid when the status is anything but 200 or no data body came back. A 200 with null
        // data still counts as invalid.
        return httpCode != 200 || data == null;
    }

    /**
     * 유효한 data 객체 반환.
     *
     * @return Data instance
     */
    public synchronized Data data() {
        // Fills in every missing part so callers can chain into membership, deliveryStatusCount
        // and customerService without null checks. The new parts hold only field defaults (empty
        // strings, zero counts). This changes the stored object, so after this call isInvalid()
        // depends on httpCode alone.
        if (data == null) {
            data = new Data();
        }

        if (data.membership == null) {
            data.membership = new Membership();
        }

        if (data.deliveryStatusCount == null) {
            data.deliveryStatusCount = new DeliveryStatusCount();
        }

        if (data.customerService == null) {
            data.customerService = new CustomerService();
        }
        return data;
    }
}
