/*
 * Implements ApplicationComponent. Builder collects the modules, build() requires a NetworkModule,
 * and initialize turns that module into one cached NetworkService provider. The two activity
 * inject methods pull the service from that provider and set it through
 * ThemeActivity_MembersInjector. The view model inject methods have empty bodies. AppModule and
 * StringModule are null-checked and then dropped, so only NetworkModule affects what gets
 * injected.
 */
package com.ixlanix.servicesupportapplication.application;

import com.ixlanix.servicesupportapplication.activity.TermsAndConditionActivity;
import com.ixlanix.servicesupportapplication.activity.ThemeActivity;
import com.ixlanix.servicesupportapplication.activity.ThemeActivity_MembersInjector;
import com.ixlanix.servicesupportapplication.model.services.NetworkService;
import com.ixlanix.servicesupportapplication.module.AppModule;
import com.ixlanix.servicesupportapplication.module.NetworkModule;
import com.ixlanix.servicesupportapplication.module.NetworkModule_ProvideNetworkServiceFactory;
import com.ixlanix.servicesupportapplication.module.StringModule;
import com.ixlanix.servicesupportapplication.viewmodel.AmazonViewModel;
import com.ixlanix.servicesupportapplication.viewmodel.BatteryBackUpViewModel;
import com.ixlanix.servicesupportapplication.viewmodel.CommonIssuesViewModel;
import com.ixlanix.servicesupportapplication.viewmodel.ContactViewModel;
import com.ixlanix.servicesupportapplication.viewmodel.DashboardViewModel;
import com.ixlanix.servicesupportapplication.viewmodel.DiagramViewModel;
import com.ixlanix.servicesupportapplication.viewmodel.OnlineAdditionalManualsViewModel;
import com.ixlanix.servicesupportapplication.viewmodel.ParameterListViewModel;
import com.ixlanix.servicesupportapplication.viewmodel.ParametersViewModel;
import com.ixlanix.servicesupportapplication.viewmodel.QuickStartViewModel;
import com.ixlanix.servicesupportapplication.viewmodel.ReadCompleteDisclaimerModel;
import com.ixlanix.servicesupportapplication.viewmodel.TermsAndConditionsModel;
import com.ixlanix.servicesupportapplication.viewmodel.VehicleLoopInductionViewModel;
import com.ixlanix.servicesupportapplication.viewmodel.WarrantyViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<NetworkService> provideNetworkServiceProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Runs once, from the constructor. builder.networkModule is non-null at this point because
    // build() rejects a missing module.
    this.provideNetworkServiceProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkServiceFactory.create(builder.networkModule));
  }

  @Override
  public void inject(ThemeActivity activity) {
    injectThemeActivity(activity);
    
  }

  @Override
  public void inject(TermsAndConditionActivity activity) {
    injectTermsAndConditionActivity(activity);
    
  }

  private ThemeActivity injectThemeActivity(ThemeActivity instance) {
    // get() is called on every injection, but the DoubleCheck wrapper makes repeated injections
    // and both activities receive the same instance.
    ThemeActivity_MembersInjector.injectMNetworkService(instance, provideNetworkServiceProvider.get());
    return instance;
  }

  private TermsAndConditionActivity injectTermsAndConditionActivity(
      TermsAndConditionActivity instance) {
    // TermsAndConditionActivity goes through the ThemeActivity injector, so the network service is
    // the only member set on it.
    ThemeActivity_MembersInjector.injectMNetworkService(instance, provideNetworkServiceProvider.get());
    return instance;
  }

  /**
   * This overload and every view model overload below sets no members, so calling them leaves the
   * model exactly as passed.
   */
  @Override
  public void inject(AmazonViewModel model) {
    
  }

  @Override
  public void inject(BatteryBackUpViewModel model) {
    
  }

  @Override
  public void inject(CommonIssuesViewModel model) {
    
  }

  @Override
  public void inject(ContactViewModel model) {
    
  }

  @Override
  public void inject(DashboardViewModel model) {
    
  }

  @Override
  public void inject(DiagramViewModel model) {
    
  }

  @Override
  public void inject(OnlineAdditionalManualsViewModel model) {
    
  }

  @Override
  public void inject(ParameterListViewModel model) {
    
  }

  @Override
  public void inject(ParametersViewModel model) {
    
  }

  @Override
  public void inject(QuickStartViewModel model) {
    
  }

  @Override
  public void inject(ReadCompleteDisclaimerModel model) {
    
  }

  @Override
  public void inject(TermsAndConditionsModel model) {
    
  }

  @Override
  public void inject(VehicleLoopInductionViewModel model) {
    
  }

  @Override
  public void inject(WarrantyViewModel model) {
    
  }

  public static final class Builder {
    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      // checkNotNull still throws a NullPointerException for a null module, even though the module
      // is not kept afterwards.
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      // Calling this more than once keeps only the last module given.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder stringModule(StringModule stringModule) {
      Preconditions.checkNotNull(stringModule);
      return this;
    }

    public ApplicationComponent build() {
      // The check happens here rather than in networkModule(). Leaving out that call fails at
      // build time with an IllegalStateException that names the module class.
      if (networkModule == null) {
        throw new IllegalStateException(NetworkModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }
  }
}
