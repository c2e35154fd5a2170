/*
 * Wraps any object, null included, as a Lazy value that is already computed and can be serialized.
 * getValue returns it unchanged and toString prints it.
 */
package common.types;

import java.io.Serializable;

public final class ObjectValue implements Lazy, Serializable {
    public final Object value;

    public ObjectValue(Object value) {
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // String.valueOf turns a null value into the text "null" instead of throwing.
        return String.valueOf(this.getValue());
    }

}
