package savedstate;

import java.util.LinkedHashMap;

/**
 * View model that keeps the [SavedStateHolder]s by key.
 */
public final class SavedStateHandlesViewModel extends ViewModel {
    /**
     * Keys are unique, and saveState walks the holders in insertion order.
     */
    public final LinkedHashMap<String, SavedStateHolder> handles = new LinkedHashMap<>();
}
