/*
 * Returns the activity's default view-model factory each time it is invoked, so it can be passed
 * wherever a factory-producing function is expected.
 */
package com.veltevik.chat.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ChatActivityFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
