/*
 * Caches one long from SharedPreferences. get loads it on the first call and returns the cached
 * copy after that, while set writes through with apply and updates the cache.
 */
package app.analytics;

import android.content.SharedPreferences;

import app.common.Preconditions;

public final class LongPreference {

    public final String key;
    public final long defaultValue;
    public final ColorTypeRowClickListener store;

    /**
     * Only get sets initialized, so after a set with no earlier get, the first get still reads the
     * store.
     */
    public boolean initialized;
    public long cachedValue;

    public LongPreference(ColorTypeRowClickListener store, String key, long defaultValue) {
        this.store = store;
        Preconditions.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long get() {
        if (!initialized) {
            initialized = true;
            cachedValue = store.getPreferences().getLong(key, defaultValue);
        }
        return cachedValue;
    }

    public final void set(long value) {
        SharedPreferences.Editor editor = store.getPreferences().edit();
        editor.putLong(this.key, value);
        editor.apply();
        cachedValue = value;
    }
}
