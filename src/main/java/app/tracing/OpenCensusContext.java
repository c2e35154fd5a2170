/*
 * Wraps one ScopedContext as a TraceContextHandle; attach and detach forward to the wrapped
 * context, wrapping the result or unwrapping the argument.
 */
package app.tracing;

import app.context.ScopedContext;
import app.trace.TraceContextHandle;

public class OpenCensusContext implements TraceContextHandle {
    public final ScopedContext context;

    public OpenCensusContext(ScopedContext context) {
        this.context = context;
    }

    @Override
    public void detach(TraceContextHandle converted) {
        // Throws ClassCastException unless converted is an OpenCensusContext.
        this.context.detach(((OpenCensusContext) converted).context);
    }

    public ScopedContext getContext() {
        return this.context;
    }

    @Override
    public TraceContextHandle attach() {
        return new OpenCensusContext(context.attach());
    }
}
