/*
 * Entry point in the fragment component. Hilt_InquireMyselfFragment casts its component to this
 * interface and calls injectInquireMyselfFragment to fill the fragment's injected members.
 */
package com.veltevik.chat.refac.ui.inquire;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = InquireMyselfFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface InquireMyselfFragment_GeneratedInjector {
  void injectInquireMyselfFragment(InquireMyselfFragment inquireMyselfFragment);
}
