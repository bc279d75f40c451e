/*
 * Wires the chat app's object graph for dependency injection with Dagger. A top-level component
 * holds providers for shared services, repositories and view models, and nested subcomponents
 * inject activities, a service and fragments. Builder.build creates the component, and its
 * constructor fills every provider field in dependency order. ChatApp is then injected with a
 * dispatcher that maps each activity or service class to a builder for that class's own
 * subcomponent. Each activity subcomponent hands its activity a fragment dispatcher, and inner
 * classes read the enclosing component's providers directly, so DoubleCheck-wrapped objects are
 * shared across the whole app.
 */
package com.veltevik.chat.refac.di;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.veltevik.chat.activities.ChatActivity;
import com.veltevik.chat.activities.ChatActivity_MembersInjector;
import com.veltevik.chat.activities.ChatHistoryActivity;
import com.veltevik.chat.activities.ChatHistoryActivity_MembersInjector;
import com.veltevik.chat.refac.AppExecutors;
import com.veltevik.chat.refac.AppExecutors_Factory;
import com.veltevik.chat.refac.ChatApp;
import com.veltevik.chat.refac.ChatApp_MembersInjector;
import com.veltevik.chat.refac.ITmonChatManager;
import com.veltevik.chat.refac.Pref;
import com.veltevik.chat.refac.db.ChatDatabase;
import com.veltevik.chat.refac.di.module.AppModule;
import com.veltevik.chat.refac.di.module.AppModule_ProvideChatManagerFactory;
import com.veltevik.chat.refac.di.module.AppModule_ProvidePrefFactory;
import com.veltevik.chat.refac.di.module.ChatActivityModule_ContributeChatActivity;
import com.veltevik.chat.refac.di.module.ChatActivityModule_ContributeChatBridgeActivity;
import com.veltevik.chat.refac.di.module.ChatActivityModule_ContributeLegacyChatActivity;
import com.veltevik.chat.refac.di.module.ChatActivityModule_ContributeLegacyChatHistoryActivity;
import com.veltevik.chat.refac.di.module.DBModule;
import com.veltevik.chat.refac.di.module.DBModule_ProvideDbFactory;
import com.veltevik.chat.refac.di.module.FragmentBuildersModule_ContributeChatListFragment;
import com.veltevik.chat.refac.di.module.FragmentBuildersModule_ContributeInputFragment;
import com.veltevik.chat.refac.di.module.FragmentBuildersModule_ContributeMyselfFragment;
import com.veltevik.chat.refac.di.module.FragmentBuildersModule_ContributeNoticeFragment;
import com.veltevik.chat.refac.di.module.FragmentBuildersModule_ContributeReservationFragment;
import com.veltevik.chat.refac.di.module.FragmentBuildersModule_ContributeToolbarFragment;
import com.veltevik.chat.refac.di.module.FragmentBuildersModule_ContributeTutorialFragment;
import com.veltevik.chat.refac.di.module.ServiceBuilderModule_ContributeChatService;
import com.veltevik.chat.refac.factory.ChatViewModelFactory;
import com.veltevik.chat.refac.factory.ChatViewModelFactory_Factory;
import com.veltevik.chat.refac.network.TmonChatApi;
import com.veltevik.chat.refac.network.TmonChatApi_Factory;
import com.veltevik.chat.refac.repository.ChatListRepository;
import com.veltevik.chat.refac.repository.ChatListRepository_Factory;
import com.veltevik.chat.refac.repository.ChatRepository;
import com.veltevik.chat.refac.repository.ChatRepository_Factory;
import com.veltevik.chat.refac.repository.EnvRepository;
import com.veltevik.chat.refac.repository.EnvRepository_Factory;
import com.veltevik.chat.refac.repository.InquireRepository;
import com.veltevik.chat.refac.repository.InquireRepository_Factory;
import com.veltevik.chat.refac.repository.TutorialRepository;
import com.veltevik.chat.refac.repository.TutorialRepository_Factory;
import com.veltevik.chat.refac.service.ChatService;
import com.veltevik.chat.refac.ui.ChatBridgeActivity;
import com.veltevik.chat.refac.ui.ChatBridgeActivity_MembersInjector;
import com.veltevik.chat.refac.ui.ChatMainViewModel;
import com.veltevik.chat.refac.ui.ChatMainViewModel_Factory;
import com.veltevik.chat.refac.ui.chat.ChatListFragment;
import com.veltevik.chat.refac.ui.chat.ChatListFragment_Factory;
import com.veltevik.chat.refac.ui.chat.ChatListFragment_MembersInjector;
import com.veltevik.chat.refac.ui.chat.ChatListViewModel;
import com.veltevik.chat.refac.ui.chat.ChatListViewModel_Factory;
import com.veltevik.chat.refac.ui.chat.adapter.ChatMessageAdapter;
import com.veltevik.chat.refac.ui.chat.adapter.renderer.BaseRenderer;
import com.veltevik.chat.refac.ui.chat.adapter.renderer.GuideRenderer_Factory;
import com.veltevik.chat.refac.ui.chat.adapter.renderer.ProductRenderer_Factory;
import com.veltevik.chat.refac.ui.chat.adapter.renderer.SelfInquireResultRenderer;
import com.veltevik.chat.refac.ui.chat.adapter.renderer.SelfInquireResultRenderer_Factory;
import com.veltevik.chat.refac.ui.chat.adapter.renderer.TextRenderer_Factory;
import com.veltevik.chat.refac.ui.chat.model.MessageType;
import com.veltevik.chat.refac.ui.input.ChatInputFragment;
import com.veltevik.chat.refac.ui.inquire.InquireMyselfFragment;
import com.veltevik.chat.refac.ui.inquire.InquireMyselfFragment_MembersInjector;
import com.veltevik.chat.refac.ui.inquire.InquireReservationFragment;
import com.veltevik.chat.refac.ui.inquire.InquireViewModel;
import com.veltevik.chat.refac.ui.inquire.InquireViewModel_Factory;
import com.veltevik.chat.refac.ui.notice.ChatNoticeFragment;
import com.veltevik.chat.refac.ui.notice.ChatNoticeFragment_MembersInjector;
import com.veltevik.chat.refac.ui.notice.ChatNoticeViewModel;
import com.veltevik.chat.refac.ui.notice.ChatNoticeViewModel_Factory;
import com.veltevik.chat.refac.ui.toolbar.ChatToolbarFragment;
import com.veltevik.chat.refac.ui.toolbar.ChatToolbarFragment_MembersInjector;
import com.veltevik.chat.refac.ui.toolbar.ChatToolbarViewModel;
import com.veltevik.chat.refac.ui.toolbar.ChatToolbarViewModel_Factory;
import com.veltevik.chat.refac.ui.tutorial.TutorialFragment;
import com.veltevik.chat.refac.ui.tutorial.TutorialFragment_Factory;
import com.veltevik.chat.refac.ui.tutorial.TutorialFragment_MembersInjector;
import com.veltevik.chat.refac.ui.tutorial.TutorialViewModel;
import com.veltevik.chat.refac.ui.tutorial.TutorialViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * The only way to obtain an instance is builder(), because the constructor is private and runs
 * initialize once. Every provider field is therefore assigned before any inject method can be
 * reached.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Backed by InstanceFactory, so every get returns the Application passed to Builder.application.
   * The view models and modules that take an Application all share that one object.
   */
  private Provider<Application> applicationProvider;

  /**
   * Wrapped in DoubleCheck in initialize: the first get creates the executors and every later get
   * returns the same object. The database and all five repositories receive this shared instance.
   */
  private Provider<AppExecutors> appExecutorsProvider;

  /**
   * Scoped like the executors and built from the Pref provider, so the first get of the API also
   * forces Pref into existence.
   */
  private Provider<TmonChatApi> tmonChatApiProvider;

  /**
   * Scoped preference holder built by AppModule from the Application. In this class the API
   * provider is the only reader.
   */
  private Provider<Pref> providePrefProvider;

  /**
   * Scoped repository shared by ChatMainViewModel, ChatListViewModel, InquireViewModel and
   * ChatNoticeViewModel. It is also injected directly into the refac and the legacy ChatActivity.
   */
  private Provider<EnvRepository> envRepositoryProvider;

  /**
   * Scoped; it depends on the database, executors and API, so its first get may build all three.
   */
  private Provider<ChatRepository> chatRepositoryProvider;

  /**
   * Scoped; shared by ChatListViewModel, InquireViewModel and the legacy ChatActivity's injected
   * fields.
   */
  private Provider<InquireRepository> inquireRepositoryProvider;

  /**
   * Scoped; built from the API and executors and read by the list and inquire view models.
   */
  private Provider<ChatListRepository> chatListRepositoryProvider;

  /**
   * Not wrapped in DoubleCheck, so each get builds a new ChatListViewModel around the four shared
   * repositories.
   */
  private Provider<ChatListViewModel> chatListViewModelProvider;

  /**
   * Unscoped: each get returns a new ChatMainViewModel built from the Application, env repository
   * and chat repository.
   */
  private Provider<ChatMainViewModel> chatMainViewModelProvider;

  /**
   * Scoped; the tutorial view model is its only consumer.
   */
  private Provider<TutorialRepository> tutorialRepositoryProvider;

  /**
   * Unscoped: every get builds a new TutorialViewModel.
   */
  private Provider<TutorialViewModel> tutorialViewModelProvider;

  /**
   * Scoped database from DBModule, built lazily on the first get from the Application and the
   * shared executors.
   */
  private Provider<ChatDatabase> provideDbProvider;

  /**
   * Scoped chat manager from AppModule. The same object reaches InquireViewModel, every
   * SelfInquireResultRenderer and every InquireMyselfFragment.
   */
  private Provider<ITmonChatManager> provideChatManagerProvider;

  /**
   * Unscoped: each get yields a new InquireViewModel holding six shared dependencies.
   */
  private Provider<InquireViewModel> inquireViewModelProvider;

  /**
   * Unscoped; its only input is the Application.
   */
  private Provider<ChatToolbarViewModel> chatToolbarViewModelProvider;

  /**
   * Unscoped; built from the Application, env repository and chat repository.
   */
  private Provider<ChatNoticeViewModel> chatNoticeViewModelProvider;

  /**
   * Yields a map keyed by ViewModel class whose values are the view-model providers themselves,
   * not built view models. Calling get on an entry therefore creates a fresh view model each time.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Scoped, so every activity and fragment injected anywhere in this component receives the same
   * ChatViewModelFactory instance.
   */
  private Provider<ChatViewModelFactory> chatViewModelFactoryProvider;

  /**
   * Registered under the refac.ui ChatActivity class in every class-keyed map here. Each get
   * returns a new builder, so no seeded state carries over between two activities.
   */
  private Provider<ChatActivityModule_ContributeChatActivity.ChatActivitySubcomponent.Builder>
      chatActivitySubcomponentBuilderProvider;

  /**
   * Registered under the legacy activities.ChatActivity, a different class with the same simple
   * name. The two Class keys differ, so both entries coexist in every map.
   */
  private Provider<ChatActivityModule_ContributeLegacyChatActivity.ChatActivitySubcomponent.Builder>
      legacyChatActivitySubcomponentBuilderProvider;

  /**
   * Builder provider for ChatHistoryActivity; a new builder and subcomponent are created for each
   * injection.
   */
  private Provider<ChatActivityModule_ContributeLegacyChatHistoryActivity.ChatHistoryActivitySubcomponent.Builder>
      chatHistoryActivitySubcomponentBuilderProvider;

  /**
   * Builder provider for ChatBridgeActivity; like the others it is looked up by exact class.
   */
  private Provider<ChatActivityModule_ContributeChatBridgeActivity.ChatBridgeActivitySubcomponent.Builder>
      chatBridgeActivitySubcomponentBuilderProvider;

  /**
   * Builder provider for ChatService, placed in the same class-keyed maps as the activity
   * builders.
   */
  private Provider<ServiceBuilderModule_ContributeChatService.ChatServiceSubcomponent.Builder>
      chatServiceSubcomponentBuilderProvider;

  /**
   * Entry point for callers. The returned builder must receive application(...) before build, or
   * build throws IllegalStateException.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new dispatcher on every call from a freshly built five-entry class map; the
   * string-keyed map is empty, so lookups go by class only. Given an instance whose class has an
   * entry, the dispatcher gets a new builder from that provider and uses it to create and run the
   * matching subcomponent. A class with no entry makes the dispatcher throw
   * IllegalArgumentException.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  /**
   * The capacity of 5 matches the five puts. The raw (Provider) casts drop each provider's
   * specific builder type so all of them fit one value type. The fields are read when this method
   * runs, which is only after the constructor has finished initialize, so none of them is null
   * here.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(5)
        .put(com.veltevik.chat.refac.ui.ChatActivity.class, (Provider) chatActivitySubcomponentBuilderProvider)
        .put(ChatActivity.class, (Provider) legacyChatActivitySubcomponentBuilderProvider)
        .put(ChatHistoryActivity.class, (Provider) chatHistoryActivitySubcomponentBuilderProvider)
        .put(ChatBridgeActivity.class, (Provider) chatBridgeActivitySubcomponentBuilderProvider)
        .put(ChatService.class, (Provider) chatServiceSubcomponentBuilderProvider)
        .build();
  }

  /**
   * Order matters. Each Factory.create call captures the provider object held in the field at that
   * moment, so a field must be assigned before any later line passes it on. Moving the API
   * provider above the Pref provider, for example, would hand TmonChatApi_Factory a null. The five
   * builder providers come first because they depend on nothing. The unchecked suppression covers
   * the raw casts in the view-model map.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final DBModule dBModuleParam,
      final Application applicationParam) {
    // An anonymous provider defers creating a builder until a dispatcher asks for one. The builder
    // is a non-static inner class, so it keeps a reference to this component.
    this.chatActivitySubcomponentBuilderProvider =
        new Provider<ChatActivityModule_ContributeChatActivity.ChatActivitySubcomponent.Builder>() {
          @Override
          public ChatActivityModule_ContributeChatActivity.ChatActivitySubcomponent.Builder get() {
            return new CAM_CCA_ChatActivitySubcomponentBuilder();
          }
        };
    // Same pattern for the legacy ChatActivity; each get returns a new CAM_CLCA builder.
    this.legacyChatActivitySubcomponentBuilderProvider =
        new Provider<ChatActivityModule_ContributeLegacyChatActivity.ChatActivitySubcomponent.Builder>() {
          @Override
          public ChatActivityModule_ContributeLegacyChatActivity.ChatActivitySubcomponent.Builder get() {
            return new CAM_CLCA_ChatActivitySubcomponentBuilder();
          }
        };
    // Each get returns a new ChatHistoryActivity builder, bound to this component through the
    // inner-class reference.
    this.chatHistoryActivitySubcomponentBuilderProvider =
        new Provider<ChatActivityModule_ContributeLegacyChatHistoryActivity.ChatHistoryActivitySubcomponent.Builder>() {
          @Override
          public ChatActivityModule_ContributeLegacyChatHistoryActivity.ChatHistoryActivitySubcomponent.Builder get() {
            return new ChatHistoryActivitySubcomponentBuilder();
          }
        };
    // Bridge activity builder provider; its subcomponent later uses the top-level class map for
    // fragments.
    this.chatBridgeActivitySubcomponentBuilderProvider =
        new Provider<ChatActivityModule_ContributeChatBridgeActivity.ChatBridgeActivitySubcomponent.Builder>() {
          @Override
          public ChatActivityModule_ContributeChatBridgeActivity.ChatBridgeActivitySubcomponent.Builder get() {
            return new ChatBridgeActivitySubcomponentBuilder();
          }
        };
    // Service builder provider; the subcomponent it leads to sets no members on the service.
    this.chatServiceSubcomponentBuilderProvider =
        new Provider<ServiceBuilderModule_ContributeChatService.ChatServiceSubcomponent.Builder>() {
          @Override
          public ServiceBuilderModule_ContributeChatService.ChatServiceSubcomponent.Builder get() {
            return new ChatServiceSubcomponentBuilder();
          }
        };
    // Wraps the application that Builder.build has already null-checked; the Application-taking
    // factories below capture this provider.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck.provider memoizes the wrapped factory: the first get creates Pref, concurrent
    // first calls still yield one instance, and the result is cached. No objects are built here,
    // only the provider chain.
    this.providePrefProvider = DoubleCheck.provider(AppModule_ProvidePrefFactory.create(appModuleParam, applicationProvider));
    // The API takes the Pref provider, so Pref's field must already be set, as it is on the
    // previous step.
    this.tmonChatApiProvider = DoubleCheck.provider(TmonChatApi_Factory.create(providePrefProvider));
    // The executors have no dependencies, but they must be assigned before the env repository and
    // the database, which both capture this field.
    this.appExecutorsProvider = DoubleCheck.provider(AppExecutors_Factory.create());
    // The first repository; it needs both the API and the executors from the steps above.
    this.envRepositoryProvider = DoubleCheck.provider(EnvRepository_Factory.create(tmonChatApiProvider, appExecutorsProvider));
    // The database is built from the Application and the executors; the chat repository on the
    // next step depends on it.
    this.provideDbProvider = DoubleCheck.provider(DBModule_ProvideDbFactory.create(dBModuleParam, applicationProvider, appExecutorsProvider));
    // Needs the database, executors and API, all assigned earlier; placing it above the database
    // line would pass a null database provider.
    this.chatRepositoryProvider = DoubleCheck.provider(ChatRepository_Factory.create(provideDbProvider, appExecutorsProvider, tmonChatApiProvider));
    // Left unwrapped, so each get builds a new ChatMainViewModel from the shared Application and
    // scoped repositories.
    this.chatMainViewModelProvider = ChatMainViewModel_Factory.create(applicationProvider, envRepositoryProvider, chatRepositoryProvider);
    // Scoped, and created before the list and inquire view models that take it.
    this.inquireRepositoryProvider = DoubleCheck.provider(InquireRepository_Factory.create(tmonChatApiProvider, appExecutorsProvider));
    // Scoped; it must precede ChatListViewModel and InquireViewModel, which both take it.
    this.chatListRepositoryProvider = DoubleCheck.provider(ChatListRepository_Factory.create(tmonChatApiProvider, appExecutorsProvider));
    // Takes four repository providers, all assigned above in this method.
    this.chatListViewModelProvider = ChatListViewModel_Factory.create(chatRepositoryProvider, envRepositoryProvider, inquireRepositoryProvider, chatListRepositoryProvider);
    // Scoped tutorial repository built from the API and the executors.
    this.tutorialRepositoryProvider = DoubleCheck.provider(TutorialRepository_Factory.create(tmonChatApiProvider, appExecutorsProvider));
    // Unscoped tutorial view model; its repository is assigned on the step before.
    this.tutorialViewModelProvider = TutorialViewModel_Factory.create(applicationProvider, tutorialRepositoryProvider);
    // The chat manager comes before InquireViewModel, which takes it as its sixth dependency. The
    // activity subcomponents' renderer and fragment injections read it later.
    this.provideChatManagerProvider = DoubleCheck.provider(AppModule_ProvideChatManagerFactory.create(appModuleParam, applicationProvider));
    // Six providers are captured here, and every one of them was assigned on the steps above.
    this.inquireViewModelProvider = InquireViewModel_Factory.create(applicationProvider, inquireRepositoryProvider, chatRepositoryProvider, envRepositoryProvider, chatListRepositoryProvider, provideChatManagerProvider);
    // Depends only on the Application.
    this.chatToolbarViewModelProvider = ChatToolbarViewModel_Factory.create(applicationProvider);
    // Unscoped notice view model; its repositories are already scoped above.
    this.chatNoticeViewModelProvider = ChatNoticeViewModel_Factory.create(applicationProvider, envRepositoryProvider, chatRepositoryProvider);
    // The capacity of 6 matches the six puts. If a new view model is added, its provider must be
    // assigned above this step and put into the map, otherwise ChatViewModelFactory never receives
    // it.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(6)
        .put(ChatMainViewModel.class, (Provider) chatMainViewModelProvider)
        .put(ChatListViewModel.class, (Provider) chatListViewModelProvider)
        .put(TutorialViewModel.class, (Provider) tutorialViewModelProvider)
        .put(InquireViewModel.class, (Provider) inquireViewModelProvider)
        .put(ChatToolbarViewModel.class, (Provider) chatToolbarViewModelProvider)
        .put(ChatNoticeViewModel.class, (Provider) chatNoticeViewModelProvider)
        .build();
    // Placed last because it needs the map provider. Scoping means the factory, and the map it was
    // built with, are created once per component.
    this.chatViewModelFactoryProvider = DoubleCheck.provider(ChatViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * ChatApp receives a freshly built activity-and-service dispatcher through
   * ChatApp_MembersInjector; it is the only member set.
   */
  private ChatApp injectChatApp(ChatApp instance) {
    ChatApp_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfActivity());
    return instance;
  }

  /**
   * The public injection point for the application object. Each call builds a new dispatcher and
   * its class map.
   */
  @Override
  public void inject(ChatApp app) {
    injectChatApp(app);
  }

  /**
   * Reached only from Builder.build, which supplies non-null modules and a non-null application
   * before initialize runs.
   */
  private DaggerAppComponent(AppModule appModuleParam, DBModule dBModuleParam,
      Application applicationParam) {
    initialize(appModuleParam, dBModuleParam, applicationParam);
  }

  /**
   * Collects the refac.ui ChatActivity before build. It holds at most one instance, and a later
   * seedInstance call replaces the earlier one.
   */
  public final class CAM_CCA_ChatActivitySubcomponentBuilder
      extends ChatActivityModule_ContributeChatActivity.ChatActivitySubcomponent.Builder {
    private com.veltevik.chat.refac.ui.ChatActivity seedInstance;

    private CAM_CCA_ChatActivitySubcomponentBuilder() {
    }

    /**
     * Throws IllegalStateException when seedInstance was never called. Otherwise every call
     * returns a new subcomponent around the seeded activity.
     */
    @Override
    public ChatActivityModule_ContributeChatActivity.ChatActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, com.veltevik.chat.refac.ui.ChatActivity.class);
      return new CAM_CCA_ChatActivitySubcomponentImpl(seedInstance);
    }

    /**
     * A null argument throws NullPointerException immediately, so build's own check only catches
     * the case where seedInstance was never called.
     */
    @Override
    public void seedInstance(com.veltevik.chat.refac.ui.ChatActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Per-activity subcomponent. Its seven fragment builder providers and its renderer provider are
   * fields of this instance, so fragments injected through this activity's dispatcher use builders
   * bound to this subcomponent.
   */
  public final class CAM_CCA_ChatActivitySubcomponentImpl
      implements ChatActivityModule_ContributeChatActivity.ChatActivitySubcomponent {
    private Provider<FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent.Builder>
        chatListFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent.Builder>
        tutorialFragmentSubcomponentBuilderProvider;

    private Provider<SelfInquireResultRenderer> selfInquireResultRendererProvider;

    private Provider<FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent.Builder>
        chatToolbarFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent.Builder>
        inquireReservationFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent.Builder>
        inquireMyselfFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent.Builder>
        chatInputFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent.Builder>
        chatNoticeFragmentSubcomponentBuilderProvider;

    /**
     * The seeded activity is passed to initialize, which does not store it. The activity arrives
     * again as the argument to inject.
     */
    private CAM_CCA_ChatActivitySubcomponentImpl(final com.veltevik.chat.refac.ui.ChatActivity seedInstance) {

      initialize(seedInstance);
    }

    /**
     * The fragment builder providers follow the same lazy pattern as the top-level ones, each
     * returning a new builder per get. The unchecked suppression has no raw casts to cover in this
     * method.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final com.veltevik.chat.refac.ui.ChatActivity seedInstance) {
      // A new ChatListFragment builder per get; its impl reuses this activity's adapter and
      // renderer methods.
      this.chatListFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent.Builder get() {
              return new ChatListFragmentSubcomponentBuilder();
            }
          };
      // A new TutorialFragment builder per get.
      this.tutorialFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent.Builder get() {
              return new TutorialFragmentSubcomponentBuilder();
            }
          };
      // A new ChatToolbarFragment builder per get.
      this.chatToolbarFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent.Builder get() {
              return new ChatToolbarFragmentSubcomponentBuilder();
            }
          };
      // A new ChatInputFragment builder per get; its impl's inject sets nothing.
      this.chatInputFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent.Builder get() {
              return new ChatInputFragmentSubcomponentBuilder();
            }
          };
      // A new InquireReservationFragment builder per get; its impl's inject sets nothing.
      this.inquireReservationFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent.Builder get() {
              return new InquireReservationFragmentSubcomponentBuilder();
            }
          };
      // A new InquireMyselfFragment builder per get; its impl sets the factory and the chat
      // manager.
      this.inquireMyselfFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent.Builder get() {
              return new InquireMyselfFragmentSubcomponentBuilder();
            }
          };
      // A new ChatNoticeFragment builder per get.
      this.chatNoticeFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent.Builder get() {
              return new ChatNoticeFragmentSubcomponentBuilder();
            }
          };
      // Unscoped renderer provider over the app-wide chat manager: each get builds a new renderer,
      // but all of them share one manager. It is read only when a renderer map is built, so its
      // position among these assignments does not matter.
      this.selfInquireResultRendererProvider = SelfInquireResultRenderer_Factory.create(provideChatManagerProvider);
    }

    /**
     * Creates the fragment through its factory method and fills its members at once, so the
     * activity receives a fragment that is already injected.
     */
    private ChatListFragment getChatListFragment() {
      return injectChatListFragment(ChatListFragment_Factory.newChatListFragment());
    }

    /**
     * Delegates to the private helper; a new fragment dispatcher and new fragments are built on
     * every call.
     */
    @Override
    public void inject(com.veltevik.chat.refac.ui.ChatActivity activity) {
      injectChatActivity(activity);
    }

    /**
     * Sets five members in order. Each call creates a new fragment dispatcher, a new
     * TutorialFragment and a new ChatListFragment with its own adapter. The env repository and
     * view model factory are the app-wide instances.
     */
    private com.veltevik.chat.refac.ui.ChatActivity injectChatActivity(com.veltevik.chat.refac.ui.ChatActivity instance) {
      com.veltevik.chat.refac.ui.ChatActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      com.veltevik.chat.refac.ui.ChatActivity_MembersInjector.injectTutorialFragment(instance, getTutorialFragment());
      com.veltevik.chat.refac.ui.ChatActivity_MembersInjector.injectChatListFragment(instance, getChatListFragment());
      com.veltevik.chat.refac.ui.ChatActivity_MembersInjector.injectEnvRepository(instance, envRepositoryProvider.get());
      com.veltevik.chat.refac.ui.ChatActivity_MembersInjector.injectFactory(instance, chatViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Creates a new TutorialFragment and gives it the shared view model factory before returning
     * it.
     */
    private TutorialFragment getTutorialFragment() {
      return injectTutorialFragment(TutorialFragment_Factory.newTutorialFragment());
    }

    /**
     * A new dispatcher per call, keyed by exact class; a fragment class that is not in the
     * twelve-entry map makes inject throw IllegalArgumentException.
     */
    private DispatchingAndroidInjector<Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Twelve entries: the five top-level builders read through DaggerAppComponent.this, plus this
     * subcomponent's seven fragment builders. For example, injecting a ChatNoticeFragment finds
     * ChatNoticeFragment.class, gets a new builder from this activity, seeds and builds it, and
     * the impl sets the view model factory.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(12)
          .put(com.veltevik.chat.refac.ui.ChatActivity.class, (Provider) DaggerAppComponent.this.chatActivitySubcomponentBuilderProvider)
          .put(ChatActivity.class, (Provider) DaggerAppComponent.this.legacyChatActivitySubcomponentBuilderProvider)
          .put(ChatHistoryActivity.class, (Provider) DaggerAppComponent.this.chatHistoryActivitySubcomponentBuilderProvider)
          .put(ChatBridgeActivity.class, (Provider) DaggerAppComponent.this.chatBridgeActivitySubcomponentBuilderProvider)
          .put(ChatService.class, (Provider) DaggerAppComponent.this.chatServiceSubcomponentBuilderProvider)
          .put(ChatListFragment.class, (Provider) chatListFragmentSubcomponentBuilderProvider)
          .put(TutorialFragment.class, (Provider) tutorialFragmentSubcomponentBuilderProvider)
          .put(ChatToolbarFragment.class, (Provider) chatToolbarFragmentSubcomponentBuilderProvider)
          .put(ChatInputFragment.class, (Provider) chatInputFragmentSubcomponentBuilderProvider)
          .put(InquireReservationFragment.class, (Provider) inquireReservationFragmentSubcomponentBuilderProvider)
          .put(InquireMyselfFragment.class, (Provider) inquireMyselfFragmentSubcomponentBuilderProvider)
          .put(ChatNoticeFragment.class, (Provider) chatNoticeFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Sets only the shared view model factory on the fragment.
     */
    private TutorialFragment injectTutorialFragment(TutorialFragment instance) {
      TutorialFragment_MembersInjector.injectFactory(instance, chatViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Each call creates a new adapter with a newly built renderer map, so no two fragments share
     * an adapter.
     */
    private ChatMessageAdapter getChatMessageAdapter() {
      return new ChatMessageAdapter(getMapOfMessageTypeAndProviderOfBaseRenderer());
    }

    /**
     * Used for the fragment that getChatListFragment creates; the same two members are set again
     * if the fragment is later injected through the dispatcher.
     */
    private ChatListFragment injectChatListFragment(ChatListFragment instance) {
      ChatListFragment_MembersInjector.injectFactory(instance, chatViewModelFactoryProvider.get());
      ChatListFragment_MembersInjector.injectMessageAdapter(instance, getChatMessageAdapter());
      return instance;
    }

    /**
     * The capacity of 5 matches the five puts. UNKNOWN and TEXT both map to providers from
     * TextRenderer_Factory.create, so an unknown type gets the same kind of renderer as text.
     * SELF_INQUIRE_RESULT_BTNS uses this activity's renderer provider, and GUIDE and PRODUCT use
     * their own factories.
     */
    private Map<MessageType, Provider<BaseRenderer>> getMapOfMessageTypeAndProviderOfBaseRenderer() {
      return MapBuilder.<MessageType, Provider<BaseRenderer>>newMapBuilder(5).put(MessageType.UNKNOWN, (Provider) TextRenderer_Factory.create()).put(MessageType.TEXT, (Provider) TextRenderer_Factory.create()).put(MessageType.SELF_INQUIRE_RESULT_BTNS, (Provider) selfInquireResultRendererProvider).put(MessageType.GUIDE, (Provider) GuideRenderer_Factory.create()).put(MessageType.PRODUCT, (Provider) ProductRenderer_Factory.create()).build();
    }

    /**
     * Inner class of this activity subcomponent, so the impl it builds calls this activity's
     * getChatMessageAdapter.
     */
    public final class ChatListFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent.Builder {
      private ChatListFragment seedInstance;

      private ChatListFragmentSubcomponentBuilder() {
      }

      /**
       * Fails when no fragment was seeded; otherwise each call returns a new impl.
       */
      @Override
      public FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ChatListFragment.class);
        return new ChatListFragmentSubcomponentImpl(seedInstance);
      }

      /**
       * Rejects null at once with NullPointerException; a second call overwrites the stored
       * fragment.
       */
      @Override
      public void seedInstance(ChatListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds no state of its own. It relies on the enclosing activity subcomponent for the adapter
     * and on the top-level component for the factory.
     */
    public final class ChatListFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent {
      /**
       * The fragment argument is neither stored nor used; the fragment arrives again through
       * inject.
       */
      private ChatListFragmentSubcomponentImpl(ChatListFragment fragment) {



      }

      @Override
      public void inject(ChatListFragment fragment) {
        injectChatListFragment(fragment);
      }

      /**
       * Each inject gives the fragment the app-wide view model factory and a new message adapter
       * built from the enclosing activity's renderer provider.
       */
      private ChatListFragment injectChatListFragment(ChatListFragment instance) {
        ChatListFragment_MembersInjector.injectFactory(instance, chatViewModelFactoryProvider.get());
        ChatListFragment_MembersInjector.injectMessageAdapter(instance, getChatMessageAdapter());
        return instance;
      }
    }

    /**
     * Builder for the tutorial fragment's subcomponent; its build throws IllegalStateException
     * when no fragment was seeded.
     */
    public final class TutorialFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent.Builder {
      private TutorialFragment seedInstance;

      private TutorialFragmentSubcomponentBuilder() {
      }

      @Override
      public FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, TutorialFragment.class);
        return new TutorialFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(TutorialFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless impl; inject sets only the view model factory.
     */
    public final class TutorialFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent {
      private TutorialFragmentSubcomponentImpl(TutorialFragment fragment) {



      }

      @Override
      public void inject(TutorialFragment fragment) {
        injectTutorialFragment(fragment);
      }

      /**
       * The factory comes from the top-level scoped provider, so the fragment shares it with every
       * other injected object.
       */
      private TutorialFragment injectTutorialFragment(TutorialFragment instance) {
        TutorialFragment_MembersInjector.injectFactory(instance, chatViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the toolbar fragment's subcomponent, with the same seed-before-build rule as the
     * others.
     */
    public final class ChatToolbarFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent.Builder {
      private ChatToolbarFragment seedInstance;

      private ChatToolbarFragmentSubcomponentBuilder() {
      }

      @Override
      public FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ChatToolbarFragment.class);
        return new ChatToolbarFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(ChatToolbarFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless impl; the toolbar fragment receives only the shared view model factory.
     */
    public final class ChatToolbarFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent {
      private ChatToolbarFragmentSubcomponentImpl(ChatToolbarFragment fragment) {



      }

      @Override
      public void inject(ChatToolbarFragment fragment) {
        injectChatToolbarFragment(fragment);
      }

      /**
       * One member is set: the factory from the top-level scoped provider.
       */
      private ChatToolbarFragment injectChatToolbarFragment(ChatToolbarFragment instance) {
        ChatToolbarFragment_MembersInjector.injectFactory(instance, chatViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the input fragment; the subcomponent it builds sets nothing on that fragment.
     */
    public final class ChatInputFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent.Builder {
      private ChatInputFragment seedInstance;

      private ChatInputFragmentSubcomponentBuilder() {
      }

      @Override
      public FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ChatInputFragment.class);
        return new ChatInputFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(ChatInputFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The constructor ignores the fragment, and inject has no body.
     */
    public final class ChatInputFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent {
      private ChatInputFragmentSubcomponentImpl(ChatInputFragment fragment) {



      }

      /**
       * Leaves the fragment as it is: no member is set and no provider is read.
       */
      @Override
      public void inject(ChatInputFragment fragment) {
      }
    }

    /**
     * Builder for the reservation fragment; as with the input fragment, its subcomponent sets
     * nothing.
     */
    public final class InquireReservationFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent.Builder {
      private InquireReservationFragment seedInstance;

      private InquireReservationFragmentSubcomponentBuilder() {
      }

      @Override
      public FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, InquireReservationFragment.class);
        return new InquireReservationFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(InquireReservationFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless impl whose inject has an empty body.
     */
    public final class InquireReservationFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent {
      private InquireReservationFragmentSubcomponentImpl(InquireReservationFragment fragment) {



      }

      /**
       * Nothing is set on the fragment, and no provider is read.
       */
      @Override
      public void inject(InquireReservationFragment fragment) {
      }
    }

    /**
     * Builder for the self-inquiry fragment's subcomponent.
     */
    public final class InquireMyselfFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent.Builder {
      private InquireMyselfFragment seedInstance;

      private InquireMyselfFragmentSubcomponentBuilder() {
      }

      @Override
      public FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, InquireMyselfFragment.class);
        return new InquireMyselfFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(InquireMyselfFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless impl; it sets two app-wide objects on the fragment.
     */
    public final class InquireMyselfFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent {
      private InquireMyselfFragmentSubcomponentImpl(InquireMyselfFragment fragment) {



      }

      @Override
      public void inject(InquireMyselfFragment fragment) {
        injectInquireMyselfFragment(fragment);
      }

      /**
       * Sets the shared view model factory and the scoped chat manager, which is the same manager
       * InquireViewModel and the renderers receive.
       */
      private InquireMyselfFragment injectInquireMyselfFragment(InquireMyselfFragment instance) {
        InquireMyselfFragment_MembersInjector.injectFactory(instance, chatViewModelFactoryProvider.get());
        InquireMyselfFragment_MembersInjector.injectTmonChatManager(instance, provideChatManagerProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the notice fragment's subcomponent.
     */
    public final class ChatNoticeFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent.Builder {
      private ChatNoticeFragment seedInstance;

      private ChatNoticeFragmentSubcomponentBuilder() {
      }

      @Override
      public FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ChatNoticeFragment.class);
        return new ChatNoticeFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(ChatNoticeFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless impl; only the factory is set.
     */
    public final class ChatNoticeFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent {
      private ChatNoticeFragmentSubcomponentImpl(ChatNoticeFragment fragment) {



      }

      @Override
      public void inject(ChatNoticeFragment fragment) {
        injectChatNoticeFragment(fragment);
      }

      /**
       * Sets the shared view model factory; the view model itself is obtained through that
       * factory.
       */
      private ChatNoticeFragment injectChatNoticeFragment(ChatNoticeFragment instance) {
        ChatNoticeFragment_MembersInjector.injectFactory(instance, chatViewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Collects the legacy activities.ChatActivity. Its seed and build rules match those of the refac
   * ChatActivity builder.
   */
  public final class CAM_CLCA_ChatActivitySubcomponentBuilder
      extends ChatActivityModule_ContributeLegacyChatActivity.ChatActivitySubcomponent.Builder {
    private ChatActivity seedInstance;

    private CAM_CLCA_ChatActivitySubcomponentBuilder() {
    }

    /**
     * Throws IllegalStateException when seedInstance was never called; each call builds a new
     * legacy subcomponent.
     */
    @Override
    public ChatActivityModule_ContributeLegacyChatActivity.ChatActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ChatActivity.class);
      return new CAM_CLCA_ChatActivitySubcomponentImpl(seedInstance);
    }

    @Override
    public void seedInstance(ChatActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for the legacy activity. Unlike the refac one, it keeps no renderer provider at
   * activity level; each ChatListFragment subcomponent below creates its own.
   */
  public final class CAM_CLCA_ChatActivitySubcomponentImpl
      implements ChatActivityModule_ContributeLegacyChatActivity.ChatActivitySubcomponent {
    private Provider<FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent.Builder>
        chatListFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent.Builder>
        tutorialFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent.Builder>
        chatToolbarFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent.Builder>
        inquireReservationFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent.Builder>
        inquireMyselfFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent.Builder>
        chatInputFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent.Builder>
        chatNoticeFragmentSubcomponentBuilderProvider;

    /**
     * The activity is handed to initialize, which ignores it.
     */
    private CAM_CLCA_ChatActivitySubcomponentImpl(final ChatActivity seedInstance) {

      initialize(seedInstance);
    }

    /**
     * Only the seven fragment builder providers are assigned here; the builders they return are
     * this class's own inner builders, not the refac activity's.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ChatActivity seedInstance) {
      this.chatListFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent.Builder get() {
              return new ChatListFragmentSubcomponentBuilder();
            }
          };
      this.tutorialFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent.Builder get() {
              return new TutorialFragmentSubcomponentBuilder();
            }
          };
      this.chatToolbarFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent.Builder get() {
              return new ChatToolbarFragmentSubcomponentBuilder();
            }
          };
      this.chatInputFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent.Builder get() {
              return new ChatInputFragmentSubcomponentBuilder();
            }
          };
      this.inquireReservationFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent.Builder get() {
              return new InquireReservationFragmentSubcomponentBuilder();
            }
          };
      this.inquireMyselfFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent.Builder get() {
              return new InquireMyselfFragmentSubcomponentBuilder();
            }
          };
      this.chatNoticeFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent.Builder get() {
              return new ChatNoticeFragmentSubcomponentBuilder();
            }
          };
    }

    /**
     * Each call delegates to the helper below, which builds a new dispatcher.
     */
    @Override
    public void inject(ChatActivity activity) {
      injectChatActivity(activity);
    }

    /**
     * Sets four members: a new fragment dispatcher, the shared view model factory, and the scoped
     * env and inquire repositories. Unlike the refac activity, no fragments are created in advance
     * here.
     */
    private ChatActivity injectChatActivity(ChatActivity instance) {
      ChatActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ChatActivity_MembersInjector.injectFactory(instance, chatViewModelFactoryProvider.get());
      ChatActivity_MembersInjector.injectEnvRepository(instance, envRepositoryProvider.get());
      ChatActivity_MembersInjector.injectInqRepository(instance, inquireRepositoryProvider.get());
      return instance;
    }

    /**
     * A new dispatcher per call over this subcomponent's twelve-entry map.
     */
    private DispatchingAndroidInjector<Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * It has the same twelve keys as the refac activity's map, but the fragment values are this
     * legacy subcomponent's builder providers.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(12)
          .put(com.veltevik.chat.refac.ui.ChatActivity.class, (Provider) DaggerAppComponent.this.chatActivitySubcomponentBuilderProvider)
          .put(ChatActivity.class, (Provider) DaggerAppComponent.this.legacyChatActivitySubcomponentBuilderProvider)
          .put(ChatHistoryActivity.class, (Provider) DaggerAppComponent.this.chatHistoryActivitySubcomponentBuilderProvider)
          .put(ChatBridgeActivity.class, (Provider) DaggerAppComponent.this.chatBridgeActivitySubcomponentBuilderProvider)
          .put(ChatService.class, (Provider) DaggerAppComponent.this.chatServiceSubcomponentBuilderProvider)
          .put(ChatListFragment.class, (Provider) chatListFragmentSubcomponentBuilderProvider)
          .put(TutorialFragment.class, (Provider) tutorialFragmentSubcomponentBuilderProvider)
          .put(ChatToolbarFragment.class, (Provider) chatToolbarFragmentSubcomponentBuilderProvider)
          .put(ChatInputFragment.class, (Provider) chatInputFragmentSubcomponentBuilderProvider)
          .put(InquireReservationFragment.class, (Provider) inquireReservationFragmentSubcomponentBuilderProvider)
          .put(InquireMyselfFragment.class, (Provider) inquireMyselfFragmentSubcomponentBuilderProvider)
          .put(ChatNoticeFragment.class, (Provider) chatNoticeFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Builder whose impl creates its own renderer provider, since the enclosing legacy
     * subcomponent has none.
     */
    public final class ChatListFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent.Builder {
      private ChatListFragment seedInstance;

      private ChatListFragmentSubcomponentBuilder() {
      }

      @Override
      public FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ChatListFragment.class);
        return new ChatListFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(ChatListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * A self-contained fragment subcomponent: it owns the renderer provider and the
     * adapter-building methods that the refac version borrows from its activity.
     */
    public final class ChatListFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent {
      /**
       * Created per fragment subcomponent, but over the app-wide chat manager provider, so every
       * renderer still shares one manager.
       */
      private Provider<SelfInquireResultRenderer> selfInquireResultRendererProvider;

      private ChatListFragmentSubcomponentImpl(ChatListFragment fragment) {

        initialize(fragment);
      }

      /**
       * Must run in the constructor before inject, because the renderer map reads this field and
       * would otherwise hold a null provider.
       */
      private void initialize(final ChatListFragment fragment) {
        this.selfInquireResultRendererProvider = SelfInquireResultRenderer_Factory.create(provideChatManagerProvider);
      }

      @Override
      public void inject(ChatListFragment fragment) {
        injectChatListFragment(fragment);
      }

      /**
       * Sets the shared view model factory and a new adapter built from this subcomponent's
       * renderer map.
       */
      private ChatListFragment injectChatListFragment(ChatListFragment instance) {
        ChatListFragment_MembersInjector.injectFactory(instance, chatViewModelFactoryProvider.get());
        ChatListFragment_MembersInjector.injectMessageAdapter(instance, getChatMessageAdapter());
        return instance;
      }

      /**
       * Each call wraps a newly built renderer map in a new adapter.
       */
      private ChatMessageAdapter getChatMessageAdapter() {
        return new ChatMessageAdapter(getMapOfMessageTypeAndProviderOfBaseRenderer());
      }

      /**
       * Same five message types as the refac activity's map; only SELF_INQUIRE_RESULT_BTNS reads a
       * provider that belongs to this subcomponent.
       */
      private Map<MessageType, Provider<BaseRenderer>> getMapOfMessageTypeAndProviderOfBaseRenderer() {
        return MapBuilder.<MessageType, Provider<BaseRenderer>>newMapBuilder(5).put(MessageType.UNKNOWN, (Provider) TextRenderer_Factory.create()).put(MessageType.TEXT, (Provider) TextRenderer_Factory.create()).put(MessageType.SELF_INQUIRE_RESULT_BTNS, (Provider) selfInquireResultRendererProvider).put(MessageType.GUIDE, (Provider) GuideRenderer_Factory.create()).put(MessageType.PRODUCT, (Provider) ProductRenderer_Factory.create()).build();
      }
    }

    /**
     * Builder for the tutorial fragment under the legacy activity.
     */
    public final class TutorialFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent.Builder {
      private TutorialFragment seedInstance;

      private TutorialFragmentSubcomponentBuilder() {
      }

      @Override
      public FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, TutorialFragment.class);
        return new TutorialFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(TutorialFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless impl that sets only the view model factory.
     */
    public final class TutorialFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent {
      private TutorialFragmentSubcomponentImpl(TutorialFragment fragment) {



      }

      @Override
      public void inject(TutorialFragment fragment) {
        injectTutorialFragment(fragment);
      }

      private TutorialFragment injectTutorialFragment(TutorialFragment instance) {
        TutorialFragment_MembersInjector.injectFactory(instance, chatViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the toolbar fragment under the legacy activity.
     */
    public final class ChatToolbarFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent.Builder {
      private ChatToolbarFragment seedInstance;

      private ChatToolbarFragmentSubcomponentBuilder() {
      }

      @Override
      public FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ChatToolbarFragment.class);
        return new ChatToolbarFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(ChatToolbarFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless impl; inject sets the shared factory.
     */
    public final class ChatToolbarFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent {
      private ChatToolbarFragmentSubcomponentImpl(ChatToolbarFragment fragment) {



      }

      @Override
      public void inject(ChatToolbarFragment fragment) {
        injectChatToolbarFragment(fragment);
      }

      private ChatToolbarFragment injectChatToolbarFragment(ChatToolbarFragment instance) {
        ChatToolbarFragment_MembersInjector.injectFactory(instance, chatViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the input fragment under the legacy activity.
     */
    public final class ChatInputFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent.Builder {
      private ChatInputFragment seedInstance;

      private ChatInputFragmentSubcomponentBuilder() {
      }

      @Override
      public FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ChatInputFragment.class);
        return new ChatInputFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(ChatInputFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The constructor ignores the fragment, and inject sets nothing.
     */
    public final class ChatInputFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent {
      private ChatInputFragmentSubcomponentImpl(ChatInputFragment fragment) {



      }

      @Override
      public void inject(ChatInputFragment fragment) {
      }
    }

    /**
     * Builder for the reservation fragment under the legacy activity.
     */
    public final class InquireReservationFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent.Builder {
      private InquireReservationFragment seedInstance;

      private InquireReservationFragmentSubcomponentBuilder() {
      }

      @Override
      public FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, InquireReservationFragment.class);
        return new InquireReservationFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(InquireReservationFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * inject is empty, so the fragment receives no members.
     */
    public final class InquireReservationFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent {
      private InquireReservationFragmentSubcomponentImpl(InquireReservationFragment fragment) {



      }

      @Override
      public void inject(InquireReservationFragment fragment) {
      }
    }

    /**
     * Builder for the self-inquiry fragment under the legacy activity.
     */
    public final class InquireMyselfFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent.Builder {
      private InquireMyselfFragment seedInstance;

      private InquireMyselfFragmentSubcomponentBuilder() {
      }

      @Override
      public FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, InquireMyselfFragment.class);
        return new InquireMyselfFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(InquireMyselfFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless impl that gives the fragment the factory and the app-wide chat manager.
     */
    public final class InquireMyselfFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent {
      private InquireMyselfFragmentSubcomponentImpl(InquireMyselfFragment fragment) {



      }

      @Override
      public void inject(InquireMyselfFragment fragment) {
        injectInquireMyselfFragment(fragment);
      }

      private InquireMyselfFragment injectInquireMyselfFragment(InquireMyselfFragment instance) {
        InquireMyselfFragment_MembersInjector.injectFactory(instance, chatViewModelFactoryProvider.get());
        InquireMyselfFragment_MembersInjector.injectTmonChatManager(instance, provideChatManagerProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the notice fragment under the legacy activity.
     */
    public final class ChatNoticeFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent.Builder {
      private ChatNoticeFragment seedInstance;

      private ChatNoticeFragmentSubcomponentBuilder() {
      }

      @Override
      public FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ChatNoticeFragment.class);
        return new ChatNoticeFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(ChatNoticeFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Stateless impl; only the view model factory is set.
     */
    public final class ChatNoticeFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent {
      private ChatNoticeFragmentSubcomponentImpl(ChatNoticeFragment fragment) {



      }

      @Override
      public void inject(ChatNoticeFragment fragment) {
        injectChatNoticeFragment(fragment);
      }

      private ChatNoticeFragment injectChatNoticeFragment(ChatNoticeFragment instance) {
        ChatNoticeFragment_MembersInjector.injectFactory(instance, chatViewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Collects a ChatHistoryActivity; build throws IllegalStateException when none was seeded.
   */
  public final class ChatHistoryActivitySubcomponentBuilder
      extends ChatActivityModule_ContributeLegacyChatHistoryActivity.ChatHistoryActivitySubcomponent.Builder {
    private ChatHistoryActivity seedInstance;

    private ChatHistoryActivitySubcomponentBuilder() {
    }

    @Override
    public ChatActivityModule_ContributeLegacyChatHistoryActivity.ChatHistoryActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ChatHistoryActivity.class);
      return new ChatHistoryActivitySubcomponentImpl(seedInstance);
    }

    @Override
    public void seedInstance(ChatHistoryActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * History subcomponent with its own seven fragment builders. It sets only the fragment
   * dispatcher on the activity itself.
   */
  public final class ChatHistoryActivitySubcomponentImpl
      implements ChatActivityModule_ContributeLegacyChatHistoryActivity.ChatHistoryActivitySubcomponent {
    private Provider<FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent.Builder>
        chatListFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent.Builder>
        tutorialFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent.Builder>
        chatToolbarFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent.Builder>
        inquireReservationFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent.Builder>
        inquireMyselfFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent.Builder>
        chatInputFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent.Builder>
        chatNoticeFragmentSubcomponentBuilderProvider;

    /**
     * The seeded activity is passed along but never stored.
     */
    private ChatHistoryActivitySubcomponentImpl(final ChatHistoryActivity seedInstance) {

      initialize(seedInstance);
    }

    /**
     * Assigns the seven fragment builder providers, each bound to this history subcomponent's
     * inner builder classes.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ChatHistoryActivity seedInstance) {
      this.chatListFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent.Builder get() {
              return new ChatListFragmentSubcomponentBuilder();
            }
          };
      this.tutorialFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent.Builder get() {
              return new TutorialFragmentSubcomponentBuilder();
            }
          };
      this.chatToolbarFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent.Builder get() {
              return new ChatToolbarFragmentSubcomponentBuilder();
            }
          };
      this.chatInputFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent.Builder get() {
              return new ChatInputFragmentSubcomponentBuilder();
            }
          };
      this.inquireReservationFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent.Builder get() {
              return new InquireReservationFragmentSubcomponentBuilder();
            }
          };
      this.inquireMyselfFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent.Builder get() {
              return new InquireMyselfFragmentSubcomponentBuilder();
            }
          };
      this.chatNoticeFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent.Builder get() {
              return new ChatNoticeFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(ChatHistoryActivity activity) {
      injectChatHistoryActivity(activity);
    }

    /**
     * Only the dispatcher is set. Fragments hosted here receive their factory or manager through
     * their own subcomponents when the dispatcher injects them.
     */
    private ChatHistoryActivity injectChatHistoryActivity(ChatHistoryActivity instance) {
      ChatHistoryActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * A new fragment dispatcher per call over the twelve-entry map below.
     */
    private DispatchingAndroidInjector<Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    /**
     * Five top-level entries plus this history subcomponent's seven fragment builders, the same
     * twelve keys as in the chat activity maps.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(12)
          .put(com.veltevik.chat.refac.ui.ChatActivity.class, (Provider) DaggerAppComponent.this.chatActivitySubcomponentBuilderProvider)
          .put(ChatActivity.class, (Provider) DaggerAppComponent.this.legacyChatActivitySubcomponentBuilderProvider)
          .put(ChatHistoryActivity.class, (Provider) DaggerAppComponent.this.chatHistoryActivitySubcomponentBuilderProvider)
          .put(ChatBridgeActivity.class, (Provider) DaggerAppComponent.this.chatBridgeActivitySubcomponentBuilderProvider)
          .put(ChatService.class, (Provider) DaggerAppComponent.this.chatServiceSubcomponentBuilderProvider)
          .put(ChatListFragment.class, (Provider) chatListFragmentSubcomponentBuilderProvider)
          .put(TutorialFragment.class, (Provider) tutorialFragmentSubcomponentBuilderProvider)
          .put(ChatToolbarFragment.class, (Provider) chatToolbarFragmentSubcomponentBuilderProvider)
          .put(ChatInputFragment.class, (Provider) chatInputFragmentSubcomponentBuilderProvider)
          .put(InquireReservationFragment.class, (Provider) inquireReservationFragmentSubcomponentBuilderProvider)
          .put(InquireMyselfFragment.class, (Provider) inquireMyselfFragmentSubcomponentBuilderProvider)
          .put(ChatNoticeFragment.class, (Provider) chatNoticeFragmentSubcomponentBuilderProvider)
          .build();
    }

    public final class ChatListFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent.Builder {
      private ChatListFragment seedInstance;

      private ChatListFragmentSubcomponentBuilder() {
      }

      @Override
      public FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ChatListFragment.class);
        return new ChatListFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(ChatListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Like the legacy version, it owns its renderer provider, so the adapter does not depend on
     * the enclosing activity subcomponent.
     */
    public final class ChatListFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent {
      private Provider<SelfInquireResultRenderer> selfInquireResultRendererProvider;

      private ChatListFragmentSubcomponentImpl(ChatListFragment fragment) {

        initialize(fragment);
      }

      /**
       * Runs from the constructor, so the renderer provider exists before any inject call reads
       * it.
       */
      private void initialize(final ChatListFragment fragment) {
        this.selfInquireResultRendererProvider = SelfInquireResultRenderer_Factory.create(provideChatManagerProvider);
      }

      @Override
      public void inject(ChatListFragment fragment) {
        injectChatListFragment(fragment);
      }

      private ChatListFragment injectChatListFragment(ChatListFragment instance) {
        ChatListFragment_MembersInjector.injectFactory(instance, chatViewModelFactoryProvider.get());
        ChatListFragment_MembersInjector.injectMessageAdapter(instance, getChatMessageAdapter());
        return instance;
      }

      private ChatMessageAdapter getChatMessageAdapter() {
        return new ChatMessageAdapter(getMapOfMessageTypeAndProviderOfBaseRenderer());
      }

      /**
       * The map is rebuilt on every call. UNKNOWN and TEXT get text renderers, and
       * SELF_INQUIRE_RESULT_BTNS uses this subcomponent's renderer provider.
       */
      private Map<MessageType, Provider<BaseRenderer>> getMapOfMessageTypeAndProviderOfBaseRenderer() {
        return MapBuilder.<MessageType, Provider<BaseRenderer>>newMapBuilder(5).put(MessageType.UNKNOWN, (Provider) TextRenderer_Factory.create()).put(MessageType.TEXT, (Provider) TextRenderer_Factory.create()).put(MessageType.SELF_INQUIRE_RESULT_BTNS, (Provider) selfInquireResultRendererProvider).put(MessageType.GUIDE, (Provider) GuideRenderer_Factory.create()).put(MessageType.PRODUCT, (Provider) ProductRenderer_Factory.create()).build();
      }
    }

    /**
     * Builder for the tutorial fragment under the history activity.
     */
    public final class TutorialFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent.Builder {
      private TutorialFragment seedInstance;

      private TutorialFragmentSubcomponentBuilder() {
      }

      @Override
      public FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, TutorialFragment.class);
        return new TutorialFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(TutorialFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    public final class TutorialFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent {
      private TutorialFragmentSubcomponentImpl(TutorialFragment fragment) {



      }

      @Override
      public void inject(TutorialFragment fragment) {
        injectTutorialFragment(fragment);
      }

      private TutorialFragment injectTutorialFragment(TutorialFragment instance) {
        TutorialFragment_MembersInjector.injectFactory(instance, chatViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the toolbar fragment under the history activity.
     */
    public final class ChatToolbarFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent.Builder {
      private ChatToolbarFragment seedInstance;

      private ChatToolbarFragmentSubcomponentBuilder() {
      }

      @Override
      public FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ChatToolbarFragment.class);
        return new ChatToolbarFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(ChatToolbarFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    public final class ChatToolbarFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent {
      private ChatToolbarFragmentSubcomponentImpl(ChatToolbarFragment fragment) {



      }

      @Override
      public void inject(ChatToolbarFragment fragment) {
        injectChatToolbarFragment(fragment);
      }

      private ChatToolbarFragment injectChatToolbarFragment(ChatToolbarFragment instance) {
        ChatToolbarFragment_MembersInjector.injectFactory(instance, chatViewModelFactoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the input fragment under the history activity; its impl sets nothing.
     */
    public final class ChatInputFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent.Builder {
      private ChatInputFragment seedInstance;

      private ChatInputFragmentSubcomponentBuilder() {
      }

      @Override
      public FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ChatInputFragment.class);
        return new ChatInputFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(ChatInputFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    public final class ChatInputFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent {
      private ChatInputFragmentSubcomponentImpl(ChatInputFragment fragment) {



      }

      @Override
      public void inject(ChatInputFragment fragment) {
      }
    }

    /**
     * Builder for the reservation fragment under the history activity; its impl sets nothing.
     */
    public final class InquireReservationFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent.Builder {
      private InquireReservationFragment seedInstance;

      private InquireReservationFragmentSubcomponentBuilder() {
      }

      @Override
      public FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, InquireReservationFragment.class);
        return new InquireReservationFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(InquireReservationFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    public final class InquireReservationFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent {
      private InquireReservationFragmentSubcomponentImpl(InquireReservationFragment fragment) {



      }

      @Override
      public void inject(InquireReservationFragment fragment) {
      }
    }

    /**
     * Builder for the self-inquiry fragment under the history activity.
     */
    public final class InquireMyselfFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent.Builder {
      private InquireMyselfFragment seedInstance;

      private InquireMyselfFragmentSubcomponentBuilder() {
      }

      @Override
      public FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, InquireMyselfFragment.class);
        return new InquireMyselfFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(InquireMyselfFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    public final class InquireMyselfFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent {
      private InquireMyselfFragmentSubcomponentImpl(InquireMyselfFragment fragment) {



      }

      @Override
      public void inject(InquireMyselfFragment fragment) {
        injectInquireMyselfFragment(fragment);
      }

      /**
       * Sets the shared view model factory and the scoped chat manager on the fragment.
       */
      private InquireMyselfFragment injectInquireMyselfFragment(InquireMyselfFragment instance) {
        InquireMyselfFragment_MembersInjector.injectFactory(instance, chatViewModelFactoryProvider.get());
        InquireMyselfFragment_MembersInjector.injectTmonChatManager(instance, provideChatManagerProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the notice fragment under the history activity.
     */
    public final class ChatNoticeFragmentSubcomponentBuilder
        extends FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent.Builder {
      private ChatNoticeFragment seedInstance;

      private ChatNoticeFragmentSubcomponentBuilder() {
      }

      @Override
      public FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(seedInstance, ChatNoticeFragment.class);
        return new ChatNoticeFragmentSubcomponentImpl(seedInstance);
      }

      @Override
      public void seedInstance(ChatNoticeFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    public final class ChatNoticeFragmentSubcomponentImpl
        implements FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent {
      private ChatNoticeFragmentSubcomponentImpl(ChatNoticeFragment fragment) {



      }

      @Override
      public void inject(ChatNoticeFragment fragment) {
        injectChatNoticeFragment(fragment);
      }

      private ChatNoticeFragment injectChatNoticeFragment(ChatNoticeFragment instance) {
        ChatNoticeFragment_MembersInjector.injectFactory(instance, chatViewModelFactoryProvider.get());
        return instance;
      }
    }
  }

  /**
   * Collects a ChatBridgeActivity; a null seed throws NullPointerException and a missing seed
   * makes build throw IllegalStateException.
   */
  public final class ChatBridgeActivitySubcomponentBuilder
      extends ChatActivityModule_ContributeChatBridgeActivity.ChatBridgeActivitySubcomponent.Builder {
    private ChatBridgeActivity seedInstance;

    private ChatBridgeActivitySubcomponentBuilder() {
    }

    @Override
    public ChatActivityModule_ContributeChatBridgeActivity.ChatBridgeActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ChatBridgeActivity.class);
      return new ChatBridgeActivitySubcomponentImpl(seedInstance);
    }

    @Override
    public void seedInstance(ChatBridgeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Bridge subcomponent with no fields and no fragment builders of its own.
   */
  public final class ChatBridgeActivitySubcomponentImpl
      implements ChatActivityModule_ContributeChatBridgeActivity.ChatBridgeActivitySubcomponent {
    private ChatBridgeActivitySubcomponentImpl(ChatBridgeActivity activity) {



    }

    @Override
    public void inject(ChatBridgeActivity activity) {
      injectChatBridgeActivity(activity);
    }

    /**
     * Sets a new fragment dispatcher and the shared view model factory.
     */
    private ChatBridgeActivity injectChatBridgeActivity(ChatBridgeActivity instance) {
      ChatBridgeActivity_MembersInjector.injectDispatchingAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
      ChatBridgeActivity_MembersInjector.injectFactory(instance, chatViewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Unlike the other activity subcomponents, this reuses the top-level five-entry map, so none
     * of the seven fragment classes is registered in this dispatcher.
     */
    private DispatchingAndroidInjector<Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          DaggerAppComponent.this.getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }
  }

  /**
   * Collects a ChatService with the same seed-before-build rule as the activity builders.
   */
  public final class ChatServiceSubcomponentBuilder
      extends ServiceBuilderModule_ContributeChatService.ChatServiceSubcomponent.Builder {
    private ChatService seedInstance;

    private ChatServiceSubcomponentBuilder() {
    }

    @Override
    public ServiceBuilderModule_ContributeChatService.ChatServiceSubcomponent build() {
      Preconditions.checkBuilderRequirement(seedInstance, ChatService.class);
      return new ChatServiceSubcomponentImpl(seedInstance);
    }

    @Override
    public void seedInstance(ChatService instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Service subcomponent with no state; the top-level maps register it under ChatService.class.
   */
  public final class ChatServiceSubcomponentImpl
      implements ServiceBuilderModule_ContributeChatService.ChatServiceSubcomponent {
    private ChatServiceSubcomponentImpl(ChatService service) {



    }

    /**
     * Sets no members on the service and reads no provider.
     */
    @Override
    public void inject(ChatService service) {
    }
  }

  /**
   * Static, so it can exist before any component does; each build call yields an independent
   * component.
   */
  public static final class Builder implements AppComponent.Builder {
    /**
     * No setter exists for this field, so it is still null when build runs and build supplies a
     * default AppModule.
     */
    private AppModule appModule;

    /**
     * Also has no setter, so build always creates a default DBModule.
     */
    private DBModule dBModule;

    private Application application;

    private Builder() {
    }

    /**
     * A null application throws NullPointerException here. The builder is returned so calls can be
     * chained.
     */
    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * The modules default to new instances, and the application is required. Each call creates a
     * separate component whose DoubleCheck caches start empty, so two builds yield two independent
     * sets of repositories, database and factory.
     */
    @Override
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (dBModule == null) {
        this.dBModule = new DBModule();
      }
      // Throws IllegalStateException when application(...) was never called, before any provider
      // is created.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(appModule, dBModule, application);
    }
  }
}
