/*
 * Creates a TutorialRepository through its no-argument constructor, then assigns the api and
 * executor fields it has as a Repository, using the static setters of Repository_MembersInjector.
 * The instance leaves get only after both fields hold values from the providers.
 */
package com.veltevik.chat.refac.repository;

import com.veltevik.chat.refac.AppExecutors;
import com.veltevik.chat.refac.network.TmonChatApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TutorialRepository_Factory implements Factory<TutorialRepository> {
  private final Provider<TmonChatApi> apiProvider;

  private final Provider<AppExecutors> executorProvider;

  public TutorialRepository_Factory(Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    this.apiProvider = apiProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public TutorialRepository get() {
    // Nothing is passed in here, so the object has no api or executor until the two setter calls
    // below.
    TutorialRepository instance = newInstance();
    // Each provider is read once per get, and api is written before executor.
    Repository_MembersInjector.injectApi(instance, apiProvider.get());
    Repository_MembersInjector.injectExecutor(instance, executorProvider.get());
    return instance;
  }

  public static TutorialRepository_Factory create(Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    return new TutorialRepository_Factory(apiProvider, executorProvider);
  }

  public static TutorialRepository newInstance() {
    return new TutorialRepository();
  }
}
