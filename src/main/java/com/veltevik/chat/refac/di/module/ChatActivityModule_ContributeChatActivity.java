/*
 * Registers an injector factory for the refac ChatActivity. The subcomponent's builder is bound
 * into the map of AndroidInjector factories under the key ChatActivity.class. The subcomponent
 * installs FragmentBuildersModule, so those bindings are available when the activity is injected.
 */
package com.veltevik.chat.refac.di.module;

import com.veltevik.chat.refac.ui.ChatActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = ChatActivityModule_ContributeChatActivity.ChatActivitySubcomponent.class
)
public abstract class ChatActivityModule_ContributeChatActivity {
  /**
   * The private constructor prevents instances. The module is used only through its annotations
   * and its abstract binding.
   */
  private ChatActivityModule_ContributeChatActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ChatActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatActivitySubcomponent.Builder builder);

  @Subcomponent(
    modules = FragmentBuildersModule.class
  )
  public interface ChatActivitySubcomponent extends AndroidInjector<ChatActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatActivity> {}
  }
}
