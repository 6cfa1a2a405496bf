/*
 * Runnable that carries a key, value, flag and result reference. When run, it reaches the service
 * client through the holder's host and submits an UpdateOperation built from those values plus the
 * app metadata.
 */
package app.analytics;

import java.util.concurrent.atomic.AtomicReference;

public final class DatabaseWriteTask implements Runnable {
    public final StorageHolder target;
    public final AtomicReference result;
    public final String key;
    public final String value;
    public final boolean flag;

    public DatabaseWriteTask(
            StorageHolder target,
            AtomicReference result,
            String key,
            String value,
            boolean flag) {
        this.target = target;
        this.result = result;
        this.key = key;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Casts host to AppContext, so a host of any other type throws ClassCastException here.
        ServiceClient client = ((AppContext) target.host).getServiceClient();
        client.verifyThread();
        client.verifyState();
        AppMetadata metadata = client.getAppMetadata(false);
        client.runOnService(new UpdateOperation(client, result, key, value, flag, metadata));
    }
}
