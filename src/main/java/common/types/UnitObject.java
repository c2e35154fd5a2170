/*
 * Provides a single stateless marker instance whose text form is "kotlin.Unit".
 */
package common.types;

public final class UnitObject {
   public static final UnitObject INSTANCE = new UnitObject();

   @Override
   public String toString() {
      return "kotlin.Unit";
   }

}
