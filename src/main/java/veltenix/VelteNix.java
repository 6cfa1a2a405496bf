/*
 * Carries the server id, both user ids and the full spot description of a shared hand, plus a
 * client-side deleted flag. Besides the plain accessors, getHeroPositionType derives IP or OOP by
 * comparing heroPosition with ipPosition. Values are taken as given and no setter validates them.
 * The no-argument constructor and the accessor pairs let the JSON mapper build instances from the
 * getAll response.
 */
package veltenix;

import app.model2.Card;
import app.valvirex.spot.GameType;
import app.valvirex.spot.SpotType;
import com.calnenia.postflopplus.performance.Position;
import com.calnenia.postflopplus.player.SeatPosition;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * A hand shared between player1 and player2, delivered inside a VelteNixEntry by
 * fetchSharedHands. Same spot fields as ShareHandRequest, minus the raw spot JSON.
 */
public class VelteNix {

    @JsonIgnore
    private boolean deleted = false;

    /**
     * The server-side id of this share. In VelteNixService, deleteVelteNix sends such an id under
     * the query name shareHandId, while fetchSpot sends it under the name velteNixId.
     */
    private String shareHandId;

    /**
     * VelteNixEntry.getOpponentName matches a user against this id, ignoring case.
     */
    private String player1UserId;

    /**
     * getOpponentName never reads this field. It decides by comparing the user only against
     * player1UserId.
     */
    private String player2UserId;

    /**
     * A raw long copied through JSON without conversion, the same as the createdOn field of
     * ShareHandRequest.
     */
    private long createdOn;

    private String spotGuid;

    /**
     * The hero's hole cards, in the order received. Nothing here compares them with each other or
     * with the board.
     */
    private Card heroCard1;
    private Card heroCard2;

    /**
     * Five board slots filled in order; a slot that is never set stays null.
     */
    private Card boardCard1;

    private Card boardCard2;

    private Card boardCard3;

    private Card boardCard4;

    private Card boardCard5;

    /**
     * Expected to equal ipPosition or oopPosition, because getHeroPositionType decides the hero's
     * role only by comparing it with ipPosition.
     */
    private SeatPosition heroPosition;

    private SeatPosition villainPosition;

    private SeatPosition ipPosition;

    private SeatPosition oopPosition;

    private GameType format;

    private SpotType type;

    /**
     * stacksize, pot, ante and preflopStartingStacksize are floats, while tablesize and bigBlind
     * are ints, exactly as in ShareHandRequest.
     */
    private float stacksize;

    private int tablesize;

    private int bigBlind;

    private float pot;

    private float ante;

    private float preflopStartingStacksize;

    /**
     * The tag icon and color picked by the sharer. Each enum constant carries its own Android
     * resource id.
     */
    private ShareHandTagType shareHandTagType;

    private VelteNixColorType velteNixColorType;

    public VelteNix() {
    }

    public float getAnte() {
        return ante;
    }

    public int getBigBlind() {
        return bigBlind;
    }

    public Card getBoardCard1() {
        return boardCard1;
    }

    public Card getBoardCard2() {
        return boardCard2;
    }

    public Card getBoardCard3() {
        return boardCard3;
    }

    public Card getBoardCard4() {
        return boardCard4;
    }

    public Card getBoardCard5() {
        return boardCard5;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public GameType getFormat() {
        return format;
    }

    public Card getHeroCard1() {
        return heroCard1;
    }

    public Card getHeroCard2() {
        return heroCard2;
    }

    public SeatPosition getHeroPosition() {
        return heroPosition;
    }

    @JsonIgnore
    public Position getHeroPositionType() {
        if (heroPosition == ipPosition) {
            return Position.IP;
        }
        return Position.OOP;
    }


    public SeatPosition getIpPosition() {
        return ipPosition;
    }

    public SeatPosition getOopPosition() {
        return oopPosition;
    }

    public String getPlayer1UserId() {
        return player1UserId;
    }

    public String getPlayer2UserId() {
        return player2UserId;
    }

    public float getPot() {
        return pot;
    }

    public float getPreflopStartingStacksize() {
        return preflopStartingStacksize;
    }

    public String getShareHandId() {
        return shareHandId;
    }

    public ShareHandTagType getShareHandTagType() {
        return shareHandTagType;
    }

    public VelteNixColorType getVelteNixColorType() {
        return velteNixColorType;
    }

    public String getSpotGuid() {
        return spotGuid;
    }

    public float getStacksize() {
        return stacksize;
    }

    public int getTablesize() {
        return tablesize;
    }

    public SpotType getType() {
        return type;
    }

    public SeatPosition getVillainPosition() {
        return villainPosition;
    }

    /**
     * Reflects only local calls to setDeleted, because the JSON mapper ignores this property.
     */
    public boolean isDeleted() {
        return deleted;
    }

    public void setAnte(float ante) {
        this.ante = ante;
    }

    public void setBigBlind(int bigBlind) {
        this.bigBlind = bigBlind;
    }

    public void setBoardCard1(Card boardCard1) {
        this.boardCard1 = boardCard1;
    }

    public void setBoardCard2(Card boardCard2) {
        this.boardCard2 = boardCard2;
    }

    public void setBoardCard3(Card boardCard3) {
        this.boardCard3 = boardCard3;
    }

    public void setBoardCard4(Card boardCard4) {
        this.boardCard4 = boardCard4;
    }

    public void setBoardCard5(Card boardCard5) {
        this.boardCard5 = boardCard5;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setFormat(GameType format) {
        this.format = format;
    }

    public void setHeroCard1(Card heroCard1) {
        this.heroCard1 = heroCard1;
    }

    public void setHeroCard2(Card heroCard2) {
        this.heroCard2 = heroCard2;
    }

    public void setHeroPosition(SeatPosition heroPosition) {
        this.heroPosition = heroPosition;
    }

    public void setIpPosition(SeatPosition ipPosition) {
        this.ipPosition = ipPosition;
    }

    public void setOopPosition(SeatPosition oopPosition) {
        this.oopPosition = oopPosition;
    }

    public void setPlayer1UserId(String player1UserId) {
        this.player1UserId = player1UserId;
    }

    public void setPlayer2UserId(String player2UserId) {
        this.player2UserId = player2UserId;
    }

    public void setPot(float pot) {
        this.pot = pot;
    }

    public void setPreflopStartingStacksize(float preflopStartingStacksize) {
        this.preflopStartingStacksize = preflopStartingStacksize;
    }

    public void setShareHandId(String shareHandId) {
        this.shareHandId = shareHandId;
    }

    public void setShareHandTagType(ShareHandTagType shareHandTagType) {
        this.shareHandTagType = shareHandTagType;
    }

    public void setVelteNixColorType(VelteNixColorType velteNixColorType) {
        this.velteNixColorType = velteNixColorType;
    }

    public void setSpotGuid(String spotGuid) {
        this.spotGuid = spotGuid;
    }

    public void setStacksize(float stacksize) {
        this.stacksize = stacksize;
    }

    public void setTablesize(int tablesize) {
        this.tablesize = tablesize;
    }

    public void setType(SpotType type) {
        this.type = type;
    }

    public void setVillainPosition(SeatPosition villainPosition) {
        this.villainPosition = villainPosition;
    }

    /**
     * Arguments follow field order, starting with shareHandId and the two player ids. Long runs of
     * Card and SeatPosition parameters mean two swapped arguments of the same type still compile.
     */
    public VelteNix(String shareHandId, String player1UserId, String player2UserId, long createdOn, String spotGuid, Card heroCard1, Card heroCard2, Card boardCard1, Card boardCard2, Card boardCard3, Card boardCard4, Card boardCard5, SeatPosition heroPosition, SeatPosition villainPosition, SeatPosition ipPosition, SeatPosition oopPosition, GameType format, SpotType type, float stacksize, int tablesize, int bigBlind, float pot, float ante, float preflopStartingStacksize, ShareHandTagType shareHandTagType, VelteNixColorType velteNixColorType) {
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
}
