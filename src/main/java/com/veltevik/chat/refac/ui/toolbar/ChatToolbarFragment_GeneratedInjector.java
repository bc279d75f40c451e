/*
 * Installed in the fragment component; Hilt_ChatToolbarFragment casts its component to this
 * interface and calls the method once on attach to fill the fragment's injected members.
 */
package com.veltevik.chat.refac.ui.toolbar;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ChatToolbarFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChatToolbarFragment_GeneratedInjector {
  void injectChatToolbarFragment(ChatToolbarFragment chatToolbarFragment);
}
