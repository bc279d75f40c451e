/*
 * Builds a Pref by passing the Application from appProvider to AppModule.providePref, and throws
 * through checkNotNullFromProvides if that method returns null. get forwards to the static
 * providePref, so both entry points apply the same null check.
 */
package com.veltevik.chat.refac.di.module;

import android.app.Application;

import com.veltevik.chat.refac.Pref;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidePrefFactory implements Factory<Pref> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvidePrefFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Pref get() {
    // Each call reads appProvider again and calls the module again; no Pref is kept in this
    // object.
    return providePref(module, appProvider.get());
  }

  public static AppModule_ProvidePrefFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvidePrefFactory(module, appProvider);
  }

  public static Pref providePref(AppModule instance, Application app) {
    return Preconditions.checkNotNullFromProvides(instance.providePref(app));
  }
}
