/*
 * Fallback TraceContextManager built on ScopedContext: handles are OpenCensusContext wrappers, and
 * spans are stored and read through SpanKeys on the unwrapped context.
 */
package app.tracing;

import app.context.ScopedContext;
import app.trace.TraceContextHandle;
import app.trace.TraceContextManager;
import app.trace.TraceSpan;

public class DefaultContextManager implements TraceContextManager {

    @Override
    public TraceContextHandle currentContext() {
        return wrap(ScopedContext.current());
    }

    @Override
    public TraceContextHandle withSpan(TraceContextHandle context, TraceSpan span) {
        return wrap(SpanKeys.withSpan(unwrap(context), span));
    }

    @Override
    public TraceSpan getSpan(TraceContextHandle context) {
        return SpanKeys.getSpan(unwrap(context));
    }

    public static ScopedContext unwrap(TraceContextHandle context) {
        // The cast means any handle not made by wrap, that is not an OpenCensusContext, raises
        // ClassCastException.
        return ((OpenCensusContext) context).getContext();
    }

    public static TraceContextHandle wrap(ScopedContext context) {
        return new OpenCensusContext(context);
    }
}
