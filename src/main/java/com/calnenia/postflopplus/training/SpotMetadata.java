/*
 * Carries per-spot settings: an identifier string, the big blind and table size as ints, and the
 * hero and villain hand objects. Spot.getOopPlayer reads the hero's position from here.
 */
package com.calnenia.postflopplus.training;

import app.game.HeroHand;
import app.game.VillainHand;

public class SpotMetadata {
    private String spotGuid;
    /**
     * Primitive ints, so values that are absent read as 0.
     */
    private int bigBlind;
    private int tablesize;

    private HeroHand hero;

    private VillainHand villain;

    public String getSpotGuid() {
        return spotGuid;
    }

    public void setSpotGuid(String spotGuid) {
        this.spotGuid = spotGuid;
    }

    public int getBigBlind() {
        return bigBlind;
    }

    public void setBigBlind(int bigBlind) {
        this.bigBlind = bigBlind;
    }

    public void setTablesize(int tablesize) {
        this.tablesize = tablesize;
    }

    public void setHero(HeroHand hero) {
        this.hero = hero;
    }

    public void setVillain(VillainHand villain) {
        this.villain = villain;
    }

    public int getTablesize() {
        return tablesize;
    }

    public HeroHand getHero() {
        return hero;
    }

    public VillainHand getVillain() {
        return villain;
    }
}
