/*
 * Registers ChatNoticeViewModel with Hilt in two halves. BindsModule maps the ViewModel under its
 * full class name, and KeyModule adds the same name to the key set. Both strings must stay
 * identical because they identify the same ViewModel.
 */
package com.veltevik.chat.refac.ui.notice;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt's modules for ChatNoticeViewModel: it joins the ViewModel map of ViewModelC and the key set of
 * ActivityRetainedC.
 */
@OriginatingElement(
    topLevelClass = ChatNoticeViewModel.class
)
public final class ChatNoticeViewModel_HiltModules {
  /**
   * Never instantiated; the class only holds the two modules.
   */
  private ChatNoticeViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.veltevik.chat.refac.ui.notice.ChatNoticeViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ChatNoticeViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.veltevik.chat.refac.ui.notice.ChatNoticeViewModel";
    }
  }
}
