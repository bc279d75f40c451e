package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.veltevik.util.TmonStringUtils;

/**
 * 카드결제 혜택 안내
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CardDiscountInfo {
	public String card_discount_url;		/** 카드결제 혜택 안내 페이지 */
	public String m_maintext1;				/** 카드결제 혜택 안내 문구 1 */
	public String m_maintext2;				/** 카드결제 혜택 안내 문구 2 */

    /**
     * 안내문구를 가려야 한다면 반드시 체크해야 함
     */
    public boolean hasMainText(){
        // True when either text is non-empty; both must be empty for false.
        return TmonStringUtils.isNotEmpty(m_maintext1) || TmonStringUtils.isNotEmpty(m_maintext2);
    }
    
    /**
     * 결제 베니핏 문구들을 합쳐서 가져온다.
     * @return 합쳐진 텍스트. 혜택이 없다면 null
     */
    public String getMainText() {
        // Joins with a single space, e.g. "A" and "B" give "A B".
        if (!hasMainText()) {
            return null;
        }
        if (!TmonStringUtils.isNotEmpty(m_maintext1)) {
            return m_maintext2;
        }
        if (!TmonStringUtils.isNotEmpty(m_maintext2)) {
            return m_maintext1;
        }
        return m_maintext1 + " " + m_maintext2;
    }
}
