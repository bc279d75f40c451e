/*
 * Holds one alarm keyword: either a registration request built from a request number and its text,
 * or an already registered keyword known by keyword_srl and add_deal_srl. Equality and hashing
 * look only at keywordSrl, addDealSrl and keyword, so srl, partnerSrl and checked never affect
 * lookups in sets or lists.
 */
package com.veltevik.tmoncommon.types

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import kotlin.jvm.JvmField

@JsonIgnoreProperties(ignoreUnknown = true)
class AlarmKeyword {
    @JvmField
    @JsonProperty("srl")
    var srl: Int = 0

    @JvmField
    @JsonProperty("keyword_srl")
    var keywordSrl: Int = 0

    @JvmField
    @JsonProperty("add_deal_srl")
    var addDealSrl: Int = 0

    @JsonProperty("partner_srl")
    var partnerSrl: Int = 0

    @JvmField
    @JsonProperty("keyword")
    var keyword: String? = null

    @JvmField
    @JsonProperty("checked")
    var checked: Boolean? = false

    /** Jackson builds the keywords of a keyword list answer with this one, then sets the fields. */
    constructor()

    /**
     * 키워드 등록 요청
     * @param request_srl 키워드 등록 요청 번호
     * @param keyword     키워드
     */
    constructor(request_srl: Int, keyword: String?) {
        this.srl = request_srl
        this.keywordSrl = 0
        this.addDealSrl = 0
        this.partnerSrl = 0
        this.keyword = keyword
        this.checked = false
    }

    /**
     * 등록된 키워드 생성자
     */
    constructor(
        keyword_srl: Int,
        add_deal_srl: Int,
        keyword: String?,
        checked: Boolean? = false
    ) {
        this.srl = 0
        this.keywordSrl = keyword_srl
        this.addDealSrl = add_deal_srl
        this.partnerSrl = 0
        this.keyword = keyword
        this.checked = checked
    }

    /**
     * Two keywords that differ only in checked state or request number compare equal, so a copy
     * with a toggled check still finds the original in a collection.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as AlarmKeyword
        return if (keywordSrl != that.keywordSrl)
            false
        else if (addDealSrl != that.addDealSrl)
            false
        else keyword == that.keyword
    }

    override fun hashCode(): Int {
        // Uses the same three fields as equals. For example, keywordSrl 3, addDealSrl 5 and a null
        // keyword give 31*3+5 = 98, then 31*98+0 = 3038.
        var result = keywordSrl
        result = 31 * result + addDealSrl
        result = 31 * result + if (keyword != null) keyword.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "AlarmKeyword{" +
                "add_deal_srl=" + addDealSrl +
                ", srl=" + srl +
                ", keyword_srl=" + keywordSrl +
                ", partner_srl=" + partnerSrl +
                ", keyword='" + keyword + '\''.toString() +
                ", checked=" + checked +
                '}'.toString()
    }
}
