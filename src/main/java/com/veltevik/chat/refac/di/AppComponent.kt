/*
 * Dagger root component for the app, scoped as a singleton; it combines the Android injection
 * support with the app, chat-activity and service modules, and its only injection target is
 * ChatApp.
 */
package com.veltevik.chat.refac.di

import android.app.Application

import com.veltevik.chat.refac.ChatApp
import com.veltevik.chat.refac.di.module.AppModule
import com.veltevik.chat.refac.di.module.ChatActivityModule
import com.veltevik.chat.refac.di.module.ServiceBuilderModule

import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule

import javax.inject.Singleton

@Component(
    modules = [
        AndroidInjectionModule::class,
        AppModule::class,
        ChatActivityModule::class,
        ServiceBuilderModule::class
    ]
)
@Singleton
interface AppComponent {
    @Component.Builder
    interface Builder {
        fun build(): AppComponent

        /**
         * Puts the given Application into the graph, so any binding can depend on Application
         * without a provider method.
         */
        @BindsInstance
        fun application(application: Application): Builder
    }

    fun inject(app: ChatApp)
}
