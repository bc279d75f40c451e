/*
 * Entry point installed in the fragment component. Its injectChatNoticeFragment method, called on
 * the component, performs member injection on a ChatNoticeFragment.
 */
package com.veltevik.chat.refac.ui.notice;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChatNoticeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChatNoticeFragment_GeneratedInjector {
  void injectChatNoticeFragment(ChatNoticeFragment chatNoticeFragment);
}
