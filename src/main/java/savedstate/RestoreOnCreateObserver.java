package savedstate;

/**
 * Restores the state of a [SavedStateHandlesProvider] on the ON_CREATE event and then stops
 * observing the lifecycle. Any other first event is an error.
 */
public final class RestoreOnCreateObserver implements LifecycleEventObserver {
    public final SavedStateHandlesProvider provider;

    public RestoreOnCreateObserver(SavedStateHandlesProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, LifecycleEvent event) {
        LifecycleEventObserver lifecycleEventObserver = this;
        // Any other first event throws here, before the observer is removed, so it stays
        // registered.
        if (event != LifecycleEvent.ON_CREATE) {
            String message = "Next event must be ON_CREATE, it was " + event;
            throw new IllegalStateException(message.toString());
        }
        // Removing itself before restoring makes this one-shot: only the first event is ever
        // handled.
        source.getLifecycle().removeObserver(lifecycleEventObserver);
        provider.restoreState();
    }
}
