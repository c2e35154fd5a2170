package callback;

/** A callback without arguments. */
public interface VoidCallback {
    void invoke();
}
