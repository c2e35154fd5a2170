package push;

/**
 * A vendor push platform as the app drives it: is it on this device, start it, fetch its registration id
 * (blocking, null when none).
 */
public interface PushService {

    boolean isSupported();

    void initialize();

    String fetchRegId();
}
