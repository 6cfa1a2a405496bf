package com.calnenia.postflopplus.ui.sharedhands;

import android.view.View;

import com.calnenia.postflopplus.ui.util.ResultCallback;

import veltenix.VelteNixList;

public class SharedHandsLoadCallback implements ResultCallback {

    final SharedHandsMainActivity activity;

    public SharedHandsLoadCallback(SharedHandsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        // The cast expects a VelteNixList or null; any other result type throws
        // ClassCastException.
        VelteNixList sharedHands = (VelteNixList) result;
        //Something went wrong or connectivity issue
        if (sharedHands == null) {
            activity.showNoConnection(new RefreshSharedHandsCallback(this));
            return;
        }

        SharedHandsMainActivity.showSharedHands(activity, sharedHands);
        // The tabs container is made visible only after a successful load.
        SharedHandsMainActivity.getChallengesViewAllTabsContainer(activity).setVisibility(View.VISIBLE);
    }
}
