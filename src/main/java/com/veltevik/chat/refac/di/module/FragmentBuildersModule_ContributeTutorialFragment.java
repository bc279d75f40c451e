/*
 * Lets TutorialFragment be injected. Its subcomponent builder is bound into the AndroidInjector
 * factory map under TutorialFragment.class.
 */
package com.veltevik.chat.refac.di.module;

import com.veltevik.chat.refac.ui.tutorial.TutorialFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeTutorialFragment {
  private FragmentBuildersModule_ContributeTutorialFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TutorialFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TutorialFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent installs no modules, so only bindings inherited from its parent reach the
   * fragment.
   */
  @Subcomponent
  public interface TutorialFragmentSubcomponent extends AndroidInjector<TutorialFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TutorialFragment> {}
  }
}
