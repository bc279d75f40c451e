/*
 * Dagger members injector for TmonApp. It keeps a provider for the activity
 * DispatchingAndroidInjector and, on injectMembers, takes a value from it and assigns it to the
 * app's dispatchingAndroidInjector field. The static helper does the same assignment with an
 * injector the caller already holds.
 */
package com.veltevik;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TmonApp_MembersInjector implements MembersInjector<TmonApp> {
  public final Provider<DispatchingAndroidInjector<Activity>> dispatchingInjectorProvider;

  public TmonApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingInjectorProvider) {
    this.dispatchingInjectorProvider = dispatchingInjectorProvider;
  }

  public static MembersInjector<TmonApp> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingInjectorProvider) {
    return new TmonApp_MembersInjector(dispatchingInjectorProvider);
  }

  @Override
  public void injectMembers(TmonApp instance) {
    // The provider is queried on every injection, so which instance arrives depends on how that
    // provider is bound.
    injectDispatchingAndroidInjector(instance, dispatchingInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(TmonApp instance,
      DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
