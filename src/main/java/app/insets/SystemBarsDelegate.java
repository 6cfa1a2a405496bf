package app.insets;

import app.api.Entry;
import app.callback.ClientListener;
import app.client.AccessOption;
import app.client.ClientCallback;

import java.util.Set;

/**
 * Interface for a delegate, with queries for emptiness, count, enabled and shown state, name,
 * items and entries, and with commands that set a listener, callback, title and options or that
 * reset and dismiss it. No behaviour is defined here; implementations supply all of it.
 */
public interface SystemBarsDelegate {
    boolean isEmpty();

    Set getItems();

    void setListener(ClientListener listener);

    void setTitle(String name);

    int getCount();

    boolean isEnabled();

    void setCallback(ClientCallback callback);

    Entry[] getEntries();

    void reset();

    String getName();

    void applyOptions(AccessOption flag, Set account);

    void dismiss();

    boolean isShown();
}
