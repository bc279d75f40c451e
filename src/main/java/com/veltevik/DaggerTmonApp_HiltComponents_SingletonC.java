/*
 * Assembles the app's dependency graph as a chain of nested components: a singleton component,
 * then an activity-retained component, then activity, fragment, view, view-with-fragment,
 * view-model and service components. Control starts at builder() and Builder.build(), which create
 * SingletonCImpl. Each child is created through a builder obtained from its parent, and it keeps
 * references to every ancestor so it can resolve bindings from them. Inside each scope a
 * SwitchingProvider picks what to construct from an integer id, so the id given in initialize must
 * match a case in that class's get(). Singleton and retained bindings are wrapped in DoubleCheck
 * and built once per component; renderers and view models are built new on every get().
 */
package com.veltevik;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.veltevik.chat.refac.AppExecutors;
import com.veltevik.chat.refac.ITmonChatManager;
import com.veltevik.chat.refac.Pref;
import com.veltevik.chat.refac.db.ChatDatabase;
import com.veltevik.chat.refac.di.module.AppModule;
import com.veltevik.chat.refac.di.module.AppModule_ProvideChatManagerFactory;
import com.veltevik.chat.refac.di.module.AppModule_ProvidePrefFactory;
import com.veltevik.chat.refac.di.module.DBModule;
import com.veltevik.chat.refac.di.module.DBModule_ProvideDbFactory;
import com.veltevik.chat.refac.network.TmonChatApi;
import com.veltevik.chat.refac.repository.ChatListRepository;
import com.veltevik.chat.refac.repository.ChatListRepository_Factory;
import com.veltevik.chat.refac.repository.ChatRepository;
import com.veltevik.chat.refac.repository.ChatRepository_Factory;
import com.veltevik.chat.refac.repository.EnvRepository;
import com.veltevik.chat.refac.repository.EnvRepository_Factory;
import com.veltevik.chat.refac.repository.InquireRepository;
import com.veltevik.chat.refac.repository.InquireRepository_Factory;
import com.veltevik.chat.refac.repository.Repository_MembersInjector;
import com.veltevik.chat.refac.repository.TutorialRepository;
import com.veltevik.chat.refac.repository.TutorialRepository_Factory;
import com.veltevik.chat.refac.ui.ChatBridgeActivity;
import com.veltevik.chat.refac.ui.chat.ChatListFragment;
import com.veltevik.chat.refac.ui.chat.ChatListFragment_Factory;
import com.veltevik.chat.refac.ui.chat.ChatListFragment_MembersInjector;
import com.veltevik.chat.refac.ui.chat.ChatListViewModel;
import com.veltevik.chat.refac.ui.chat.ChatListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veltevik.chat.refac.ui.chat.adapter.ChatMessageAdapter;
import com.veltevik.chat.refac.ui.chat.adapter.renderer.SelfInquireResultRenderer;
import com.veltevik.chat.refac.ui.chat.adapter.renderer.GuideRenderer;
import com.veltevik.chat.refac.ui.chat.adapter.renderer.ProductRenderer;
import com.veltevik.chat.refac.ui.chat.adapter.renderer.TextRenderer;
import com.veltevik.chat.refac.ui.chat.model.MessageType;
import com.veltevik.chat.refac.ui.inquire.InquireViewModel;
import com.veltevik.chat.refac.ui.inquire.InquireViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veltevik.chat.refac.ui.tutorial.TutorialFragment;
import com.veltevik.chat.refac.ui.tutorial.TutorialViewModel;
import com.veltevik.chat.refac.ui.tutorial.TutorialViewModel_HiltModules_KeyModule_ProvideFactory;
import com.veltevik.chat.refac.ui.ChatMainViewModel;
import com.veltevik.chat.refac.ui.ChatMainViewModel_HiltModules_KeyModule_ProvideFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DaggerTmonApp_HiltComponents_SingletonC {
  // Every call returns a separate builder, and each built graph has its own singleton instances,
  // so two graphs never share repositories or the database.
  public static Builder builder() {
    return new Builder();
  }

  // Holds the module instances until build(). appModule and dBModule are optional and get
  // defaults, while applicationContextModule must be set.
  public static final class Builder {
    public AppModule appModule;

    public DBModule dBModule;

    public ApplicationContextModule applicationContextModule;

    public Builder() {
    }

    /**
     * checkNotNull throws at once on null, so a null cannot be used to pick the default. To get
     * the default AppModule, do not call this setter at all.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder dBModule(DBModule dBModule) {
      this.dBModule = Preconditions.checkNotNull(dBModule);
      return this;
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // The argument is discarded, yet the null check still runs, so passing null throws a
      // NullPointerException even though nothing is stored.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Fills in no-arg AppModule and DBModule when they are unset. checkBuilderRequirement then
     * throws IllegalStateException if applicationContextModule was never given. Example:
     * builder().build() with no setters fails there, while
     * builder().applicationContextModule(m).build() succeeds using the two defaults.
     */
    public TmonApp_HiltComponents.SingletonC build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (dBModule == null) {
        this.dBModule = new DBModule();
      }
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(appModule, dBModule, applicationContextModule);
    }
  }

  // Takes no runtime input. Each build() makes a new ActivityRetainedCImpl with its own lifecycle
  // provider, all sharing the one SingletonCImpl.
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public TmonApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  // Scoped to one activity. The activity must be set before build(), and all activity components
  // made from the same retained component share its lifecycle.
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public Activity activity;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Rejects null right away, so a failure shows up at the setter call rather than later in
     * build().
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public TmonApp_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Carries the three ancestor components into the fragment component, and needs the fragment set
  // before build().
  public static final class FragmentCBuilder implements FragmentComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public Fragment fragment;

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public TmonApp_HiltComponents.FragmentC build() {
      // Throws IllegalStateException when fragment(...) was skipped.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Its ancestors include the fragment component, so it can only be reached through
  // FragmentCImpl.viewWithFragmentComponentBuilder().
  public static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    public View view;

    public ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TmonApp_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException when view(...) was skipped.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Like ViewWithFragmentCBuilder but with no fragment ancestor; it is reached from
  // ActivityCImpl.viewComponentBuilder().
  public static final class ViewCBuilder implements ViewComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public View view;

    public ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public TmonApp_HiltComponents.ViewC build() {
      // Throws IllegalStateException when view(...) was skipped.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  // Collects the per-ViewModel inputs. Build fails unless the SavedStateHandle is set.
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    /**
     * View-model components hang off the retained component, not the activity, so they can reach
     * singleton and retained bindings but nothing scoped to an activity.
     */
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Stays null until savedStateHandle(...) is called.
     */
    public SavedStateHandle savedStateHandle;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public TmonApp_HiltComponents.ViewModelC build() {
      // hilt-android 2.42 sets only the SavedStateHandle; without it build() throws IllegalStateException.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  // Needs only the singleton component and the service, so services never see activity-level
  // bindings.
  public static final class ServiceCBuilder implements ServiceComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public Service service;

    public ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public TmonApp_HiltComponents.ServiceC build() {
      // Throws IllegalStateException when service(...) was skipped.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Has no bindings of its own and only keeps references to its four ancestor components.
  public static final class ViewWithFragmentCImpl extends TmonApp_HiltComponents.ViewWithFragmentC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl;

    /**
     * Refers to this component itself, which keeps the way this component is passed along the same
     * as for its ancestor fields.
     */
    public final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Injects fragments of one activity. Of the four fragment injectors here, only ChatListFragment
  // receives members; the other three return without effect.
  public static final class FragmentCImpl extends TmonApp_HiltComponents.FragmentC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity, so a fragment's view-model factory has the same key set and a
     * ViewModelCBuilder tied to the same retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call returns a new builder, and each built component is a new instance.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectChatListFragment(ChatListFragment chatListFragment) {
      injectChatListFragment2(chatListFragment);
    }

    /**
     * Nothing is injected into TutorialFragment, so it must not depend on injected fields.
     */
    @Override
    public void injectTutorialFragment(TutorialFragment tutorialFragment) {
    }

    @Override
    public void injectChatToolbarFragment(
        com.veltevik.chat.refac.ui.toolbar.ChatToolbarFragment chatToolbarFragment) {
    }

    @Override
    public void injectInquireMyselfFragment(
        com.veltevik.chat.refac.ui.inquire.InquireMyselfFragment inquireMyselfFragment) {
    }

    /**
     * Gives the fragment a newly created ChatMessageAdapter from the activity component, so two
     * fragments never share an adapter or its renderer map.
     */
    @CanIgnoreReturnValue
    public ChatListFragment injectChatListFragment2(ChatListFragment instance) {
      ChatListFragment_MembersInjector.injectMessageAdapter(instance, activityCImpl.createChatMessageAdapter());
      return instance;
    }
  }

  // Keeps references to the activity-level ancestors; it declares no bindings.
  public static final class ViewCImpl extends TmonApp_HiltComponents.ViewC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final ViewCImpl viewCImpl = this;

    public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  // Holds the renderer providers used to build message adapters, and creates the fragment, view
  // and view-model builders for one activity.
  public static final class ActivityCImpl extends TmonApp_HiltComponents.ActivityC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl = this;

    /**
     * Set in initialize() and not wrapped in DoubleCheck, so each get() on these renderer
     * providers yields a new renderer.
     */
    public Provider<TextRenderer> textRendererProvider;

    public Provider<GuideRenderer> guideRendererProvider;

    public Provider<ProductRenderer> productRendererProvider;

    public Provider<SelfInquireResultRenderer> selfInquireResultRendererProvider;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(activityParam);

    }

    @SuppressWarnings("unchecked")
    public void initialize(final Activity activityParam) {
      // The ids do not follow field order. What matters is that 0, 1, 2 and 3 match the cases for
      // TextRenderer, SelfInquireResultRenderer, GuideRenderer and ProductRenderer in
      // SwitchingProvider.get().
      this.textRendererProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0);
      this.guideRendererProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 2);
      this.productRendererProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 3);
      this.selfInquireResultRendererProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new factory on each call, built from the Application, the view-model key set and a new
      // ViewModelCBuilder tied to this activity's retained component. View models made through it
      // therefore get singleton repositories.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Five keys, one for each view model that ViewModelCImpl can create. ImmutableSet.of drops
      // duplicates, so the set would shrink if two provide() calls returned the same string.
      return ImmutableSet.<String>of(ChatListViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ChatMainViewModel_HiltModules_KeyModule_ProvideFactory.provide(), com.veltevik.chat.refac.ui.toolbar.ChatToolbarViewModel_HiltModules_KeyModule_ProvideFactory.provide(), InquireViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TutorialViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new builder on every call, with the same retained ancestor that
      // getHiltInternalFactoryFactory uses.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * ChatBridgeActivity receives no members from this component.
     */
    @Override
    public void injectChatBridgeActivity(ChatBridgeActivity chatBridgeActivity) {
    }

    /**
     * Only this ChatActivity from the ui package gets members. The overload that follows takes a
     * different ChatActivity class and injects nothing.
     */
    @Override
    public void injectChatActivity(com.veltevik.chat.refac.ui.ChatActivity chatActivity) {
      injectChatActivity3(chatActivity);
    }

    @Override
    public void injectChatActivity(com.veltevik.chat.activities.ChatActivity chatActivity) {
    }

    /**
     * Builds the fragment through its factory and then fills in its adapter, so the fragment
     * handed to ChatActivity already has a ChatMessageAdapter.
     */
    public ChatListFragment createChatListFragment() {
      return injectChatListFragment2(ChatListFragment_Factory.newInstance());
    }

    /**
     * Same injection as FragmentCImpl.injectChatListFragment2, done here because the fragment is
     * created before any fragment component exists for it.
     */
    @CanIgnoreReturnValue
    public ChatListFragment injectChatListFragment2(ChatListFragment instance) {
      ChatListFragment_MembersInjector.injectMessageAdapter(instance, createChatMessageAdapter());
      return instance;
    }

    /**
     * Sets three fields in order: a new TutorialFragment, a new ChatListFragment with its own
     * adapter, and the singleton EnvRepository.
     */
    @CanIgnoreReturnValue
    public com.veltevik.chat.refac.ui.ChatActivity injectChatActivity3(
        com.veltevik.chat.refac.ui.ChatActivity instance) {
      com.veltevik.chat.refac.ui.ChatActivity_MembersInjector.injectTutorialFragment(instance, new TutorialFragment());
      com.veltevik.chat.refac.ui.ChatActivity_MembersInjector.injectChatListFragment(instance, createChatListFragment());
      // envRepositoryProvider is wrapped in DoubleCheck, so the activity gets the same
      // EnvRepository instance that every view model receives.
      com.veltevik.chat.refac.ui.ChatActivity_MembersInjector.injectEnvRepository(instance, singletonCImpl.envRepositoryProvider.get());
      return instance;
    }

    /**
     * Each adapter gets a new map, but the map holds this component's providers, so the renderers
     * it obtains come from the same SwitchingProvider instances.
     */
    public ChatMessageAdapter createChatMessageAdapter() {
      return new ChatMessageAdapter(createMessageRendererMap());
    }

    // UNKNOWN messages are rendered by the same provider as TEXT messages. The map holds
    // providers, not renderers, so every get() the adapter makes creates a new renderer.
    public Map createMessageRendererMap() {
      MessageType key0 = MessageType.UNKNOWN;
      Provider<TextRenderer> value0 = textRendererProvider;
      // ImmutableMap.of throws IllegalArgumentException on a duplicate key, so the five keys must
      // stay distinct. A MessageType that is not among these five keys maps to null.
      return ImmutableMap.<MessageType, Provider>of(key0, value0, MessageType.TEXT, value0, MessageType.SELF_INQUIRE_RESULT_BTNS, selfInquireResultRendererProvider, MessageType.GUIDE, guideRendererProvider, MessageType.PRODUCT, productRendererProvider);
    }

    /**
     * One class serves all four renderer types, and the id fixed at construction picks which
     * constructor runs. None of these renderers takes dependencies, so the ancestor fields are not
     * read here.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ActivityCImpl activityCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Example: guideRendererProvider was created with id 2, so its get() reaches case 2 and
        // returns a new GuideRenderer each time.
        switch (id) {
          case 0: // com.veltevik.chat.refac.ui.chat.adapter.renderer.TextRenderer 
          return (T) new TextRenderer();

          case 1: // com.veltevik.chat.refac.ui.chat.adapter.renderer.SelfInquireResultRenderer 
          return (T) new SelfInquireResultRenderer();

          case 2: // com.veltevik.chat.refac.ui.chat.adapter.renderer.GuideRenderer 
          return (T) new GuideRenderer();

          case 3: // com.veltevik.chat.refac.ui.chat.adapter.renderer.ProductRenderer 
          return (T) new ProductRenderer();

          // An id with no case fails fast with AssertionError instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Created once for each view model requested through ViewModelCBuilder. Its five providers build
  // view models from singleton repositories, so all view models share the same repository
  // instances.
  public static final class ViewModelCImpl extends TmonApp_HiltComponents.ViewModelC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ViewModelCImpl viewModelCImpl = this;

    public Provider<ChatListViewModel> chatListViewModelProvider;

    public Provider<ChatMainViewModel> chatMainViewModelProvider;

    public Provider<com.veltevik.chat.refac.ui.toolbar.ChatToolbarViewModel> chatToolbarViewModelProvider;

    public Provider<InquireViewModel> inquireViewModelProvider;

    public Provider<TutorialViewModel> tutorialViewModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      initialize(savedStateHandleParam);

    }

    @SuppressWarnings("unchecked")
    public void initialize(final SavedStateHandle savedStateHandleParam) {
      // Ids 0, 1, 3, 4 and 5 are used. No provider is given 2, and get() has no case for 2, so
      // that id would reach the AssertionError.
      this.chatListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.chatMainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.chatToolbarViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.inquireViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.tutorialViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are written out as class-name strings, and each raw Provider cast lets a typed
      // provider fit Provider<ViewModel>. The five entries must stay distinct, or ImmutableMap.of
      // throws.
      return ImmutableMap.<String, Provider<ViewModel>>of("com.veltevik.chat.refac.ui.chat.ChatListViewModel", ((Provider) chatListViewModelProvider), "com.veltevik.chat.refac.ui.ChatMainViewModel", ((Provider) chatMainViewModelProvider), "com.veltevik.chat.refac.ui.toolbar.ChatToolbarViewModel", ((Provider) chatToolbarViewModelProvider), "com.veltevik.chat.refac.ui.inquire.InquireViewModel", ((Provider) inquireViewModelProvider), "com.veltevik.chat.refac.ui.tutorial.TutorialViewModel", ((Provider) tutorialViewModelProvider));
    }

    /**
     * Each get() builds a new view model, while the repository arguments come from DoubleCheck
     * providers and so are shared.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // com.veltevik.chat.refac.ui.chat.ChatListViewModel 
          // The argument order must match the ChatListViewModel constructor: chat, env, inquire
          // and chat-list repositories.
          return (T) new ChatListViewModel(singletonCImpl.chatRepositoryProvider.get(), singletonCImpl.envRepositoryProvider.get(), singletonCImpl.inquireRepositoryProvider.get(), singletonCImpl.chatListRepositoryProvider.get());

          case 1: // com.veltevik.chat.refac.ui.ChatMainViewModel 
          // Receives the Application taken from the context module, followed by the env and chat
          // repositories.
          return (T) new ChatMainViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.envRepositoryProvider.get(), singletonCImpl.chatRepositoryProvider.get());

          case 3: // com.veltevik.chat.refac.ui.toolbar.ChatToolbarViewModel 
          return (T) new com.veltevik.chat.refac.ui.toolbar.ChatToolbarViewModel(singletonCImpl.envRepositoryProvider.get());

          case 4: // com.veltevik.chat.refac.ui.inquire.InquireViewModel 
          // InquireViewModel gets its chat manager by field injection after construction.
          InquireViewModel inquireViewModel = new InquireViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.inquireRepositoryProvider.get(), singletonCImpl.chatRepositoryProvider.get(), singletonCImpl.envRepositoryProvider.get(), singletonCImpl.chatListRepositoryProvider.get());
          // Set only after the constructor returns, so the InquireViewModel constructor and
          // anything it calls still see chatManager unset. The manager is the singleton from
          // chatManagerProvider.
          inquireViewModel.chatManager = singletonCImpl.chatManagerProvider.get();
          return (T) inquireViewModel;

          case 5: // com.veltevik.chat.refac.ui.tutorial.TutorialViewModel 
          // Only this view model uses tutorialRepositoryProvider.
          return (T) new TutorialViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.tutorialRepositoryProvider.get());

          // Reached only by an id outside 0, 1, 3, 4 and 5.
          default: throw new AssertionError(id);
        }
      }
    }

  }

  // Spans activity recreation. It owns the retained lifecycle and creates activity builders that
  // share it.
  public static final class ActivityRetainedCImpl extends TmonApp_HiltComponents.ActivityRetainedC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    public void initialize() {
      // DoubleCheck makes the lifecycle lazy and single per retained component, so every
      // getActivityRetainedLifecycle() call on this instance returns the same object.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The first call creates the lifecycle, and later calls return the cached one.
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Has only one binding, id 0. Any other id throws AssertionError.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // A new lifecycle object is made here, but DoubleCheck runs this only once for each
          // retained component.
          return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Holds a reference to the singleton component only and defines no bindings.
  public static final class ServiceCImpl extends TmonApp_HiltComponents.ServiceC {
    public final SingletonCImpl singletonCImpl;

    public final ServiceCImpl serviceCImpl = this;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  // Root of the graph. Its fields are DoubleCheck providers, so each binding is built at first use
  // and reused for the life of this instance. Child components reach these bindings through their
  // singletonCImpl field.
  public static final class SingletonCImpl extends TmonApp_HiltComponents.SingletonC {
    public final AppModule appModule;

    public final ApplicationContextModule applicationContextModule;

    public final DBModule dBModule;

    public final SingletonCImpl singletonCImpl = this;

    public Provider<Pref> prefProvider;

    public Provider<TmonChatApi> apiProvider;

    public Provider<AppExecutors> executorProvider;

    public Provider<EnvRepository> envRepositoryProvider;

    public Provider<InquireRepository> inquireRepositoryProvider;

    public Provider<ITmonChatManager> chatManagerProvider;

    public Provider<ChatDatabase> dbProvider;

    public Provider<ChatRepository> chatRepositoryProvider;

    public Provider<ChatListRepository> chatListRepositoryProvider;

    public Provider<TutorialRepository> tutorialRepositoryProvider;

    /**
     * Stores the modules before initialize(), because SwitchingProvider cases read appModule,
     * dBModule and applicationContextModule from this instance.
     */
    public SingletonCImpl(AppModule appModuleParam, DBModule dBModuleParam,
        ApplicationContextModule applicationContextModuleParam) {
      this.appModule = appModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.dBModule = dBModuleParam;
      initialize(appModuleParam, dBModuleParam, applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    public void initialize(final AppModule appModuleParam, final DBModule dBModuleParam,
        final ApplicationContextModule applicationContextModuleParam) {
      // Only wraps providers and builds nothing yet. All ten fields are set before the constructor
      // returns, and they must be, because cases read one another. Example: the first
      // envRepositoryProvider.get() runs case 0, which calls apiProvider.get() (case 1), which
      // calls prefProvider.get() (case 2). Executor is case 3. Later calls reuse the cached
      // instances.
      this.prefProvider = DoubleCheck.provider(new SwitchingProvider<Pref>(singletonCImpl, 2));
      this.apiProvider = DoubleCheck.provider(new SwitchingProvider<TmonChatApi>(singletonCImpl, 1));
      this.executorProvider = DoubleCheck.provider(new SwitchingProvider<AppExecutors>(singletonCImpl, 3));
      this.envRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EnvRepository>(singletonCImpl, 0));
      this.inquireRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<InquireRepository>(singletonCImpl, 4));
      this.chatManagerProvider = DoubleCheck.provider(new SwitchingProvider<ITmonChatManager>(singletonCImpl, 5));
      // dbProvider is assigned before chatRepositoryProvider, but since construction is lazy only
      // assignment before any get() matters. Case 6 reads dbProvider and case 7 reads
      // executorProvider.
      this.dbProvider = DoubleCheck.provider(new SwitchingProvider<ChatDatabase>(singletonCImpl, 7));
      this.chatRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ChatRepository>(singletonCImpl, 6));
      this.chatListRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ChatListRepository>(singletonCImpl, 8));
      this.tutorialRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TutorialRepository>(singletonCImpl, 9));
    }

    /**
     * TmonApp receives no injected members.
     */
    @Override
    public void injectTmonApp(TmonApp tmonApp) {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so this component contributes no value for this flag.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call creates a builder for a new retained component under this singleton.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    @CanIgnoreReturnValue
    public EnvRepository injectEnvRepository(EnvRepository instance) {
      // API and executor are set after construction, so the EnvRepository constructor can't use
      // them. Both are singletons, so every repository shares one TmonChatApi and one
      // AppExecutors.
      Repository_MembersInjector.injectApi(instance, apiProvider.get());
      Repository_MembersInjector.injectExecutor(instance, executorProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public InquireRepository injectInquireRepository(InquireRepository instance) {
      // Same two field injections as for EnvRepository, from the same singleton providers.
      Repository_MembersInjector.injectApi(instance, apiProvider.get());
      Repository_MembersInjector.injectExecutor(instance, executorProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public ChatRepository injectChatRepository(ChatRepository instance) {
      // ChatRepository also gets the executor through its constructor in case 6. Both paths go
      // through the same DoubleCheck provider and receive the same AppExecutors instance.
      Repository_MembersInjector.injectApi(instance, apiProvider.get());
      Repository_MembersInjector.injectExecutor(instance, executorProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public ChatListRepository injectChatListRepository(ChatListRepository instance) {
      // Same field injection for ChatListRepository, called from case 8.
      Repository_MembersInjector.injectApi(instance, apiProvider.get());
      Repository_MembersInjector.injectExecutor(instance, executorProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    public TutorialRepository injectTutorialRepository(TutorialRepository instance) {
      // Same field injection for TutorialRepository, called from case 9.
      Repository_MembersInjector.injectApi(instance, apiProvider.get());
      Repository_MembersInjector.injectExecutor(instance, executorProvider.get());
      return instance;
    }

    /**
     * Builds the ten singleton bindings by id. It is called only through the DoubleCheck wrappers,
     * so each case runs at most once per SingletonCImpl.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // com.veltevik.chat.refac.repository.EnvRepository 
          // The repository is built with no arguments and then gets the API and executor through
          // injectEnvRepository.
          return (T) singletonCImpl.injectEnvRepository(EnvRepository_Factory.newInstance());

          case 1: // com.veltevik.chat.refac.network.TmonChatApi 
          // TmonChatApi is constructed with the shared Pref, so asking for the API first also
          // creates the Pref.
          return (T) new TmonChatApi(singletonCImpl.prefProvider.get());

          case 2: // com.veltevik.chat.refac.Pref 
          // AppModule builds Pref from the Application held by the context module.
          return (T) AppModule_ProvidePrefFactory.providePref(singletonCImpl.appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 3: // com.veltevik.chat.refac.AppExecutors 
          return (T) new AppExecutors();

          case 4: // com.veltevik.chat.refac.repository.InquireRepository 
          return (T) singletonCImpl.injectInquireRepository(InquireRepository_Factory.newInstance());

          case 5: // com.veltevik.chat.refac.ITmonChatManager 
          // AppModule builds the chat manager from the Application. Through its DoubleCheck
          // wrapper this instance is the one InquireViewModel receives.
          return (T) AppModule_ProvideChatManagerFactory.provideChatManager(singletonCImpl.appModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule));

          case 6: // com.veltevik.chat.refac.repository.ChatRepository 
          // Getting the database here triggers case 7, which in turn needs the executor (case 3),
          // so one ChatRepository request can create three singletons.
          return (T) singletonCImpl.injectChatRepository(ChatRepository_Factory.newInstance(singletonCImpl.dbProvider.get(), singletonCImpl.executorProvider.get()));

          case 7: // com.veltevik.chat.refac.db.ChatDatabase 
          // DBModule builds the database from the Application and the shared executor.
          return (T) DBModule_ProvideDbFactory.provideDb(singletonCImpl.dBModule, ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.executorProvider.get());

          case 8: // com.veltevik.chat.refac.repository.ChatListRepository 
          return (T) singletonCImpl.injectChatListRepository(ChatListRepository_Factory.newInstance());

          case 9: // com.veltevik.chat.refac.repository.TutorialRepository 
          return (T) singletonCImpl.injectTutorialRepository(TutorialRepository_Factory.newInstance());

          // Any id outside 0 to 9 throws AssertionError, which surfaces a mismatch between
          // initialize() and these cases.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
