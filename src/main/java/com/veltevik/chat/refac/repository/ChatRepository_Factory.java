/*
 * Builds a ChatRepository by passing a ChatDatabase and an AppExecutors to its constructor, then
 * assigning the api and executor fields it has as a Repository. Two AppExecutors providers are
 * held: executorsProvider feeds the constructor and executorProvider feeds the inherited field.
 * The instance can therefore hold two different executor objects if those providers return
 * different instances.
 */
package com.veltevik.chat.refac.repository;

import com.veltevik.chat.refac.AppExecutors;
import com.veltevik.chat.refac.db.ChatDatabase;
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
public final class ChatRepository_Factory implements Factory<ChatRepository> {
  private final Provider<ChatDatabase> dbProvider;

  // Constructor argument, kept apart from executorProvider although the type is the same.
  private final Provider<AppExecutors> executorsProvider;

  private final Provider<TmonChatApi> apiProvider;

  // Used only for the executor field written through Repository_MembersInjector.
  private final Provider<AppExecutors> executorProvider;

  public ChatRepository_Factory(Provider<ChatDatabase> dbProvider,
      Provider<AppExecutors> executorsProvider, Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    this.dbProvider = dbProvider;
    this.executorsProvider = executorsProvider;
    this.apiProvider = apiProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public ChatRepository get() {
    // The database is fetched before the executors, in the constructor's parameter order; the
    // field setters run only after the constructor returns.
    ChatRepository instance = newInstance(dbProvider.get(), executorsProvider.get());
    Repository_MembersInjector.injectApi(instance, apiProvider.get());
    Repository_MembersInjector.injectExecutor(instance, executorProvider.get());
    return instance;
  }

  public static ChatRepository_Factory create(Provider<ChatDatabase> dbProvider,
      Provider<AppExecutors> executorsProvider, Provider<TmonChatApi> apiProvider,
      Provider<AppExecutors> executorProvider) {
    return new ChatRepository_Factory(dbProvider, executorsProvider, apiProvider, executorProvider);
  }

  public static ChatRepository newInstance(ChatDatabase db, AppExecutors executors) {
    return new ChatRepository(db, executors);
  }
}
