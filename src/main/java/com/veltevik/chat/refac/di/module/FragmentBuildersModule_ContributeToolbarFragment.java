/*
 * Registers ChatToolbarFragment for injection. Its subcomponent builder becomes the map entry
 * keyed by ChatToolbarFragment.class.
 */
package com.veltevik.chat.refac.di.module;

import com.veltevik.chat.refac.ui.toolbar.ChatToolbarFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
  subcomponents = FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeToolbarFragment {
  private FragmentBuildersModule_ContributeToolbarFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ChatToolbarFragment.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatToolbarFragmentSubcomponent.Builder builder);

  /**
   * The subcomponent has no modules of its own, so it sees only the bindings it inherits from its
   * parent component.
   */
  @Subcomponent
  public interface ChatToolbarFragmentSubcomponent extends AndroidInjector<ChatToolbarFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ChatToolbarFragment> {}
  }
}
