/*
 * Plain bean of per-spot table facts: the big blind, the table size, a spot identifier, and the
 * hero's and villain's hands.
 */
package app.game;

public class SpotMetadata {
    /**
     * The primitive ints read 0 when the source gives no value.
     */
    private int bigBlind;
    private HeroHand hero;
    private String spotGuid;
    private int tablesize;
    private VillainHand villain;

    public int getBigBlind() {
        return bigBlind;
    }

    public HeroHand getHero() {
        return hero;
    }

    public String getSpotGuid() {
        return spotGuid;
    }

    public int getTablesize() {
        return tablesize;
    }

    public VillainHand getVillain() {
        return villain;
    }

    public void setBigBlind(int bigBlind) {
        this.bigBlind = bigBlind;
    }

    public void setHero(HeroHand hero) {
        this.hero = hero;
    }

    public void setSpotGuid(String spotGuid) {
        this.spotGuid = spotGuid;
    }

    public void setTablesize(int tablesize) {
        this.tablesize = tablesize;
    }

    public void setVillain(VillainHand villain) {
        this.villain = villain;
    }
}
