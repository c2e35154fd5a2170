/*
 * Reports a fixed current version, building a fresh Version of 1.9.24 on each call.
 */
package common.types;

public final class CurrentVersion {
   public static final CurrentVersion INSTANCE = new CurrentVersion();

   public static final Version getCurrent() {
      return new Version(1, 9, 24);
   }

}
