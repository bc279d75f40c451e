/*
 * The matching contract for ChatHistoryActivity. An activity component implementing it can fill
 * the injected fields of that activity with one call.
 */
package com.veltevik.chat.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChatHistoryActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ChatHistoryActivity_GeneratedInjector {
  void injectChatHistoryActivity(ChatHistoryActivity chatHistoryActivity);
}
