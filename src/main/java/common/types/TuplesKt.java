/*
 * Offers one static helper that pairs two objects into a new Pair.
 */
package common.types;

public abstract class TuplesKt {
   public static final Pair to(Object first, Object second) {
      return new Pair(first, second);
   }

}
