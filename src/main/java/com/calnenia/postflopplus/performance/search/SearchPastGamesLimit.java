/*
 * Allowed result sizes for a past-games search; getLimit gives the number concatenated into the
 * query's LIMIT clause.
 */
package com.calnenia.postflopplus.performance.search;

public enum SearchPastGamesLimit {

    TEN(10),
    FIFTY(50),
    FIVE_HUNDRED(500);

    private SearchPastGamesLimit(int limit) {
        this.limit = limit;
    }

    private int limit;

    public int getLimit() {
        return limit;
    }

}
