package sync;

/**
 * Lock class for creating the app's singleton services.
 */
public final class ServiceLock {

    private ServiceLock() {
    }
}
