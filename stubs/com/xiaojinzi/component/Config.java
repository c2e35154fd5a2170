// Stand-in for the router library com.xiaojinzi.component (not served by any registry here): router configuration (application + default scheme).
package com.xiaojinzi.component;

import android.app.Application;

public final class Config {

    private final Application application;
    private final String defaultScheme;

    private Config(Builder builder) {
        this.application = builder.application;
        this.defaultScheme = builder.defaultScheme;
    }

    public static Builder with(Application application) {
        return new Builder(application);
    }

    public Application getApplication() {
        return application;
    }

    public String getDefaultScheme() {
        return defaultScheme;
    }

    /**
     * This builder keeps only the application and the default scheme. The library's Config.Builder
     * accepts further options.
     */
    public static final class Builder {
        private final Application application;
        private String defaultScheme = "router";

        private Builder(Application application) {
            if (application == null) {
                throw new NullPointerException("application == null");
            }
            this.application = application;
        }

        public Builder defaultScheme(String defaultScheme) {
            if (defaultScheme == null || defaultScheme.isEmpty()) {
                throw new IllegalArgumentException("defaultScheme must not be empty");
            }
            this.defaultScheme = defaultScheme;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
