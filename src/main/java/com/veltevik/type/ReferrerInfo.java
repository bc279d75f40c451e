package com.veltevik.type;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Where a screen was reached from (referrer message, area, pan, link order, deal), sent with the
 * APIs that log it.
 */
public class ReferrerInfo implements Serializable {
    public String ref;
    public String refMessage;
    public String area;
    public String pan;
    public int linkord = -1;
    public long id;
    public String xValue;
    public String rcCode;
    public String rcId;
    public String keyword;
    public HashMap<String, Object> mAttributes;

    /** The extra under which a screen is handed the referrer it was opened with. */
    private static final String EXTRA_DEAL_REFERENCE = "com.veltevik.DEAL_REFERENCE";

    public ReferrerInfo() {
    }

    /** The referrer a screen was opened with (its extras' com.veltevik.DEAL_REFERENCE); empty without one. */
    public ReferrerInfo(Bundle extras) {
        Object given = extras == null ? null : extras.getSerializable(EXTRA_DEAL_REFERENCE);
        if (given instanceof ReferrerInfo) {
            ReferrerInfo info = (ReferrerInfo) given;
            ref = info.ref;
            refMessage = info.refMessage;
            area = info.area;
            pan = info.pan;
            linkord = info.linkord;
            id = info.id;
            xValue = info.xValue;
            rcCode = info.rcCode;
            rcId = info.rcId;
            keyword = info.keyword;
            mAttributes = info.mAttributes;
        }
    }

    /** Hands this referrer on to the screen the intent opens. */
    public void putExtraReferrerInfo(Intent intent) {
        intent.putExtra(EXTRA_DEAL_REFERENCE, this);
    }

    public void setDealPan(String dealPan) {
        this.pan = dealPan;
    }

    public void setLinkOrder(int linkOrder) {
        this.linkord = linkOrder;
    }

    public void setDealId(long dealId) {
        this.id = dealId;
    }

    /** Puts the values that are set into an API's query parameters. */
    public void setReferrerInfoObj(Map<String, Object> params) {
        if (!TextUtils.isEmpty(ref)) params.put("ref", ref);
        if (!TextUtils.isEmpty(refMessage)) params.put("ref_message", refMessage);
        if (!TextUtils.isEmpty(area)) params.put("deal_area", area);
        if (!TextUtils.isEmpty(pan)) params.put("deal_pan", pan);
        if (linkord >= 0) params.put("link_order", linkord);
        if (id > 0) params.put("deal_id", id);
        if (!TextUtils.isEmpty(xValue)) params.put("x_value", xValue);
    }

    public static class Builder {
        private final ReferrerInfo info = new ReferrerInfo();

        public Builder setRefMessage(String refMessage) {
            info.refMessage = refMessage;
            return this;
        }

        public Builder setDealArea(String area) {
            info.area = area;
            return this;
        }

        public Builder setDealPan(String dealPan) {
            info.pan = dealPan;
            return this;
        }

        public Builder setLinkOrder(int linkOrder) {
            info.linkord = linkOrder;
            return this;
        }

        public Builder setDealId(long dealId) {
            info.id = dealId;
            return this;
        }

        public Builder setRcCode(String rcCode) {
            info.rcCode = rcCode;
            return this;
        }

        public Builder setRcId(String rcId) {
            info.rcId = rcId;
            return this;
        }

        /** The search keyword that led here. */
        public Builder setKeyword(String keyword) {
            info.keyword = keyword;
            return this;
        }

        /** The search's attributes that led here. */
        public Builder setAttributes(HashMap<String, Object> attributes) {
            info.mAttributes = attributes;
            return this;
        }

        public Builder setXValue(String xValue) {
            info.xValue = xValue;
            return this;
        }

        public ReferrerInfo build() {
            return info;
        }
    }
}
