/*
 * Value type wrapping one payload with a priority that is always Priority.DEFAULT and a code that
 * is always shown as null. Because every instance shares that priority, equals and hashCode in
 * effect depend only on the payload.
 */
package app.model;

import com.google.android.gms.internal.play_billing.u3_2;

public final class Event {
    public final u3_2 payload;

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof Event) {
                Event event = (Event) obj;
                // The payload must not be null here, or this call throws; the constructor does not
                // check it.
                if (this.payload.equals(event.payload)) {
                    Priority priority = Priority.DEFAULT;
                    if (priority.equals(priority)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes the payload and the fixed priority, so two Events with equal payloads always get
        // the same hash.
        return (((1000003 * 1000003) ^ this.payload.hashCode()) * 1000003) ^ Priority.DEFAULT.hashCode();
    }

    @Override
    public final String toString() {
        return "Event{code=null, payload=" + this.payload + ", priority=" + Priority.DEFAULT + "}";
    }

    public Event(u3_2 payload) {
        this.payload = payload;
    }
}
