/*
 * Mutable data holder describing one poker spot to share: who shares it, when, which spot, the
 * hero and board cards, the seat roles, game format, stakes, and a tag icon and color.
 * VelteNixService.shareHandExternally serializes it as the POST body. fetchVelteNixDetail parses
 * it back from the external fetch response, then parses its spotJson into SpotData. Values are
 * filled through the setters or the full constructor and nothing validates them. An object field
 * that is never set stays null, and a number that is never set stays zero.
 */
package veltenix;

import app.model2.Card;
import app.valvirex.spot.GameType;
import app.valvirex.spot.SpotType;
import com.calnenia.postflopplus.player.SeatPosition;

/**
 * Request body for sharing a hand outside the app. It carries the spot JSON and the user1Id where
 * VelteNix carries shareHandId and two player ids. VelteNixService serializes it with
 * JsonParser.toJson and rebuilds it with JsonParser.fromJson, so keep the no-argument constructor
 * and the accessor pairs.
 */
public class ShareHandRequest {

    /**
     * Only this one user id is carried. It is the user the request is sent under, and there is no
     * second participant field as there is in VelteNix.
     */
    private String user1Id;

    /**
     * Kept as a raw long and copied through JSON unchanged; this class applies no unit or
     * time-zone conversion.
     */
    private long createdOn;

    /**
     * shareHandExternally logs this value to identify the spot. It is stored separately from
     * spotJson, and nothing checks that the two describe the same spot.
     */
    private String spotGuid;

    /**
     * Raw JSON of the spot. fetchVelteNixDetail parses it into SpotData and also stores this
     * same text as the SpotData raw JSON.
     */
    private String spotJson;

    /**
     * The hero's two hole cards, kept in the order given. Nothing here checks that they differ
     * from each other or from the board cards.
     */
    private Card heroCard1;
    private Card heroCard2;

    /**
     * Board cards occupy slots 1 to 5 in order. A slot that is never set stays null, and no
     * duplicate check is made against the other slots or the hero cards.
     */
    private Card boardCard1;

    private Card boardCard2;

    private Card boardCard3;

    private Card boardCard4;

    private Card boardCard5;

    /**
     * Should be the same value as ipPosition or oopPosition. The matching
     * VelteNix.getHeroPositionType reports IP only when hero is identical to ipPosition, and OOP
     * in every other case.
     */
    private SeatPosition heroPosition;

    private SeatPosition villainPosition;

    /**
     * ipPosition and oopPosition name the seats acting in position and out of position. They are
     * stored independently of heroPosition and villainPosition.
     */
    private SeatPosition ipPosition;

    private SeatPosition oopPosition;

    private GameType format;

    private SpotType type;

    /**
     * stacksize, pot, ante and preflopStartingStacksize are floats, while tablesize and bigBlind
     * are ints. Sizes can therefore be fractional, but the blind and the seat count cannot.
     */
    private float stacksize;

    private int tablesize;

    private int bigBlind;

    private float pot;

    private float ante;

    private float preflopStartingStacksize;

    /**
     * Tag and color chosen for display. Each enum constant maps to an Android resource id through
     * its getter.
     */
    private ShareHandTagType shareHandTagType;

    private VelteNixColorType velteNixColorType;

    public ShareHandRequest() {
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

    public SeatPosition getIpPosition() {
        return ipPosition;
    }

    public SeatPosition getOopPosition() {
        return oopPosition;
    }

    public float getPot() {
        return pot;
    }

    public float getPreflopStartingStacksize() {
        return preflopStartingStacksize;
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

    public String getSpotJson() {
        return spotJson;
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

    public String getUser1Id() {
        return user1Id;
    }

    public SeatPosition getVillainPosition() {
        return villainPosition;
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

    public void setPot(float pot) {
        this.pot = pot;
    }

    public void setPreflopStartingStacksize(float preflopStartingStacksize) {
        this.preflopStartingStacksize = preflopStartingStacksize;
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

    public void setSpotJson(String spotJson) {
        this.spotJson = spotJson;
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

    public void setUser1Id(String user1Id) {
        this.user1Id = user1Id;
    }

    public void setVillainPosition(SeatPosition villainPosition) {
        this.villainPosition = villainPosition;
    }

    /**
     * Arguments follow field order. There are runs of seven Card, four SeatPosition and several
     * float parameters, so two swapped arguments of the same type still compile and silently
     * mislabel the spot.
     */
    public ShareHandRequest(String user1Id, long createdOn, String spotGuid, String spotJson, Card heroCard1, Card heroCard2, Card boardCard1, Card boardCard2, Card boardCard3, Card boardCard4, Card boardCard5, SeatPosition heroPosition, SeatPosition villainPosition, SeatPosition ipPosition, SeatPosition oopPosition, GameType format, SpotType type, float stacksize, int tablesize, int bigBlind, float pot, float ante, float preflopStartingStacksize, ShareHandTagType shareHandTagType, VelteNixColorType velteNixColorType) {
        this.user1Id = user1Id;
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
}
