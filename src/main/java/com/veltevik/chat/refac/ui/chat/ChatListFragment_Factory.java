/*
 * Creates ChatListFragment through its no-argument @Inject constructor. get() and newInstance()
 * each return a new fragment, while create() always returns the same factory, held lazily in
 * InstanceHolder.
 */
package com.veltevik.chat.refac.ui.chat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChatListFragment_Factory implements Factory<ChatListFragment> {
  @Override
  public ChatListFragment get() {
    return newInstance();
  }

  public static ChatListFragment_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatListFragment newInstance() {
    // Only builds the fragment. Its fields are filled later, when Hilt_ChatListFragment.onAttach
    // calls inject().
    return new ChatListFragment();
  }

  private static final class InstanceHolder {
    private static final ChatListFragment_Factory INSTANCE = new ChatListFragment_Factory();
  }
}
