/*
 * Supplies an ITmonChatManager by handing the Application taken from appProvider to
 * AppModule.provideChatManager. The result goes through Preconditions.checkNotNullFromProvides,
 * which throws instead of letting a null reach dependents. Nothing here keeps the built manager,
 * so each get call reaches the module method again.
 */
package com.veltevik.chat.refac.di.module;

import android.app.Application;

import com.veltevik.chat.refac.ITmonChatManager;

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
public final class AppModule_ProvideChatManagerFactory implements Factory<ITmonChatManager> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_ProvideChatManagerFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ITmonChatManager get() {
    // The Application is read from its provider each time get runs, not when the factory is built.
    return provideChatManager(module, appProvider.get());
  }

  public static AppModule_ProvideChatManagerFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideChatManagerFactory(module, appProvider);
  }

  public static ITmonChatManager provideChatManager(AppModule instance, Application app) {
    // The static path does the null check, so get and any direct caller share the same null rule.
    return Preconditions.checkNotNullFromProvides(instance.provideChatManager(app));
  }
}
