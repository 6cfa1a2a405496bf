/*
 * Row caps offered to a search; getLimit gives the number placed after LIMIT.
 */
package com.calnenia.postflopplus.performance.search;

public enum SearchLimit {

	TEN(10),
	FIFTY(50),
	FIVE_HUNDRED(500);

	private int limit;

	SearchLimit(int limit) {
		this.limit = limit;
	}

	public int getLimit() {
		return limit;
	}
}
