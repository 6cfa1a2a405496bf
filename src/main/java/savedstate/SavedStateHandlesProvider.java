package savedstate;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

import bundles.Bundles;
import stdlib.Pair;
import stdlib.SynchronizedLazy;

import java.util.Map;

/**
 * Saves the bundles of all [SavedStateHolder]s kept in the [SavedStateHandlesViewModel] and
 * restores the state consumed from the [SavedStateRegistry] under one key.
 */
public final class SavedStateHandlesProvider implements SavedStateRegistry.SavedStateProvider {

    public final SavedStateRegistry registry;
    public final SynchronizedLazy handlesProvider;

    public boolean restored;

    public Bundle restoredState;

    public SavedStateHandlesProvider(SavedStateRegistry savedStateRegistry, ViewModelStoreOwner viewModelStoreOwner) {
        registry = savedStateRegistry;
        // lazily obtains the view model that keeps the holders of the given owner
        handlesProvider = new SynchronizedLazy(new androidx.activity.e_2(viewModelStoreOwner, 2));
    }

    @Override
    public final Bundle saveState() {
        var bundle = Bundles.bundleOf(new Pair[0]);
        // Restored entries are copied first, so keys with no live holder still survive a save; a
        // holder's fresh bundle overwrites its restored entry.
        if (restoredState != null) bundle.putAll(restoredState);

        for (Map.Entry<String, SavedStateHolder> entry : ((SavedStateHandlesViewModel) handlesProvider.getValue()).handles.entrySet()) {
            var key = entry.getKey();
            var savedState = ((androidx.activity.f_2) entry.getValue().handle.savedStateProvider).saveState();
            // Empty bundles are skipped, so any restored entry under that key is kept, not
            // cleared.
            if (!savedState.isEmpty()) {
                bundle.putBundle(key, savedState);
            }
        }

        // Resetting the flag lets the next restoreState consume from the registry again.
        restored = false;
        return bundle;
    }

    /**
     * Consumes the state saved under this provider's key and merges it into the restored state,
     * once.
     */
    public final void restoreState() {
        if (restored) return;

        Bundle bundle = registry.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider");
        var mergedState = Bundles.bundleOf(new Pair[0]);
        if (restoredState != null) mergedState.putAll(restoredState);
        // Consumed entries win on key clashes; null, meaning nothing was saved, leaves the earlier
        // state unchanged.
        if (bundle != null) mergedState.putAll(bundle);

        restoredState = mergedState;
        restored = true;

        handlesProvider.getValue(); // force init
    }
}
