/*
 * Fills the api and executor fields of an existing ChatListRepository from two providers,
 * delegating each assignment to Repository_MembersInjector, because the fields belong to
 * Repository. ChatListRepository_Factory performs the same two assignments itself after
 * construction.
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
public final class ChatListRepository_MembersInjector implements MembersInjector<ChatListRepository> {
  private final Provider<TmonChatApi> apiProvider;

  private final Provider<AppExecutors> executorProvider;

  public ChatListRepository_MembersInjector(Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    this.apiProvider = apiProvider;
    this.executorProvider = executorProvider;
  }

  public static MembersInjector<ChatListRepository> create(Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    return new ChatListRepository_MembersInjector(apiProvider, executorProvider);
  }

  @Override
  public void injectMembers(ChatListRepository instance) {
    // Both fields are overwritten with fresh provider values on every call, api first.
    Repository_MembersInjector.injectApi(instance, apiProvider.get());
    Repository_MembersInjector.injectExecutor(instance, executorProvider.get());
  }
}
