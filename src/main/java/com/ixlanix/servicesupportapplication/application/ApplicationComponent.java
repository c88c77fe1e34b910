/*
 * Declares the Dagger singleton component built from AppModule, NetworkModule and StringModule. It
 * exposes members-injection methods for two activities and a set of view models. Each inject call
 * fills the @Inject members of an object that already exists. DaggerApplicationComponent
 * implements this interface, and IxlanixApplication builds it and hands it out through
 * component().
 */
package com.ixlanix.servicesupportapplication.application;

import com.ixlanix.servicesupportapplication.activity.TermsAndConditionActivity;
import com.ixlanix.servicesupportapplication.activity.ThemeActivity;
import com.ixlanix.servicesupportapplication.module.AppModule;
import com.ixlanix.servicesupportapplication.module.NetworkModule;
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

import dagger.Component;

import javax.inject.Singleton;

/**
 * Singleton-scoped, so its scoped bindings live as long as this component. IxlanixApplication
 * builds and holds the one instance.
 */
@Singleton
@Component(modules = {AppModule.class, NetworkModule.class, StringModule.class})
public interface ApplicationComponent {

    // Members-injection methods return void and never construct the object. The overload is picked
    // by the argument's static type, so a subclass passed in is injected only as the declared
    // type.
    void inject(ThemeActivity activity);

    void inject(TermsAndConditionActivity activity);

    void inject(TermsAndConditionsModel model);

    void inject(ContactViewModel model);

    void inject(QuickStartViewModel model);

    void inject(ParametersViewModel model);

    void inject(DashboardViewModel model);

    void inject(ParameterListViewModel model);

    void inject(CommonIssuesViewModel model);

    void inject(DiagramViewModel model);

    void inject(AmazonViewModel model);

    void inject(VehicleLoopInductionViewModel model);

    void inject(BatteryBackUpViewModel model);

    void inject(OnlineAdditionalManualsViewModel model);

    void inject(ReadCompleteDisclaimerModel model);

    void inject(WarrantyViewModel model);
}
