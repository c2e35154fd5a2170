/*
 * Chooses one TraceContextManager at class initialization and routes every static call through it.
 * It tries to load the OpenTelemetry shim class by name and instantiate it through
 * ClassInstances.create. Only a ClassNotFoundException leads to the logged fallback to
 * DefaultContextManager; other failures are not caught.
 */
package app.tracing;

import java.util.logging.Level;
import java.util.logging.Logger;

import app.trace.TraceContextHandle;
import app.trace.TraceContextManager;
import app.trace.TraceSpan;
import app.util.ClassInstances;

public abstract class ContextManagers {
    public static final Logger LOGGER = Logger.getLogger(ContextManagers.class.getName());

    /**
     * Uses the class loader of TraceContextManager itself and is resolved once, when this class
     * initializes.
     */
    public static final TraceContextManager manager = loadManager(TraceContextManager.class.getClassLoader());

    public static TraceContextManager loadManager(ClassLoader classLoader) {
        TraceContextManager manager;
        try {
            // initialize=true runs the shim's static initializers as part of loading.
            manager = (TraceContextManager) ClassInstances.create(
                    Class.forName(
                                    "io.opentelemetry.opencensusshim.OpenTelemetryContextManager", true, classLoader),
                    TraceContextManager.class);
        } catch (ClassNotFoundException e) {
            LOGGER.log(Level.FINE,
                    "Couldn't load full implementation for OpenTelemetry context manager, now loading original implementation.",
                    e);
            manager = new DefaultContextManager();
        }
        return manager;
    }

    public static TraceContextHandle getCurrent() {
        return manager.currentContext();
    }

    public static TraceContextHandle withSpan(TraceContextHandle context, TraceSpan span) {
        return manager.withSpan(context, span);
    }

    public static TraceSpan getSpan(TraceContextHandle context) {
        return manager.getSpan(context);
    }

}
