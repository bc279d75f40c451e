/*
 * Lets InquireMyselfFragment be injected. Its subcomponent builder is bound into the
 * AndroidInjector factory map, keyed by InquireMyselfFragment.class.
 */
package com.veltevik.chat.refac.di.module;

import com.veltevik.chat.refac.ui.inquire.InquireMyselfFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeMyselfFragment {
  private FragmentBuildersModule_ContributeMyselfFragment() {}

  @Binds
  @IntoMap
  @ClassKey(InquireMyselfFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InquireMyselfFragmentSubcomponent.Builder builder);

  /**
   * A subcomponent is a child of whichever component installs this module, so it can use that
   * parent's bindings even though it lists no modules.
   */
  @Subcomponent
  public interface InquireMyselfFragmentSubcomponent extends AndroidInjector<InquireMyselfFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<InquireMyselfFragment> {}
  }
}
