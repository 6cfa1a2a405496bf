/*
 * Groups spots by format into a HashMap from GameType to a list, keeping each list in input order.
 */
package app.valvirex.spot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpotGrouper {



    public static HashMap groupByFormat(List<? extends FormatProvider> spots) {
        HashMap<GameType, List<FormatProvider>> map = new HashMap<>();
        for (FormatProvider spot : spots) {
            GameType format = spot.getFormat();
            List<FormatProvider> spotsOfFormat = map.get(format);
            // The first spot of a format creates its list; a null format becomes a null key, which
            // HashMap allows.
            if (spotsOfFormat == null) {
                spotsOfFormat = new ArrayList<>();
                map.put(format, spotsOfFormat);
            }
            spotsOfFormat.add(spot);
        }
        return map;
    }

}
