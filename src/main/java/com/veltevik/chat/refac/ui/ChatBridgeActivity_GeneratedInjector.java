/*
 * Entry point in the activity component. Hilt_ChatBridgeActivity.inject casts its component to
 * this interface to have ChatBridgeActivity's fields set.
 */
package com.veltevik.chat.refac.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChatBridgeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChatBridgeActivity_GeneratedInjector {
  void injectChatBridgeActivity(ChatBridgeActivity chatBridgeActivity);
}
