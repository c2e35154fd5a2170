package logging;

import android.util.Log;

/**
 * Writes a line to the app's problem log (the Android log under the tag "LogHelper").
 */
public final class LogHelper {

    private LogHelper() {
    }

    public static void write(String line) {
        Log.w("LogHelper", String.valueOf(line));
    }
}
