package savedstate;

import androidx.savedstate.SavedStateRegistry;

/**
 * Registers the saved-state provider of a [SavedStateHolder] with a [SavedStateRegistry] under a
 * key, and marks itself as detached when the observed lifecycle is destroyed.
 *
 * @param key registry key under which the state is saved
 * @param holder holder whose saved-state provider is registered
 */
public final class SavedStateAttacher implements LifecycleEventObserver, AutoCloseable {
    public final String key;
    public final SavedStateHolder holder;
    public boolean attached;

    public SavedStateAttacher(String key, SavedStateHolder holder) {
        this.key = key;
        this.holder = holder;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        var lifecycleEventObserver = this;
        // Only ON_DESTROY is acted on; clearing the flag allows attach again.
        if (event == LifecycleEvent.ON_DESTROY) {
            attached = false;
            source.getLifecycle().removeObserver(lifecycleEventObserver);
        }
    }

    /**
     * Precondition: not attached. The flag is cleared only on ON_DESTROY, so a second attach
     * before that throws.
     */
    public final void attach(SavedStateRegistry registry, Lifecycle lifecycle) {
        if (attached) {
            throw new IllegalStateException("Already attached to lifecycleOwner");
        }
        attached = true;
        lifecycle.addObserver(this);
        // The cast throws ClassCastException for any other provider type, before anything is
        // registered.
        androidx.activity.f_2 savedStateProvider = (androidx.activity.f_2) holder.handle.savedStateProvider;
        registry.registerSavedStateProvider(key, savedStateProvider);
    }
}
