package com.veltevik.chat.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ChatActivityExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    // Falls back to the activity's default extras when no producer is given
    override operator fun invoke(): CreationExtras {
        // A given producer fully replaces the defaults rather than merging with them, and it runs
        // again on each call.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
