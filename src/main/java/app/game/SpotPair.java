/*
 * Holds one spot for the in-position player and one for the out-of-position player, set through
 * the constructor or the setters.
 */
package app.game;

public class SpotPair {
    private SpotData ipSpot;
    private SpotData oopSpot;

    public SpotPair() {
    }

    public SpotData getIpSpot() {
        return ipSpot;
    }

    public SpotData getOopSpot() {
        return oopSpot;
    }

    public void setIpSpot(SpotData ipSpot) {
        this.ipSpot = ipSpot;
    }

    public void setOopSpot(SpotData oopSpot) {
        this.oopSpot = oopSpot;
    }

    public SpotPair(SpotData ipSpot, SpotData oopSpot) {
        this.ipSpot = ipSpot;
        this.oopSpot = oopSpot;
    }
}
