/*
 * Takes a finished range chart view and adds it to the out-of-position chart container on the
 * detail page.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;
import android.view.ViewGroup;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.util.ResultCallback;

public class OopRangeChartAttacher implements ResultCallback<View> {

    final SpotDetailActivity activity;
    final View detailPage;

    public OopRangeChartAttacher(SpotDetailActivity activity, View detailPage) {
        this.activity = activity;
        this.detailPage = detailPage;
    }

    @Override
    public void onResult(View chart) {
        ViewGroup container = this.detailPage.findViewById(R.id.training_gto_detail_oop_range_chart_container);
        // Each call appends another chart, and because it changes views it must run on the UI
        // thread.
        container.addView(chart);
    }

}
