package veltenix;

import app.game.SpotData;

/**
 * Pairs a shared-hand request with the SpotData parsed from its spotJson. Only
 * fetchVelteNixDetail builds it.
 */
public class VelteNixDetail {

    private ShareHandRequest shareHandRequest;
    private SpotData spot;

    public VelteNixDetail() {
    }

    public ShareHandRequest getShareHandRequest() {
        return shareHandRequest;
    }

    public SpotData getSpot() {
        return spot;
    }

    public void setShareHandRequest(ShareHandRequest shareHandRequest) {
        this.shareHandRequest = shareHandRequest;
    }

    public void setSpot(SpotData spot) {
        this.spot = spot;
    }
}
