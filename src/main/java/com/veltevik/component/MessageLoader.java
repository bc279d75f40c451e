/*
 * Loads the locally saved message list, falling back to the messages from ResourceMessageLoader
 * when nothing is saved. The static saveMessage builds a loader only to store a new list through
 * the base class. The stored list is read once by isEmptyMessages and again when it is returned.
 */
package com.veltevik.component;

import android.content.Context;

import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;

import java.util.List;

public class MessageLoader extends AbsMessageLoader {

    public MessageLoader(Context context) {
        super(context);
    }

    @Override
    public List<String> loadMessages() {
        if (isEmptyMessages()) {
            return new ResourceMessageLoader(getContext()).loadMessages();
        } else {
            return getLocalMessages();
        }
    }

    @Override
    public boolean isEmptyMessages() {
        return ListUtils.isEmpty(getLocalMessages());
    }

    public static void saveMessage(Context context, List<String> data) {
        if (Log.DEBUG) {
            Log.print("TMON: MessageLoader", data);
        }
        MessageLoader loader = new MessageLoader(context);
        loader.saveMessages(data);
    }

}
