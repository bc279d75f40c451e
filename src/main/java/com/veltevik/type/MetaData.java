package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 딜 메타 데이터
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MetaData {

    /** 투어같이 일정한 날짜에서 미성년자 들어갈시 출생년도 의 타입 */
    @JsonProperty(value = "need_passenger_input")
    private String needPassengerInput;

    /** 투어같이 일정한 날짜에서 모든 연령 다시 일정한 연령 으로 나누는 기준 */
    @JsonProperty(value = "grade")
    private String grade;

    // 탑승객 정보 팝업 공지 여부
    public boolean isNeedPassengerInputPopup() {
        return needPassengerInputPopup;
    }

    /**
     * false when the key is missing from the response.
     */
    @JsonProperty(value = "need_passenger_input_popup")
    private boolean needPassengerInputPopup;

    /**
     * Raw text from need_passenger_input; nothing here parses it.
     */
    public String getNeedPassengerInput() {
        return needPassengerInput;
    }

    public String getGrade() {
        return grade;
    }
}
