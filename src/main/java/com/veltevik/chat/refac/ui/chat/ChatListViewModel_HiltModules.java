/*
 * Registers ChatListViewModel for Hilt's view model lookup. BindsModule maps the view model under
 * its full class name in the ViewModel component. KeyModule adds that same name to the
 * activity-retained key set. Both strings must match, or viewModels() in ChatListFragment cannot
 * find the binding.
 */
package com.veltevik.chat.refac.ui.chat;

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
 * Hilt's modules for ChatListViewModel: it joins the ViewModel map of ViewModelC and the key set of
 * ActivityRetainedC.
 */
@OriginatingElement(
    topLevelClass = ChatListViewModel.class
)
public final class ChatListViewModel_HiltModules {
  private ChatListViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.veltevik.chat.refac.ui.chat.ChatListViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(ChatListViewModel vm);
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
      // Must match the StringKey on binds() above exactly.
      return "com.veltevik.chat.refac.ui.chat.ChatListViewModel";
    }
  }
}
