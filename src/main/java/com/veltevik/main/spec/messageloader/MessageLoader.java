/*
 * Message source that prefers locally saved messages and falls back to the resource-based loader
 * when none are stored. saveMessage is a static shortcut that stores a list through a new
 * instance, logging it first in debug builds.
 */
package com.veltevik.main.spec.messageloader;

import android.content.Context;

import com.veltevik.util.ListUtils;
import com.veltevik.util.Log;

import java.util.List;

public class MessageLoader extends AbsMessageLoader
{
    public MessageLoader(Context context)
    {
        super(context);
    }

    public static void saveMessage(Context context, List<String> messages)
    {
        if (Log.DEBUG)
        {
            Log.print("TMON: MessageLoader", messages);
        }

        new MessageLoader(context).saveMessages(messages);
    }

    @Override
    public boolean isEmptyMessages()
    {
        return ListUtils.isEmpty(getLocalMessages());
    }

    @Override
    public List<String> loadMessages()
    {
        // When local messages exist they are read twice, once for the empty check and once for the
        // result.
        if (isEmptyMessages())
        {
            return new ResourceMessageLoader(getContext()).loadMessages();
        }
        else
        {
            return getLocalMessages();
        }
    }
}
