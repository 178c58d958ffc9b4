/*
 * Runs one of two deferred actions, chosen by an integer id, with four untyped object slots whose
 * meaning depends on that id. Id 0 schedules a log event. It looks up a backend by the context's
 * backend name, decorates the event through that backend, and hands a scheduling task to the
 * runtime's event store. A missing backend or any exception inside that step is logged as a
 * warning and not rethrown. Every other id casts the four slots to a JSON object, two strings and
 * a ViewOnClickListener, and passes them to that class's static handler.
 */
package app.scheduling.tasks;

import backend.TransportBackend;

import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.facebook.f;

import java.util.logging.Logger;

import org.json.JSONObject;

import remote.RemoteBackend;
import store.EventStore;
import transport.LogEvent;
import transport.TransportContext;

public final class EventTask implements Runnable {
    // Selects which task this runnable performs
    public final int classId;
    public final Object event;
    public final Object listener;
    public final Object owner;
    public final Object payload;

    /**
     * The casts in run decide what each slot must hold for the chosen id, and a wrong type shows
     * up only when run executes. For id 0 the casts come before the try block, so a
     * ClassCastException escapes run instead of being logged.
     */
    public EventTask(Object owner, Object event, Object listener, Object payload, int i) {
        this.classId = i;
        this.owner = owner;
        this.event = event;
        this.listener = listener;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                EventRuntime eventRuntime = (EventRuntime) this.owner;
                TransportContext transportContext = (TransportContext) this.event;
                f fVar = (f) this.listener;
                LogEvent logEvent = (LogEvent) this.payload;
                eventRuntime.getClass();
                Logger logger = EventRuntime.logger;
                try {
                    // Backends are kept by name, so the context's backendName alone decides which
                    // backend receives the event.
                    TransportBackend transportBackend = eventRuntime.backends.get(transportContext.backendName);
                    if (transportBackend == null) {
                        String str = "Transport backend '" + transportContext.backendName + "' is not registered";
                        logger.warning(str);
                        new IllegalArgumentException(str);
                        fVar.getClass();
                    } else {
                        // The decorated event, not the original, is what gets scheduled. The
                        // backend is cast to RemoteBackend, so any other TransportBackend throws
                        // ClassCastException, and the catch below turns it into a warning.
                        LogEvent decorate = ((RemoteBackend) transportBackend).decorate(logEvent);
                        EventStore eventStore = (EventStore) eventRuntime.scheduler;
                        // This task carries the runtime, the context and the decorated event into
                        // the store's runGuarded call.
                        EventScheduleTask task = new EventScheduleTask(eventRuntime, transportContext, decorate, 0);
                        eventStore.runGuarded(task);
                        fVar.getClass();
                    }
                    return;
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    fVar.getClass();
                    return;
                }
            default:
                // Every id other than 0 takes this branch.
                ViewOnClickListener.a((JSONObject) this.owner, (String) this.event, (ViewOnClickListener) this.listener, (String) this.payload);
                return;
        }
    }
}
