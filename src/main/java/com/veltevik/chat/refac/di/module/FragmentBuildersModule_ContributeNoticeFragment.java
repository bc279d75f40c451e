/*
 * Registers ChatNoticeFragment for injection by putting its subcomponent builder into the
 * AndroidInjector factory map under ChatNoticeFragment.class.
 */
package com.veltevik.chat.refac.di.module;

import com.veltevik.chat.refac.ui.notice.ChatNoticeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeNoticeFragment {
  private FragmentBuildersModule_ContributeNoticeFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ChatNoticeFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatNoticeFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ChatNoticeFragmentSubcomponent extends AndroidInjector<ChatNoticeFragment> {
    /**
     * Extending AndroidInjector.Builder means the fragment instance is seeded into the builder
     * before the subcomponent is built and injects it.
     */
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatNoticeFragment> {}
  }
}
