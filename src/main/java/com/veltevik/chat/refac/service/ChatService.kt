/*
 * Declares an Android service subclass that overrides only the binding callback, onBind.
 */
package com.veltevik.chat.refac.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class ChatService : Service() {

    override fun onBind(intent: Intent?): IBinder {
        TODO("not implemented")
    }

}
