/*
 * Entry point installed in the fragment component. Hilt_ChatInputFragment casts its component to
 * this interface and calls injectChatInputFragment to fill the fragment's injected members.
 */
package com.veltevik.chat.refac.ui.input;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChatInputFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChatInputFragment_GeneratedInjector {
  void injectChatInputFragment(ChatInputFragment chatInputFragment);
}
