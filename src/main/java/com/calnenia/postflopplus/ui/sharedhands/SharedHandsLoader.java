/*
 * Background supplier that reads the leaderboard user id. It returns whatever the share service
 * fetches for that id, null included, as the result.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import com.calnenia.postflopplus.ui.util.ValueSupplier;

public class SharedHandsLoader implements ValueSupplier {

    private final SharedHandsMainActivity activity;

    public SharedHandsLoader(SharedHandsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object get() {
        String valvirexPlusUserId = SharedHandsMainActivity.getLeaderboardRegistry(activity).getUserId();
        return SharedHandsMainActivity.getShareHandService(activity).fetchSharedHands(valvirexPlusUserId);
    }
}
