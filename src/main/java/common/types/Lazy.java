package common.types;

/*
 * A value that is given on request (ObjectValue holds one that is already there).
 */
public interface Lazy {
    Object getValue();
}
