/*
 * Fills the dispatchingAndroidInjector field of a ChatApp. The constructor, or create, keeps the
 * provider. injectMembers gets a value from that provider each time it is called and passes it to
 * the static setter, which writes the field.
 */
package com.veltevik.chat.refac;

import android.app.Activity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ChatApp_MembersInjector implements MembersInjector<ChatApp> {
  private final Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider;

  public ChatApp_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<ChatApp> create(
      Provider<DispatchingAndroidInjector<Activity>> dispatchingAndroidInjectorProvider) {
    return new ChatApp_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(ChatApp instance) {
    // The provider is asked for its value only when injection happens, not when this injector is
    // built.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(ChatApp instance,
      DispatchingAndroidInjector<Activity> dispatchingAndroidInjector) {
    // Assigns the field directly, so ChatApp must keep it visible from this package.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
