/*
 * Wires the chat screens for Dagger's Android injection: a root component holds app-wide
 * providers, and nested subcomponents inject activities, one service and fragments on demand. The
 * static builder collects the Application and builds the component. Its constructor runs
 * initialize, which chains providers so that the preferences, chat API, executors, database,
 * repositories and chat manager are each created once and shared, while this component keeps no
 * view model cached. All view model providers are gathered into one class-keyed map that feeds a
 * single shared ChatViewModelFactory. Injecting the TmonApp hands it a dispatching injector whose
 * map leads each activity or service class to a fresh subcomponent builder. Three activity
 * subcomponents in turn hand out a fragment injector keyed by fragment class, while the bridge
 * activity's injector reuses the app-level map.
 */
package com.veltevik.util.inject;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;

import com.veltevik.TmonApp;
import com.veltevik.TmonApp_MembersInjector;
import com.veltevik.chat.activities.ChatActivity;
import com.veltevik.chat.activities.ChatActivity_MembersInjector;
import com.veltevik.chat.activities.ChatHistoryActivity;
import com.veltevik.chat.refac.AppExecutors;
import com.veltevik.chat.refac.AppExecutors_Factory;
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
 * Root component that owns every provider field below. The nested subcomponent classes are inner
 * classes, so they read these fields directly; a subcomponent therefore only sees values that
 * initialize had already assigned when the constructor finished.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The five builder providers for activities and the service. Each get() returns a new builder,
   * so no two injections share a seeded instance; these providers are the values of every injector
   * map in this class.
   */
  private Provider<ChatActivityModule_ContributeChatActivity.ChatActivitySubcomponent.Builder>
      chatActivityBuilder;

  private Provider<ChatActivityModule_ContributeLegacyChatActivity.ChatActivitySubcomponent.Builder>
      legacyChatActivityBuilder;

  private Provider<
          ChatActivityModule_ContributeLegacyChatHistoryActivity.ChatHistoryActivitySubcomponent
              .Builder>
      legacyChatHistoryActivityBuilder;

  private Provider<
          ChatActivityModule_ContributeChatBridgeActivity.ChatBridgeActivitySubcomponent.Builder>
      chatBridgeActivityBuilder;

  private Provider<ServiceBuilderModule_ContributeChatService.ChatServiceSubcomponent.Builder>
      chatServiceBuilder;

  /**
   * Wraps the Application passed to the builder. Many factories below take it as an argument, so
   * it is assigned before any of them.
   */
  private Provider<Application> application;

  /**
   * Wrapped in DoubleCheck, like the API, executors, database, repositories, chat manager and view
   * model factory: the first get() builds the object, and later calls from any injection return
   * that same instance for the life of this component.
   */
  private Provider<Pref> prefProvider;

  private Provider<TmonChatApi> chatApiProvider;

  private Provider<AppExecutors> appExecutorsProvider;

  private Provider<EnvRepository> envRepositoryProvider;

  private Provider<ChatDatabase> provideDbProvider;

  private Provider<ChatRepository> chatRepositoryProvider;

  /**
   * The view model providers are plain factories with no DoubleCheck around them, so this
   * component keeps no view model; each get() goes straight to the factory. Only the
   * ChatViewModelFactory that looks them up is shared.
   */
  private Provider<ChatMainViewModel> chatMainViewModelProvider;

  private Provider<InquireRepository> inquireRepositoryProvider;

  private Provider<ChatListRepository> chatListRepositoryProvider;

  private Provider<ChatListViewModel> chatListViewModelProvider;

  private Provider<TutorialRepository> tutorialRepositoryProvider;

  private Provider<TutorialViewModel> tutorialViewModelProvider;

  /**
   * One ITmonChatManager per component, built by AppModule from the application. The same instance
   * reaches InquireViewModel, every SelfInquireResultRenderer and every InquireMyselfFragment.
   */
  private Provider<ITmonChatManager> provideChatManagerProvider;

  private Provider<InquireViewModel> inquireViewModelProvider;

  private Provider<ChatToolbarViewModel> chatToolbarViewModelProvider;

  private Provider<ChatNoticeViewModel> chatNoticeViewModelProvider;

  /**
   * Class-keyed map from each view model type to its provider, with six entries.
   * ChatViewModelFactory is built from it, so a view model class missing here cannot be obtained
   * through that factory's map.
   */
  private Provider<
          Map<Class<? extends ViewModel>, Provider<ViewModel>>>
      viewModelProviders;

  /**
   * The single ChatViewModelFactory that every activity and fragment injection in this class
   * receives.
   */
  private Provider<ChatViewModelFactory> factoryProvider;

  /**
   * Private, so callers must go through builder(). By the time it runs, the builder has put
   * default modules in place of any missing ones and has checked that an application was supplied.
   */
  private DaggerAppComponent(AppModule appModuleParam, DBModule dBModuleParam, Application applicationParam) {

    initialize(appModuleParam, dBModuleParam, applicationParam);
  }

  /**
   * Entry point: call application(...), then build(). build() fails when no application was given.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assigns every provider field in dependency order. Each create(...) call keeps the provider
   * objects it is handed, so any field used as an argument must already be set. For example,
   * running TmonChatApi_Factory.create(prefProvider) before prefProvider was assigned would store
   * null, and the API's first get() would then fail.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final DBModule dBModuleParam, final Application applicationParam) {
    // The builder providers come first because they need nothing; their get() methods create inner
    // builder classes, which read the other provider fields only later, at injection time.
    this.chatActivityBuilder =
        new Provider<ChatActivityModule_ContributeChatActivity.ChatActivitySubcomponent.Builder>() {
          @Override
          public ChatActivityModule_ContributeChatActivity.ChatActivitySubcomponent.Builder get() {
            return new ChatActivityBuilder();
          }
        };
    this.legacyChatActivityBuilder =
        new Provider<
            ChatActivityModule_ContributeLegacyChatActivity.ChatActivitySubcomponent.Builder>() {
          @Override
          public ChatActivityModule_ContributeLegacyChatActivity.ChatActivitySubcomponent.Builder
              get() {
            return new LegacyChatActivityBuilder();
          }
        };
    this.legacyChatHistoryActivityBuilder =
        new Provider<
            ChatActivityModule_ContributeLegacyChatHistoryActivity.ChatHistoryActivitySubcomponent
                .Builder>() {
          @Override
          public ChatActivityModule_ContributeLegacyChatHistoryActivity
              .ChatHistoryActivitySubcomponent.Builder
              get() {
            return new LegacyChatHistoryActivityBuilder();
          }
        };
    this.chatBridgeActivityBuilder =
        new Provider<
            ChatActivityModule_ContributeChatBridgeActivity.ChatBridgeActivitySubcomponent
                .Builder>() {
          @Override
          public ChatActivityModule_ContributeChatBridgeActivity.ChatBridgeActivitySubcomponent
                  .Builder
              get() {
            return new ChatBridgeActivityBuilder();
          }
        };
    this.chatServiceBuilder =
        new Provider<ServiceBuilderModule_ContributeChatService.ChatServiceSubcomponent.Builder>() {
          @Override
          public ServiceBuilderModule_ContributeChatService.ChatServiceSubcomponent.Builder get() {
            return new ChatServiceBuilder();
          }
        };
    // InstanceFactory returns the same Application object on every get().
    this.application = InstanceFactory.create(applicationParam);
    // Pref is built from AppModule and the application. TmonChatApi then takes the pref provider,
    // and the repositories below take the API and the executors, which is why these three come
    // before any repository.
    this.prefProvider = DoubleCheck.provider(AppModule_ProvidePrefFactory.create(appModuleParam, application));
    this.chatApiProvider = DoubleCheck.provider(TmonChatApi_Factory.create(prefProvider));
    this.appExecutorsProvider = DoubleCheck.provider(AppExecutors_Factory.create());
    // EnvRepository needs the API and executors set on the lines just above. It is a shared
    // instance, so ChatActivity, the legacy activity and several view models all see the same
    // repository.
    this.envRepositoryProvider = DoubleCheck.provider(EnvRepository_Factory.create(chatApiProvider, appExecutorsProvider));
    // The database also takes the executors provider, so appExecutorsProvider must be assigned
    // before this line. ChatRepository on the next line in turn needs the database.
    this.provideDbProvider = DoubleCheck.provider(DBModule_ProvideDbFactory.create(dBModuleParam, application, appExecutorsProvider));
    this.chatRepositoryProvider = DoubleCheck.provider(ChatRepository_Factory.create(provideDbProvider, appExecutorsProvider, chatApiProvider));
    // ChatMainViewModel needs the env and chat repositories, both assigned above. No DoubleCheck
    // is applied here.
    this.chatMainViewModelProvider = ChatMainViewModel_Factory.create(application, envRepositoryProvider, chatRepositoryProvider);
    this.inquireRepositoryProvider = DoubleCheck.provider(InquireRepository_Factory.create(chatApiProvider, appExecutorsProvider));
    this.chatListRepositoryProvider = DoubleCheck.provider(ChatListRepository_Factory.create(chatApiProvider, appExecutorsProvider));
    // ChatListViewModel takes four repository providers; the inquire and chat-list repositories
    // were set on the two lines before, which this line depends on.
    this.chatListViewModelProvider = ChatListViewModel_Factory.create(chatRepositoryProvider, envRepositoryProvider, inquireRepositoryProvider, chatListRepositoryProvider);
    this.tutorialRepositoryProvider = DoubleCheck.provider(TutorialRepository_Factory.create(chatApiProvider, appExecutorsProvider));
    this.tutorialViewModelProvider = TutorialViewModel_Factory.create(application, tutorialRepositoryProvider);
    // Must be assigned before InquireViewModel_Factory.create below, which takes it as its last
    // argument; the fragment renderers and InquireMyselfFragment read it later through the same
    // field.
    this.provideChatManagerProvider =
            DoubleCheck.provider(AppModule_ProvideChatManagerFactory.create(appModuleParam, application));
    // InquireViewModel depends on the most providers: the application, four repositories and the
    // chat manager, all set above.
    this.inquireViewModelProvider =
            InquireViewModel_Factory.create(
                    application,
                    inquireRepositoryProvider,
                    chatRepositoryProvider,
                    envRepositoryProvider,
                    chatListRepositoryProvider,
                    provideChatManagerProvider);
    // The toolbar view model needs only the application.
    this.chatToolbarViewModelProvider = ChatToolbarViewModel_Factory.create(application);
    this.chatNoticeViewModelProvider =
            ChatNoticeViewModel_Factory.create(application, envRepositoryProvider, chatRepositoryProvider);
    // The size hint 6 matches the six put calls. The raw Provider casts let each typed provider go
    // in as Provider<ViewModel>. Adding a view model means a new provider field, a put here after
    // that field is set, and a larger hint.
    this.viewModelProviders =
            MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(6)
                    .put(ChatMainViewModel.class, (Provider) chatMainViewModelProvider)
                    .put(ChatListViewModel.class, (Provider) chatListViewModelProvider)
                    .put(TutorialViewModel.class, (Provider) tutorialViewModelProvider)
                    .put(InquireViewModel.class, (Provider) inquireViewModelProvider)
                    .put(ChatToolbarViewModel.class, (Provider) chatToolbarViewModelProvider)
                    .put(ChatNoticeViewModel.class, (Provider) chatNoticeViewModelProvider)
                    .build();
    // Built last because it consumes viewModelProviders. DoubleCheck makes it one instance shared
    // by all activity and fragment injections.
    this.factoryProvider = DoubleCheck.provider(
            ChatViewModelFactory_Factory.create(viewModelProviders));
  }

  /**
   * Takes the application object and installs the activity/service dispatching injector into it.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void inject(TmonApp app) {
    injectTmonApp(app);
  }

  /**
   * Builds a new DispatchingAndroidInjector from a freshly built class map. The second,
   * string-keyed map is empty, so lookups rely only on the class keys, and an instance whose class
   * has no key cannot be injected through this injector.
   */
  private DispatchingAndroidInjector<Activity> createActivityInjector() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        buildInjectorFactoryMap(), Collections.emptyMap());
  }

  /**
   * Keys are Class<?>, so activities and ChatService share one map. Two different types are called
   * ChatActivity. The fully qualified key is com.veltevik.chat.refac.ui.ChatActivity, and the imported
   * one is com.veltevik.chat.activities.ChatActivity, which gets the legacy builder. Swapping them
   * would attach the wrong subcomponent. The size hint 5 equals the entry count.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> buildInjectorFactoryMap() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(5)
        .put(com.veltevik.chat.refac.ui.ChatActivity.class, (Provider) chatActivityBuilder)
        .put(ChatActivity.class, (Provider) legacyChatActivityBuilder)
        .put(ChatHistoryActivity.class, (Provider) legacyChatHistoryActivityBuilder)
        .put(ChatBridgeActivity.class, (Provider) chatBridgeActivityBuilder)
        .put(ChatService.class, (Provider) chatServiceBuilder)
        .build();
  }

  /**
   * Each call builds a new dispatching injector and sets it on the app through
   * TmonApp_MembersInjector. Returning the instance lets callers chain.
   */
  private TmonApp injectTmonApp(TmonApp instance) {
    TmonApp_MembersInjector.injectDispatchingAndroidInjector(instance, createActivityInjector());
    return instance;
  }

  /**
   * Builder for the subcomponent of com.veltevik.chat.refac.ui.ChatActivity. It holds exactly one
   * seeded activity and is created fresh per injection.
   */
  private final class ChatActivityBuilder
      extends ChatActivityModule_ContributeChatActivity.ChatActivitySubcomponent.Builder {
    /**
     * Null until seedInstance runs; build() refuses to go on while it is still null.
     */
    private com.veltevik.chat.refac.ui.ChatActivity chatActivity;

    @Override
    public ChatActivityModule_ContributeChatActivity.ChatActivitySubcomponent build() {
      // checkBuilderRequirement throws IllegalStateException when seedInstance was never called,
      // so build() without a seed fails here.
      Preconditions.checkBuilderRequirement(chatActivity, com.veltevik.chat.refac.ui.ChatActivity.class);
      return new ChatActivityImpl(chatActivity);
    }

    @Override
    public void seedInstance(com.veltevik.chat.refac.ui.ChatActivity instance) {
      // A null activity is rejected at once with NullPointerException, rather than later in
      // build().
      this.chatActivity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for one refac ChatActivity. Its fragment builders are fields of this instance, so
   * fragments injected through its injector use builders tied to this activity, while
   * repositories, the chat manager and the view model factory come from the root.
   */
  private final class ChatActivityImpl
      implements ChatActivityModule_ContributeChatActivity.ChatActivitySubcomponent {
    private ChatActivityImpl(com.veltevik.chat.refac.ui.ChatActivity chatActivity) {

      // initialize sets the seven fragment builder providers, and the next statement sets the
      // renderer provider. Both run before inject(), which matters because injectChatActivity
      // builds a message adapter that reads selfInquireResultRendererProvider.
      initialize(chatActivity);
        selfInquireResultRendererProvider =
                SelfInquireResultRenderer_Factory.create(provideChatManagerProvider);
    }

    /**
     * Seven fragment builder providers, one per fragment class, assigned in initialize; each get()
     * returns a new builder of the nested classes below.
     */
    private Provider<
            FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent.Builder>
        chatListFragmentBuilder;

    private Provider<
            FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent.Builder>
        tutorialFragmentBuilder;

    private Provider<
            FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent
                .Builder>
        chatToolbarFragmentBuilder;

    private Provider<
            FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent.Builder>
        chatInputFragmentBuilder;

    private Provider<
            FragmentBuildersModule_ContributeReservationFragment
                .InquireReservationFragmentSubcomponent.Builder>
        inquireReservationFragmentBuilder;

    private Provider<
            FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent
                .Builder>
        inquireMyselfFragmentBuilder;

    private Provider<
            FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent.Builder>
        chatNoticeFragmentBuilder;

    /**
     * Gives the SELF_INQUIRE_RESULT_BTNS renderer, fed by the root's shared chat manager provider;
     * no DoubleCheck caches it here. The nested ChatListFragmentImpl of this subcomponent reaches
     * this field, because its inject() resolves to this class's injectChatListFragment.
     */
    private Provider<SelfInquireResultRenderer> selfInquireResultRendererProvider;

    /**
     * The activity argument is not read; each anonymous provider just returns a new builder of
     * this subcomponent.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final com.veltevik.chat.refac.ui.ChatActivity chatActivity) {
      this.chatListFragmentBuilder =
          new Provider<
              FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent
                  .Builder>() {
            @Override
            public FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent
                    .Builder
                get() {
              return new ChatListFragmentBuilder();
            }
          };
      this.tutorialFragmentBuilder =
          new Provider<
              FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent
                  .Builder>() {
            @Override
            public FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent
                    .Builder
                get() {
              return new TutorialFragmentBuilder();
            }
          };
      this.chatToolbarFragmentBuilder =
          new Provider<
              FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent
                  .Builder>() {
            @Override
            public FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent
                    .Builder
                get() {
              return new ChatToolbarFragmentBuilder();
            }
          };
      this.chatInputFragmentBuilder =
          new Provider<
              FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent
                  .Builder>() {
            @Override
            public FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent
                    .Builder
                get() {
              return new ChatInputFragmentBuilder();
            }
          };
      this.inquireReservationFragmentBuilder =
          new Provider<
              FragmentBuildersModule_ContributeReservationFragment
                  .InquireReservationFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeReservationFragment
                        .InquireReservationFragmentSubcomponent.Builder
                get() {
              return new InquireReservationFragmentBuilder();
            }
          };
      this.inquireMyselfFragmentBuilder =
          new Provider<
              FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent
                  .Builder>() {
            @Override
            public FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent
                    .Builder
                get() {
              return new InquireMyselfFragmentBuilder();
            }
          };
      this.chatNoticeFragmentBuilder =
          new Provider<
              FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent
                  .Builder>() {
            @Override
            public FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent.Builder
                get() {
              return new ChatNoticeFragmentBuilder();
            }
          };
    }

    /**
     * Reached through the dispatching activity injector once a ChatActivityBuilder has been seeded
     * with this activity and built.
     */
    @Override
    public void inject(com.veltevik.chat.refac.ui.ChatActivity arg0) {
      injectChatActivity(arg0);
    }

    /**
     * Every call yields a new adapter over a newly built renderer map, so the prebuilt list
     * fragment and any list fragment injected later each get an adapter of their own.
     */
    private ChatMessageAdapter messageAdapter() {
      return new ChatMessageAdapter(rendererMapOfMessageTypeAndProviderOfBaseRenderer());
    }

    /**
     * Fragment injector handed to the activity. It merges the root activity and service builders
     * with this subcomponent's fragment builders; its string-keyed map is empty.
     */
    private DispatchingAndroidInjector<Fragment> createFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          buildFragmentInjectorMap(), Collections.emptyMap());
    }

    /**
     * Twelve entries, matching the hint: the same five activity and service keys as the root map,
     * then seven fragment keys whose builders belong to this subcomponent. A new map is built on
     * each call.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> buildFragmentInjectorMap() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(12)
          .put(com.veltevik.chat.refac.ui.ChatActivity.class, (Provider) chatActivityBuilder)
          .put(ChatActivity.class, (Provider) legacyChatActivityBuilder)
          .put(ChatHistoryActivity.class, (Provider) legacyChatHistoryActivityBuilder)
          .put(ChatBridgeActivity.class, (Provider) chatBridgeActivityBuilder)
          .put(ChatService.class, (Provider) chatServiceBuilder)
          .put(ChatListFragment.class, (Provider) chatListFragmentBuilder)
          .put(TutorialFragment.class, (Provider) tutorialFragmentBuilder)
          .put(ChatToolbarFragment.class, (Provider) chatToolbarFragmentBuilder)
          .put(ChatInputFragment.class, (Provider) chatInputFragmentBuilder)
          .put(InquireReservationFragment.class, (Provider) inquireReservationFragmentBuilder)
          .put(InquireMyselfFragment.class, (Provider) inquireMyselfFragmentBuilder)
          .put(ChatNoticeFragment.class, (Provider) chatNoticeFragmentBuilder)
          .build();
    }

    /**
     * Renderer map given to ChatMessageAdapter. UNKNOWN and TEXT both map to text renderer
     * factories, so a message typed UNKNOWN goes to the text renderer; SELF_INQUIRE_RESULT_BTNS
     * uses this subcomponent's renderer provider. Five entries, matching the hint.
     */
    private Map<MessageType, Provider<BaseRenderer>>
        rendererMapOfMessageTypeAndProviderOfBaseRenderer() {
      return MapBuilder
          .<MessageType, Provider<BaseRenderer>>newMapBuilder(5)
          .put(MessageType.UNKNOWN, (Provider) TextRenderer_Factory.create())
          .put(MessageType.TEXT, (Provider) TextRenderer_Factory.create())
          .put(MessageType.SELF_INQUIRE_RESULT_BTNS, (Provider) selfInquireResultRendererProvider)
          .put(MessageType.GUIDE, (Provider) GuideRenderer_Factory.create())
          .put(MessageType.PRODUCT, (Provider) ProductRenderer_Factory.create())
          .build();
    }

    /**
     * Constructs a ChatListFragment directly, not through the fragment injector, and fills in its
     * members right away; injectChatActivity is its only caller.
     */
    private ChatListFragment createChatListFragment() {
      ChatListFragment instance = ChatListFragment_Factory.newChatListFragment();
      injectChatListFragment(instance);
      return instance;
    }

    /**
     * Same for TutorialFragment: a new instance whose only member is the shared factory, handed to
     * the activity by injectChatActivity.
     */
    private TutorialFragment createTutorialFragment() {
      TutorialFragment instance = TutorialFragment_Factory.newTutorialFragment();
      injectTutorialFragment(instance);
      return instance;
    }

    /**
     * Sets the fragment injector, then the two prebuilt fragments, then the shared env repository
     * and view model factory. Both fragments are created and injected before they are set, so each
     * already holds its factory, and the list fragment its adapter.
     */
    private com.veltevik.chat.refac.ui.ChatActivity injectChatActivity(com.veltevik.chat.refac.ui.ChatActivity instance) {
      com.veltevik.chat.refac.ui.ChatActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, createFragmentInjector());
      com.veltevik.chat.refac.ui.ChatActivity_MembersInjector.injectTutorialFragment(
          instance, createTutorialFragment());
      com.veltevik.chat.refac.ui.ChatActivity_MembersInjector.injectChatListFragment(
          instance, createChatListFragment());
      com.veltevik.chat.refac.ui.ChatActivity_MembersInjector.injectEnvRepository(
          instance, envRepositoryProvider.get());
      com.veltevik.chat.refac.ui.ChatActivity_MembersInjector.injectFactory(
          instance, factoryProvider.get());
      return instance;
    }

    /**
     * Sets the shared factory, then a fresh adapter. ChatListFragmentImpl in this subcomponent has
     * no method of this name, so its inject() also lands here, and later list fragments are filled
     * the same way as the prebuilt one.
     */
    private ChatListFragment injectChatListFragment(ChatListFragment instance) {
      ChatListFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
      ChatListFragment_MembersInjector.injectMessageAdapter(instance, messageAdapter());
      return instance;
    }

    /**
     * Used for the prebuilt TutorialFragment; TutorialFragmentImpl below has its own method of the
     * same name that performs the same single injection.
     */
    private TutorialFragment injectTutorialFragment(TutorialFragment instance) {
      TutorialFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
      return instance;
    }

    /**
     * Every fragment builder in this class follows one pattern: seedInstance stores a non-null
     * fragment, and build() checks that it is present and passes it to the matching Impl, whose
     * constructor keeps nothing.
     */
    private final class ChatToolbarFragmentBuilder
        extends FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent
            .Builder {
      private ChatToolbarFragment chatToolbarFragment;

      @Override
      public FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(chatToolbarFragment, ChatToolbarFragment.class);
        return new ChatToolbarFragmentImpl(chatToolbarFragment);
      }

      @Override
      public void seedInstance(ChatToolbarFragment instance) {
        this.chatToolbarFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class ChatToolbarFragmentImpl
        implements FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent {
      /**
       * The stored fragment is discarded; inject() works on whatever fragment it is passed.
       */
      private ChatToolbarFragmentImpl(ChatToolbarFragment chatToolbarFragment) {}

      @Override
      public void inject(ChatToolbarFragment arg0) {
        injectChatToolbarFragment(arg0);
      }

      /**
       * The toolbar fragment receives only the shared view model factory.
       */
      private ChatToolbarFragment injectChatToolbarFragment(ChatToolbarFragment instance) {
        com.veltevik.chat.refac.ui.toolbar.ChatToolbarFragment_MembersInjector.injectFactory(
            instance, factoryProvider.get());
        return instance;
      }
    }

    /**
     * A new TutorialFragmentBuilder is created for each lookup by the tutorialFragmentBuilder
     * provider, so a seed from one fragment never carries over to another.
     */
    private final class TutorialFragmentBuilder
        extends FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent
            .Builder {
      private TutorialFragment tutorialFragment;

      @Override
      public FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(tutorialFragment, TutorialFragment.class);
        return new TutorialFragmentImpl(tutorialFragment);
      }

      @Override
      public void seedInstance(TutorialFragment instance) {
        this.tutorialFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class TutorialFragmentImpl
        implements FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent {
      private TutorialFragmentImpl(TutorialFragment tutorialFragment) {}

      @Override
      public void inject(TutorialFragment arg0) {
        injectTutorialFragment(arg0);
      }

      /**
       * Fills in a fragment created by the system through the dispatching injector, as opposed to
       * the prebuilt one in the activity.
       */
      private TutorialFragment injectTutorialFragment(TutorialFragment instance) {
        TutorialFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
        return instance;
      }
    }

    /**
     * Exists so the fragment injector has a factory under ChatInputFragment.class; building still
     * requires a seeded fragment.
     */
    private final class ChatInputFragmentBuilder
        extends FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent
            .Builder {
      private ChatInputFragment chatInputFragment;

      @Override
      public FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(chatInputFragment, ChatInputFragment.class);
        return new ChatInputFragmentImpl(chatInputFragment);
      }

      @Override
      public void seedInstance(ChatInputFragment instance) {
        this.chatInputFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class ChatInputFragmentImpl
        implements FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent {
      private ChatInputFragmentImpl(ChatInputFragment chatInputFragment) {}

      /**
       * Sets no members on the fragment; the call only completes the dispatch for this class.
       */
      @Override
      public void inject(ChatInputFragment arg0) {}
    }

    /**
     * Same seed and build checks as the other builders; the subcomponent it builds sets no
     * members.
     */
    private final class InquireReservationFragmentBuilder
        extends FragmentBuildersModule_ContributeReservationFragment
            .InquireReservationFragmentSubcomponent.Builder {
      private InquireReservationFragment inquireReservationFragment;

      @Override
      public FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(
            inquireReservationFragment, InquireReservationFragment.class);
        return new InquireReservationFragmentImpl(inquireReservationFragment);
      }

      @Override
      public void seedInstance(InquireReservationFragment instance) {
        this.inquireReservationFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class InquireReservationFragmentImpl
        implements FragmentBuildersModule_ContributeReservationFragment
            .InquireReservationFragmentSubcomponent {
      private InquireReservationFragmentImpl(InquireReservationFragment inquireReservationFragment) {}

      @Override
      public void inject(InquireReservationFragment arg0) {}
    }

    /**
     * Builder for InquireMyselfFragment, the only fragment here that also receives the chat
     * manager.
     */
    private final class InquireMyselfFragmentBuilder
        extends FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent
            .Builder {
      private InquireMyselfFragment inquireMyselfFragment;

      @Override
      public FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(inquireMyselfFragment, InquireMyselfFragment.class);
        return new InquireMyselfFragmentImpl(inquireMyselfFragment);
      }

      @Override
      public void seedInstance(InquireMyselfFragment instance) {
        this.inquireMyselfFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class InquireMyselfFragmentImpl
        implements FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent {
      private InquireMyselfFragmentImpl(InquireMyselfFragment inquireMyselfFragment) {}

      @Override
      public void inject(InquireMyselfFragment arg0) {
        injectInquireMyselfFragment(arg0);
      }

      /**
       * Sets the shared factory and the component-wide chat manager, the same ITmonChatManager
       * that InquireViewModel and SelfInquireResultRenderer receive.
       */
      private InquireMyselfFragment injectInquireMyselfFragment(InquireMyselfFragment instance) {
        InquireMyselfFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
        InquireMyselfFragment_MembersInjector.injectTmonChatManager(
            instance, provideChatManagerProvider.get());
        return instance;
      }
    }

    /**
     * Builder for ChatNoticeFragment subcomponents; the fragment injector finds it under
     * ChatNoticeFragment.class.
     */
    private final class ChatNoticeFragmentBuilder
        extends FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent
            .Builder {
      private ChatNoticeFragment chatNoticeFragment;

      @Override
      public FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(chatNoticeFragment, ChatNoticeFragment.class);
        return new ChatNoticeFragmentImpl(chatNoticeFragment);
      }

      @Override
      public void seedInstance(ChatNoticeFragment instance) {
        this.chatNoticeFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class ChatNoticeFragmentImpl
        implements FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent {
      private ChatNoticeFragmentImpl(ChatNoticeFragment chatNoticeFragment) {}

      @Override
      public void inject(ChatNoticeFragment arg0) {
        injectChatNoticeFragment(arg0);
      }

      /**
       * The notice fragment receives only the shared view model factory.
       */
      private ChatNoticeFragment injectChatNoticeFragment(ChatNoticeFragment instance) {
        ChatNoticeFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
        return instance;
      }
    }

    /**
     * Builder for list fragments that the system creates and routes through this activity's
     * fragment injector.
     */
    private final class ChatListFragmentBuilder
        extends FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent
            .Builder {
      private ChatListFragment chatListFragment;

      @Override
      public FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(chatListFragment, ChatListFragment.class);
        return new ChatListFragmentImpl(chatListFragment);
      }

      @Override
      public void seedInstance(ChatListFragment instance) {
        this.chatListFragment = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds no renderer provider of its own, unlike the legacy subcomponents' versions. Its
     * inject() calls the enclosing ChatActivityImpl.injectChatListFragment and so uses that
     * activity's renderer provider and adapter method.
     */
    private final class ChatListFragmentImpl
        implements FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent {
      private ChatListFragmentImpl(ChatListFragment chatListFragment) {}

      @Override
      public void inject(ChatListFragment arg0) {
        injectChatListFragment(arg0);
      }
    }
  }

  /**
   * Builder for the legacy com.veltevik.chat.activities.ChatActivity. It is keyed by the imported
   * class in every injector map.
   */
  private final class LegacyChatActivityBuilder
      extends ChatActivityModule_ContributeLegacyChatActivity.ChatActivitySubcomponent.Builder {
    private ChatActivity chatActivity;

    @Override
    public ChatActivityModule_ContributeLegacyChatActivity.ChatActivitySubcomponent build() {
      // Fails with IllegalStateException when no legacy activity was seeded.
      Preconditions.checkBuilderRequirement(chatActivity, ChatActivity.class);
      return new LegacyChatActivityImpl(chatActivity);
    }

    @Override
    public void seedInstance(ChatActivity instance) {
      this.chatActivity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for the legacy ChatActivity. It sets the same kinds of fragment builders as the
   * refac subcomponent but prebuilds no fragments, and it also injects the shared inquire
   * repository.
   */
  private final class LegacyChatActivityImpl
      implements ChatActivityModule_ContributeLegacyChatActivity.ChatActivitySubcomponent {
    private LegacyChatActivityImpl(ChatActivity chatActivity) {

      // Only the seven fragment builders are set here; the renderer provider lives inside this
      // subcomponent's ChatListFragmentImpl instead.
      initialize(chatActivity);
    }

    /**
     * Per-activity fragment builder providers; each returns builders of the nested classes of this
     * subcomponent, not those of ChatActivityImpl.
     */
    private Provider<
            FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent.Builder>
        chatListFragmentBuilder;

    private Provider<
            FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent.Builder>
        tutorialFragmentBuilder;

    private Provider<
            FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent
                .Builder>
        chatToolbarFragmentBuilder;

    private Provider<
            FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent.Builder>
        chatInputFragmentBuilder;

    private Provider<
            FragmentBuildersModule_ContributeReservationFragment
                .InquireReservationFragmentSubcomponent.Builder>
        inquireReservationFragmentBuilder;

    private Provider<
            FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent
                .Builder>
        inquireMyselfFragmentBuilder;

    private Provider<
            FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent.Builder>
        chatNoticeFragmentBuilder;

    /**
     * The activity argument is not read; each provider creates a new builder of this subcomponent.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ChatActivity chatActivity) {
      this.chatListFragmentBuilder =
          new Provider<
              FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent
                  .Builder>() {
            @Override
            public FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent
                    .Builder
                get() {
              return new ChatListFragmentBuilder();
            }
          };
      this.tutorialFragmentBuilder =
          new Provider<
              FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent
                  .Builder>() {
            @Override
            public FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent
                    .Builder
                get() {
              return new TutorialFragmentBuilder();
            }
          };
      this.chatToolbarFragmentBuilder =
          new Provider<
              FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent
                  .Builder>() {
            @Override
            public FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent
                    .Builder
                get() {
              return new ChatToolbarFragmentBuilder();
            }
          };
      this.chatInputFragmentBuilder =
          new Provider<
              FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent
                  .Builder>() {
            @Override
            public FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent
                    .Builder
                get() {
              return new ChatInputFragmentBuilder();
            }
          };
      this.inquireReservationFragmentBuilder =
          new Provider<
              FragmentBuildersModule_ContributeReservationFragment
                  .InquireReservationFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeReservationFragment
                        .InquireReservationFragmentSubcomponent.Builder
                get() {
              return new InquireReservationFragmentBuilder();
            }
          };
      this.inquireMyselfFragmentBuilder =
          new Provider<
              FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent
                  .Builder>() {
            @Override
            public FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent
                    .Builder
                get() {
              return new InquireMyselfFragmentBuilder();
            }
          };
      this.chatNoticeFragmentBuilder =
          new Provider<
              FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent
                  .Builder>() {
            @Override
            public FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent.Builder
                get() {
              return new ChatNoticeFragmentBuilder();
            }
          };
    }

    /**
     * Reached through the root activity injector under the imported ChatActivity key.
     */
    @Override
    public void inject(ChatActivity arg0) {
      injectChatActivity(arg0);
    }

    /**
     * Fragment injector for the legacy activity; it is rebuilt from a new map on every injection.
     */
    private DispatchingAndroidInjector<Fragment> createFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          buildFragmentInjectorMap(), Collections.emptyMap());
    }

    /**
     * Same twelve keys as the refac activity's map, but the seven fragment values are this
     * subcomponent's own builders.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> buildFragmentInjectorMap() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(12)
          .put(com.veltevik.chat.refac.ui.ChatActivity.class, (Provider) chatActivityBuilder)
          .put(ChatActivity.class, (Provider) legacyChatActivityBuilder)
          .put(ChatHistoryActivity.class, (Provider) legacyChatHistoryActivityBuilder)
          .put(ChatBridgeActivity.class, (Provider) chatBridgeActivityBuilder)
          .put(ChatService.class, (Provider) chatServiceBuilder)
          .put(ChatListFragment.class, (Provider) chatListFragmentBuilder)
          .put(TutorialFragment.class, (Provider) tutorialFragmentBuilder)
          .put(ChatToolbarFragment.class, (Provider) chatToolbarFragmentBuilder)
          .put(ChatInputFragment.class, (Provider) chatInputFragmentBuilder)
          .put(InquireReservationFragment.class, (Provider) inquireReservationFragmentBuilder)
          .put(InquireMyselfFragment.class, (Provider) inquireMyselfFragmentBuilder)
          .put(ChatNoticeFragment.class, (Provider) chatNoticeFragmentBuilder)
          .build();
    }

    /**
     * No fragments are built here; the legacy activity gets the fragment injector, the shared
     * factory, and the shared env and inquire repositories.
     */
    private ChatActivity injectChatActivity(ChatActivity instance) {
      ChatActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, createFragmentInjector());
      ChatActivity_MembersInjector.injectFactory(instance, factoryProvider.get());
      ChatActivity_MembersInjector.injectEnvRepository(
          instance, envRepositoryProvider.get());
      ChatActivity_MembersInjector.injectInqRepository(
          instance, inquireRepositoryProvider.get());
      return instance;
    }

    /**
     * Builds toolbar fragment subcomponents for fragments hosted by the legacy activity.
     */
    private final class ChatToolbarFragmentBuilder
        extends FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent
            .Builder {
      private ChatToolbarFragment chatToolbarFragment;

      @Override
      public FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(chatToolbarFragment, ChatToolbarFragment.class);
        return new ChatToolbarFragmentImpl(chatToolbarFragment);
      }

      @Override
      public void seedInstance(ChatToolbarFragment instance) {
        this.chatToolbarFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class ChatToolbarFragmentImpl
        implements FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent {
      private ChatToolbarFragmentImpl(ChatToolbarFragment chatToolbarFragment) {}

      @Override
      public void inject(ChatToolbarFragment arg0) {
        injectChatToolbarFragment(arg0);
      }

      /**
       * Only the shared view model factory is set.
       */
      private ChatToolbarFragment injectChatToolbarFragment(ChatToolbarFragment instance) {
        com.veltevik.chat.refac.ui.toolbar.ChatToolbarFragment_MembersInjector.injectFactory(
            instance, factoryProvider.get());
        return instance;
      }
    }

    private final class TutorialFragmentBuilder
        extends FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent
            .Builder {
      private TutorialFragment tutorialFragment;

      @Override
      public FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(tutorialFragment, TutorialFragment.class);
        return new TutorialFragmentImpl(tutorialFragment);
      }

      @Override
      public void seedInstance(TutorialFragment instance) {
        this.tutorialFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class TutorialFragmentImpl
        implements FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent {
      private TutorialFragmentImpl(TutorialFragment tutorialFragment) {}

      @Override
      public void inject(TutorialFragment arg0) {
        injectTutorialFragment(arg0);
      }

      /**
       * Only the shared view model factory is set on tutorial fragments in the legacy activity.
       */
      private TutorialFragment injectTutorialFragment(TutorialFragment instance) {
        TutorialFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
        return instance;
      }
    }

    private final class ChatInputFragmentBuilder
        extends FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent
            .Builder {
      private ChatInputFragment chatInputFragment;

      @Override
      public FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(chatInputFragment, ChatInputFragment.class);
        return new ChatInputFragmentImpl(chatInputFragment);
      }

      @Override
      public void seedInstance(ChatInputFragment instance) {
        this.chatInputFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class ChatInputFragmentImpl
        implements FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent {
      private ChatInputFragmentImpl(ChatInputFragment chatInputFragment) {}

      /**
       * Sets no members; the entry only makes the class known to the fragment injector.
       */
      @Override
      public void inject(ChatInputFragment arg0) {}
    }

    private final class InquireReservationFragmentBuilder
        extends FragmentBuildersModule_ContributeReservationFragment
            .InquireReservationFragmentSubcomponent.Builder {
      private InquireReservationFragment inquireReservationFragment;

      @Override
      public FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(
            inquireReservationFragment, InquireReservationFragment.class);
        return new InquireReservationFragmentImpl(inquireReservationFragment);
      }

      @Override
      public void seedInstance(InquireReservationFragment instance) {
        this.inquireReservationFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class InquireReservationFragmentImpl
        implements FragmentBuildersModule_ContributeReservationFragment
            .InquireReservationFragmentSubcomponent {
      private InquireReservationFragmentImpl(InquireReservationFragment inquireReservationFragment) {}

      /**
       * Sets no members on the reservation fragment.
       */
      @Override
      public void inject(InquireReservationFragment arg0) {}
    }

    private final class InquireMyselfFragmentBuilder
        extends FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent
            .Builder {
      private InquireMyselfFragment inquireMyselfFragment;

      @Override
      public FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(inquireMyselfFragment, InquireMyselfFragment.class);
        return new InquireMyselfFragmentImpl(inquireMyselfFragment);
      }

      @Override
      public void seedInstance(InquireMyselfFragment instance) {
        this.inquireMyselfFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class InquireMyselfFragmentImpl
        implements FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent {
      private InquireMyselfFragmentImpl(InquireMyselfFragment inquireMyselfFragment) {}

      @Override
      public void inject(InquireMyselfFragment arg0) {
        injectInquireMyselfFragment(arg0);
      }

      /**
       * Same members as in the refac activity: the shared factory and the single chat manager.
       */
      private InquireMyselfFragment injectInquireMyselfFragment(InquireMyselfFragment instance) {
        InquireMyselfFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
        InquireMyselfFragment_MembersInjector.injectTmonChatManager(
            instance, provideChatManagerProvider.get());
        return instance;
      }
    }

    private final class ChatNoticeFragmentBuilder
        extends FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent
            .Builder {
      private ChatNoticeFragment chatNoticeFragment;

      @Override
      public FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(chatNoticeFragment, ChatNoticeFragment.class);
        return new ChatNoticeFragmentImpl(chatNoticeFragment);
      }

      @Override
      public void seedInstance(ChatNoticeFragment instance) {
        this.chatNoticeFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class ChatNoticeFragmentImpl
        implements FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent {
      private ChatNoticeFragmentImpl(ChatNoticeFragment chatNoticeFragment) {}

      @Override
      public void inject(ChatNoticeFragment arg0) {
        injectChatNoticeFragment(arg0);
      }

      /**
       * Only the shared view model factory is set.
       */
      private ChatNoticeFragment injectChatNoticeFragment(ChatNoticeFragment instance) {
        ChatNoticeFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
        return instance;
      }
    }

    private final class ChatListFragmentBuilder
        extends FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent
            .Builder {
      private ChatListFragment chatListFragment;

      @Override
      public FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(chatListFragment, ChatListFragment.class);
        return new ChatListFragmentImpl(chatListFragment);
      }

      @Override
      public void seedInstance(ChatListFragment instance) {
        this.chatListFragment = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds its own renderer provider, set in the constructor through initialize, so its
     * messageAdapter() needs nothing from the activity; each list fragment injected here gets a
     * new subcomponent and a new renderer provider.
     */
    private final class ChatListFragmentImpl
        implements FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent {
      private Provider<SelfInquireResultRenderer> selfInquireResultRendererProvider;

      private ChatListFragmentImpl(ChatListFragment chatListFragment) {

        // Must run before inject(), since the renderer map reads selfInquireResultRendererProvider
        // and would otherwise hold null under SELF_INQUIRE_RESULT_BTNS.
        initialize(chatListFragment);
      }

      /**
       * A new adapter over a new renderer map on every call.
       */
      private ChatMessageAdapter messageAdapter() {
        return new ChatMessageAdapter(rendererMapOfMessageTypeAndProviderOfBaseRenderer());
      }

      /**
       * Five entries, matching the hint; UNKNOWN falls back to a text renderer factory just like
       * TEXT.
       */
      private Map<MessageType, Provider<BaseRenderer>>
          rendererMapOfMessageTypeAndProviderOfBaseRenderer() {
        return MapBuilder
            .<MessageType, Provider<BaseRenderer>>newMapBuilder(5)
            .put(MessageType.UNKNOWN, (Provider) TextRenderer_Factory.create())
            .put(MessageType.TEXT, (Provider) TextRenderer_Factory.create())
            .put(MessageType.SELF_INQUIRE_RESULT_BTNS, (Provider) selfInquireResultRendererProvider)
            .put(MessageType.GUIDE, (Provider) GuideRenderer_Factory.create())
            .put(MessageType.PRODUCT, (Provider) ProductRenderer_Factory.create())
            .build();
      }

      /**
       * The fragment argument is not read; only the shared chat manager provider is used.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final ChatListFragment chatListFragment) {
        this.selfInquireResultRendererProvider =
            SelfInquireResultRenderer_Factory.create(provideChatManagerProvider);
      }

      @Override
      public void inject(ChatListFragment arg0) {
        injectChatListFragment(arg0);
      }

      /**
       * Sets the shared factory first, then a fresh adapter built from this subcomponent's
       * renderer map.
       */
      private ChatListFragment injectChatListFragment(ChatListFragment instance) {
        ChatListFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
        ChatListFragment_MembersInjector.injectMessageAdapter(instance, messageAdapter());
        return instance;
      }
    }
  }

  /**
   * Builder for the legacy ChatHistoryActivity; seedInstance rejects null and build() rejects a
   * missing seed.
   */
  private final class LegacyChatHistoryActivityBuilder
      extends ChatActivityModule_ContributeLegacyChatHistoryActivity.ChatHistoryActivitySubcomponent
          .Builder {
    private ChatHistoryActivity chatHistoryActivity;

    @Override
    public ChatActivityModule_ContributeLegacyChatHistoryActivity.ChatHistoryActivitySubcomponent
        build() {
      Preconditions.checkBuilderRequirement(chatHistoryActivity, ChatHistoryActivity.class);
      return new LegacyChatHistoryActivityImpl(chatHistoryActivity);
    }

    @Override
    public void seedInstance(ChatHistoryActivity instance) {
      this.chatHistoryActivity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for the history activity. It carries the full set of fragment builders but sets
   * only the fragment injector on the activity.
   */
  private final class LegacyChatHistoryActivityImpl
      implements ChatActivityModule_ContributeLegacyChatHistoryActivity
          .ChatHistoryActivitySubcomponent {
    private LegacyChatHistoryActivityImpl(ChatHistoryActivity chatHistoryActivity) {

      initialize(chatHistoryActivity);
    }

    private Provider<
            FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent.Builder>
        chatListFragmentBuilder;

    private Provider<
            FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent.Builder>
        tutorialFragmentBuilder;

    private Provider<
            FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent
                .Builder>
        chatToolbarFragmentBuilder;

    private Provider<
            FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent.Builder>
        chatInputFragmentBuilder;

    private Provider<
            FragmentBuildersModule_ContributeReservationFragment
                .InquireReservationFragmentSubcomponent.Builder>
        inquireReservationFragmentBuilder;

    private Provider<
            FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent
                .Builder>
        inquireMyselfFragmentBuilder;

    private Provider<
            FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent.Builder>
        chatNoticeFragmentBuilder;

    /**
     * The activity argument is not read; each provider returns a new builder nested in this
     * subcomponent.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ChatHistoryActivity chatHistoryActivity) {
      this.chatListFragmentBuilder =
          new Provider<
              FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent
                  .Builder>() {
            @Override
            public FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent
                    .Builder
                get() {
              return new ChatListFragmentBuilder();
            }
          };
      this.tutorialFragmentBuilder =
          new Provider<
              FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent
                  .Builder>() {
            @Override
            public FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent
                    .Builder
                get() {
              return new TutorialFragmentBuilder();
            }
          };
      this.chatToolbarFragmentBuilder =
          new Provider<
              FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent
                  .Builder>() {
            @Override
            public FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent
                    .Builder
                get() {
              return new ChatToolbarFragmentBuilder();
            }
          };
      this.chatInputFragmentBuilder =
          new Provider<
              FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent
                  .Builder>() {
            @Override
            public FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent
                    .Builder
                get() {
              return new ChatInputFragmentBuilder();
            }
          };
      this.inquireReservationFragmentBuilder =
          new Provider<
              FragmentBuildersModule_ContributeReservationFragment
                  .InquireReservationFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuildersModule_ContributeReservationFragment
                        .InquireReservationFragmentSubcomponent.Builder
                get() {
              return new InquireReservationFragmentBuilder();
            }
          };
      this.inquireMyselfFragmentBuilder =
          new Provider<
              FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent
                  .Builder>() {
            @Override
            public FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent
                    .Builder
                get() {
              return new InquireMyselfFragmentBuilder();
            }
          };
      this.chatNoticeFragmentBuilder =
          new Provider<
              FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent
                  .Builder>() {
            @Override
            public FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent.Builder
                get() {
              return new ChatNoticeFragmentBuilder();
            }
          };
    }

    @Override
    public void inject(ChatHistoryActivity arg0) {
      injectChatHistoryActivity(arg0);
    }

    /**
     * The history activity's fragment injector, built fresh on every injection.
     */
    private DispatchingAndroidInjector<Fragment> createFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          buildFragmentInjectorMap(), Collections.emptyMap());
    }

    /**
     * Same twelve keys as the other activity maps; the fragment values point to this
     * subcomponent's builders.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> buildFragmentInjectorMap() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(12)
          .put(com.veltevik.chat.refac.ui.ChatActivity.class, (Provider) chatActivityBuilder)
          .put(ChatActivity.class, (Provider) legacyChatActivityBuilder)
          .put(ChatHistoryActivity.class, (Provider) legacyChatHistoryActivityBuilder)
          .put(ChatBridgeActivity.class, (Provider) chatBridgeActivityBuilder)
          .put(ChatService.class, (Provider) chatServiceBuilder)
          .put(ChatListFragment.class, (Provider) chatListFragmentBuilder)
          .put(TutorialFragment.class, (Provider) tutorialFragmentBuilder)
          .put(ChatToolbarFragment.class, (Provider) chatToolbarFragmentBuilder)
          .put(ChatInputFragment.class, (Provider) chatInputFragmentBuilder)
          .put(InquireReservationFragment.class, (Provider) inquireReservationFragmentBuilder)
          .put(InquireMyselfFragment.class, (Provider) inquireMyselfFragmentBuilder)
          .put(ChatNoticeFragment.class, (Provider) chatNoticeFragmentBuilder)
          .build();
    }

    /**
     * The fragment injector is the only member set on the history activity.
     */
    private ChatHistoryActivity injectChatHistoryActivity(ChatHistoryActivity instance) {
      com.veltevik.chat.activities.ChatHistoryActivity_MembersInjector
          .injectDispatchingAndroidInjector(instance, createFragmentInjector());
      return instance;
    }

    private final class ChatToolbarFragmentBuilder
        extends FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent
            .Builder {
      private ChatToolbarFragment chatToolbarFragment;

      @Override
      public FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(chatToolbarFragment, ChatToolbarFragment.class);
        return new ChatToolbarFragmentImpl(chatToolbarFragment);
      }

      @Override
      public void seedInstance(ChatToolbarFragment instance) {
        this.chatToolbarFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class ChatToolbarFragmentImpl
        implements FragmentBuildersModule_ContributeToolbarFragment.ChatToolbarFragmentSubcomponent {
      private ChatToolbarFragmentImpl(ChatToolbarFragment chatToolbarFragment) {}

      @Override
      public void inject(ChatToolbarFragment arg0) {
        injectChatToolbarFragment(arg0);
      }

      /**
       * Only the shared view model factory is set.
       */
      private ChatToolbarFragment injectChatToolbarFragment(ChatToolbarFragment instance) {
        com.veltevik.chat.refac.ui.toolbar.ChatToolbarFragment_MembersInjector.injectFactory(
            instance, factoryProvider.get());
        return instance;
      }
    }

    private final class TutorialFragmentBuilder
        extends FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent
            .Builder {
      private TutorialFragment tutorialFragment;

      @Override
      public FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(tutorialFragment, TutorialFragment.class);
        return new TutorialFragmentImpl(tutorialFragment);
      }

      @Override
      public void seedInstance(TutorialFragment instance) {
        this.tutorialFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class TutorialFragmentImpl
        implements FragmentBuildersModule_ContributeTutorialFragment.TutorialFragmentSubcomponent {
      private TutorialFragmentImpl(TutorialFragment tutorialFragment) {}

      @Override
      public void inject(TutorialFragment arg0) {
        injectTutorialFragment(arg0);
      }

      /**
       * Only the shared view model factory is set.
       */
      private TutorialFragment injectTutorialFragment(TutorialFragment instance) {
        TutorialFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
        return instance;
      }
    }

    private final class ChatInputFragmentBuilder
        extends FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent
            .Builder {
      private ChatInputFragment chatInputFragment;

      @Override
      public FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(chatInputFragment, ChatInputFragment.class);
        return new ChatInputFragmentImpl(chatInputFragment);
      }

      @Override
      public void seedInstance(ChatInputFragment instance) {
        this.chatInputFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class ChatInputFragmentImpl
        implements FragmentBuildersModule_ContributeInputFragment.ChatInputFragmentSubcomponent {
      private ChatInputFragmentImpl(ChatInputFragment chatInputFragment) {}

      /**
       * Sets no members on the input fragment.
       */
      @Override
      public void inject(ChatInputFragment arg0) {}
    }

    private final class InquireReservationFragmentBuilder
        extends FragmentBuildersModule_ContributeReservationFragment
            .InquireReservationFragmentSubcomponent.Builder {
      private InquireReservationFragment inquireReservationFragment;

      @Override
      public FragmentBuildersModule_ContributeReservationFragment.InquireReservationFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(
            inquireReservationFragment, InquireReservationFragment.class);
        return new InquireReservationFragmentImpl(inquireReservationFragment);
      }

      @Override
      public void seedInstance(InquireReservationFragment instance) {
        this.inquireReservationFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class InquireReservationFragmentImpl
        implements FragmentBuildersModule_ContributeReservationFragment
            .InquireReservationFragmentSubcomponent {
      private InquireReservationFragmentImpl(InquireReservationFragment inquireReservationFragment) {}

      /**
       * Sets no members on the reservation fragment.
       */
      @Override
      public void inject(InquireReservationFragment arg0) {}
    }

    private final class InquireMyselfFragmentBuilder
        extends FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent
            .Builder {
      private InquireMyselfFragment inquireMyselfFragment;

      @Override
      public FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(inquireMyselfFragment, InquireMyselfFragment.class);
        return new InquireMyselfFragmentImpl(inquireMyselfFragment);
      }

      @Override
      public void seedInstance(InquireMyselfFragment instance) {
        this.inquireMyselfFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class InquireMyselfFragmentImpl
        implements FragmentBuildersModule_ContributeMyselfFragment.InquireMyselfFragmentSubcomponent {
      private InquireMyselfFragmentImpl(InquireMyselfFragment inquireMyselfFragment) {}

      @Override
      public void inject(InquireMyselfFragment arg0) {
        injectInquireMyselfFragment(arg0);
      }

      /**
       * Sets the shared factory and the component-wide chat manager.
       */
      private InquireMyselfFragment injectInquireMyselfFragment(InquireMyselfFragment instance) {
        InquireMyselfFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
        InquireMyselfFragment_MembersInjector.injectTmonChatManager(
            instance, provideChatManagerProvider.get());
        return instance;
      }
    }

    private final class ChatNoticeFragmentBuilder
        extends FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent
            .Builder {
      private ChatNoticeFragment chatNoticeFragment;

      @Override
      public FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent build() {
        Preconditions.checkBuilderRequirement(chatNoticeFragment, ChatNoticeFragment.class);
        return new ChatNoticeFragmentImpl(chatNoticeFragment);
      }

      @Override
      public void seedInstance(ChatNoticeFragment instance) {
        this.chatNoticeFragment = Preconditions.checkNotNull(instance);
      }
    }

    private final class ChatNoticeFragmentImpl
        implements FragmentBuildersModule_ContributeNoticeFragment.ChatNoticeFragmentSubcomponent {
      private ChatNoticeFragmentImpl(ChatNoticeFragment chatNoticeFragment) {}

      @Override
      public void inject(ChatNoticeFragment arg0) {
        injectChatNoticeFragment(arg0);
      }

      /**
       * Only the shared view model factory is set.
       */
      private ChatNoticeFragment injectChatNoticeFragment(ChatNoticeFragment instance) {
        ChatNoticeFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
        return instance;
      }
    }

    private final class ChatListFragmentBuilder
        extends FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent
            .Builder {
      private ChatListFragment chatListFragment;

      @Override
      public FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent
          build() {
        Preconditions.checkBuilderRequirement(chatListFragment, ChatListFragment.class);
        return new ChatListFragmentImpl(chatListFragment);
      }

      @Override
      public void seedInstance(ChatListFragment instance) {
        this.chatListFragment = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Like the legacy activity's version, it owns a renderer provider built from the shared chat
     * manager, so list fragments under the history activity get their own renderer map.
     */
    private final class ChatListFragmentImpl
        implements FragmentBuildersModule_ContributeChatListFragment.ChatListFragmentSubcomponent {
      private Provider<SelfInquireResultRenderer> selfInquireResultRendererProvider;

      private ChatListFragmentImpl(ChatListFragment chatListFragment) {

        initialize(chatListFragment);
      }

      private ChatMessageAdapter messageAdapter() {
        return new ChatMessageAdapter(rendererMapOfMessageTypeAndProviderOfBaseRenderer());
      }

      private Map<MessageType, Provider<BaseRenderer>>
          rendererMapOfMessageTypeAndProviderOfBaseRenderer() {
        return MapBuilder
            .<MessageType, Provider<BaseRenderer>>newMapBuilder(5)
            .put(MessageType.UNKNOWN, (Provider) TextRenderer_Factory.create())
            .put(MessageType.TEXT, (Provider) TextRenderer_Factory.create())
            .put(MessageType.SELF_INQUIRE_RESULT_BTNS, (Provider) selfInquireResultRendererProvider)
            .put(MessageType.GUIDE, (Provider) GuideRenderer_Factory.create())
            .put(MessageType.PRODUCT, (Provider) ProductRenderer_Factory.create())
            .build();
      }

      /**
       * The fragment argument is not read; only the shared chat manager provider is used.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final ChatListFragment chatListFragment) {
        this.selfInquireResultRendererProvider =
            SelfInquireResultRenderer_Factory.create(provideChatManagerProvider);
      }

      @Override
      public void inject(ChatListFragment arg0) {
        injectChatListFragment(arg0);
      }

      /**
       * Sets the shared factory, then a new adapter from this subcomponent's renderer map.
       */
      private ChatListFragment injectChatListFragment(ChatListFragment instance) {
        ChatListFragment_MembersInjector.injectFactory(instance, factoryProvider.get());
        ChatListFragment_MembersInjector.injectMessageAdapter(instance, messageAdapter());
        return instance;
      }
    }
  }

  /**
   * Builder for ChatBridgeActivity; seedInstance rejects null and build() rejects a missing seed.
   */
  private final class ChatBridgeActivityBuilder
      extends ChatActivityModule_ContributeChatBridgeActivity.ChatBridgeActivitySubcomponent
          .Builder {
    private ChatBridgeActivity chatBridgeActivity;

    @Override
    public ChatActivityModule_ContributeChatBridgeActivity.ChatBridgeActivitySubcomponent build() {
      Preconditions.checkBuilderRequirement(chatBridgeActivity, ChatBridgeActivity.class);
      return new ChatBridgeActivityImpl(chatBridgeActivity);
    }

    @Override
    public void seedInstance(ChatBridgeActivity instance) {
      this.chatBridgeActivity = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Subcomponent for the bridge activity. It has no fragment builders, and its constructor keeps
   * nothing.
   */
  private final class ChatBridgeActivityImpl
      implements ChatActivityModule_ContributeChatBridgeActivity.ChatBridgeActivitySubcomponent {
    private ChatBridgeActivityImpl(ChatBridgeActivity chatBridgeActivity) {}

    @Override
    public void inject(ChatBridgeActivity arg0) {
      injectChatBridgeActivity(arg0);
    }

    // Uses the application-level injector map; no fragment bindings are added here.
    private DispatchingAndroidInjector<Fragment> createFragmentInjector() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          buildInjectorFactoryMap(), Collections.emptyMap());
    }

    /**
     * Sets the injector and the shared view model factory; no repository is injected into this
     * activity.
     */
    private ChatBridgeActivity injectChatBridgeActivity(ChatBridgeActivity instance) {
      com.veltevik.chat.refac.ui.ChatBridgeActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, createFragmentInjector());
      com.veltevik.chat.refac.ui.ChatBridgeActivity_MembersInjector.injectFactory(
          instance, factoryProvider.get());
      return instance;
    }
  }

  /**
   * Builder for ChatService, the only non-activity key in the root injector map.
   */
  private final class ChatServiceBuilder
      extends ServiceBuilderModule_ContributeChatService.ChatServiceSubcomponent.Builder {
    private ChatService chatService;

    @Override
    public ServiceBuilderModule_ContributeChatService.ChatServiceSubcomponent build() {
      Preconditions.checkBuilderRequirement(chatService, ChatService.class);
      return new ChatServiceImpl(chatService);
    }

    @Override
    public void seedInstance(ChatService instance) {
      this.chatService = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * The service subcomponent sets no members; its inject() returns without touching the service.
   */
  private final class ChatServiceImpl
      implements ServiceBuilderModule_ContributeChatService.ChatServiceSubcomponent {
    private ChatServiceImpl(ChatService chatService) {}

    @Override
    public void inject(ChatService arg0) {}
  }

  /**
   * Collects inputs for the root component. In this class appModule and dBModule are set only
   * inside build(), so each new component gets new default modules.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private DBModule dBModule;

    private Application application;

    @Override
    public AppComponent build() {
      // Both modules get no-argument defaults here; without these checks the module factories in
      // initialize would be handed null modules.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (dBModule == null) {
        this.dBModule = new DBModule();
      }
      // Throws IllegalStateException when application(...) was never called.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(appModule, dBModule, application);
    }

    @Override
    public Builder application(Application application) {
      // A null application is rejected at once with NullPointerException; returning this allows
      // chaining into build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
