package com.veltevik.api;

/**
 * The options of a super mart deal, asked as GetMartCartDealOptionsApi asks them, for callers
 * that name the deal after creating the request.
 */
public class GetMartDealOptionsApi extends GetMartCartDealOptionsApi {

    public GetMartDealOptionsApi() {
        super(0);
    }

    public void setMainDealNo(long mainDealNo) {
        addParams("mainDealNo", mainDealNo);
    }

    /** Leaves this option deal out of the answer. */
    public void setIgnoreOptionNo(long optionNo) {
        addParams("ignoreOptionNo", optionNo);
    }
}
