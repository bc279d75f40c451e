/*
 * Creates an EnvRepository with its no-argument constructor and then fills the api and executor
 * fields it has as a Repository, using the static setters of Repository_MembersInjector. The
 * object is returned only after both fields are written.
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
public final class EnvRepository_Factory implements Factory<EnvRepository> {
  private final Provider<TmonChatApi> apiProvider;

  private final Provider<AppExecutors> executorProvider;

  public EnvRepository_Factory(Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    this.apiProvider = apiProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public EnvRepository get() {
    // The constructor receives no dependencies, so both fields stay unset until the next two
    // lines.
    EnvRepository instance = newInstance();
    // api is assigned first, then executor; each provider is read once per call.
    Repository_MembersInjector.injectApi(instance, apiProvider.get());
    Repository_MembersInjector.injectExecutor(instance, executorProvider.get());
    return instance;
  }

  public static EnvRepository_Factory create(Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    return new EnvRepository_Factory(apiProvider, executorProvider);
  }

  public static EnvRepository newInstance() {
    return new EnvRepository();
  }
}
