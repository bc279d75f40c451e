/*
 * Bindings that live as long as the app: one Pref over the default chat store, and the chat
 * manager.
 */
package com.veltevik.chat.refac.di.module

import android.app.Application
import com.veltevik.chat.TmonChatManager
import com.veltevik.chat.refac.ITmonChatManager
import com.veltevik.chat.refac.Pref
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {
    @Singleton
    @Provides
    fun providePref(app: Application): Pref = Pref(app)

    /**
     * Hands out TmonChatManager's own shared instance rather than building a new one.
     */
    @Singleton
    @Provides
    fun provideChatManager(app: Application): ITmonChatManager = TmonChatManager.getInstance()
}
