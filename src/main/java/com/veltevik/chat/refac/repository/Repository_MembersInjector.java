/*
 * Holds the field writes for the api and executor fields declared on Repository. The repository
 * factories and members injectors in this package call its two static setters instead of writing
 * the fields themselves. injectMembers reads one value from each provider and sets api before
 * executor. The InjectedFieldSignature annotations record which Repository field each setter
 * writes.
 */
package com.veltevik.chat.refac.repository;

import com.veltevik.chat.refac.AppExecutors;
import com.veltevik.chat.refac.network.TmonChatApi;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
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
public final class Repository_MembersInjector implements MembersInjector<Repository> {
  private final Provider<TmonChatApi> apiProvider;

  private final Provider<AppExecutors> executorProvider;

  public Repository_MembersInjector(Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    this.apiProvider = apiProvider;
    this.executorProvider = executorProvider;
  }

  public static MembersInjector<Repository> create(Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    return new Repository_MembersInjector(apiProvider, executorProvider);
  }

  @Override
  public void injectMembers(Repository instance) {
    injectApi(instance, apiProvider.get());
    injectExecutor(instance, executorProvider.get());
  }

  @InjectedFieldSignature("com.veltevik.chat.refac.repository.Repository.api")
  public static void injectApi(Repository instance, TmonChatApi api) {
    // A direct field write, so Repository.api must be visible to this package; the value is stored
    // as given, with no null check.
    instance.api = api;
  }

  @InjectedFieldSignature("com.veltevik.chat.refac.repository.Repository.executor")
  public static void injectExecutor(Repository instance, AppExecutors executor) {
    // As with api, nothing is checked; the passed executor replaces any earlier value.
    instance.executor = executor;
  }
}
