/*
 * Fetches one equity/EV lookup by spot, preflop action and node, parses the returned JSON into an
 * EqEvLookupResult and sorts every point list in it, including those of each child action result,
 * by each point's order value. The three identifiers are joined into the request path handed to
 * the broker. A NoPokerDbContentException is logged and turned into a null return, so callers must
 * handle null.
 */
package com.calnenia.postflopplus.training.gto.eqev;

import android.content.Context;

import com.calnenia.postflopplus.broker.NoPokerDbContentException;
import com.calnenia.postflopplus.broker.ValvirexPlusServerBroker;
import app.model2.Card;
import app.model2.CardRank;
import app.model2.Suit;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

/**
 * Looks up EQ/EV results from the server
 */
public class EqEvLookupService {

    private static final String LOOKUP_RESULT_PATH = "training/gto/eqev/lookup";

    private Context context;

    private ValvirexPlusServerBroker broker;

    /**
     * Builds its own broker from the given context, so each service instance has a separate
     * broker.
     */
    public EqEvLookupService(Context context) {
        this.context = context;
        this.broker = new ValvirexPlusServerBroker(context);
    }

    /**
     * Fetches the lookup result and sorts all of its points by their order
     *
     * @return the sorted result, or null when no content could be fetched
     */
    public EqEvLookupResult fetch(String nodeId, String spotId, String preflopActionId) {
        EqEvLookupResult result = null;
        try {
            // For example, spot a, preflop action b and node c give
            // training/gto/eqev/lookup?s=a&f=b&n=c.
            String path = LOOKUP_RESULT_PATH + "?s=" + spotId + "&f=" + preflopActionId + "&n=" + nodeId;

            String json = broker.fetchContentWithCache(path);

            result = JsonHandler.fromJson(json, EqEvLookupResult.class);
        } catch (NoPokerDbContentException e) {
            ValvirexPlusLogger.e("Failed to get a eqev result", e);
            e.printStackTrace();
            return null;
        }

        // Sorting runs outside the try, after a successful parse; the list getters never return
        // null, so a list absent from the JSON is sorted as an empty one.
        sortEvs(result.getIpEvs());
        sortEvs(result.getIpEqs());
        sortEvs(result.getOopEvs());
        sortEvs(result.getOopEqs());

        // Each child action result has its four lists sorted the same way, in place.
        for (EqEvForActionResult current : result.getEqEvForActionResults()) {
            sortEvs(current.getIpEvs());
            sortEvs(current.getIpEqs());
            sortEvs(current.getOopEvs());
            sortEvs(current.getOopEqs());
        }

        return result;
    }

    /**
     * Sorts the given list in place, ascending; Collections.sort is stable, so points with equal
     * order keep their parsed order. For example, orders 3, 1, 2 become 1, 2, 3.
     */
    private void sortEvs(List<EqEvPoint> eqEvPoints) {
        // sort ascending by the order given with each point
        Collections.sort(eqEvPoints, new Comparator<EqEvPoint>() {
            @Override
            public int compare(EqEvPoint o1, EqEvPoint o2) {
                // Integer.compare avoids the overflow that subtracting two order values could
                // cause.
                return Integer.compare(o1.getOrder(), o2.getOrder());
            }
        });
    }

    private void addRandomsFor(List<EqEvPoint> eqEvPointList) {
        CardRank[] digits = CardRank.values();
        Suit[] suits = Suit.values();

        for (CardRank current : digits) {
            if ((UUID.randomUUID().toString().hashCode() % 2 != 0)) {
                // skip it
                continue;
            }
            for (Suit currentSuit : suits) {
                if ((UUID.randomUUID().toString().hashCode() % 2 != 0)) {
                    // skip it
                    continue;
                }
                EqEvPoint point = new EqEvPoint();
                point.setCard1(new Card(current, currentSuit));
                point.setCard2(new Card(current, currentSuit));
                point.setEv((float) ((Math.random() * 100) + -50));
                eqEvPointList.add(point);
            }
        }

        Collections.sort(eqEvPointList, new Comparator<EqEvPoint>() {
            @Override
            public int compare(EqEvPoint o1, EqEvPoint o2) {
                return Float.compare(o1.getEv(), o2.getEv());
            }
        });

        for (int i = 0; i < eqEvPointList.size(); i++) {
            eqEvPointList.get(i).setOrder(i);
        }
    }
}
