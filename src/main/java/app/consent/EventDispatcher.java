/*
 * Pairs the handler that events are posted on with the sink that receives onDispatched; both are
 * fixed at construction.
 */
package app.consent;

import android.os.Handler;

/**
 * Posts consent status events on its handler and tells the sink when one went out.
 */
public final class EventDispatcher {
    public final Handler handler;
    public final Sink eventSink;

    public EventDispatcher(Handler handler, Sink eventSink) {
        this.handler = handler;
        this.eventSink = eventSink;
    }

    public interface Sink {
        void onDispatched();
    }
}
