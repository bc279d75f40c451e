package com.veltevik.chat.chatmessages;

import com.veltevik.chat.socketmessages.Message;

import java.util.Date;

/**
 * The survey prompt after a session: its button opens surveyUrl; once voted the button is off.
 * message is the socket message it came from, saved again with the result.
 */
public class VoteItem extends MessageItem {
    public long crtNo;
    public String surveyUrl;
    private boolean voteResult;
    public Message message;

    public VoteItem(int sessionId, int id, String messageKey, String text, Date date, String state, long crtNo, String surveyUrl,
                    boolean voteResult, String avatarId, String avatarName) {
        super(sessionId, id, messageKey, text, date, false, state, avatarId, avatarName);
        this.crtNo = crtNo;
        this.surveyUrl = surveyUrl;
        this.voteResult = voteResult;
    }

    public boolean getVoteResult() {
        return voteResult;
    }

    public void setVoteResult(boolean voteResult) {
        this.voteResult = voteResult;
    }

    @Override
    public Message getSocketMessage() {
        return message != null ? message : super.getSocketMessage();
    }

    @Override
    public String getType() {
        return TYPE_VOTE;
    }

    @Override
    public int getContentHash() {
        return (getMessage() + surveyUrl + voteResult + getFormattedDate()).hashCode();
    }
}
