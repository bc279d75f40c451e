/*
 * Returns the activity's own view-model store on each call, so view models obtained through it are
 * kept with that activity.
 */
package com.veltevik.chat.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ChatActivityStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
