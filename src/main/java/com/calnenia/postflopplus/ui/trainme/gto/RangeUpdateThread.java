/*
 * Background thread that redraws the range chart. It passes the activity's full list of range
 * display items, read at run time, to renderRangeChart.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

public class RangeUpdateThread extends Thread {
    final ActionHandRangeDisplayActivity rangeActivity;

    public RangeUpdateThread(ActionHandRangeDisplayActivity rangeActivity) {
        this.rangeActivity = rangeActivity;
    }

    @Override
    public void run() {
        ActionHandRangeDisplayActivity.renderRangeChart(rangeActivity, ActionHandRangeDisplayActivity.getAllRangeDisplayItems(rangeActivity));
    }
}
