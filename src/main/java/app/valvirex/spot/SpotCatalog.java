/*
 * Holds the list of spots parsed from the catalog JSON and finds one by guid with a linear scan.
 */
package app.valvirex.spot;

import java.util.ArrayList;
import java.util.List;

public class SpotCatalog {

    private List<Spot> spots = new ArrayList<Spot>();

    public SpotCatalog() {
    }

    /**
     * Returns the first spot whose guid equals the argument, or null when none matches.
     */
    public final Spot findByGuid(String guid) {
        for (Spot spot : this.spots) {
            if (spot.getGuid().equals(guid)) {
                return spot;
            }
        }
        return null;
    }

    public List<Spot> getSpots() {
        return spots;
    }

    public void setSpots(List<Spot> spots) {
        this.spots = spots;
    }
}
