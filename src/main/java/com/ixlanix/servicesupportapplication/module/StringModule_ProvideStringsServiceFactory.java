/*
 * Supplies StringModule by calling the module's provideStringsService, which returns the module
 * itself, so each get() hands back the very StringModule the factory was created with.
 */
package com.ixlanix.servicesupportapplication.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringModule_ProvideStringsServiceFactory implements Factory<StringModule> {
    private final StringModule module;

    public StringModule_ProvideStringsServiceFactory(StringModule module) {
        this.module = module;
    }

    @Override
    public StringModule get() {
        return provideInstance(module);
    }

    public static StringModule provideInstance(StringModule module) {
        return proxyProvideStringsService(module);
    }

    public static StringModule_ProvideStringsServiceFactory create(
            StringModule module) {
        return new StringModule_ProvideStringsServiceFactory(module);
    }

    public static StringModule proxyProvideStringsService(
            StringModule instance) {
        // checkNotNull throws a NullPointerException with this message if the provider method
        // yields null; the shown module returns this.
        return Preconditions.checkNotNull(
                instance.provideStringsService(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
