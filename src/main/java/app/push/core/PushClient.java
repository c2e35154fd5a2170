package app.push.core;

/**
 * A vendor push platform as the app drives it: is it on this device, start it, get its token
 * (blocking, null when none).
 */
public interface PushClient {

    boolean isSupported();

    String getToken();

    void init();
}
