package com.veltevik.chat.utils;

import io.realm.RealmObject;

/** A chat session the user had, stored in the chat Realm: its id and status ("open", "close"). */
public class SessionRealm extends RealmObject {
    public int sessionId;
    public int userId;
    public String sessionStatus;

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSessionStatus() {
        return sessionStatus;
    }

    public void setSessionStatus(String sessionStatus) {
        this.sessionStatus = sessionStatus;
    }
}
