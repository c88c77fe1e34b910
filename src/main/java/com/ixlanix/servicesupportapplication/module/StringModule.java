/*
 * Binds the module itself as the injectable StringModule, so injected code reads string resources
 * through the stored Context.
 */
package com.ixlanix.servicesupportapplication.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class StringModule {
    private final Context mAppContext;

    public StringModule(Context context) {
        mAppContext = context;
    }

    @Provides
    public StringModule provideStringsService() {
        return this;
    }

    /**
     * Unknown ids throw Resources.NotFoundException.
     */
    public String getStringResource(int id) {
        return mAppContext.getResources().getString(id);
    }
}
