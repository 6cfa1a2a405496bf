/*
 * Holds one played game as stored in a played_games row. Its fields cover the result and elo
 * change, the decision counts, the hero, villain and board cards, the seat positions, format and
 * type, stack and pot figures, tag and color, and board grouping values. It is a Serializable bean
 * with plain getters and setters and no checks. PerformanceRepository.toPlayedGame fills every
 * field except json, and the only derived value is getHeroPositionType.
 */
package com.calnenia.postflopplus.performance;

import com.calnenia.postflopplus.player.SeatPosition;

import app.game.DecisionQuality;
import app.game.FlopType;
import app.game.HandGroup;
import app.game.HighCardGroup;
import app.game.PairType;
import app.model2.Card;
import app.valvirex.spot.GameType;
import app.valvirex.spot.SpotType;
import veltenix.ShareHandTagType;
import veltenix.VelteNixColorType;

import java.io.Serializable;
import java.util.Date;

public class PlayedGame implements Serializable {

    /**
     * Set from the created_on column, read as epoch milliseconds; SpotGamesQuery orders games by
     * it, newest first.
     */
    private java.util.Date createdOn;

    /**
     * Row id in played_games; getPlayedGame and getPlayedGameJson look a game up by it.
     */
    private long id;

    /**
     * Guid of the spot this game was played in; the spot queries filter and group on it.
     */
    private String spotGuid;

    /**
     * Result type of the game; the stats queries count games per value of it.
     */
    private app.game.DecisionQuality resultType;

    /**
     * Elo change of this game; the stats queries sum it per result type.
     */
    private long eloChange;

    /**
     * Per-decision tallies for this game, one field for each quality: perfect, ok, mistake and
     * blunder.
     */
    private long decisionPerfectCount;

    private long decisionOkCount;

    private long decisionMistakeCount;

    private long decisionBlunderCount;

    /**
     * Hero and villain hole cards; toPlayedGame parses them without checking the column for NULL.
     */
    private app.model2.Card heroCard1;

    private app.model2.Card heroCard2;

    private app.model2.Card villainCard1;

    private app.model2.Card villainCard2;

    /**
     * Board cards one to five; each is null when its column is NULL, so any of them may be absent.
     */
    private app.model2.Card boardCard1;

    private app.model2.Card boardCard2;

    private app.model2.Card boardCard3;

    private app.model2.Card boardCard4;

    private app.model2.Card boardCard5;

    /**
     * Seats of hero and villain, plus which seats are in and out of position; getHeroPositionType
     * compares the hero seat against ipPosition.
     */
    private com.calnenia.postflopplus.player.SeatPosition heroPosition;

    private com.calnenia.postflopplus.player.SeatPosition villainPosition;

    private com.calnenia.postflopplus.player.SeatPosition ipPosition;

    private com.calnenia.postflopplus.player.SeatPosition oopPosition;

    /**
     * Kept as read from cards_hash; nothing in this class computes or checks it.
     */
    private String cardsHash;

    /**
     * Game format of the game; FormatStatQuery filters on it.
     */
    private app.valvirex.spot.GameType format;

    private app.valvirex.spot.SpotType type;

    /**
     * Stack, pot and ante are floats while tablesize and bigBlind are ints, mirroring the column
     * reads in toPlayedGame.
     */
    private float stacksize;

    private float preflopStartingStacksize;

    private float pot;

    private float ante;

    private int tablesize;

    private int bigBlind;

    /**
     * Not set by toPlayedGame; a game's JSON is fetched separately through
     * PerformanceRepository.getPlayedGameJson.
     */
    private String json;

    /**
     * Null when the stored tag name matches no ShareHandTagType exactly.
     */
    private veltenix.ShareHandTagType tagType;

    /**
     * Null when the stored color matches no VelteNixColorType, compared ignoring case.
     */
    private veltenix.VelteNixColorType colorType;

    /**
     * Board grouping values filled from the fc_ columns, each through its own type's fromName.
     */
    private app.game.HighCardGroup highCardGroup;

    private app.game.HandGroup boardCardTypeGroup;

    private app.game.PairType cardRepeatGroup;

    private app.game.FlopType suitGroup;

    /**
     * Boolean rather than boolean so it can hold three states: null when fc_is_straight is NULL,
     * and TRUE only for a stored 1.
     */
    private Boolean straight;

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

    public HandGroup getBoardCardTypeGroup() {
        return boardCardTypeGroup;
    }

    public PairType getCardRepeatGroup() {
        return cardRepeatGroup;
    }

    public String getCardsHash() {
        return cardsHash;
    }

    public VelteNixColorType getColorType() {
        return colorType;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public long getDecisionBlunderCount() {
        return decisionBlunderCount;
    }

    public long getDecisionMistakeCount() {
        return decisionMistakeCount;
    }

    public long getDecisionOkCount() {
        return decisionOkCount;
    }

    public long getDecisionPerfectCount() {
        return decisionPerfectCount;
    }

    public long getEloChange() {
        return eloChange;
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

    /**
     * Compares hero with ipPosition by identity: equal gives IP and anything else gives OOP. If
     * both are null the result is IP, and a null ipPosition with a set hero seat gives OOP.
     */
    public Position getHeroPositionType() {
        return heroPosition == ipPosition ? Position.IP : Position.OOP;
    }

    public HighCardGroup getHighCardGroup() {
        return highCardGroup;
    }

    public long getId() {
        return id;
    }

    public SeatPosition getIpPosition() {
        return ipPosition;
    }

    public String getJson() {
        return json;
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

    public DecisionQuality getResultType() {
        return resultType;
    }

    public String getSpotGuid() {
        return spotGuid;
    }

    public float getStacksize() {
        return stacksize;
    }

    /**
     * Callers must handle null here, not only true or false.
     */
    public Boolean getStraight() {
        return straight;
    }

    public FlopType getSuitGroup() {
        return suitGroup;
    }

    public int getTablesize() {
        return tablesize;
    }

    public ShareHandTagType getTagType() {
        return tagType;
    }

    public SpotType getType() {
        return type;
    }

    public Card getVillainCard1() {
        return villainCard1;
    }

    public Card getVillainCard2() {
        return villainCard2;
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

    public void setBoardCardTypeGroup(HandGroup boardCardTypeGroup) {
        this.boardCardTypeGroup = boardCardTypeGroup;
    }

    public void setCardRepeatGroup(PairType cardRepeatGroup) {
        this.cardRepeatGroup = cardRepeatGroup;
    }

    public void setCardsHash(String cardsHash) {
        this.cardsHash = cardsHash;
    }

    public void setColorType(VelteNixColorType colorType) {
        this.colorType = colorType;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public void setDecisionBlunderCount(long decisionBlunderCount) {
        this.decisionBlunderCount = decisionBlunderCount;
    }

    public void setDecisionMistakeCount(long decisionMistakeCount) {
        this.decisionMistakeCount = decisionMistakeCount;
    }

    public void setDecisionOkCount(long decisionOkCount) {
        this.decisionOkCount = decisionOkCount;
    }

    public void setDecisionPerfectCount(long decisionPerfectCount) {
        this.decisionPerfectCount = decisionPerfectCount;
    }

    public void setEloChange(long eloChange) {
        this.eloChange = eloChange;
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

    public void setHighCardGroup(HighCardGroup highCardGroup) {
        this.highCardGroup = highCardGroup;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIpPosition(SeatPosition ipPosition) {
        this.ipPosition = ipPosition;
    }

    public void setJson(String json) {
        this.json = json;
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

    public void setResultType(DecisionQuality resultType) {
        this.resultType = resultType;
    }

    public void setSpotGuid(String spotGuid) {
        this.spotGuid = spotGuid;
    }

    public void setStacksize(float stacksize) {
        this.stacksize = stacksize;
    }

    public void setStraight(Boolean straight) {
        this.straight = straight;
    }

    public void setSuitGroup(FlopType suitGroup) {
        this.suitGroup = suitGroup;
    }

    public void setTablesize(int tablesize) {
        this.tablesize = tablesize;
    }

    public void setTagType(ShareHandTagType tagType) {
        this.tagType = tagType;
    }

    public void setType(SpotType type) {
        this.type = type;
    }

    public void setVillainCard1(Card villainCard1) {
        this.villainCard1 = villainCard1;
    }

    public void setVillainCard2(Card villainCard2) {
        this.villainCard2 = villainCard2;
    }

    public void setVillainPosition(SeatPosition villainPosition) {
        this.villainPosition = villainPosition;
    }
}
