package app.insets;

import app.api.StatusException;

import com.google.android.gms.common.api.Status;

/**
 * Concrete StatusException that carries a Google Play services Status, passing it straight to the
 * superclass.
 */
public final class StatusFailure extends StatusException {

    public StatusFailure(Status status) {
        super(status);
    }
}
