/*
 * Generates an injector for ChatService; AppInjector's callbacks do not cover services.
 */
package com.veltevik.chat.refac.di.module

import com.veltevik.chat.refac.service.ChatService

import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
abstract class ServiceBuilderModule {
    @ContributesAndroidInjector
    abstract fun contributeChatService(): ChatService
}
