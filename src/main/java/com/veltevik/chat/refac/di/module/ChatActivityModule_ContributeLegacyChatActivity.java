/*
 * Binds an AndroidInjector factory for the legacy ChatActivity from com.veltevik.chat.activities.
 * The pattern is the same as the refac module: the subcomponent's builder serves as the factory,
 * and the subcomponent installs FragmentBuildersModule.
 */
package com.veltevik.chat.refac.di.module;

import com.veltevik.chat.activities.ChatActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Registers com.veltevik.chat.activities.ChatActivity, which shares its simple name with the refac
 * ChatActivity. The class key keeps the two bindings apart.
 */
@dagger.Module(
  subcomponents = ChatActivityModule_ContributeLegacyChatActivity.ChatActivitySubcomponent.class
)
public abstract class ChatActivityModule_ContributeLegacyChatActivity {
  private ChatActivityModule_ContributeLegacyChatActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ChatActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatActivitySubcomponent.Builder builder);

  /**
   * This nested interface and its builder reuse the names of the refac module's nested types. They
   * do not clash because each one is nested inside its own module class.
   */
  @Subcomponent(
    modules = FragmentBuildersModule.class
  )
  public interface ChatActivitySubcomponent extends AndroidInjector<com.veltevik.chat.activities.ChatActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<com.veltevik.chat.activities.ChatActivity> {}
  }
}
