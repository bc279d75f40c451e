/*
 * Writes the api and executor fields of an EnvRepository that already exists, pulling one value
 * from each provider and delegating to Repository_MembersInjector, because the fields belong to
 * Repository. EnvRepository_Factory repeats these two calls itself after construction.
 */
package com.veltevik.chat.refac.repository;

import com.veltevik.chat.refac.AppExecutors;
import com.veltevik.chat.refac.network.TmonChatApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EnvRepository_MembersInjector implements MembersInjector<EnvRepository> {
  private final Provider<TmonChatApi> apiProvider;

  private final Provider<AppExecutors> executorProvider;

  public EnvRepository_MembersInjector(Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    this.apiProvider = apiProvider;
    this.executorProvider = executorProvider;
  }

  public static MembersInjector<EnvRepository> create(Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    return new EnvRepository_MembersInjector(apiProvider, executorProvider);
  }

  @Override
  public void injectMembers(EnvRepository instance) {
    // Each call overwrites both fields with new provider values.
    Repository_MembersInjector.injectApi(instance, apiProvider.get());
    Repository_MembersInjector.injectExecutor(instance, executorProvider.get());
  }
}
