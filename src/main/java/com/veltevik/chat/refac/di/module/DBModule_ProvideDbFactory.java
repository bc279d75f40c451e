/*
 * Produces the ChatDatabase by giving DBModule.provideDb an Application and an AppExecutors, each
 * fetched from its own provider. The static provideDb is the only place here that calls the
 * module, and it throws when the module returns null. Inside get the Application is fetched first,
 * then the executors, in the argument order of provideDb.
 */
package com.veltevik.chat.refac.di.module;

import android.app.Application;

import com.veltevik.chat.refac.AppExecutors;
import com.veltevik.chat.refac.db.ChatDatabase;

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
public final class DBModule_ProvideDbFactory implements Factory<ChatDatabase> {
  private final DBModule module;

  private final Provider<Application> appProvider;

  private final Provider<AppExecutors> executorsProvider;

  public DBModule_ProvideDbFactory(DBModule module, Provider<Application> appProvider,
      Provider<AppExecutors> executorsProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.executorsProvider = executorsProvider;
  }

  @Override
  public ChatDatabase get() {
    // Both providers are read and provideDb runs again on every get; no database instance is
    // stored here.
    return provideDb(module, appProvider.get(), executorsProvider.get());
  }

  public static DBModule_ProvideDbFactory create(DBModule module,
      Provider<Application> appProvider, Provider<AppExecutors> executorsProvider) {
    return new DBModule_ProvideDbFactory(module, appProvider, executorsProvider);
  }

  public static ChatDatabase provideDb(DBModule instance, Application app,
      AppExecutors appExecutors) {
    // A null from provideDb makes checkNotNullFromProvides throw, so callers of this method do not
    // receive a null database.
    return Preconditions.checkNotNullFromProvides(instance.provideDb(app, appExecutors));
  }
}
