/*
 * Holds one shared hand as it is exchanged with the server: the two user ids, creation time, spot
 * guid, hero and board cards, seat positions, format, stack, pot and blind sizes, and the chosen
 * tag icon and color. It is a plain bean with a no-arg constructor and a getter and setter for
 * each field, so JSON mapping can fill it, plus a constructor that takes every field. A few
 * helpers compare a caller's user id with the two players, and one derives whether the hero is in
 * position. Jackson annotations keep the local deleted flag and the derived position type out of
 * JSON.
 */
package com.calnenia.postflopplus.sharedhands;

import com.calnenia.postflopplus.hand.Card;
import com.calnenia.postflopplus.performance.PositionType;
import com.calnenia.postflopplus.player.SeatPosition;
import com.calnenia.postflopplus.spots.AvailableSpotType;
import com.calnenia.postflopplus.spots.SpotFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class VelteNix {

    @JsonIgnore
    private boolean deleted = false;

    private String shareHandId;

    /**
     * isPlayer1 and getOtherPlayerId compare a caller's id to this value ignoring case.
     */
    private String player1UserId;

    /**
     * The private isPlayer2 compares against this value the same way.
     */
    private String player2UserId;

    private long createdOn;

    private String spotGuid;

    private Card heroCard1;

    private Card heroCard2;

    private Card boardCard1;

    private Card boardCard2;

    private Card boardCard3;

    private Card boardCard4;

    private Card boardCard5;

    private SeatPosition heroPosition;

    private SeatPosition villainPosition;

    /**
     * getHeroPositionType compares heroPosition only with this field; oopPosition is not consulted
     * there.
     */
    private SeatPosition ipPosition;

    private SeatPosition oopPosition;

    private SpotFormat format;

    private AvailableSpotType type;

    private float stacksize;

    private int tablesize;

    private int bigBlind;

    private float pot;

    private float ante;

    private float preflopStartingStacksize;

    /**
     * Its enum name is what appears in JSON, and ShareHandTagType.valueOfSafely maps such a name
     * back.
     */
    private ShareHandTagType shareHandTagType;

    /**
     * Its enum name is what appears in JSON, and VelteNixColorType.valueOfSafely maps a name back
     * regardless of case.
     */
    private VelteNixColorType velteNixColorType;

    public VelteNix() {
    }

    /**
     * Assigns every field in argument order, and deleted keeps its false default. Several
     * neighbouring parameters share a type, such as the five board Cards and the four
     * SeatPositions, so swapping two of them still compiles and silently stores the wrong values.
     */
    public VelteNix(String shareHandId, String player1UserId, String player2UserId, long createdOn, String spotGuid, Card heroCard1, Card heroCard2, Card boardCard1, Card boardCard2, Card boardCard3, Card boardCard4, Card boardCard5, SeatPosition heroPosition, SeatPosition villainPosition, SeatPosition ipPosition, SeatPosition oopPosition, SpotFormat format, AvailableSpotType type, float stacksize, int tablesize, int bigBlind, float pot, float ante, float preflopStartingStacksize, ShareHandTagType shareHandTagType, VelteNixColorType velteNixColorType) {
        this.shareHandId = shareHandId;
        this.player1UserId = player1UserId;

        this.player2UserId = player2UserId;
        this.createdOn = createdOn;
        this.spotGuid = spotGuid;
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

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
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

    public String getPlayer1UserId() {
        return player1UserId;
    }

    public void setPlayer1UserId(String player1UserId) {
        this.player1UserId = player1UserId;
    }

    public String getPlayer2UserId() {
        return player2UserId;
    }

    /**
     * Not symmetric: a match with player 1 ignoring case returns player 2, and any other id,
     * including one that matches neither player, returns player 1. For players "A" and "B": "a"
     * gives "B", "b" gives "A", and "c" gives "A". A null userId throws NullPointerException
     * because the method is called on it.
     */
    public String getOtherPlayerId(String userId) {
        if (userId.equalsIgnoreCase(getPlayer1UserId())) {
            return getPlayer2UserId();
        } else {
            return getPlayer1UserId();
        }
    }

    public void setPlayer2UserId(String player2UserId) {
        this.player2UserId = player2UserId;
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

    /**
     * userId must be non-null. A null player1UserId simply gives false.
     */
    public boolean isPlayer1(final String userId) {
        return userId.equalsIgnoreCase(this.player1UserId);
    }

    private boolean isPlayer2(final String userId) {
        return userId.equalsIgnoreCase(this.player2UserId);
    }

    public String getShareHandId() {
        return shareHandId;
    }

    public void setShareHandId(String shareHandId) {
        this.shareHandId = shareHandId;
    }

    @JsonIgnore
    public PositionType getHeroPositionType() {
        if (heroPosition == ipPosition) {
            return PositionType.IP;
        } else {
            return PositionType.OOP;
        }
    }
}
