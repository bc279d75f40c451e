/*
 * Wires dependency injection into the app without each screen calling the injector itself. init
 * builds the root component, injects ChatApp, then registers a callback that runs for every
 * activity created afterwards. Activities implementing HasSupportFragmentInjector are injected
 * when created. Every FragmentActivity also gets a fragment callback, and fragments marked
 * Injectable are injected as they are created. init must run before the first activity is created,
 * because activities created earlier never reach these callbacks.
 */
package com.veltevik.chat.refac.di

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.veltevik.chat.refac.ChatApp

import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector

object AppInjector {
    fun init(app: ChatApp) {
        // DaggerAppComponent is the class Dagger generates from AppComponent; binding the app here
        // is what satisfies the builder's Application requirement.
        DaggerAppComponent.builder().application(app)
            .build().inject(app)
        
        app.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {}
            
            override fun onActivityResumed(activity: Activity) {}
            
            override fun onActivityStarted(activity: Activity) {}
            
            override fun onActivityDestroyed(activity: Activity) {}
            
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            
            // Only creation is handled, so injection happens once per activity instance, including
            // each instance rebuilt after a configuration change.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                handleActivity(activity)
            }

            override fun onActivityStopped(activity: Activity) {}

        })
    }

    private fun handleActivity(activity: Activity) {
        if (activity is HasSupportFragmentInjector) {
            AndroidInjection.inject(activity)
        }
        if (activity is FragmentActivity) {
            // Registered separately on every FragmentActivity, whether or not it was injected
            // above; the true argument makes the callback also fire for nested child fragments.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentCreated(
                        fm: FragmentManager,
                        f: Fragment,
                        savedInstanceState: Bundle?
                    ) {
                        // Fragments not marked Injectable are skipped and must inject themselves,
                        // if they need it.
                        if (f is Injectable) {
                            AndroidSupportInjection.inject(f)
                        }
                    }
                }
                , true
            )
        }
    }

}
