/*
 * Holds one process-wide set of feature switches that get() hands out. The liveFeatures flags all
 * start true and stay at whatever the app last assigned; each getter only returns its field.
 */
package R5;

/**
 * The app's feature switches; the live features are all on unless the app turns one off.
 */
public final class AppFeatureHub {

    /**
     * Created when the class loads, so get() never returns null and every caller shares the same
     * flags.
     */
    private static final AppFeatureHub INSTANCE = new AppFeatureHub();

    public final Features features = new Features();

    public static AppFeatureHub get() {
        return INSTANCE;
    }

    public static class Features {
        public final LiveFeatures liveFeatures = new LiveFeatures();
    }

    public static class LiveFeatures {
        public boolean gpsAssistEnabled = true;
        public boolean aviPlayable = true;
        public boolean newStreamEnabled = true;
        public boolean remoteFileEnabled = true;

        public boolean isGpsAssistEnabled() {
            return gpsAssistEnabled;
        }

        public boolean isAviPlayable() {
            return aviPlayable;
        }

        public boolean isNewStreamEnabled() {
            return newStreamEnabled;
        }

        public boolean isRemoteFileEnabled() {
            return remoteFileEnabled;
        }
    }
}
