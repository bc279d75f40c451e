/*
 * Builds a ChatListRepository in two steps: the no-argument constructor through newInstance, then
 * assignment of the api and executor fields it has as a Repository, through the static setters of
 * Repository_MembersInjector. The instance is returned only after both fields are set.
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
public final class ChatListRepository_Factory implements Factory<ChatListRepository> {
  private final Provider<TmonChatApi> apiProvider;

  private final Provider<AppExecutors> executorProvider;

  public ChatListRepository_Factory(Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    this.apiProvider = apiProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ChatListRepository get() {
    // The constructor takes no dependencies, so neither field is set until the two setter calls
    // below.
    ChatListRepository instance = newInstance();
    // api is set before executor, and each provider is read once per get.
    Repository_MembersInjector.injectApi(instance, apiProvider.get());
    Repository_MembersInjector.injectExecutor(instance, executorProvider.get());
    return instance;
  }

  public static ChatListRepository_Factory create(Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    return new ChatListRepository_Factory(apiProvider, executorProvider);
  }

  public static ChatListRepository newInstance() {
    return new ChatListRepository();
  }
}
