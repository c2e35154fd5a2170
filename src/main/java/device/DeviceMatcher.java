package device;

/**
 * Matches the app's current device against a model family name. The current device model is set
 * by the code that connects a device; with none connected nothing matches.
 */
public final class DeviceMatcher {

    public static volatile String currentModel;

    private DeviceMatcher() {
    }

    public static boolean matches(String family) {
        String model = currentModel;
        return model != null && family != null && model.toUpperCase().contains(family.toUpperCase());
    }
}
