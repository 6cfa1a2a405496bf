package com.calnenia.postflopplus.training;

/**
 * Spot-level data filled through setters. bigBlind and tablesize default to 0 when absent, and
 * hero and villain to null. Spot.getOopPlayer dereferences hero.
 */
public class SpotMetadata {
    private String spotGuid;
    private int bigBlind;
    private int tablesize;

    private HeroMetadata hero;

    private VillainMetadata villain;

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

    public void setHero(HeroMetadata hero) {
        this.hero = hero;
    }

    public void setVillain(VillainMetadata villain) {
        this.villain = villain;
    }

    public int getTablesize() {
        return tablesize;
    }

    public HeroMetadata getHero() {
        return hero;
    }

    public VillainMetadata getVillain() {
        return villain;
    }
}
