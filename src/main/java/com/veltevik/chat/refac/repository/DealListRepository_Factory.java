/*
 * Builds a DealListRepository with its no-argument constructor, then assigns the api and executor
 * fields it has as a Repository, through the static setters of Repository_MembersInjector. Both
 * assignments finish before get returns, so callers of get receive the object with both fields
 * set.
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
public final class DealListRepository_Factory implements Factory<DealListRepository> {
  private final Provider<TmonChatApi> apiProvider;

  private final Provider<AppExecutors> executorProvider;

  public DealListRepository_Factory(Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    this.apiProvider = apiProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public DealListRepository get() {
    // Nothing is passed to the constructor; both dependencies arrive only through the setters
    // below.
    DealListRepository instance = newInstance();
    // Each provider is read once per get, api before executor.
    Repository_MembersInjector.injectApi(instance, apiProvider.get());
    Repository_MembersInjector.injectExecutor(instance, executorProvider.get());
    return instance;
  }

  public static DealListRepository_Factory create(Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    return new DealListRepository_Factory(apiProvider, executorProvider);
  }

  public static DealListRepository newInstance() {
    return new DealListRepository();
  }
}
