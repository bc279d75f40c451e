package com.pridalio.android.paycologin.model.user;

import java.io.Serializable;

/** What the terms agreement page needs and hands back: the member, its one-time code, the token and the agreed extra info. */
public class ProvisionTokenInfo implements Serializable {
    private String id;
    private String onetimeCode;
    private String provisionToken;
    private String extraInfo = "";

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getOnetimeCode() { return onetimeCode; }
    public void setOnetimeCode(String onetimeCode) { this.onetimeCode = onetimeCode; }
    public String getProvisionToken() { return provisionToken; }
    public void setProvisionToken(String provisionToken) { this.provisionToken = provisionToken; }
    public String getExtraInfo() { return extraInfo; }
    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }
}
