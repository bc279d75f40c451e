/*
 * Makes ChatListFragment injectable by binding its subcomponent builder into the AndroidInjector
 * factory map under ChatListFragment.class. The subcomponent installs no modules of its own.
 */
package com.veltevik.chat.refac.di.module;

import com.veltevik.chat.refac.ui.chat.ChatListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeChatListFragment {
  /**
   * The private constructor blocks instances. Only the annotations and the abstract binding are
   * used.
   */
  private FragmentBuildersModule_ContributeChatListFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ChatListFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatListFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ChatListFragmentSubcomponent extends AndroidInjector<ChatListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatListFragment> {}
  }
}
