/*
 * Plain holder with getters and setters and no logic. Apart from buttonsEnabled and sessions,
 * every field stays null, or 0 for the width, until its setter runs, and each getter returns the
 * stored reference itself.
 */
package com.veltevik.chat.listitems;

import android.view.View;

import com.veltevik.chat.adapters.ChatAdapter;
import com.veltevik.chat.utils.SessionRealm;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

/**
 * What the chat rows share: the adapter's action listener, the click listeners of the delete,
 * reload and greeting buttons, whether buttons are on, the widest picture and the Realm.
 */
public class ChatParameters {
    /**
     * This is a public field with no accessor, so rows read and write it directly; it is true
     * until something sets it to false.
     */
    public boolean buttonsEnabled = true;
    private ChatAdapter.ChatAdapterActionListener chatAdapterActionListener;
    private View.OnClickListener onDeleteClickListener;
    private View.OnClickListener onReloadClickListener;
    private View.OnClickListener onGreetingButtonsClickListener;
    /**
     * The width is 0 until setImgMaxWidth runs.
     */
    private int imgMaxWidth;
    /**
     * Only the reference is kept; this class never opens or closes the Realm.
     */
    private Realm realm;
    /**
     * The list starts empty, so getSessions returns null only if setSessions was given null;
     * setSessions keeps the given list itself, not a copy.
     */
    private List<SessionRealm> sessions = new ArrayList<>();

    public ChatAdapter.ChatAdapterActionListener getChatAdapterActionListener() {
        return chatAdapterActionListener;
    }

    public void setChatAdapterActionListener(ChatAdapter.ChatAdapterActionListener chatAdapterActionListener) {
        this.chatAdapterActionListener = chatAdapterActionListener;
    }

    public View.OnClickListener getOnDeleteClickListener() {
        return onDeleteClickListener;
    }

    public void setOnDeleteClickListener(View.OnClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public View.OnClickListener getOnReloadClickListener() {
        return onReloadClickListener;
    }

    public void setOnReloadClickListener(View.OnClickListener onReloadClickListener) {
        this.onReloadClickListener = onReloadClickListener;
    }

    public View.OnClickListener getOnGreetingButtonsClickListener() {
        return onGreetingButtonsClickListener;
    }

    public void setOnGreetingButtonsClickListener(View.OnClickListener onGreetingButtonsClickListener) {
        this.onGreetingButtonsClickListener = onGreetingButtonsClickListener;
    }

    public int getImgMaxWidth() {
        return imgMaxWidth;
    }

    public void setImgMaxWidth(int imgMaxWidth) {
        this.imgMaxWidth = imgMaxWidth;
    }

    public Realm getRealm() {
        return realm;
    }

    public void setRealm(Realm realm) {
        this.realm = realm;
    }

    public List<SessionRealm> getSessions() {
        return sessions;
    }

    public void setSessions(List<SessionRealm> sessions) {
        this.sessions = sessions;
    }
}
