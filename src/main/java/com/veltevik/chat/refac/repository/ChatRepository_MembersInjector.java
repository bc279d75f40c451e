/*
 * Assigns the api and executor fields of an already built ChatRepository, reading one value from
 * each provider and passing it to the static setters of Repository_MembersInjector. It covers only
 * the field part of ChatRepository's wiring; the ChatDatabase and the constructor's executors are
 * not touched here.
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
public final class ChatRepository_MembersInjector implements MembersInjector<ChatRepository> {
  private final Provider<TmonChatApi> apiProvider;

  private final Provider<AppExecutors> executorProvider;

  public ChatRepository_MembersInjector(Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    this.apiProvider = apiProvider;
    this.executorProvider = executorProvider;
  }

  public static MembersInjector<ChatRepository> create(Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    return new ChatRepository_MembersInjector(apiProvider, executorProvider);
  }

  @Override
  public void injectMembers(ChatRepository instance) {
    // Both fields are replaced on every call, api first, then executor.
    Repository_MembersInjector.injectApi(instance, apiProvider.get());
    Repository_MembersInjector.injectExecutor(instance, executorProvider.get());
  }
}
