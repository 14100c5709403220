/*
 * Dependency-injection container for the app, built on Dagger and Hilt, that creates and hands out
 * the app's shared services and wires them into the application, activities and view models.
 * Builder produces a SingletonCImpl, the root. Each narrower scope (retained activity, activity,
 * fragment, view, view model, service) is a small object that holds links back to its parents, so
 * any scope can reach the root's cached providers. Objects are made lazily: a SwitchingProvider
 * maps an integer id to one construction recipe, and DoubleCheck wraps most of them so each shared
 * object is built once, on its first get().
 */
package com.pellavio.cherrypic;

import android.app.Activity;
import android.app.Service;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.amplitude.android.Amplitude;
import com.pellavio.cherrypic.application.activity.MainActivity;
import com.pellavio.cherrypic.application.activity.MainActivity_MembersInjector;
import com.pellavio.cherrypic.application.activity.splashActivity.SplashActivity;
import com.pellavio.cherrypic.application.activity.splashActivity.SplashActivity_MembersInjector;
import com.pellavio.cherrypic.application.activity.splashActivity.SplashViewModel;
import com.pellavio.cherrypic.application.activity.splashActivity.SplashViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pellavio.cherrypic.hilt.CherrypicModule;
import com.pellavio.cherrypic.hilt.CherrypicModule_ProvideDirectMessageDatabaseFactory;
import com.pellavio.cherrypic.hilt.CherrypicModule_ProvideRecentStickerDatabaseFactory;
import com.pellavio.cherrypic.hilt.CherrypicModule_ProvidesAiAssistantDaoFactory;
import com.pellavio.cherrypic.hilt.CherrypicModule_ProvidesAiAssistantDatabaseFactory;
import com.pellavio.cherrypic.hilt.CherrypicModule_ProvidesAmplitudeFactory;
import com.pellavio.cherrypic.hilt.CherrypicModule_ProvidesCherryAuthServiceFactory;
import com.pellavio.cherrypic.hilt.CherrypicModule_ProvidesCherrypicServiceFactory;
import com.pellavio.cherrypic.hilt.CherrypicModule_ProvidesCherrypicSharedPreferenceFactory;
import com.pellavio.cherrypic.hilt.CherrypicModule_ProvidesCherrypicSocketServiceFactory;
import com.pellavio.cherrypic.hilt.CherrypicModule_ProvidesDaoFactory;
import com.pellavio.cherrypic.hilt.CherrypicModule_ProvidesRecentStickerDaoFactory;
import com.pellavio.cherrypic.hilt.CherrypicModule_ProvidesRoomDaoFactory;
import com.pellavio.cherrypic.repositories.repo.AccountRepository;
import com.pellavio.cherrypic.repositories.repo.AiChatRepository;
import com.pellavio.cherrypic.repositories.repo.AlarmRepository;
import com.pellavio.cherrypic.repositories.repo.AnnouncementRepository;
import com.pellavio.cherrypic.repositories.repo.AttendanceRepository;
import com.pellavio.cherrypic.repositories.repo.BestRepository;
import com.pellavio.cherrypic.repositories.repo.BookmarkFolderRepository;
import com.pellavio.cherrypic.repositories.repo.BookmarkRepository;
import com.pellavio.cherrypic.repositories.repo.CabinetFolderRepository;
import com.pellavio.cherrypic.repositories.repo.CabinetRepository;
import com.pellavio.cherrypic.repositories.repo.CanvasSettingRepository;
import com.pellavio.cherrypic.repositories.repo.CherrypicRepository;
import com.pellavio.cherrypic.repositories.repo.DialogSkipRepository;
import com.pellavio.cherrypic.repositories.repo.DmMessageRepository;
import com.pellavio.cherrypic.repositories.repo.DmRepository;
import com.pellavio.cherrypic.repositories.repo.DmRoomRepository;
import com.pellavio.cherrypic.repositories.repo.DmSettingRepository;
import com.pellavio.cherrypic.repositories.repo.FollowRepository;
import com.pellavio.cherrypic.repositories.repo.GuestbookRepository;
import com.pellavio.cherrypic.repositories.repo.MetaRepository;
import com.pellavio.cherrypic.repositories.repo.MyRepository;
import com.pellavio.cherrypic.repositories.repo.NotificationRepository;
import com.pellavio.cherrypic.repositories.repo.OnboardingRepository;
import com.pellavio.cherrypic.repositories.repo.PartyRepository;
import com.pellavio.cherrypic.repositories.repo.PostFolderRepository;
import com.pellavio.cherrypic.repositories.repo.PostRepository;
import com.pellavio.cherrypic.repositories.repo.RecentSearchRepository;
import com.pellavio.cherrypic.repositories.repo.RecentStickerRepository;
import com.pellavio.cherrypic.repositories.repo.SocketRepository;
import com.pellavio.cherrypic.repositories.repo.SubscriptionRepository;
import com.pellavio.cherrypic.repositories.repo.SubscriptionTokenRepository;
import com.pellavio.cherrypic.repositories.repo.TagRepository;
import com.pellavio.cherrypic.repositories.repo.TokenRepository;
import com.pellavio.cherrypic.repositories.repo.TransactionRepository;
import com.pellavio.cherrypic.repositories.repo.UserRepository;
import com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl;
import com.pellavio.cherrypic.repositories.sources.local.room.AiAssistantDao;
import com.pellavio.cherrypic.repositories.sources.local.room.AiAssistantDatabase;
import com.pellavio.cherrypic.repositories.sources.local.room.DirectMessageDatabase;
import com.pellavio.cherrypic.repositories.sources.local.room.DirectMessageMessageDao;
import com.pellavio.cherrypic.repositories.sources.local.room.DirectMessageRoomDao;
import com.pellavio.cherrypic.repositories.sources.local.room.sticker.RecentStickerDao;
import com.pellavio.cherrypic.repositories.sources.local.room.sticker.RecentStickerDatabase;
import com.pellavio.cherrypic.repositories.sources.local.userEvent.CherrypicUserEventImpl;
import com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl;
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi;
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicAuthApi;
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicSocketApi;
import com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService;
import com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfoImpl;
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.authenticator.CherrypicAuthenticator;
import com.pellavio.cherrypic.stickitUi.pages.party.myParty.MyPartyViewModel;
import com.pellavio.cherrypic.stickitUi.pages.party.myParty.MyPartyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.PartyContentViewModel;
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.PartyContentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pellavio.cherrypic.stickitUi.pages.party.partyHome.PartyHomeViewModel;
import com.pellavio.cherrypic.stickitUi.pages.party.partyHome.PartyHomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardViewModel;
import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.pellavio.cherrypic.sync.PostObservable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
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
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

/**
 * Entry holder for the root container; it has no instances of its own, and everything is reached
 * through the static builder() and the nested types.
 */
public final class DaggerCherrypicApp_HiltComponents_SingletonC {
  /**
   * Private so the only way in is builder(), which keeps module setup in one place.
   */
  private DaggerCherrypicApp_HiltComponents_SingletonC() {
  }

  /**
   * Starts a fresh Builder; each call gives an independent container, so calling build() twice
   * yields two roots with separate caches and separate copies of every shared object.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the module instances the root container needs before build(); setters may be called
   * in any order and return this for chaining.
   */
  public static final class Builder {
    /**
     * Required input: build() fails with an IllegalStateException if this is still null, since
     * almost every recipe below needs the application context it supplies.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Optional input; when left null, build() falls back to a new CherrypicModule, so callers need
     * to set it only to swap in a different module object.
     */
    private CherrypicModule cherrypicModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Rejects null at once with a NullPointerException, so a missing context surfaces here
      // rather than deep inside a later provider call.
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder cherrypicModule(CherrypicModule cherrypicModule) {
      // Same null rejection as the context module; passing null is an error, while not calling
      // this at all is allowed.
      this.cherrypicModule = Preconditions.checkNotNull(cherrypicModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule
            hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // Only the null check runs; the argument is neither stored nor passed on, so calling this
      // has no effect on the built container.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Validates the inputs, fills in defaults and constructs the root; no shared object is created
     * yet, because all providers are lazy.
     */
    public CherrypicApp_HiltComponents.SingletonC build() {
      // Throws IllegalStateException when applicationContextModule() was never called; nothing is
      // created in that case.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // Example: builder().applicationContextModule(m).build() leaves cherrypicModule null, so
      // this branch creates a default CherrypicModule and the root uses it for every module-backed
      // recipe.
      if (cherrypicModule == null) {
        this.cherrypicModule = new CherrypicModule();
      }
      return new SingletonCImpl(applicationContextModule, cherrypicModule);
    }
  }

  /**
   * Builds the view scope that sits under a fragment; it carries all four parent links so the new
   * scope can reach singleton, retained, activity and fragment state.
   */
  private static final class ViewWithFragmentCBuilder implements CherrypicApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * Set through view() and required by build(); the parent links are fixed at construction, only
     * the view varies per build.
     */
    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Null is rejected here, so build() can only fail when view() was never called.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CherrypicApp_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException when no view was supplied; the view itself is passed to the
      // scope but nothing in that scope currently binds it.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds a view scope directly under an activity, without a fragment; same pattern as the
   * fragment-bound view builder minus the fragment link.
   */
  private static final class ViewCBuilder implements CherrypicApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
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
    public CherrypicApp_HiltComponents.ViewC build() {
      // Requires a view, then creates the scope with the three parent links captured when the
      // builder was made.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds one view-model scope per view model; it needs both a SavedStateHandle and a
   * ViewModelLifecycle before build() succeeds.
   */
  private static final class ViewModelCBuilder implements CherrypicApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Supplied by the Hilt view-model factory for the specific view model being created; must be
     * set before build().
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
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
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public CherrypicApp_HiltComponents.ViewModelC build() {
      // Both checks run before construction, so a builder missing either input throws
      // IllegalStateException and creates no ViewModelCImpl; the handle check runs first.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds the activity scope beneath a retained-activity scope; one builder yields one
   * ActivityCImpl for the given Activity.
   */
  private static final class ActivityCBuilder implements CherrypicApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public CherrypicApp_HiltComponents.ActivityC build() {
      // The Activity must have been set; it is handed to the scope, which keeps the parent links
      // it needs for member injection.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds a fragment scope under an activity scope, keeping the activity link so fragment
   * requests can be routed back to the activity.
   */
  private static final class FragmentCBuilder implements CherrypicApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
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
    public CherrypicApp_HiltComponents.FragmentC build() {
      // Fails with IllegalStateException if fragment() was not called; otherwise creates a fresh
      // FragmentCImpl bound to the three parents.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds a service scope straight from the root; services skip the activity chain, so only the
   * singleton link is carried.
   */
  private static final class ServiceCBuilder implements CherrypicApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public CherrypicApp_HiltComponents.ServiceC build() {
      // Requires the Service instance to be set, then creates the scope linked to the root.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Service-level scope; it exposes nothing of its own and keeps only the root link, so any
   * service dependency comes from singletons.
   */
  private static final class ServiceCImpl extends CherrypicApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Self-reference used in the same way as in the other scopes, where child builders and
     * providers receive their own scope through this field.
     */
    private final ServiceCImpl serviceCImpl = this;

    /**
     * The Service argument is not stored; only the root link is kept.
     */
    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * Scope for a view hosted in a fragment; it holds all four ancestors so any binding added here
   * can reach them, but it currently provides nothing itself.
   */
  private static final class ViewWithFragmentCImpl extends CherrypicApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Scope for a view hosted directly in an activity; it keeps the singleton, retained and activity
   * links and binds nothing of its own.
   */
  private static final class ViewCImpl extends CherrypicApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * One instance per view model being created; it exposes a name-to-provider map that the Hilt
   * view-model factory uses to pick and build the right view model.
   */
  private static final class ViewModelCImpl extends CherrypicApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Not cached by DoubleCheck, so each get() returns a new view model; reuse is left to the
     * ViewModelStore that owns the result.
     */
    private Provider<MyPartyViewModel> myPartyViewModelProvider;

    private Provider<PartyContentViewModel> partyContentViewModelProvider;

    private Provider<PartyHomeViewModel> partyHomeViewModelProvider;

    private Provider<PartyRewardViewModel> partyRewardViewModelProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Providers are set up in the constructor, so getHiltViewModelMap() never sees a null field.
      initialize(savedStateHandle, viewModelLifecycle);

    }

    /**
     * Ties each view-model field to a SwitchingProvider id; the id passed here must match the case
     * in SwitchingProvider.get() that builds that type.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandle,
        final ViewModelLifecycle viewModelLifecycle) {
      // Id 0 to 4 map one-to-one onto the five view-model types; changing an id here without
      // changing the switch would make get() return the wrong class.
      this.myPartyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.partyContentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.partyHomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.partyRewardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
    }

    /**
     * Returns a new immutable map on each call, keyed by the view model's fully qualified class
     * name.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // Example: a request for SplashViewModel looks up its class name, finds
      // splashViewModelProvider, whose get() runs case 4. Raw Provider casts are needed because
      // Provider<SplashViewModel> is not a Provider<ViewModel> in Java generics. Duplicate keys
      // would make ImmutableMap.of throw IllegalArgumentException.
      return ImmutableMap.<String, Provider<ViewModel>>of("com.pellavio.cherrypic.stickitUi.pages.party.myParty.MyPartyViewModel", ((Provider) myPartyViewModelProvider), "com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.PartyContentViewModel", ((Provider) partyContentViewModelProvider), "com.pellavio.cherrypic.stickitUi.pages.party.partyHome.PartyHomeViewModel", ((Provider) partyHomeViewModelProvider), "com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardViewModel", ((Provider) partyRewardViewModelProvider), "com.pellavio.cherrypic.application.activity.splashActivity.SplashViewModel", ((Provider) splashViewModelProvider));
    }

    /**
     * One class serves all view-model recipes; the id chosen at construction selects which
     * constructor runs on get(), avoiding a separate factory class per view model.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed selector for the switch in get(); values outside 0 to 4 reach the default branch.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * The cast to T is unchecked; if a provider's id did not match its declared type, the
       * ClassCastException would appear where the caller uses the result, not here.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every branch pulls its dependencies from the root's cached providers, so all view models
        // share the same repositories and user-info object rather than getting copies.
        switch (id) {
          case 0: // com.pellavio.cherrypic.stickitUi.pages.party.myParty.MyPartyViewModel 
          // MyPartyViewModel gets the party and token repositories, user info and the application
          // context; argument order must match its constructor.
          return (T) new MyPartyViewModel(singletonCImpl.partyRepositoryProvider.get(), singletonCImpl.tokenRepositoryProvider.get(), singletonCImpl.cherrypicUserInfoImplProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.PartyContentViewModel 
          // Same four dependencies as case 0 but in the order PartyContentViewModel's constructor
          // declares them.
          return (T) new PartyContentViewModel(singletonCImpl.cherrypicUserInfoImplProvider.get(), singletonCImpl.tokenRepositoryProvider.get(), singletonCImpl.partyRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.pellavio.cherrypic.stickitUi.pages.party.partyHome.PartyHomeViewModel 
          // PartyHomeViewModel takes the user-info, token, party and context dependencies in this
          // order.
          return (T) new PartyHomeViewModel(singletonCImpl.cherrypicUserInfoImplProvider.get(), singletonCImpl.tokenRepositoryProvider.get(), singletonCImpl.partyRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 3: // com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardViewModel 
          // PartyRewardViewModel takes the token repository first, then party, user info and
          // context.
          return (T) new PartyRewardViewModel(singletonCImpl.tokenRepositoryProvider.get(), singletonCImpl.partyRepositoryProvider.get(), singletonCImpl.cherrypicUserInfoImplProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.pellavio.cherrypic.application.activity.splashActivity.SplashViewModel 
          // SplashViewModel takes the Application rather than a Context, plus billing, token,
          // user, account, meta, subscription, transaction and main repositories, the color
          // manager, user info and meta info. Its first get() can trigger creation of much of the
          // root graph, since each dependency is built on demand.
          return (T) new SplashViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.googleBillingServiceProvider.get(), singletonCImpl.tokenRepositoryProvider.get(), singletonCImpl.userRepositoryProvider.get(), singletonCImpl.accountRepositoryProvider.get(), singletonCImpl.metaRepositoryProvider.get(), singletonCImpl.subscriptionRepositoryProvider.get(), singletonCImpl.transactionRepositoryProvider.get(), singletonCImpl.cherrypicRepositoryProvider.get(), singletonCImpl.cherrypicColorManagerImplProvider.get(), singletonCImpl.cherrypicUserInfoImplProvider.get(), singletonCImpl.cherrypicMetaInfoImplProvider.get());

          // Reached only for an id with no case; it signals that initialize() and this switch
          // disagree.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity scope: injects fields into MainActivity and SplashActivity from root singletons and
   * supplies the Hilt view-model factory used inside the activity.
   */
  private static final class ActivityCImpl extends CherrypicApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Pairs the set of Hilt-managed view-model names with a fresh ViewModelCBuilder; the library
     * factory uses the names to decide which view models it builds and the builder to create their
     * scope.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new ViewModelCBuilder is made on each call, so no state leaks between view-model
      // creations.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Set of view-model keys; it must name the same five classes as getHiltViewModelMap(),
     * otherwise a view model would be known to one side and not the other.
     */
    @Override
    public Set<String> getViewModelKeys() {
      // Each KeyModule provide() call yields the key for one view model, so the set holds five
      // entries, built anew on each call.
      return ImmutableSet.<String>of(MyPartyViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PartyContentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PartyHomeViewModel_HiltModules_KeyModule_ProvideFactory.provide(), PartyRewardViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SplashViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    /**
     * Hands out a builder bound to the retained scope, so view models outlive the activity
     * instance and survive its recreation.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Each call gives a new builder; fragments built from it keep this activity scope as their
     * parent.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Builder for views attached directly to this activity, carrying the same three parent links.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Public entry used for MainActivity; it delegates to the private method that performs the
     * field writes.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * Public entry used for SplashActivity; the actual field write happens in
     * injectSplashActivity2.
     */
    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectSplashActivity2(splashActivity);
    }

    /**
     * Writes six fields on the activity, all from root-level providers, so the activity holds the
     * same instances as the application and every other consumer.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      // The first token-repository request in the process builds it and its SharedPreferences
      // dependency; later requests reuse the cached instance.
      MainActivity_MembersInjector.injectTokenRepo(instance, singletonCImpl.tokenRepositoryProvider.get());
      MainActivity_MembersInjector.injectAccountRepo(instance, singletonCImpl.accountRepositoryProvider.get());
      // Fetching the billing service may in turn create user info, the API client, the transaction
      // repository and Amplitude if they were not already built.
      MainActivity_MembersInjector.injectGoogleBillingService(instance, singletonCImpl.googleBillingServiceProvider.get());
      // Amplitude comes from the module recipe at id 0 and is cached, so events from the activity
      // and the app go through one instance.
      MainActivity_MembersInjector.injectAmplitude(instance, singletonCImpl.providesAmplitudeProvider.get());
      MainActivity_MembersInjector.injectUserDefault(instance, singletonCImpl.cherrypicUserInfoImplProvider.get());
      MainActivity_MembersInjector.injectMetaInfo(instance, singletonCImpl.cherrypicMetaInfoImplProvider.get());
      return instance;
    }

    /**
     * SplashActivity receives only the onboarding repository; its other dependencies reach it
     * through SplashViewModel.
     */
    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      // The onboarding repository needs only SharedPreferences, so this injection does not touch
      // the network stack.
      SplashActivity_MembersInjector.injectOnboardingRepo(instance, singletonCImpl.onboardingRepositoryProvider.get());
      return instance;
    }
  }

  /**
   * Fragment scope; it binds nothing itself and forwards view-model requests to its activity.
   */
  private static final class FragmentCImpl extends CherrypicApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegating keeps the fragment's view models tied to the same key set and retained-scope
     * builder as its activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * View-with-fragment builder that records this fragment as the parent along with the activity,
     * retained and root links.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Root container: owns every shared provider, exposes them through accessor methods used by the
   * Hilt entry points, and injects the Application.
   */
  private static final class SingletonCImpl extends CherrypicApp_HiltComponents.SingletonC {
    /**
     * Source of the application Context and Application passed to most recipes; fixed for the
     * container's lifetime.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Module whose factory methods build Amplitude, SharedPreferences, the API clients, the Room
     * databases and the DAOs.
     */
    private final CherrypicModule cherrypicModule;

    /**
     * Passed to every SwitchingProvider so recipes can read the other provider fields at get()
     * time rather than at construction.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Like every provider field below, it is set once in initialize() and then cached through
     * DoubleCheck, giving one instance per container.
     */
    private Provider<Amplitude> providesAmplitudeProvider;

    private Provider<SharedPreferences> providesCherrypicSharedPreferenceProvider;

    /**
     * Holds one TokenRepository shared by the authenticator, billing service, activities and view
     * models.
     */
    private Provider<TokenRepository> tokenRepositoryProvider;

    private Provider<CherrypicAuthApi> providesCherryAuthServiceProvider;

    /**
     * Built from the token repository and the auth API; the main API client depends on it, so it
     * is created before the first CherrypicApi.
     */
    private Provider<CherrypicAuthenticator> cherrypicAuthenticatorProvider;

    /**
     * Main API client used by most repositories; its creation pulls in the authenticator and,
     * through it, the token repository and the auth API.
     */
    private Provider<CherrypicApi> providesCherrypicServiceProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<CherrypicColorManagerImpl> cherrypicColorManagerImplProvider;

    private Provider<CherrypicUserInfoImpl> cherrypicUserInfoImplProvider;

    private Provider<TransactionRepository> transactionRepositoryProvider;

    private Provider<GoogleBillingService> googleBillingServiceProvider;

    private Provider<MetaRepository> metaRepositoryProvider;

    private Provider<CherrypicMetaInfoImpl> cherrypicMetaInfoImplProvider;

    private Provider<SubscriptionRepository> subscriptionRepositoryProvider;

    private Provider<NotificationRepository> notificationRepositoryProvider;

    private Provider<MyRepository> myRepositoryProvider;

    private Provider<CherrypicUserEventImpl> cherrypicUserEventImplProvider;

    private Provider<PostObservable> postObservableProvider;

    private Provider<AiChatRepository> aiChatRepositoryProvider;

    private Provider<AccountRepository> accountRepositoryProvider;

    private Provider<AnnouncementRepository> announcementRepositoryProvider;

    private Provider<AttendanceRepository> attendanceRepositoryProvider;

    private Provider<BestRepository> bestRepositoryProvider;

    private Provider<BookmarkRepository> bookmarkRepositoryProvider;

    private Provider<CherrypicRepository> cherrypicRepositoryProvider;

    private Provider<CanvasSettingRepository> canvasSettingRepositoryProvider;

    private Provider<DialogSkipRepository> dialogSkipRepositoryProvider;

    private Provider<DmRepository> dmRepositoryProvider;

    private Provider<DmSettingRepository> dmSettingRepositoryProvider;

    /**
     * Cached database; both direct-message DAO methods read it through this provider, so room and
     * message DAOs come from one database object.
     */
    private Provider<DirectMessageDatabase> provideDirectMessageDatabaseProvider;

    private Provider<DmRoomRepository> dmRoomRepositoryProvider;

    private Provider<DmMessageRepository> dmMessageRepositoryProvider;

    private Provider<GuestbookRepository> guestbookRepositoryProvider;

    private Provider<RecentSearchRepository> recentSearchRepositoryProvider;

    /**
     * Cached sticker database used by recentStickerDao(); creating it once prevents a second
     * database object in this container.
     */
    private Provider<RecentStickerDatabase> provideRecentStickerDatabaseProvider;

    private Provider<RecentStickerRepository> recentStickerRepositoryProvider;

    private Provider<FollowRepository> followRepositoryProvider;

    private Provider<PartyRepository> partyRepositoryProvider;

    private Provider<PostFolderRepository> postFolderRepositoryProvider;

    private Provider<PostRepository> postRepositoryProvider;

    private Provider<BookmarkFolderRepository> bookmarkFolderRepositoryProvider;

    private Provider<CabinetRepository> cabinetRepositoryProvider;

    private Provider<CabinetFolderRepository> cabinetFolderRepositoryProvider;

    private Provider<TagRepository> tagRepositoryProvider;

    private Provider<AlarmRepository> alarmRepositoryProvider;

    private Provider<OnboardingRepository> onboardingRepositoryProvider;

    private Provider<CherrypicSocketApi> providesCherrypicSocketServiceProvider;

    private Provider<SocketRepository> socketRepositoryProvider;

    private Provider<SubscriptionTokenRepository> subscriptionTokenRepositoryProvider;

    /**
     * Stores the two modules, then wires every provider; nothing is constructed until some
     * accessor or injector calls get().
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        CherrypicModule cherrypicModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.cherrypicModule = cherrypicModuleParam;
      // Must run in the constructor because the switch cases dereference the provider fields; a
      // get() before this would hit null fields.
      initialize(applicationContextModuleParam, cherrypicModuleParam);

    }

    /**
     * Not cached by this class: each call asks the module again for a database; it is reached only
     * from the AiChatRepository recipe, which itself runs once.
     */
    private AiAssistantDatabase aiAssistantDatabase() {
      return CherrypicModule_ProvidesAiAssistantDatabaseFactory.providesAiAssistantDatabase(cherrypicModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Builds the DAO from a database obtained right then; the caller keeps the DAO, so no other
     * reference to that database is held here.
     */
    private AiAssistantDao aiAssistantDao() {
      return CherrypicModule_ProvidesAiAssistantDaoFactory.providesAiAssistantDao(cherrypicModule, aiAssistantDatabase());
    }

    /**
     * Uses the cached direct-message database, so calling this twice gives DAOs over the same
     * database object.
     */
    private DirectMessageRoomDao directMessageRoomDao() {
      return CherrypicModule_ProvidesDaoFactory.providesDao(cherrypicModule, provideDirectMessageDatabaseProvider.get());
    }

    /**
     * Message DAO from the same cached database as directMessageRoomDao(); the two providers named
     * Dao and RoomDao return the room and message DAO types shown.
     */
    private DirectMessageMessageDao directMessageMessageDao() {
      return CherrypicModule_ProvidesRoomDaoFactory.providesRoomDao(cherrypicModule, provideDirectMessageDatabaseProvider.get());
    }

    /**
     * Sticker DAO over the cached sticker database; used only by the RecentStickerRepository
     * recipe.
     */
    private RecentStickerDao recentStickerDao() {
      return CherrypicModule_ProvidesRecentStickerDaoFactory.providesRecentStickerDao(cherrypicModule, provideRecentStickerDatabaseProvider.get());
    }

    /**
     * Wires each field to a DoubleCheck-wrapped SwitchingProvider; the ids are keys into the
     * switch below and need not follow the field order.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final CherrypicModule cherrypicModuleParam) {
      // DoubleCheck makes get() compute once with locking, then return the stored value; without
      // it each consumer would get its own Amplitude.
      this.providesAmplitudeProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 0));
      this.providesCherrypicSharedPreferenceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
      // Token repository is id 5 although assigned third; only the id-to-case pairing matters,
      // since no provider runs during initialize().
      this.tokenRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 5));
      this.providesCherryAuthServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
      // Example chain: userRepositoryProvider.get() runs case 2, which asks for CherrypicApi (3),
      // which asks for this authenticator (4), which needs TokenRepository (5) with
      // SharedPreferences (1) and the auth API (6); each result is cached on the way back.
      this.cherrypicAuthenticatorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      this.providesCherrypicServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
      this.cherrypicColorManagerImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      this.cherrypicUserInfoImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 8));
      this.transactionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
      this.googleBillingServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
      this.metaRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
      this.cherrypicMetaInfoImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 13));
      this.subscriptionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
      this.notificationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 14));
      this.myRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 15));
      this.cherrypicUserEventImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 16));
      this.postObservableProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 17));
      this.aiChatRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 18));
      this.accountRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 19));
      this.announcementRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 20));
      this.attendanceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 21));
      this.bestRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 22));
      this.bookmarkRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 23));
      this.cherrypicRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 24));
      this.canvasSettingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 25));
      this.dialogSkipRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 26));
      this.dmRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 27));
      this.dmSettingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 28));
      // The database provider is assigned before the DM room repository here, but the order has no
      // effect since both are resolved lazily.
      this.provideDirectMessageDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 30));
      this.dmRoomRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 29));
      this.dmMessageRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 31));
      this.guestbookRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 32));
      this.recentSearchRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 33));
      // Same pattern as the direct-message database: the sticker database is id 35 and the
      // repository that uses it is id 34.
      this.provideRecentStickerDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 35));
      this.recentStickerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 34));
      this.followRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 36));
      this.partyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 37));
      this.postFolderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 38));
      this.postRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 39));
      this.bookmarkFolderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 40));
      this.cabinetRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 41));
      this.cabinetFolderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 42));
      this.tagRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 43));
      this.alarmRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 44));
      this.onboardingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 45));
      // Socket API id 47 feeds the socket repository at id 46; as elsewhere, the lower id is not
      // built first.
      this.providesCherrypicSocketServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 47));
      this.socketRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 46));
      this.subscriptionTokenRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 48));
    }

    /**
     * Called with the Application instance; delegates to injectCherrypicApp2 for the field writes.
     */
    @Override
    public void injectCherrypicApp(CherrypicApp cherrypicApp) {
      injectCherrypicApp2(cherrypicApp);
    }

    /**
     * Contributes no values to this Boolean set, so the Hilt runtime applies its default behavior
     * for that option.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call returns a new retained-scope builder; every retained scope it yields shares this
     * root and its singletons.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Services get their scope straight from the root, bypassing the activity chain.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * This accessor and all those below return the cached instance, so code reaching the root
     * through an entry point sees the same objects as injected classes.
     */
    @Override
    public Amplitude amplitude() {
      return providesAmplitudeProvider.get();
    }

    @Override
    public CherrypicMetaInfoImpl metaInfo() {
      return cherrypicMetaInfoImplProvider.get();
    }

    @Override
    public CherrypicUserEventImpl userEvent() {
      return cherrypicUserEventImplProvider.get();
    }

    @Override
    public CherrypicUserInfoImpl userInfo() {
      return cherrypicUserInfoImplProvider.get();
    }

    @Override
    public CherrypicColorManagerImpl colorManager() {
      return cherrypicColorManagerImplProvider.get();
    }

    @Override
    public GoogleBillingService getService() {
      // Named getService, yet it returns the cached GoogleBillingService instance.
      return googleBillingServiceProvider.get();
    }

    @Override
    public PostObservable postObservable() {
      return postObservableProvider.get();
    }

    @Override
    public AiChatRepository aiChatRepo() {
      return aiChatRepositoryProvider.get();
    }

    @Override
    public AccountRepository accountRepo() {
      return accountRepositoryProvider.get();
    }

    @Override
    public AnnouncementRepository announcementRepo() {
      return announcementRepositoryProvider.get();
    }

    @Override
    public AttendanceRepository attendanceRepo() {
      return attendanceRepositoryProvider.get();
    }

    @Override
    public BestRepository bestRepo() {
      return bestRepositoryProvider.get();
    }

    @Override
    public BookmarkRepository bookmarkRepo() {
      return bookmarkRepositoryProvider.get();
    }

    @Override
    public CherrypicRepository cherrypicRepo() {
      return cherrypicRepositoryProvider.get();
    }

    @Override
    public CanvasSettingRepository canvasSettingRepo() {
      return canvasSettingRepositoryProvider.get();
    }

    @Override
    public DialogSkipRepository dialogSkipRepo() {
      return dialogSkipRepositoryProvider.get();
    }

    @Override
    public DmRepository dmRepo() {
      return dmRepositoryProvider.get();
    }

    @Override
    public DmSettingRepository dmSettingRepo() {
      return dmSettingRepositoryProvider.get();
    }

    @Override
    public DmRoomRepository dmRoomRepo() {
      return dmRoomRepositoryProvider.get();
    }

    @Override
    public DmMessageRepository dmMessageRepo() {
      return dmMessageRepositoryProvider.get();
    }

    @Override
    public GuestbookRepository guestbookRepo() {
      return guestbookRepositoryProvider.get();
    }

    @Override
    public MetaRepository metaRepo() {
      return metaRepositoryProvider.get();
    }

    @Override
    public TokenRepository tokenRepo() {
      return tokenRepositoryProvider.get();
    }

    @Override
    public UserRepository userRepo() {
      return userRepositoryProvider.get();
    }

    @Override
    public RecentSearchRepository recentSearchRepo() {
      return recentSearchRepositoryProvider.get();
    }

    @Override
    public RecentStickerRepository recentStickerRepo() {
      return recentStickerRepositoryProvider.get();
    }

    @Override
    public FollowRepository followRepo() {
      return followRepositoryProvider.get();
    }

    @Override
    public NotificationRepository notificationRepo() {
      return notificationRepositoryProvider.get();
    }

    @Override
    public PartyRepository partyRepo() {
      return partyRepositoryProvider.get();
    }

    @Override
    public PostFolderRepository postFolderRepo() {
      return postFolderRepositoryProvider.get();
    }

    @Override
    public PostRepository postRepo() {
      return postRepositoryProvider.get();
    }

    @Override
    public BookmarkFolderRepository bookmarkFolderRepo() {
      return bookmarkFolderRepositoryProvider.get();
    }

    @Override
    public CabinetRepository cabinetRepo() {
      return cabinetRepositoryProvider.get();
    }

    @Override
    public CabinetFolderRepository cabinetFolderRepo() {
      return cabinetFolderRepositoryProvider.get();
    }

    @Override
    public MyRepository myRepo() {
      return myRepositoryProvider.get();
    }

    @Override
    public TransactionRepository transactionRepo() {
      return transactionRepositoryProvider.get();
    }

    @Override
    public TagRepository tagRepo() {
      return tagRepositoryProvider.get();
    }

    @Override
    public AlarmRepository alarmRepo() {
      return alarmRepositoryProvider.get();
    }

    @Override
    public OnboardingRepository onboardingRepo() {
      return onboardingRepositoryProvider.get();
    }

    @Override
    public SubscriptionRepository subscriptionRepo() {
      return subscriptionRepositoryProvider.get();
    }

    @Override
    public SocketRepository socketRepo() {
      return socketRepositoryProvider.get();
    }

    @Override
    public SubscriptionTokenRepository subscriptionTokenRepo() {
      return subscriptionTokenRepositoryProvider.get();
    }

    /**
     * SharedPreferences from the module recipe at id 1, shared with the token, account, attendance
     * and other local-setting repositories.
     */
    @Override
    public SharedPreferences sharedPrefs() {
      return providesCherrypicSharedPreferenceProvider.get();
    }

    /**
     * Writes twelve fields on the Application; because these run in order, the first get() calls
     * here may build large parts of the graph during app start-up.
     */
    private CherrypicApp injectCherrypicApp2(CherrypicApp instance) {
      // Amplitude is fetched first; later recipes such as UserRepository reuse the cached instance
      // rather than creating another.
      CherrypicApp_MembersInjector.injectAmplitude(instance, providesAmplitudeProvider.get());
      CherrypicApp_MembersInjector.injectSharedPreferences(instance, providesCherrypicSharedPreferenceProvider.get());
      // The first user-repository request builds the full network chain of SharedPreferences,
      // token repository, auth API, authenticator and main API client.
      CherrypicApp_MembersInjector.injectUserRepo(instance, userRepositoryProvider.get());
      // Billing service creation also builds the transaction repository and user info if they do
      // not yet exist.
      CherrypicApp_MembersInjector.injectBillingService(instance, googleBillingServiceProvider.get());
      CherrypicApp_MembersInjector.injectMetaRepo(instance, metaRepositoryProvider.get());
      CherrypicApp_MembersInjector.injectSubscriptionRepo(instance, subscriptionRepositoryProvider.get());
      CherrypicApp_MembersInjector.injectTokenRepo(instance, tokenRepositoryProvider.get());
      CherrypicApp_MembersInjector.injectNotificationRepo(instance, notificationRepositoryProvider.get());
      CherrypicApp_MembersInjector.injectMyRepo(instance, myRepositoryProvider.get());
      // By this point user info was most likely already built for the billing service, so this
      // returns the cached instance.
      CherrypicApp_MembersInjector.injectUserDefault(instance, cherrypicUserInfoImplProvider.get());
      CherrypicApp_MembersInjector.injectMetaInfo(instance, cherrypicMetaInfoImplProvider.get());
      CherrypicApp_MembersInjector.injectTransactionRepo(instance, transactionRepositoryProvider.get());
      return instance;
    }

    /**
     * Root-level recipe selector: one class covers ids 0 to 48, and each case constructs one type
     * from other cached providers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Must be one of the case labels; DoubleCheck calls get() at most once per id for this
       * container's wrappers.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * Unchecked cast to T: a field declared with a mismatched id would fail with
       * ClassCastException where the result is used.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Cases read provider fields on the root at call time, so recursive get() calls build
        // dependencies on demand in depth-first order.
        switch (id) {
          case 0: // com.amplitude.android.Amplitude 
          // Amplitude is created by the module from the application context; it has no
          // dependencies on other providers.
          return (T) CherrypicModule_ProvidesAmplitudeFactory.providesAmplitude(singletonCImpl.cherrypicModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // android.content.SharedPreferences 
          return (T) CherrypicModule_ProvidesCherrypicSharedPreferenceFactory.providesCherrypicSharedPreference(singletonCImpl.cherrypicModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.pellavio.cherrypic.repositories.repo.UserRepository 
          // UserRepository needs the main API client, the context and Amplitude; asking for the
          // API client triggers the authenticator chain.
          return (T) new UserRepository(singletonCImpl.providesCherrypicServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providesAmplitudeProvider.get());

          case 3: // com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi 
          // The API client is built by the module from the context and the authenticator, so
          // authenticated requests go through the shared token repository.
          return (T) CherrypicModule_ProvidesCherrypicServiceFactory.providesCherrypicService(singletonCImpl.cherrypicModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.cherrypicAuthenticatorProvider.get());

          case 4: // com.pellavio.cherrypic.repositories.sources.remote.retrofit.authenticator.CherrypicAuthenticator 
          // Authenticator combines the token repository with the separate auth API; it does not
          // depend on the main API client, which keeps the chain acyclic.
          return (T) new CherrypicAuthenticator(singletonCImpl.tokenRepositoryProvider.get(), singletonCImpl.providesCherryAuthServiceProvider.get());

          case 5: // com.pellavio.cherrypic.repositories.repo.TokenRepository 
          // TokenRepository depends only on SharedPreferences, so it can be built without any
          // network object.
          return (T) new TokenRepository(singletonCImpl.providesCherrypicSharedPreferenceProvider.get());

          case 6: // com.pellavio.cherrypic.repositories.sources.remote.CherrypicAuthApi 
          // Auth API is made from the context alone, separate from the main client at id 3.
          return (T) CherrypicModule_ProvidesCherryAuthServiceFactory.providesCherryAuthService(singletonCImpl.cherrypicModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 7: // com.pellavio.cherrypic.repositories.sources.remote.google.GoogleBillingService 
          // Billing service needs the context, user info, Amplitude, the transaction repository
          // and the token repository; user info and the transaction repository both need the main
          // API client.
          return (T) new GoogleBillingService(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.cherrypicUserInfoImplProvider.get(), singletonCImpl.providesAmplitudeProvider.get(), singletonCImpl.transactionRepositoryProvider.get(), singletonCImpl.tokenRepositoryProvider.get());

          case 8: // com.pellavio.cherrypic.repositories.sources.local.userInfo.CherrypicUserInfoImpl 
          // User info is built from the main API client, the color manager, Amplitude and the
          // context.
          return (T) new CherrypicUserInfoImpl(singletonCImpl.providesCherrypicServiceProvider.get(), singletonCImpl.cherrypicColorManagerImplProvider.get(), singletonCImpl.providesAmplitudeProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // com.pellavio.cherrypic.repositories.sources.local.colorManager.CherrypicColorManagerImpl 
          // Color manager takes no arguments and is cached like the rest, so user info and the
          // subscription repository share one instance.
          return (T) new CherrypicColorManagerImpl();

          case 10: // com.pellavio.cherrypic.repositories.repo.TransactionRepository 
          // TransactionRepository needs the API client, user info, Amplitude and the context.
          return (T) new TransactionRepository(singletonCImpl.providesCherrypicServiceProvider.get(), singletonCImpl.cherrypicUserInfoImplProvider.get(), singletonCImpl.providesAmplitudeProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11: // com.pellavio.cherrypic.repositories.repo.MetaRepository 
          return (T) new MetaRepository(singletonCImpl.providesCherrypicServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // com.pellavio.cherrypic.repositories.repo.SubscriptionRepository 
          // SubscriptionRepository pulls six dependencies, including meta info at id 13, which is
          // built on demand if not already cached.
          return (T) new SubscriptionRepository(singletonCImpl.providesCherrypicServiceProvider.get(), singletonCImpl.cherrypicColorManagerImplProvider.get(), singletonCImpl.providesAmplitudeProvider.get(), singletonCImpl.cherrypicMetaInfoImplProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.cherrypicUserInfoImplProvider.get());

          case 13: // com.pellavio.cherrypic.repositories.sources.remote.metaInfo.CherrypicMetaInfoImpl 
          // Meta info needs the API client and the context; MetaRepository at id 11 is a separate
          // object with the same two inputs.
          return (T) new CherrypicMetaInfoImpl(singletonCImpl.providesCherrypicServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 14: // com.pellavio.cherrypic.repositories.repo.NotificationRepository 
          return (T) new NotificationRepository(singletonCImpl.providesCherrypicServiceProvider.get(), singletonCImpl.providesAmplitudeProvider.get(), singletonCImpl.cherrypicUserInfoImplProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 15: // com.pellavio.cherrypic.repositories.repo.MyRepository 
          return (T) new MyRepository(singletonCImpl.providesCherrypicServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 16: // com.pellavio.cherrypic.repositories.sources.local.userEvent.CherrypicUserEventImpl 
          // No arguments; the account repository (id 19) receives this same cached instance.
          return (T) new CherrypicUserEventImpl();

          case 17: // com.pellavio.cherrypic.sync.PostObservable 
          // No arguments; one PostObservable is shared by everything that asks the root for it.
          return (T) new PostObservable();

          case 18: // com.pellavio.cherrypic.repositories.repo.AiChatRepository 
          // Uses the uncached aiAssistantDao() helper, so the AI assistant database is opened only
          // when this repository is first requested.
          return (T) new AiChatRepository(singletonCImpl.aiAssistantDao());

          case 19: // com.pellavio.cherrypic.repositories.repo.AccountRepository 
          // AccountRepository takes the SharedPreferences, the auth API rather than the main
          // client, Amplitude, the context and the user-event object.
          return (T) new AccountRepository(singletonCImpl.providesCherrypicSharedPreferenceProvider.get(), singletonCImpl.providesCherryAuthServiceProvider.get(), singletonCImpl.providesAmplitudeProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.cherrypicUserEventImplProvider.get());

          case 20: // com.pellavio.cherrypic.repositories.repo.AnnouncementRepository 
          return (T) new AnnouncementRepository(singletonCImpl.providesCherrypicServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 21: // com.pellavio.cherrypic.repositories.repo.AttendanceRepository 
          return (T) new AttendanceRepository(singletonCImpl.providesCherrypicServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providesCherrypicSharedPreferenceProvider.get());

          case 22: // com.pellavio.cherrypic.repositories.repo.BestRepository 
          return (T) new BestRepository(singletonCImpl.providesCherrypicServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 23: // com.pellavio.cherrypic.repositories.repo.BookmarkRepository 
          return (T) new BookmarkRepository(singletonCImpl.providesCherrypicServiceProvider.get(), singletonCImpl.cherrypicUserInfoImplProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 24: // com.pellavio.cherrypic.repositories.repo.CherrypicRepository 
          return (T) new CherrypicRepository(singletonCImpl.providesCherrypicServiceProvider.get(), singletonCImpl.cherrypicUserInfoImplProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 25: // com.pellavio.cherrypic.repositories.repo.CanvasSettingRepository 
          // CanvasSettingRepository, like the dialog-skip, DM-setting, recent-search, onboarding
          // and subscription-token repositories, needs only SharedPreferences.
          return (T) new CanvasSettingRepository(singletonCImpl.providesCherrypicSharedPreferenceProvider.get());

          case 26: // com.pellavio.cherrypic.repositories.repo.DialogSkipRepository 
          return (T) new DialogSkipRepository(singletonCImpl.providesCherrypicSharedPreferenceProvider.get());

          case 27: // com.pellavio.cherrypic.repositories.repo.DmRepository 
          return (T) new DmRepository(singletonCImpl.providesCherrypicServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 28: // com.pellavio.cherrypic.repositories.repo.DmSettingRepository 
          return (T) new DmSettingRepository(singletonCImpl.providesCherrypicSharedPreferenceProvider.get());

          case 29: // com.pellavio.cherrypic.repositories.repo.DmRoomRepository 
          // The room DAO is made on the spot from the cached database; the repository is cached,
          // so this helper runs once per container.
          return (T) new DmRoomRepository(singletonCImpl.directMessageRoomDao(), singletonCImpl.cherrypicUserInfoImplProvider.get());

          case 30: // com.pellavio.cherrypic.repositories.sources.local.room.DirectMessageDatabase 
          // Direct-message database from the module and context; cached by DoubleCheck, so later
          // DAO calls reuse it.
          return (T) CherrypicModule_ProvideDirectMessageDatabaseFactory.provideDirectMessageDatabase(singletonCImpl.cherrypicModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 31: // com.pellavio.cherrypic.repositories.repo.DmMessageRepository 
          // Message repository gets its DAO from the same database object as the room repository
          // plus the shared user info.
          return (T) new DmMessageRepository(singletonCImpl.directMessageMessageDao(), singletonCImpl.cherrypicUserInfoImplProvider.get());

          case 32: // com.pellavio.cherrypic.repositories.repo.GuestbookRepository 
          return (T) new GuestbookRepository(singletonCImpl.providesCherrypicServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 33: // com.pellavio.cherrypic.repositories.repo.RecentSearchRepository 
          return (T) new RecentSearchRepository(singletonCImpl.providesCherrypicSharedPreferenceProvider.get());

          case 34: // com.pellavio.cherrypic.repositories.repo.RecentStickerRepository 
          // Recent-sticker repository takes only its DAO, which is built from the cached sticker
          // database.
          return (T) new RecentStickerRepository(singletonCImpl.recentStickerDao());

          case 35: // com.pellavio.cherrypic.repositories.sources.local.room.sticker.RecentStickerDatabase 
          return (T) CherrypicModule_ProvideRecentStickerDatabaseFactory.provideRecentStickerDatabase(singletonCImpl.cherrypicModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 36: // com.pellavio.cherrypic.repositories.repo.FollowRepository 
          return (T) new FollowRepository(singletonCImpl.providesCherrypicServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 37: // com.pellavio.cherrypic.repositories.repo.PartyRepository 
          return (T) new PartyRepository(singletonCImpl.providesCherrypicServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 38: // com.pellavio.cherrypic.repositories.repo.PostFolderRepository 
          return (T) new PostFolderRepository(singletonCImpl.providesCherrypicServiceProvider.get(), singletonCImpl.providesAmplitudeProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 39: // com.pellavio.cherrypic.repositories.repo.PostRepository 
          return (T) new PostRepository(singletonCImpl.providesCherrypicServiceProvider.get(), singletonCImpl.providesAmplitudeProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 40: // com.pellavio.cherrypic.repositories.repo.BookmarkFolderRepository 
          return (T) new BookmarkFolderRepository(singletonCImpl.providesCherrypicServiceProvider.get(), singletonCImpl.providesAmplitudeProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 41: // com.pellavio.cherrypic.repositories.repo.CabinetRepository 
          return (T) new CabinetRepository(singletonCImpl.providesCherrypicServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 42: // com.pellavio.cherrypic.repositories.repo.CabinetFolderRepository 
          return (T) new CabinetFolderRepository(singletonCImpl.providesCherrypicServiceProvider.get(), singletonCImpl.providesAmplitudeProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 43: // com.pellavio.cherrypic.repositories.repo.TagRepository 
          return (T) new TagRepository(singletonCImpl.providesCherrypicServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 44: // com.pellavio.cherrypic.repositories.repo.AlarmRepository 
          // AlarmRepository combines SharedPreferences, the API client and the context.
          return (T) new AlarmRepository(singletonCImpl.providesCherrypicSharedPreferenceProvider.get(), singletonCImpl.providesCherrypicServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 45: // com.pellavio.cherrypic.repositories.repo.OnboardingRepository 
          return (T) new OnboardingRepository(singletonCImpl.providesCherrypicSharedPreferenceProvider.get());

          case 46: // com.pellavio.cherrypic.repositories.repo.SocketRepository 
          // Socket repository needs both the main API client and the socket API; requesting it
          // builds the socket API at id 47 if needed.
          return (T) new SocketRepository(singletonCImpl.providesCherrypicServiceProvider.get(), singletonCImpl.providesCherrypicSocketServiceProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 47: // com.pellavio.cherrypic.repositories.sources.remote.CherrypicSocketApi 
          // Socket API is made by the module without any context or other dependency.
          return (T) CherrypicModule_ProvidesCherrypicSocketServiceFactory.providesCherrypicSocketService(singletonCImpl.cherrypicModule);

          case 48: // com.pellavio.cherrypic.repositories.repo.SubscriptionTokenRepository 
          return (T) new SubscriptionTokenRepository(singletonCImpl.providesCherrypicSharedPreferenceProvider.get());

          // Only an id missing from the switch lands here; it makes a mismatch between
          // initialize() and get() fail loudly instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for the retained-activity scope; it needs no inputs besides the root link, so build()
   * cannot fail.
   */
  private static final class ActivityRetainedCBuilder implements CherrypicApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * Each build() makes a new retained scope with its own lifecycle provider.
     */
    @Override
    public CherrypicApp_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Scope that survives activity recreation; it owns the retained lifecycle and is the parent for
   * activity and view-model scopes.
   */
  private static final class ActivityRetainedCImpl extends CherrypicApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * One lifecycle object per retained scope, cached through DoubleCheck so repeated queries
     * return the same instance.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    /**
     * Runs from the constructor so the lifecycle provider is ready before any caller asks for it.
     */
    @SuppressWarnings("unchecked")
    private void initialize() {
      // Id 0 is the only case in this scope's SwitchingProvider.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * New activity builder per call, all sharing this retained scope and therefore the same
     * view-model builder parent.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * First call creates the lifecycle, later calls return the cached one.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Recipe selector for the retained scope; it carries both parent links so future cases could
     * use them.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Lifecycle comes from the Hilt library's static factory with no arguments.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 reaches here, signalling a mismatch with initialize().
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
