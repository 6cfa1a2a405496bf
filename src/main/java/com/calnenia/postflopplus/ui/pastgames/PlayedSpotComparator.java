/*
 * Orders PlayedSpot entries for display: most-played first, then by the spot's starting stack,
 * spot type, pot, out-of-position player and in-position player, each ascending.
 */
package com.calnenia.postflopplus.ui.pastgames;

import java.util.Comparator;

import app.valvirex.spot.Spot;
import com.calnenia.postflopplus.performance.PlayedSpot;

public class PlayedSpotComparator implements Comparator {

    final PastGamesActivity activity;

    public PlayedSpotComparator(PastGamesActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        PlayedSpot playedSpotLhs = (PlayedSpot) lhs;
        PlayedSpot playedSpotRhs = (PlayedSpot) rhs;
        // Negated to sort descending. For played counts 5 and 3, Integer.compare gives 1, which
        // becomes -1, so the spot played 5 times comes first.
        int compared = Integer.compare(playedSpotLhs.getPlayed(), playedSpotRhs.getPlayed());
        if (compared != 0) {
            return -compared;
        }

        // Ties on played count fall through to the spot fields in turn, and the first field that
        // differs decides.
        Spot availableSpot = playedSpotLhs.getAvailableSpot();
        Spot availableSpot2 = playedSpotRhs.getAvailableSpot();

        compared = Float.compare(availableSpot.getPreflopStartingStacksize(), availableSpot2.getPreflopStartingStacksize());
        if (compared != 0) {
            return compared;
        }

        compared = availableSpot.getType().compareTo(availableSpot2.getType());
        if (compared != 0) {
            return compared;
        }

        compared = Float.compare(availableSpot.getPot(), availableSpot2.getPot());
        if (compared != 0) {
            return compared;
        }

        compared = availableSpot.getPlayerOutOfPosition().compareTo(availableSpot2.getPlayerOutOfPosition());
        if (compared != 0) {
            return compared;
        }

        return availableSpot.getPlayerInPosition().compareTo(availableSpot2.getPlayerInPosition());
    }
}
