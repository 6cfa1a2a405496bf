package com.calnenia.postflopplus.sharedhands;

import com.calnenia.postflopplus.hand.Card;
import com.calnenia.postflopplus.player.SeatPosition;
import com.calnenia.postflopplus.spots.AvailableSpotType;
import com.calnenia.postflopplus.spots.SpotFormat;

/**
 * A shared hand between two users. It has the fields of ExternalShareHandRequest plus user2Id. Any
 * change to one field list usually needs the same change in the other class.
 */
public class ShareHandRequest {
    private String user1Id;
    private String user2Id;

    /**
     * No unit or time base is fixed here. It is stored and returned exactly as set.
     */
    private long createdOn;

    private String spotGuid;

    private String spotJson;

    private Card heroCard1;

    private Card heroCard2;

    /**
     * Five board slots. Nothing here checks that they are filled or that any card is distinct from
     * the others.
     */
    private Card boardCard1;
    private Card boardCard2;
    private Card boardCard3;
    private Card boardCard4;
    private Card boardCard5;

    private SeatPosition heroPosition;
    private SeatPosition villainPosition;
    /**
     * The in-position and out-of-position seats are kept apart from hero and villain. Nothing here
     * ties the two pairs together.
     */
    private SeatPosition ipPosition;
    private SeatPosition oopPosition;

    private SpotFormat format;

    private AvailableSpotType type;

    /**
     * Stack, pot, ante and starting stack are floats, so fractional amounts survive. Table size
     * and big blind are whole numbers.
     */
    private float stacksize;
    private int tablesize;
    private int bigBlind;

    private float pot;
    private float ante;
    private float preflopStartingStacksize;

    private ShareHandTagType shareHandTagType;
    private VelteNixColorType velteNixColorType;

    /**
     * Leaves every object field null and every number zero, so fields can be filled one by one
     * through the setters.
     */
    public ShareHandRequest() {
    }

    /**
     * Every argument is stored as given. Null ids, cards or seats and zero or negative amounts are
     * all kept without checks. The two user ids may also be equal.
     */
    public ShareHandRequest(String user1Id, String user2Id, long createdOn, String spotGuid, String spotJson, Card heroCard1,
                            Card heroCard2, Card boardCard1, Card boardCard2, Card boardCard3, Card boardCard4, Card boardCard5,
                            SeatPosition heroPosition, SeatPosition villainPosition, SeatPosition ipPosition, SeatPosition oopPosition,
                            SpotFormat format, AvailableSpotType type, float stacksize, int tablesize, int bigBlind,
                            float pot, float ante, float preflopStartingStacksize,
                            ShareHandTagType shareHandTagType, VelteNixColorType velteNixColorType) {
        this.user1Id = user1Id;
        this.user2Id = user2Id;
        this.createdOn = createdOn;
        this.spotGuid = spotGuid;
        this.spotJson = spotJson;
        this.heroCard1 = heroCard1;
        this.heroCard2 = heroCard2;
        this.boardCard1 = boardCard1;
        this.boardCard2 = boardCard2;
        this.boardCard3 = boardCard3;
        this.boardCard4 = boardCard4;
        this.boardCard5 = boardCard5;
        this.heroPosition = heroPosition;
        this.villainPosition = villainPosition;
        this.ipPosition = ipPosition;
        this.oopPosition = oopPosition;
        this.format = format;
        this.type = type;
        this.stacksize = stacksize;
        this.tablesize = tablesize;
        this.bigBlind = bigBlind;
        this.pot = pot;
        this.ante = ante;
        this.preflopStartingStacksize = preflopStartingStacksize;
        this.shareHandTagType = shareHandTagType;
        this.velteNixColorType = velteNixColorType;
    }

    public ShareHandTagType getShareHandTagType() {
        return shareHandTagType;
    }

    public void setShareHandTagType(ShareHandTagType shareHandTagType) {
        this.shareHandTagType = shareHandTagType;
    }

    public VelteNixColorType getVelteNixColorType() {
        return velteNixColorType;
    }

    public void setVelteNixColorType(VelteNixColorType velteNixColorType) {
        this.velteNixColorType = velteNixColorType;
    }

    public String getUser1Id() {
        return user1Id;
    }

    public void setUser1Id(String user1Id) {
        this.user1Id = user1Id;
    }

    public String getUser2Id() {
        return user2Id;
    }

    public void setUser2Id(String user2Id) {
        this.user2Id = user2Id;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public String getSpotGuid() {
        return spotGuid;
    }

    public void setSpotGuid(String spotGuid) {
        this.spotGuid = spotGuid;
    }

    public String getSpotJson() {
        return spotJson;
    }

    public void setSpotJson(String spotJson) {
        this.spotJson = spotJson;
    }

    public Card getHeroCard1() {
        return heroCard1;
    }

    public void setHeroCard1(Card heroCard1) {
        this.heroCard1 = heroCard1;
    }

    public Card getHeroCard2() {
        return heroCard2;
    }

    public void setHeroCard2(Card heroCard2) {
        this.heroCard2 = heroCard2;
    }

    public Card getBoardCard1() {
        return boardCard1;
    }

    public void setBoardCard1(Card boardCard1) {
        this.boardCard1 = boardCard1;
    }

    public Card getBoardCard2() {
        return boardCard2;
    }

    public void setBoardCard2(Card boardCard2) {
        this.boardCard2 = boardCard2;
    }

    public Card getBoardCard3() {
        return boardCard3;
    }

    public void setBoardCard3(Card boardCard3) {
        this.boardCard3 = boardCard3;
    }

    public Card getBoardCard4() {
        return boardCard4;
    }

    public void setBoardCard4(Card boardCard4) {
        this.boardCard4 = boardCard4;
    }

    public Card getBoardCard5() {
        return boardCard5;
    }

    public void setBoardCard5(Card boardCard5) {
        this.boardCard5 = boardCard5;
    }

    public SeatPosition getHeroPosition() {
        return heroPosition;
    }

    public void setHeroPosition(SeatPosition heroPosition) {
        this.heroPosition = heroPosition;
    }

    public SeatPosition getVillainPosition() {
        return villainPosition;
    }

    public void setVillainPosition(SeatPosition villainPosition) {
        this.villainPosition = villainPosition;
    }

    public SeatPosition getIpPosition() {
        return ipPosition;
    }

    public void setIpPosition(SeatPosition ipPosition) {
        this.ipPosition = ipPosition;
    }

    public SeatPosition getOopPosition() {
        return oopPosition;
    }

    public void setOopPosition(SeatPosition oopPosition) {
        this.oopPosition = oopPosition;
    }

    public SpotFormat getFormat() {
        return format;
    }

    public void setFormat(SpotFormat format) {
        this.format = format;
    }

    public AvailableSpotType getType() {
        return type;
    }

    public void setType(AvailableSpotType type) {
        this.type = type;
    }

    public float getStacksize() {
        return stacksize;
    }

    public void setStacksize(float stacksize) {
        this.stacksize = stacksize;
    }

    public int getTablesize() {
        return tablesize;
    }

    public void setTablesize(int tablesize) {
        this.tablesize = tablesize;
    }

    public int getBigBlind() {
        return bigBlind;
    }

    public void setBigBlind(int bigBlind) {
        this.bigBlind = bigBlind;
    }

    public float getPot() {
        return pot;
    }

    public void setPot(float pot) {
        this.pot = pot;
    }

    public float getAnte() {
        return ante;
    }

    public void setAnte(float ante) {
        this.ante = ante;
    }

    public float getPreflopStartingStacksize() {
        return preflopStartingStacksize;
    }

    public void setPreflopStartingStacksize(float preflopStartingStacksize) {
        this.preflopStartingStacksize = preflopStartingStacksize;
    }
}
