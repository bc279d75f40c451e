/*
 * Sets ChatListFragment's messageAdapter from the provider given at construction. injectMembers
 * calls get() on each injection, so how many adapters exist depends on how ChatMessageAdapter is
 * bound.
 */
package com.veltevik.chat.refac.ui.chat;

import com.veltevik.chat.refac.ui.chat.adapter.ChatMessageAdapter;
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
public final class ChatListFragment_MembersInjector implements MembersInjector<ChatListFragment> {
  private final Provider<ChatMessageAdapter> messageAdapterProvider;

  public ChatListFragment_MembersInjector(Provider<ChatMessageAdapter> messageAdapterProvider) {
    this.messageAdapterProvider = messageAdapterProvider;
  }

  public static MembersInjector<ChatListFragment> create(
      Provider<ChatMessageAdapter> messageAdapterProvider) {
    return new ChatListFragment_MembersInjector(messageAdapterProvider);
  }

  @Override
  public void injectMembers(ChatListFragment instance) {
    injectMessageAdapter(instance, messageAdapterProvider.get());
  }

  @InjectedFieldSignature("com.veltevik.chat.refac.ui.chat.ChatListFragment.messageAdapter")
  public static void injectMessageAdapter(ChatListFragment instance,
      ChatMessageAdapter messageAdapter) {
    // Writes the field directly, so messageAdapter cannot be private in ChatListFragment.
    instance.messageAdapter = messageAdapter;
  }
}
