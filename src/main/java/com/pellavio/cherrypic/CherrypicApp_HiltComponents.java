/*
 * Declares the app's tree of dependency-injection components and the modules that link each parent
 * to its children. SingletonC is the root, with ActivityRetainedC and ServiceC as its children.
 * ActivityRetainedC is the parent of ActivityC and ViewModelC, ActivityC is the parent of
 * FragmentC and ViewC, and FragmentC is the parent of ViewWithFragmentC. A parent can build a
 * child only through a builder module in its own modules list, which names the child as a
 * subcomponent and binds the child's Builder to the library's generic builder type. Children see
 * every binding of their ancestors, and parents never see their children's bindings.
 */
package com.pellavio.cherrypic;

import com.pellavio.cherrypic.application.activity.MainActivity_GeneratedInjector;
import com.pellavio.cherrypic.application.activity.splashActivity.SplashActivity_GeneratedInjector;
import com.pellavio.cherrypic.application.activity.splashActivity.SplashViewModel_HiltModules;
import com.pellavio.cherrypic.hilt.CherrypicModule;
import com.pellavio.cherrypic.hilt.providers.AmplitudeProvider;
import com.pellavio.cherrypic.hilt.providers.CherrypicMetaInfoProvider;
import com.pellavio.cherrypic.hilt.providers.CherrypicUserEventProvider;
import com.pellavio.cherrypic.hilt.providers.CherrypicUserInfoProvider;
import com.pellavio.cherrypic.hilt.providers.ColorManagerProvider;
import com.pellavio.cherrypic.hilt.providers.GoogleBillingServiceProvider;
import com.pellavio.cherrypic.hilt.providers.ObservableProvider;
import com.pellavio.cherrypic.hilt.providers.RepositoryProvider;
import com.pellavio.cherrypic.hilt.providers.SharedPreferenceProvider;
import com.pellavio.cherrypic.stickitUi.pages.party.myParty.MyPartyViewModel_HiltModules;
import com.pellavio.cherrypic.stickitUi.pages.party.partyContentPage.PartyContentViewModel_HiltModules;
import com.pellavio.cherrypic.stickitUi.pages.party.partyHome.PartyHomeViewModel_HiltModules;
import com.pellavio.cherrypic.stickitUi.pages.party.partyRewardPage.PartyRewardViewModel_HiltModules;

import dagger.Binds;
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
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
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
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds the nested component and module types and has no state of its own.
 */
public final class CherrypicApp_HiltComponents {
  /**
   * Private, so the holder is never instantiated and only its nested types are used.
   */
  private CherrypicApp_HiltComponents() {
  }

  /**
   * Innermost component, for views inside a fragment. It has no modules or children, so it offers
   * only what FragmentC and the components above it provide.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-level component. The builder module it lists lets it create ViewWithFragmentC
   * children, and its entry points expose the fragment's default ViewModel factory and that child
   * builder.
   */
  @Subcomponent(
      modules = CherrypicApp_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View-level component for views under an activity, with no modules of its own. It is reached
   * through ViewCBuilderModule in ActivityC.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Lists the factory module and one binds module per ViewModel, five in all. Each ViewModel here
   * pairs with a key module listed in ActivityRetainedC, so the two lists must be changed together
   * when a ViewModel is added or removed.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          MyPartyViewModel_HiltModules.BindsModule.class,
          PartyContentViewModel_HiltModules.BindsModule.class,
          PartyHomeViewModel_HiltModules.BindsModule.class,
          PartyRewardViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-level component. It implements the two activity injector interfaces, so it fills the
   * injected fields of MainActivity and SplashActivity, and its builder modules make it the parent
   * of FragmentC and ViewC.
   */
  @Subcomponent(
      modules = {
          CherrypicApp_HiltComponents.FragmentCBuilderModule.class,
          CherrypicApp_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, SplashActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component that survives an activity's configuration changes. It is the parent of ActivityC and
   * ViewModelC and carries the ViewModel key modules that match the binds modules in ViewModelC.
   */
  @Subcomponent(
      modules = {
          CherrypicApp_HiltComponents.ActivityCBuilderModule.class,
          CherrypicApp_HiltComponents.ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          MyPartyViewModel_HiltModules.KeyModule.class,
          PartyContentViewModel_HiltModules.KeyModule.class,
          PartyHomeViewModel_HiltModules.KeyModule.class,
          PartyRewardViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service-level component, built straight from the root through ServiceCBuilderModule, with no
   * modules or children of its own.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Singleton
  @Component(
      modules = {
          ApplicationContextModule.class,
          CherrypicApp_HiltComponents.ActivityRetainedCBuilderModule.class,
          CherrypicApp_HiltComponents.ServiceCBuilderModule.class,
          CherrypicModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  public abstract static class SingletonC implements CherrypicApp_GeneratedInjector, AmplitudeProvider, CherrypicMetaInfoProvider, CherrypicUserEventProvider, CherrypicUserInfoProvider, ColorManagerProvider, GoogleBillingServiceProvider, ObservableProvider, RepositoryProvider, SharedPreferenceProvider, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Installed in ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than
     * its child, so ViewModels cannot see activity-level bindings.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Installed in the root; without it SingletonC could not create ActivityRetainedC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Also installed in the root, which makes ServiceC a direct child of SingletonC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
