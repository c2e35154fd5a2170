/*
 * Declares an empty interface, with no constants or methods to implement.
 */
package com.dalterex.app.core.custom.impl.soc.goplus;

public interface GoPlusConstant {
}
