/*
 * Declares the Dagger component tree that Hilt uses for this app, one class per Android lifetime,
 * each with its own scope annotation. SingletonC is the root @Component, and each parent reaches
 * its child subcomponents through the builder module it lists. SingletonC leads to
 * ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC and ViewModelC, ActivityC to
 * FragmentC and ViewC, and FragmentC to ViewWithFragmentC. The injector interfaces a component
 * implements let it inject the named application, activities or fragments. View model support is
 * split: ActivityRetainedC holds the key modules that list which view models exist, while
 * ViewModelC holds the binds modules that build them.
 */
package com.veltevik;


import com.veltevik.chat.refac.di.module.AppModule;
import com.veltevik.chat.refac.di.module.DBModule;
import com.veltevik.chat.refac.ui.ChatBridgeActivity_GeneratedInjector;
import com.veltevik.chat.refac.ui.ChatMainViewModel_HiltModules;
import com.veltevik.chat.refac.ui.chat.ChatListFragment_GeneratedInjector;
import com.veltevik.chat.refac.ui.chat.ChatListViewModel_HiltModules;
import com.veltevik.chat.refac.ui.tutorial.TutorialFragment_GeneratedInjector;
import com.veltevik.chat.refac.ui.tutorial.TutorialViewModel_HiltModules;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

import javax.inject.Singleton;

public final class TmonApp_HiltComponents {
  /**
   * Scoped to views created inside a fragment. It lists no modules of its own, so it serves only
   * bindings from FragmentC and that component's ancestors.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
  }

  /**
   * Fragment-level component that can inject the four listed fragments and, through the fragment
   * entry point, give them Hilt's default view model factory. Its builder module is the link down
   * to ViewWithFragmentC.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements ChatListFragment_GeneratedInjector,
      TutorialFragment_GeneratedInjector,
      com.veltevik.chat.refac.ui.inquire.InquireMyselfFragment_GeneratedInjector,
      com.veltevik.chat.refac.ui.toolbar.ChatToolbarFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  /**
   * Component for views attached directly to an activity, reached from ActivityC through
   * ViewCBuilderModule.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
  }

  /**
   * Built once per view model. The four BindsModule entries supply the view model instances that
   * HiltViewModelFactory looks up by key. Adding a view model therefore means adding its
   * BindsModule here and its KeyModule in ActivityRetainedC.
   */
  @Subcomponent(
      modules = {
          ChatListViewModel_HiltModules.BindsModule.class,
          ChatMainViewModel_HiltModules.BindsModule.class,
          com.veltevik.chat.refac.ui.toolbar.ChatToolbarViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          TutorialViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
  }

  /**
   * Activity-level component for the three listed activities. It also exposes the builders for
   * FragmentC and ViewC, so fragments and views inside an activity get child components of it.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements ChatBridgeActivity_GeneratedInjector,
      com.veltevik.chat.refac.ui.ChatActivity_GeneratedInjector,
      com.veltevik.chat.activities.ChatActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Gives the view model factory a way to build a fresh ViewModelC for each view model it
    // creates.
    @Override
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    // Returns the keys bound under the KeySet qualifier by the KeyModules in ActivityRetainedC.
    // The factory uses this set to decide whether a requested class is a Hilt view model.
    @Override
    @HiltViewModelMap.KeySet
    public abstract Set getViewModelKeys();
  }

  /**
   * Outlives configuration changes of an activity. It is the parent of both ActivityC and
   * ViewModelC, which lets view models survive a recreated activity, and its lifecycle module and
   * entry point expose the retained lifecycle.
   */
  @Subcomponent(
      modules = {
          ChatListViewModel_HiltModules.KeyModule.class,
          ChatMainViewModel_HiltModules.KeyModule.class,
          com.veltevik.chat.refac.ui.toolbar.ChatToolbarViewModel_HiltModules.KeyModule.class,
          TutorialViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
  }

  /**
   * Service-level component with no extra modules, so all its bindings come from SingletonC.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
  }

  /**
   * Root component for the application's lifetime. ApplicationContextModule must be supplied when
   * it is built, which TmonHiltApplication does with itself, while AppModule and DBModule
   * contribute the app-wide bindings.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          DBModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements TmonApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * These empty builder modules serve only as the links named in the parents' module lists and
   * hold no bindings.
   */
  public interface ViewWithFragmentCBuilderModule {
  }

  public interface FragmentCBuilderModule {
  }

  public interface ViewCBuilderModule {
  }

  public interface ViewModelCBuilderModule {
  }

  public interface ActivityCBuilderModule {
  }

  public interface ActivityRetainedCBuilderModule {
  }

  public interface ServiceCBuilderModule {
  }
}
