package com.veltevik.chat.chatmessages;

/** The agent's "typing" row at the end of the list. */
public class AgentStateItem extends MessageItem {
    public AgentStateItem() {
        super(0, 0, STATE_TYPING, "", null, false, STATE_TYPING, null, null);
    }

    @Override
    public String getType() {
        return STATE_TYPING;
    }

    @Override
    public int getContentHash() {
        return getType().hashCode();
    }
}
