/*
 * Fills in the api and executor fields of an existing InquireRepository from two providers,
 * passing each value to Repository_MembersInjector, which holds the field writes for Repository.
 * InquireRepository_Factory makes the same two calls after construction.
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
public final class InquireRepository_MembersInjector implements MembersInjector<InquireRepository> {
  private final Provider<TmonChatApi> apiProvider;

  private final Provider<AppExecutors> executorProvider;

  public InquireRepository_MembersInjector(Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    this.apiProvider = apiProvider;
    this.executorProvider = executorProvider;
  }

  public static MembersInjector<InquireRepository> create(Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    return new InquireRepository_MembersInjector(apiProvider, executorProvider);
  }

  @Override
  public void injectMembers(InquireRepository instance) {
    // Both fields are replaced with fresh provider values on every call, api first.
    Repository_MembersInjector.injectApi(instance, apiProvider.get());
    Repository_MembersInjector.injectExecutor(instance, executorProvider.get());
  }
}
