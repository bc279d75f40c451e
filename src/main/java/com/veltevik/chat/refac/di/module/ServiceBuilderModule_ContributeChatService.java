/*
 * Registers ChatService for injection. Its subcomponent builder is placed in the AndroidInjector
 * factory map keyed by ChatService.class, the same mechanism the activity and fragment modules
 * use.
 */
package com.veltevik.chat.refac.di.module;

import com.veltevik.chat.refac.service.ChatService;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = ServiceBuilderModule_ContributeChatService.ChatServiceSubcomponent.class
)
public abstract class ServiceBuilderModule_ContributeChatService {
  private ServiceBuilderModule_ContributeChatService() {}

  @Binds
  @IntoMap
  @ClassKey(ChatService.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatServiceSubcomponent.Builder builder);

  /**
   * No modules are installed here, so the service subcomponent sees only bindings inherited from
   * its parent.
   */
  @Subcomponent
  public interface ChatServiceSubcomponent extends AndroidInjector<ChatService> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatService> {}
  }
}
