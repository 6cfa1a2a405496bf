/*
 * Registered by the controller's attach method, it writes its controller's enabled flag on start
 * and stop events. Every other event leaves the flag as it was, so between creation and the first
 * start the flag keeps its constructor value of true.
 */
package app.savedstate;

import savedstate.LifecycleEvent;
import savedstate.LifecycleEventObserver;
import savedstate.LifecycleOwner;

/**
 * Observer to keep {@link SavedStateController#enabled} in sync with the LifecycleOwner's ON_START/ON_STOP events.
 */
public final class ControllerLifecycleObserver implements LifecycleEventObserver {

    public final SavedStateController controller;

    public ControllerLifecycleObserver(SavedStateController controller) {
        this.controller = controller;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_START) {
            var controller = this.controller;
            controller.enabled = true;
        } else if (event == LifecycleEvent.ON_STOP) {
            var controller = this.controller;
            controller.enabled = false;
        }
    }
}
