/*
 * Stores a TraceSpan in a ScopedContext under one fixed key and reads it back, giving
 * EmptySpan.INSTANCE instead of null when none is set.
 */
package app.tracing;

import app.context.ScopedContext;
import app.trace.EmptySpan;
import app.trace.TraceSpan;
import app.util.Checks;

public abstract class SpanKeys {

    public static final ScopedContext.Key<TraceSpan> SPAN_KEY =
            ScopedContext.key("opencensus-trace-span-key");

    public static ScopedContext withSpan(ScopedContext context, TraceSpan span) {
        return Checks.notNull(context, "context").withValue(SPAN_KEY, span);
    }

    public static TraceSpan getSpan(ScopedContext context) {
        TraceSpan value = SPAN_KEY.get(Checks.notNull(context, "context"));
        return value == null ? EmptySpan.INSTANCE : value;
    }

}
