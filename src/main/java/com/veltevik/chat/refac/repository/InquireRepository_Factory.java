/*
 * Builds an InquireRepository through its no-argument constructor, then sets the api and executor
 * fields it has as a Repository, through the static setters of Repository_MembersInjector. Both
 * fields are set before get returns the instance to its caller.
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
public final class InquireRepository_Factory implements Factory<InquireRepository> {
  private final Provider<TmonChatApi> apiProvider;

  private final Provider<AppExecutors> executorProvider;

  public InquireRepository_Factory(Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    this.apiProvider = apiProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public InquireRepository get() {
    // No dependencies go to the constructor; the two setter calls below supply them.
    InquireRepository instance = newInstance();
    // api is set before executor, and each provider is read once for every get.
    Repository_MembersInjector.injectApi(instance, apiProvider.get());
    Repository_MembersInjector.injectExecutor(instance, executorProvider.get());
    return instance;
  }

  public static InquireRepository_Factory create(Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    return new InquireRepository_Factory(apiProvider, executorProvider);
  }

  public static InquireRepository newInstance() {
    return new InquireRepository();
  }
}
