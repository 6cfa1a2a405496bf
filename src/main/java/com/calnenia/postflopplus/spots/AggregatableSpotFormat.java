/*
 * Lets a spot type report the SpotFormat it belongs to.
 */
package com.calnenia.postflopplus.spots;

public interface AggregatableSpotFormat {

    SpotFormat getFormat();
}
