/*
 * Holds one challenge between two users on a single spot: the player ids, the creation time, the
 * hero's two cards and three board cards, the seat positions, table and stack settings, each
 * player's result and a head-to-head summary. The full constructor fills only the spot description
 * and the ids. The results and the head-to-head score are set only through their setters. A few
 * helpers derive values from the fields: whether the hero is in position, the creation time as a
 * Date, and the opponent of a given user.
 */
package com.calnenia.postflopplus.challenge;

import com.calnenia.postflopplus.hand.Card;
import com.calnenia.postflopplus.performance.PositionType;
import com.calnenia.postflopplus.player.SeatPosition;
import com.calnenia.postflopplus.spots.AvailableSpotType;
import com.calnenia.postflopplus.spots.SpotFormat;

import java.util.Date;

public class SpotChallenge {

    private String challengeId;

    /**
     * getOtherPlayerId compares player ids case-insensitively, so ids that differ only in letter
     * case count as the same user.
     */
    private String player1UserId;

    private String player2UserId;

    /**
     * Milliseconds since the epoch, since getCreatedOnDate passes it straight to new Date(long).
     */
    private long createdOn;

    /**
     * The same kind of spot guid that SpotChallengeRequest carries when a challenge is submitted.
     */
    private String spotGuid;

    private Card heroCard1;

    private Card heroCard2;

    /**
     * Exactly three board cards are stored; there are no fields for any further board cards.
     */
    private Card boardCard1;

    private Card boardCard2;

    private Card boardCard3;

    private SeatPosition heroPosition;

    private SeatPosition villainPosition;

    /**
     * getHeroPositionType compares heroPosition to ipPosition; oopPosition is not consulted there.
     */
    private SeatPosition ipPosition;

    private SeatPosition oopPosition;

    private SpotFormat format;

    private AvailableSpotType type;

    /**
     * Stack, pot and ante are floats while bigBlind and tablesize are ints; the values are stored
     * as given, with no range checks.
     */
    private float stacksize;

    private int tablesize;

    private int bigBlind;

    private float pot;

    private float ante;

    private float preflopStartingStacksize;

    /**
     * Both player results stay null until their setters run, because the full constructor leaves
     * them unset.
     */
    private SpotChallengeResult player1ChallengeResult;

    private SpotChallengeResult player2ChallengeResult;

    /**
     * Stays null until setHeadToHeadScore is called.
     */
    private SpotChallengeHeadToHeadScore headToHeadScore;

    /**
     * Leaves every field at its default so the object can be built empty and filled through
     * setters, as JSON mapping does.
     */
    public SpotChallenge() {

    }

    /**
     * Sets the spot description, the ids and createdOn, but leaves both player results and
     * headToHeadScore null.
     */
    public SpotChallenge(
            final String challengeId,
            final String player1UserId,
            final String player2UserId,
            final long createdOn,
            final String spotGuid,
            final Card heroCard1,
            final Card heroCard2,
            final Card boardCard1,
            final Card boardCard2,
            final Card boardCard3,
            final SeatPosition heroPosition,
            final SeatPosition villainPosition,
            final SeatPosition ipPosition,
            final SeatPosition oopPosition,
            final SpotFormat format,
            final AvailableSpotType type,
            final float stacksize,
            final int tablesize,
            final int bigBlind,
            final float pot,
            final float ante,
            final float preflopStartingStacksize) {

        this.challengeId = challengeId;
        this.player1UserId = player1UserId;
        this.player2UserId = player2UserId;
        this.createdOn = createdOn;
        this.spotGuid = spotGuid;
        this.heroCard1 = heroCard1;
        this.heroCard2 = heroCard2;
        this.boardCard1 = boardCard1;
        this.boardCard2 = boardCard2;
        this.boardCard3 = boardCard3;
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
    }

    public SpotChallengeHeadToHeadScore getHeadToHeadScore() {
        return headToHeadScore;
    }

    public void setHeadToHeadScore(SpotChallengeHeadToHeadScore headToHeadScore) {
        this.headToHeadScore = headToHeadScore;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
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

    /**
     * Returns IP only when heroPosition equals ipPosition, and OOP in every other case, including
     * a null ipPosition. For example, hero BTN with ipPosition BTN gives IP, and hero BB with
     * ipPosition BTN gives OOP. A null heroPosition throws NullPointerException.
     */
    public PositionType getHeroPositionType() {
        if (getHeroPosition().equals(getIpPosition())) {
            return PositionType.IP;
        }
        return PositionType.OOP;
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

    public SpotChallengeResult getPlayer1ChallengeResult() {
        return player1ChallengeResult;
    }

    public void setPlayer1ChallengeResult(SpotChallengeResult player1ChallengeResult) {
        this.player1ChallengeResult = player1ChallengeResult;
    }

    public SpotChallengeResult getPlayer2ChallengeResult() {
        return player2ChallengeResult;
    }

    public void setPlayer2ChallengeResult(SpotChallengeResult player2ChallengeResult) {
        this.player2ChallengeResult = player2ChallengeResult;
    }

    private boolean isPlayer1(final String userId) {
        return userId.equalsIgnoreCase(player1UserId);
    }

    private boolean isPlayer2(final String userId) {
        return userId.equalsIgnoreCase(player2UserId);
    }

    /**
     * Builds a new Date on each call, so changing the returned Date does not change createdOn.
     */
    public Date getCreatedOnDate() {
        return new Date(getCreatedOn());
    }

    /**
     * Matches userId case-insensitively against player1 and otherwise returns player1. With
     * player1 "abc" and player2 "xyz": "ABC" gives "xyz", "xyz" gives "abc", and an id matching
     * neither, such as "zzz", also gives "abc". A null userId throws NullPointerException.
     */
    public String getOtherPlayerId(final String userId) {
        if (userId.equalsIgnoreCase(getPlayer1UserId())) {
            return getPlayer2UserId();
        } else {
            return getPlayer1UserId();
        }
    }
}
