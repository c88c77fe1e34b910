/*
 * When the app process starts, records itself in a static field and builds the single
 * ApplicationComponent from the three modules. Other code reaches the component through
 * getInstance().component().
 */
package com.ixlanix.servicesupportapplication.application;

import android.app.Application;
import android.content.Context;

import com.ixlanix.servicesupportapplication.module.AppModule;
import com.ixlanix.servicesupportapplication.module.NetworkModule;
import com.ixlanix.servicesupportapplication.module.StringModule;

public class IxlanixApplication extends Application {

    ApplicationComponent applicationComponent;

    static IxlanixApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the component is built, so getInstance() is non-null from here on. Before
        // onCreate runs, both getInstance() and component() return null.
        instance = this;

        // define dagger module here
        // and Initialize your component here

        NetworkModule netoworkmod = new NetworkModule(getApplicationContext());
        StringModule stringmod = new StringModule(getApplicationContext());

        // networkModule is mandatory because build() throws without it. appModule and stringModule
        // are accepted, but the component does not keep them.
        applicationComponent = DaggerApplicationComponent.builder()
                .appModule(new AppModule(this, "//"))
                .stringModule(stringmod)
                .networkModule(netoworkmod)
                .build();

    }

    public ApplicationComponent component() {
        return applicationComponent;
    }

    public static IxlanixApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Only delegates to the base class and adds no setup of its own.
        super.attachBaseContext(base);
    }

}
