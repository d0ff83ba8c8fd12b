/*
 * Builder that wraps an AppModule in an AppComponent whose two methods forward to the module's
 * folder methods. appModule must be called before build, or the component's methods throw
 * NullPointerException on first use.
 */
package com.quanedor.downloader.whatsapp;

import java.io.File;

/**
 * Builds the application's AppComponent from its AppModule.
 */
public final class ComponentFactory {

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    public static final class ComponentBuilder {
        private AppModule appModule;

        public ComponentBuilder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public AppComponent build() {
            // The module is captured when build runs, so a later appModule call on the builder
            // leaves components already built unchanged.
            final AppModule module = appModule;
            return new AppComponent() {
                @Override
                public File statusesFolder() {
                    return module.statusesFolder();
                }

                @Override
                public File statusSaverFolder() {
                    return module.statusSaverFolder();
                }
            };
        }
    }
}
