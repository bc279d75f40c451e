/*
 * Builds the Dagger component, injects the application, then hooks activity creation so that
 * activities and their fragments are injected as they are created. Only activities created after
 * init registers the callbacks are handled, so init has to run before any activity starts.
 * Activities that implement HasSupportFragmentInjector get AndroidInjection, and fragments marked
 * Injectable in any FragmentActivity get support injection in onFragmentCreated.
 */
package com.veltevik.util.inject

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.veltevik.TmonApp
import com.veltevik.chat.refac.di.Injectable
import dagger.android.AndroidInjection
import dagger.android.support.AndroidSupportInjection
import dagger.android.support.HasSupportFragmentInjector

object AppInjector {

    fun init(app: TmonApp) {
        // DaggerAppComponent is generated by Dagger from AppComponent. inject(app) fills the
        // application's fields before any activity callback below can fire.
        DaggerAppComponent.builder().application(app)
                .build().inject(app)

        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { }

            override fun onActivityStopped(activity: Activity) { }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                handleActivity(activity)
            }

        })
    }

    private fun handleActivity(activity: Activity) {
        // Only activities that expose a fragment injector are injected here. Other
        // FragmentActivity instances still get the fragment callbacks below.
        if (activity is HasSupportFragmentInjector) {
            AndroidInjection.inject(activity)
        }

        if (activity is FragmentActivity) {
            // The true argument makes the callbacks recurse into child fragment managers, so
            // nested Injectable fragments are injected too.
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object :
                    FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                    if (f is Injectable) {
                        AndroidSupportInjection.inject(f)
                    }
                }
            }, true)
        }
    }
}
