package com.calnenia.postflopplus.sharedhands;

import com.calnenia.postflopplus.training.Spot;

/**
 * Pairs a shared hand with its Spot. Both stay null until their setters are called.
 */
public class FetchExternalVelteNixResponse {
    private ExternalShareHandRequest shareHandRequest;

    private Spot spot;

    public ExternalShareHandRequest getShareHandRequest() {
        return shareHandRequest;
    }

    public void setShareHandRequest(ExternalShareHandRequest shareHandRequest) {
        this.shareHandRequest = shareHandRequest;
    }

    public Spot getSpot() {
        return spot;
    }

    public void setSpot(Spot spot) {
        this.spot = spot;
    }
}
