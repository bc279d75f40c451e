/*
 * Lets InquireReservationFragment be injected. Its subcomponent builder is bound into the
 * AndroidInjector factory map with InquireReservationFragment.class as the key.
 */
package com.veltevik.chat.refac.di.module;

import com.veltevik.chat.refac.ui.inquire.InquireReservationFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeReservationFragment {
  private FragmentBuildersModule_ContributeReservationFragment() {}

  @Binds
  @IntoMap
  @ClassKey(InquireReservationFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(InquireReservationFragmentSubcomponent.Builder builder);

  @Subcomponent
  public interface InquireReservationFragmentSubcomponent extends AndroidInjector<InquireReservationFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<InquireReservationFragment> {}
  }
}
