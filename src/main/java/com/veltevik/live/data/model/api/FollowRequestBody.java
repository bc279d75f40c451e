/*
 * Request body that Jackson writes for a follow update, holding the owner's sequence number and
 * nickname; if it is ever read back, unknown JSON properties are ignored.
 */
package com.veltevik.live.data.model.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FollowRequestBody {
    public int ownerSeqno;
    public String ownerNickname;

    public FollowRequestBody(int ownerSeqno, String ownerNickname) {
        this.ownerSeqno = ownerSeqno;
        this.ownerNickname = ownerNickname;
    }

    @Override
    public String toString() {
        return "Follow{" +
                "ownerSeqno=" + ownerSeqno +
                ", ownerNickname='" + ownerNickname + '\'' +
                '}';
    }
}
