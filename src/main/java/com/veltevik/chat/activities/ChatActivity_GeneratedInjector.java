/*
 * The activity component implements this, and Hilt_ChatActivity casts its component to it to fill
 * the injected fields of ChatActivity.
 */
package com.veltevik.chat.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChatActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChatActivity_GeneratedInjector {
  void injectChatActivity(ChatActivity chatActivity);
}
