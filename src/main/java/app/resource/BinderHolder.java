/*
 * Pairs an IBinder with a descriptor string so it can be passed as an IInterface; asBinder returns
 * the wrapped binder.
 */
package app.resource;

import android.os.IBinder;
import android.os.IInterface;

public final class BinderHolder implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    public BinderHolder(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
