/*
 * Holds the executor, event store, f0_2 provider, clock and guard as public final fields, each set
 * once by the only constructor.
 */
package app.scheduling;

import com.facebook.f0_2;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.events.EventLogger;

import app.eventstore.EventStore;

import app.time.Clock;
import app.sync.Guard;

/** Implementation of a {@link Scheduler}. */
public final class EventScheduler implements Scheduler
{
    /**
     * The logger is named after EventLogger, not this class, so its output follows that logger's
     * configuration.
     */
    public static final Logger logger = Logger.getLogger(EventLogger.class.getName());

    public final Executor executor;
    public final EventStore eventStore;
    public final f0_2 provider;
    public final Clock clock;
    public final Guard guard;

    /**
     * Creates an {@link EventScheduler}.
     */
    public EventScheduler(
            Executor executor,
            EventStore eventStore,
            f0_2 provider,
            Clock clock,
            Guard guard)
    {
        // References are stored as given, with no null checks.
        this.executor = executor;
        this.eventStore = eventStore;
        this.provider = provider;
        this.clock = clock;
        this.guard = guard;
    }
}
