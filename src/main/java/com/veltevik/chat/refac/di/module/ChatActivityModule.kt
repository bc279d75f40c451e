/*
 * Registers Dagger injectors for the chat activities and brings in the view-model and
 * message-renderer bindings. Each @ContributesAndroidInjector generates a subcomponent for one
 * activity type. The three injectors that list FragmentBuildersModule let fragments hosted in
 * those activities be injected, but the bridge activity's does not.
 */
package com.veltevik.chat.refac.di.module

import com.veltevik.chat.activities.ChatHistoryActivity
import com.veltevik.chat.activities.ChatActivity as LegacyChatActivity
import com.veltevik.chat.refac.ui.ChatActivity
import com.veltevik.chat.refac.ui.ChatBridgeActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module(includes = [
    ViewModelModule::class,
    MessageRendererModule::class
])
abstract class ChatActivityModule {
    @ContributesAndroidInjector
    abstract fun contributeChatBridgeActivity(): ChatBridgeActivity

    @ContributesAndroidInjector(modules = [FragmentBuildersModule::class])
    abstract fun contributeChatActivity(): ChatActivity

    @ContributesAndroidInjector(modules = [FragmentBuildersModule::class])
    abstract fun contributeLegacyChatHistoryActivity(): ChatHistoryActivity

    @ContributesAndroidInjector(modules = [FragmentBuildersModule::class])
    abstract fun contributeLegacyChatActivity(): LegacyChatActivity
}
