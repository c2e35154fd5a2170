package com.dalterex.app.core;

/**
 * The app's build mode (brand); its name prefixes the app's request tags.
 */
public enum AppMode {
    dalterex(0),
    Viidure(1);

    public final int type;

    AppMode(int type) {
        this.type = type;
    }
}
