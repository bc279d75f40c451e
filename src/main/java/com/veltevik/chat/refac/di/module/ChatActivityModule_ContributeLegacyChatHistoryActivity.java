/*
 * Registers an AndroidInjector factory for the legacy ChatHistoryActivity. The subcomponent
 * builder is bound into the factory map under ChatHistoryActivity.class, and the subcomponent
 * installs FragmentBuildersModule.
 */
package com.veltevik.chat.refac.di.module;

import com.veltevik.chat.activities.ChatHistoryActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = ChatActivityModule_ContributeLegacyChatHistoryActivity.ChatHistoryActivitySubcomponent.class
)
public abstract class ChatActivityModule_ContributeLegacyChatHistoryActivity {
  private ChatActivityModule_ContributeLegacyChatHistoryActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ChatHistoryActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatHistoryActivitySubcomponent.Builder builder);

  @Subcomponent(
    modules = FragmentBuildersModule.class
  )
  public interface ChatHistoryActivitySubcomponent extends AndroidInjector<ChatHistoryActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatHistoryActivity> {}
  }
}
