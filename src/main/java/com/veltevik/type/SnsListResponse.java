package com.veltevik.type;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.veltevik.tmoncommon.types.HttpCommonHeader;

/**
 * The social accounts linked to a member: one id a service, null for a service not linked.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SnsListResponse extends HttpCommonHeader {
    @JsonProperty("data")
    public SnsLinkList snsUserLink;

    public SnsLinkList getSnsUserLink() {
        return snsUserLink;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SnsLinkList {
        @JsonProperty("facebook") public String facebook;
        @JsonProperty("kakao") public String kakao;
        @JsonProperty("naver") public String naver;
        @JsonProperty("payco") public String payco;

        public String getFacebook() { return facebook; }
        public String getKakao() { return kakao; }
        public String getNaver() { return naver; }
        public String getPayco() { return payco; }

        /** True when the id is one of the linked accounts. */
        public boolean containSnsId(String snsId) {
            return !TextUtils.isEmpty(snsId)
                    && (snsId.equals(facebook) || snsId.equals(kakao) || snsId.equals(naver) || snsId.equals(payco));
        }
    }
}
