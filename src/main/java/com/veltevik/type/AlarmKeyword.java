/*
 * Jackson-mapped alarm keyword whose two convenience constructors set to zero the serial numbers
 * they do not take. equals and hashCode use only keyword_srl, add_deal_srl and keyword, ignoring
 * srl, partner_srl and checked.
 */
package com.veltevik.type;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmKeyword {

    public int srl;
    public int keyword_srl;
    public int add_deal_srl;
    public int partner_srl;
    public String keyword;
    public Boolean checked;

    public AlarmKeyword() {
    }

    /**
     * srl and partner_srl are left at 0.
     */
    public AlarmKeyword(int keyword_srl, int add_deal_srl, String keyword, Boolean checked){
        this.srl = 0;
        this.keyword_srl = keyword_srl;
        this.add_deal_srl = add_deal_srl;
        this.partner_srl = 0;
        this.keyword = keyword;
        this.checked = checked;
    }

    /**
     * keyword_srl and add_deal_srl become 0 and checked becomes false.
     */
    public AlarmKeyword(int srl, String keyword){
        this.srl = srl;
        this.keyword_srl = 0;
        this.add_deal_srl = 0;
        this.partner_srl = 0;
        this.keyword = keyword;
        this.checked = false;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) { return true;}
        if (o == null || getClass() != o.getClass()) { return false;}

        AlarmKeyword that = (AlarmKeyword) o;

        // keyword is dereferenced, so comparing needs a non-null keyword; AlarmKeyword(0, "a")
        // equals new AlarmKeyword(0, 0, "a", true), since checked and srl are ignored.
        return (this.keyword_srl == that.keyword_srl && this.add_deal_srl == that.add_deal_srl && this.keyword.equals(that.keyword));
    }

    @Override
    public int hashCode() {
        // For keyword_srl 1 and add_deal_srl 2 this gives 31 * 1 + 2 = 33, then 31 * 33 = 1023
        // plus the keyword's hash, using the same fields as equals.
        int result = keyword_srl;
        result = 31 * result + add_deal_srl;
        result = 31 * result + keyword.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "AlarmKeyword{" +
                "add_deal_srl=" + add_deal_srl +
                ", srl=" + srl +
                ", keyword_srl=" + keyword_srl +
                ", partner_srl=" + partner_srl +
                ", keyword='" + keyword + '\'' +
                ", checked=" + checked +
                '}';
    }
}
