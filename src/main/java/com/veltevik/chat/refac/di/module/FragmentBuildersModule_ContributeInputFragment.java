/*
 * Makes ChatInputFragment injectable. Its subcomponent builder is added to the AndroidInjector
 * factory map under ChatInputFragment.class.
 */
package com.veltevik.chat.refac.di.module;

import com.veltevik.chat.refac.ui.input.ChatInputFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeInputFragment {
  private FragmentBuildersModule_ContributeInputFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ChatInputFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatInputFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface ChatInputFragmentSubcomponent extends AndroidInjector<ChatInputFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatInputFragment> {}
  }
}
