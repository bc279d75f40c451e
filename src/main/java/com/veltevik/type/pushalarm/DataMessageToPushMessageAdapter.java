/*
 * Presents a parsed push-alarm Data entry through the PushMessage interface, and converts a
 * PushMessage back into a Message. The constructor copies the type, receive date and read flag
 * into superclass state, and the icon, date and read getters then return that stored state. All
 * other getters read the wrapped Data on each call. With no Message, the text getters return an
 * empty string and getId returns 0, while the push key and priority are always null. getSrl turns
 * the numeric campaign number into text and convertToMessage parses it back, so a numeric value
 * round-trips.
 */
package com.veltevik.type.pushalarm;

import com.veltevik.type.PushDetail;
import com.veltevik.type.PushMessage;

import org.joda.time.LocalTime;

public class DataMessageToPushMessageAdapter extends PushMessage {
    /**
     * Read on every getter call rather than copied, so a later change to this Data shows in the
     * message, title and type getters but not in the icon, read flag or received date set by the
     * constructor.
     */
    Data data;

    public DataMessageToPushMessageAdapter(Data data) {
        this.data = data;
        if (data.getMessage() != null) {
            setIconType(data.getMessage().getType());
        } else {
            setIconType(null);
        }
        setReceivedDate(data.getReceiveDate());
        // Only "Y" in either case counts as read; "N", an empty string or any other text means
        // unread.
        setRead(data.getIsRead().equalsIgnoreCase("Y"));
    }

    @Override
    public int getIconType() {
        return super.getIconType();
    }

    @Override
    public String getMessage() {
        return data.getMessage() == null ? "" : data.getMessage().getMessage();
    }

    @Override
    public String getTitle() {
        return data.getMessage() == null ? "" : data.getMessage().getTitle();
    }

    @Override
    public String getSrl() {
        return data.getMessage() == null ? "" : String.valueOf(data.getMessage().getCampaignNo());
    }

    @Override
    public String getType() {
        return data.getMessage() == null ? "" : data.getMessage().getType();
    }

    @Override
    public String getRsv() {
        return data.getMessage() == null ? "" : data.getMessage().getRsv();
    }

    @Override
    public String getPushKey() {
        return null;
    }

    @Override
    public String getImage() {
        return data.getMessage() == null ? "" : data.getMessage().getImage();
    }

    @Override
    public String getMessageSummary() {
        // The summary is the full message text, not a shortened form.
        return data.getMessage() == null ? "" : data.getMessage().getMessage();
    }

    @Override
    public String getPriority() {
        return null;
    }

    @Override
    public String getReceivedDate() {
        return super.getReceivedDate();
    }

    @Override
    public LocalTime getLocalTimeOfReceived() {
        return super.getLocalTimeOfReceived();
    }

    @Override
    public long getId() {
        // 0 stands for no Message, the same value convertToMessage stores when it cannot parse an
        // id.
        return data.getMessage() == null ? 0 : data.getMessage().getId();
    }

    @Override
    public boolean isRead() {
        return super.isRead();
    }

    @Override
    public long getKey() {
        return data.getPushAlarmCenterLogNo();
    }

    /**
     * Builds a Message for a push that has no detail, so id is always 0 and url is empty. A serial
     * that is null or not a whole number, for example "abc", gives campaign number 0, while "123"
     * gives 123.
     */
    public static Message convertToMessage(PushMessage pushMessage) {
        Message m = new Message();
        try {
            m.setCampaignNo(Long.valueOf(pushMessage.getSrl()));
        } catch (Exception ignore) {
            m.setCampaignNo(0L);
        }
        m.setId(0L);
        m.setImage(pushMessage.getImage());
        m.setMessage(pushMessage.getMessage());
        m.setRsv(pushMessage.getRsv());
        m.setTitle(pushMessage.getTitle());
        m.setType(pushMessage.getType());
        m.setUrl("");
        return m;
    }

    /**
     * Both numbers are parsed in one try block, so if either parse fails both become 0. For
     * example, serial "12" with detail id "x" yields campaign 0 and id 0, not campaign 12. The url
     * comes from the detail.
     */
    public static Message convertToMessage(PushMessage pushMessage, PushDetail pushDetail) {
        Message m = new Message();
        try {
            m.setCampaignNo(Long.valueOf(pushMessage.getSrl()));
            m.setId(Long.valueOf(pushDetail.getId()));
        } catch (Exception ignore) {
            m.setCampaignNo(0L);
            m.setId(0L);
        }
        m.setImage(pushMessage.getImage());
        m.setMessage(pushMessage.getMessage());
        m.setRsv(pushMessage.getRsv());
        m.setTitle(pushMessage.getTitle());
        m.setType(pushMessage.getType());
        m.setUrl(pushDetail.getUrl());
        return m;
    }
}
