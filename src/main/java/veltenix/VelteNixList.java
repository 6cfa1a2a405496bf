/*
 * A named list of shared-hand entries, parsed from the getAll response by fetchSharedHands.
 */
package veltenix;

import java.util.ArrayList;
import java.util.List;

public class VelteNixList {


    private String name;

    private List<VelteNixEntry> sharedHands;


    public VelteNixList() {
    }

    public String getName() {
        return name;
    }

    /**
     * Lazily replaces a null list with an empty ArrayList and keeps it, so this never returns null
     * and additions through the result persist. Calling setSharedHands(null) brings back the lazy
     * path.
     */
    public List<VelteNixEntry> getSharedHands() {
        if (sharedHands == null) {
            sharedHands = new ArrayList<VelteNixEntry>();
        }
        return sharedHands;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSharedHands(List<VelteNixEntry> sharedHands) {
        this.sharedHands = sharedHands;
    }
}
