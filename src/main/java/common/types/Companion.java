/*
 * Holds one shared Companion instance and nothing else, with no state or behaviour.
 */
package common.types;

public final class Companion {
    public static final Companion INSTANCE = new Companion();
}
