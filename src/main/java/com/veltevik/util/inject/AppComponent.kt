/*
 * Declares the singleton Dagger graph built from the listed modules, including Android injection
 * support. Its builder takes the Application instance, and inject fills TmonApp's injected
 * members.
 */
package com.veltevik.util.inject

import android.app.Application
import com.veltevik.TmonApp
import com.veltevik.chat.refac.di.module.AppModule
import com.veltevik.chat.refac.di.module.ChatActivityModule
import com.veltevik.chat.refac.di.module.ServiceBuilderModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjectionModule
import javax.inject.Singleton

@Singleton
@Component(
        modules = [AndroidInjectionModule::class, AppModule::class, ChatActivityModule::class, ServiceBuilderModule::class]
)

interface AppComponent {

    fun inject(app: TmonApp)

    @Component.Builder
    interface Builder {

        // Binds the passed Application into the graph so modules can request it.
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }

}
