package com.calnenia.postflopplus.ui.sharedhands;

import com.calnenia.postflopplus.ui.util.ValueSupplier;

public class ShareHandLoader implements ValueSupplier {

    private final ShareHandActivity activity;

    public ShareHandLoader(ShareHandActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object get() {
        // The game is stored on the activity first because the JSON is attached to that stored
        // instance. A null game from getPlayedGame would fail at setJson.
        ShareHandActivity.setPlayedGame(activity, ShareHandActivity.getPerformanceService(activity).getPlayedGame(ShareHandActivity.getPlayedGameId(activity)));
        String playedGameJson = ShareHandActivity.getPerformanceService(activity).getPlayedGameJson(ShareHandActivity.getPlayedGameId(activity));
        ShareHandActivity.getPlayedGame(activity).setJson(playedGameJson);
        return ShareHandActivity.getPlayedGame(activity);
    }
}
