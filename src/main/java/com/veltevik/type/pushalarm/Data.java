/*
 * Holds one push-alarm entry as Jackson reads it from JSON: a log number, a nested Message, a read
 * flag kept as text, and a receive time as a long.
 */
package com.veltevik.type.pushalarm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Unknown JSON keys are skipped instead of failing the parse. On output only null fields are
 * dropped, so a missing message is omitted while the two long fields are always written, as 0 when
 * they were absent from the input.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "pushAlarmCenterLogNo",
    "message",
    "isRead",
    "receiveDate"
})
public class Data {

    // The push adapter returns this as the entry's key, separate from the id inside the Message.
    @JsonProperty("pushAlarmCenterLogNo")
    private long pushAlarmCenterLogNo;
    @JsonProperty("message")
    private Message message;
    // Kept as raw text; the adapter counts the entry as read only when this equals "Y", ignoring
    // case.
    @JsonProperty("isRead")
    private String isRead;
    // Handed unchanged to the push message's received date by the adapter.
    @JsonProperty("receiveDate")
    private long receiveDate;

    @JsonProperty("pushAlarmCenterLogNo")
    public long getPushAlarmCenterLogNo() {
        return pushAlarmCenterLogNo;
    }

    @JsonProperty("pushAlarmCenterLogNo")
    public void setPushAlarmCenterLogNo(long pushAlarmCenterLogNo) {
        this.pushAlarmCenterLogNo = pushAlarmCenterLogNo;
    }

    @JsonProperty("message")
    public Message getMessage() {
        return message;
    }

    @JsonProperty("message")
    public void setMessage(Message message) {
        this.message = message;
    }

    @JsonProperty("isRead")
    public String getIsRead() {
        return isRead;
    }

    @JsonProperty("isRead")
    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    @JsonProperty("receiveDate")
    public long getReceiveDate() {
        return receiveDate;
    }

    @JsonProperty("receiveDate")
    public void setReceiveDate(long receiveDate) {
        this.receiveDate = receiveDate;
    }

    @Override
    public String toString() {
        return new StringBuilder().append(Data.class.getSimpleName()).append("{pushAlarmCenterLogNo : ").append(pushAlarmCenterLogNo)
                .append(", message : ").append(message).append(", isRead : ").append(isRead).append(", receiveDate : ").append(receiveDate).append("}").toString();
    }
}
