/*
 * Client for RemoteService over an IBinder; the constructor passes binder, descriptor and code
 * unchanged to the c0 base.
 */
package app.ipc;

import android.os.IBinder;

import com.google.android.gms.internal.measurement.c0;

public final class RemoteServiceClient extends c0 implements RemoteService {
    public RemoteServiceClient(IBinder binder, String descriptor, int code) {
        super(binder, descriptor, code);
    }
}
