/*
 * Binds the builder of a ChatBridgeActivity subcomponent into the AndroidInjector factory map
 * under ChatBridgeActivity.class. Injecting that activity then builds the subcomponent, which
 * performs the injection.
 */
package com.veltevik.chat.refac.di.module;

import com.veltevik.chat.refac.ui.ChatBridgeActivity;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = ChatActivityModule_ContributeChatBridgeActivity.ChatBridgeActivitySubcomponent.class
)
public abstract class ChatActivityModule_ContributeChatBridgeActivity {
  private ChatActivityModule_ContributeChatBridgeActivity() {}

  @Binds
  @IntoMap
  @ClassKey(ChatBridgeActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatBridgeActivitySubcomponent.Builder builder);

  /**
   * Unlike the ChatActivity subcomponents, this one lists no modules, so it does not install
   * FragmentBuildersModule.
   */
  @Subcomponent
  public interface ChatBridgeActivitySubcomponent extends AndroidInjector<ChatBridgeActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatBridgeActivity> {}
  }
}
