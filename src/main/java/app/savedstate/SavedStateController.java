package app.savedstate;

import android.os.Bundle;

import androidx.activity.e_2;

import common.ComponentHolder;

import host.SavedStateOwner;

import java.util.LinkedHashMap;

import savedstate.LifecycleRegistry;
import savedstate.LifecycleState;

/**
 * Attaches a saved-state registry to its owner and tracks, through the owner's lifecycle,
 * whether saving state is currently allowed.
 * <p>
 * {@link #attach()} must be called while the owner's lifecycle is still in its initial state.
 */
public final class SavedStateController {

    public final LinkedHashMap providers;
    public final SavedStateOwner owner;
    public final ComponentHolder components;
    public final e_2 registryController;
    public boolean enabled;
    public Bundle savedState;

    public boolean attached;
    public boolean restored;

    public SavedStateController(SavedStateOwner owner, e_2 registryController) {
        this.owner = owner;
        this.registryController = registryController;
        this.components = new ComponentHolder(18);
        this.providers = new LinkedHashMap();
        // Starts true, so saving is allowed before the first ON_STOP arrives.
        this.enabled = true;
    }

    public final void attach() {
        var owner = this.owner;
        // The cast throws ClassCastException if the owner's lifecycle is not a LifecycleRegistry.
        // This check runs before the attached check.
        if (((LifecycleRegistry) owner.getLifecycle()).state != LifecycleState.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
        }

        if (this.attached) {
            throw new IllegalStateException("SavedStateRegistry was already attached.");
        }

        this.registryController.a();
        owner.getLifecycle().addObserver(new ControllerLifecycleObserver(this));
        // Set only after both calls above return, so if either throws, attached stays false.
        this.attached = true;
    }
}
