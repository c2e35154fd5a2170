/*
 * Runtime-retained annotation whose int constants rank GPS signal strength from LOSE (0) through
 * LOW and MEDIUM up to HIGH (3), so a higher number means a stronger signal.
 */
package com.dalterex.app.core.libs.map.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GPSSignalLevel {
    public static final int HIGH = 3;
    public static final int LOSE = 0;
    public static final int LOW = 1;
    public static final int MEDIUM = 2;
}
