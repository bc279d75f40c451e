/*
 * Fills ChatActivity's three injected fields (tutorialFragment, chatListFragment and
 * envRepository) from providers handed in at construction or through create(). injectMembers asks
 * each provider for a value in that order and writes it straight into the field. The static inject
 * methods can also set one field at a time. Because they assign the fields directly from another
 * class, those fields cannot be private in ChatActivity.
 */
package com.veltevik.chat.refac.ui;

import com.veltevik.chat.refac.repository.EnvRepository;
import com.veltevik.chat.refac.ui.chat.ChatListFragment;
import com.veltevik.chat.refac.ui.tutorial.TutorialFragment;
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
public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<TutorialFragment> tutorialFragmentProvider;

  private final Provider<ChatListFragment> chatListFragmentProvider;

  private final Provider<EnvRepository> envRepositoryProvider;

  public ChatActivity_MembersInjector(Provider<TutorialFragment> tutorialFragmentProvider,
      Provider<ChatListFragment> chatListFragmentProvider,
      Provider<EnvRepository> envRepositoryProvider) {
    this.tutorialFragmentProvider = tutorialFragmentProvider;
    this.chatListFragmentProvider = chatListFragmentProvider;
    this.envRepositoryProvider = envRepositoryProvider;
  }

  public static MembersInjector<ChatActivity> create(
      Provider<TutorialFragment> tutorialFragmentProvider,
      Provider<ChatListFragment> chatListFragmentProvider,
      Provider<EnvRepository> envRepositoryProvider) {
    return new ChatActivity_MembersInjector(tutorialFragmentProvider, chatListFragmentProvider, envRepositoryProvider);
  }

  @Override
  public void injectMembers(ChatActivity instance) {
    // Each provider's get() runs on every injectMembers call. For chatListFragment,
    // ChatListFragment_Factory builds a new fragment on each get(), so every injection hands over
    // a separate instance.
    injectTutorialFragment(instance, tutorialFragmentProvider.get());
    injectChatListFragment(instance, chatListFragmentProvider.get());
    injectEnvRepository(instance, envRepositoryProvider.get());
  }

  // The signature string names the exact field this setter writes. If the field in ChatActivity is
  // renamed, this setter and its string must change with it.
  @InjectedFieldSignature("com.veltevik.chat.refac.ui.ChatActivity.tutorialFragment")
  public static void injectTutorialFragment(ChatActivity instance,
      TutorialFragment tutorialFragment) {
    instance.tutorialFragment = tutorialFragment;
  }

  @InjectedFieldSignature("com.veltevik.chat.refac.ui.ChatActivity.chatListFragment")
  public static void injectChatListFragment(ChatActivity instance,
      ChatListFragment chatListFragment) {
    instance.chatListFragment = chatListFragment;
  }

  @InjectedFieldSignature("com.veltevik.chat.refac.ui.ChatActivity.envRepository")
  public static void injectEnvRepository(ChatActivity instance, EnvRepository envRepository) {
    instance.envRepository = envRepository;
  }
}
