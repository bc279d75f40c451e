/*
 * Registers TutorialViewModel with Hilt. BindsModule places the class in the ViewModel component's
 * map under its full class name, so the factory can build it with Application and
 * TutorialRepository. KeyModule adds the same name to the activity-retained component's key set,
 * marking that key as Hilt's. Both strings must match the class's full name, or
 * activityViewModels() cannot find the binding.
 */
package com.veltevik.chat.refac.ui.tutorial;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt's modules for TutorialViewModel: it joins the ViewModel map of ViewModelC and the key set of
 * ActivityRetainedC.
 */
@OriginatingElement(
    topLevelClass = TutorialViewModel.class
)
public final class TutorialViewModel_HiltModules {
  private TutorialViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.veltevik.chat.refac.ui.tutorial.TutorialViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(TutorialViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.veltevik.chat.refac.ui.tutorial.TutorialViewModel";
    }
  }
}
