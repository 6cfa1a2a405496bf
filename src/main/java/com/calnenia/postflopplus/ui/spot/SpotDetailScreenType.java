/*
 * Screen modes that choose the spot detail pager's tab titles; getDefault returns DETAIL_ONLY.
 */
package com.calnenia.postflopplus.ui.spot;

public enum SpotDetailScreenType {

    DETAIL_ONLY, DETAIL_STARTING, PAST_GAMES;

    public static SpotDetailScreenType getDefault() {
        return SpotDetailScreenType.DETAIL_ONLY;
    }

}
