/*
 * Pairs two training spots for one situation: one with the centric player in position and one with
 * that player out of position.
 */
package com.calnenia.postflopplus.training;

public class AnyPositionSpot {

    private Spot ipSpot; // centric player in position
    private Spot oopSpot; // centric player out of position

    /**
     * Leaves both spots null until the setters fill them.
     */
    public AnyPositionSpot() {
        super();
    }

    public AnyPositionSpot(Spot ipSpot, Spot oopSpot) {
        super();
        this.ipSpot = ipSpot;
        this.oopSpot = oopSpot;
    }

    public Spot getIpSpot() {
        return ipSpot;
    }

    public void setIpSpot(Spot ipSpot) {
        this.ipSpot = ipSpot;
    }

    public Spot getOopSpot() {
        return oopSpot;
    }

    public void setOopSpot(Spot oopSpot) {
        this.oopSpot = oopSpot;
    }

}
