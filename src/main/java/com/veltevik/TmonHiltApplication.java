/*
 * Application base that builds the app's singleton Hilt component and injects the application
 * before any other start-up work runs.
 */
package com.veltevik;

import androidx.annotation.CallSuper;
import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt 의존 관계 관리의 출발점이 되는 곳
 */
public abstract class TmonHiltApplication extends MultiDexApplication implements GeneratedComponentManagerHolder {
  /**
   * The supplier builds SingletonC with this application as the context module. The manager calls
   * it when the component is first requested.
   */
  public final ApplicationComponentManager applicationComponentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerTmonApp_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(TmonHiltApplication.this))
              .build();
        }
      });
  public boolean injected = false;

  /**
   * The injected flag makes injection run at most once, even if this method is called again. The
   * cast assumes the running application is a TmonApp.
   */
  public void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((TmonApp_GeneratedInjector) generatedComponent()).injectTmonApp(UnsafeCasts.<TmonApp>unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injecting before super.onCreate means a subclass's code after its own super.onCreate call
    // already sees injected fields.
    hiltInternalInject();
    super.onCreate();
  }

  @Override
  public final ApplicationComponentManager componentManager() {
    return applicationComponentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
