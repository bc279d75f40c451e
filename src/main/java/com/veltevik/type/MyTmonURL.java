package com.veltevik.type;

/**
 * 마이티몬에서 사용되는 URL.
 */
public enum MyTmonURL {
    //자주묻는 질문 등록 페이지 URL.
    QNA_DEV(false, "http://my.dev.shop.example/m/qna/write"),
    /**
     * Entries come in DEV, QA and REAL sets with the same path on each host. REVIEW_IMAGE_UPLOAD
     * has no DEV entry.
     */
    QNA_QA(false, "http://my.qa.shop.example/m/qna/write"),
    QNA_REAL(true, "https://my.shop.example/m/qna/write"),
    //자주묻는 질문 내용 보기 페이지 URL. %s 자리에 qna position string 값이 삽입.
    QNA_VIEW_DEV(false, "http://my.dev.shop.example/m/qna/view/%s"),
    /**
     * The %s is filled with String.format using the qna position string. The raw value is not a
     * usable URL.
     */
    QNA_VIEW_QA(false, "http://my.qa.shop.example/m/qna/view/%s"),
    QNA_VIEW_REAL(true, "https://my.shop.example/m/qna/view/%s"),
    //자주묻는 질문 이미지 업로드.
    QNA_IMAGE_UPLOAD_DEV(false, "http://my.dev.shop.example/api/m/qna/upload"),
    QNA_IMAGE_UPLOAD_QA(false, "http://my.qa.shop.example/api/m/qna/upload"),
    QNA_IMAGE_UPLOAD_REAL(false, "http://my.shop.example/api/m/qna/upload"),
    //리뷰 이미지 업로드
    REVIEW_IMAGE_UPLOAD_QA(false, "http://m-qa.shop.example/ServiceImage/ReviewCDNUploadImage/"),
    REVIEW_IMAGE_UPLOAD_REAL(false, "http://m.shop.example/ServiceImage/ReviewCDNUploadImage/"),
    //자주묻는 질문 페이지 URL.
    FAQ_DEV(false, "http://m.help.dev.shop.example"),
    FAQ_QA(false, "http://m.help.qa.shop.example"),
    FAQ_REAL(false, "http://m.help.shop.example"),
    //공지사항 페이지 URL
    NOTICE_DEV(false, "http://m.help.dev.shop.example/notice"),
    NOTICE_QA(false, "http://m.help.qa.shop.example/notice"),
    NOTICE_REAL(false, "http://m.help.shop.example/notice"),
    //물류 배송현황 페이지
    DELIVERY_DEV(false, "https://delivery-dev.shop.example/m/"),
    DELIVERY_QA(false, "https://delivery-qa.shop.example/m/"),
    DELIVERY_REAL(false, "https://delivery.shop.example/m/");

    /** SSL 유무. */
    private boolean secure;
    /** URL. */
    private String url;

    /**
     * 생성자.
     *
     * @param s SSL
     * @param u URL
     */
    MyTmonURL(boolean s, String u) {
        // secure is the flag passed in, not read from the URL scheme, so editing a URL does not
        // change it.
        secure = s;
        url = u;
    }

    public boolean isSecure() {
        return secure;
    }

    public String getUrl() {
        return url;
    }
}
