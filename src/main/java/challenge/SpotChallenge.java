/*
 * Describes one challenge spot between two users: ids, creation time, the hero's two cards, three
 * board cards, seat positions, format and type, and stack, pot and blind figures. It also holds
 * the head-to-head score and each player's result. getHeroPositionType derives IP or OOP by
 * comparing the hero seat with ipPosition. The full constructor leaves the score and both results
 * unset.
 */
package challenge;

import com.calnenia.postflopplus.performance.Position;

import app.model2.Card;
import com.calnenia.postflopplus.player.SeatPosition;
import app.valvirex.spot.GameType;
import app.valvirex.spot.SpotType;

import java.util.Date;

public class SpotChallenge {

	private String challengeId;
	private String player1UserId;
	private String player2UserId;
	/**
	 * Used as milliseconds since the epoch, since getCreatedOnDate hands it to java.util.Date.
	 */
	private long createdOn;
	private String spotGuid;
	/**
	 * Two hero cards and three board cards are kept as separate fields, not as collections.
	 */
	private Card heroCard1;
	private Card heroCard2;
	private Card boardCard1;
	private Card boardCard2;
	private Card boardCard3;
	/**
	 * ipPosition and oopPosition name the seats holding each role. getHeroPositionType matches
	 * heroPosition against ipPosition.
	 */
	private SeatPosition heroPosition;
	private SeatPosition villainPosition;
	private SeatPosition ipPosition;
	private SeatPosition oopPosition;
	private GameType format;
	private SpotType type;
	private float stacksize;
	private int tablesize;
	private int bigBlind;
	private float pot;
	private float ante;
	private float preflopStartingStacksize;
	/**
	 * The score and the two player results below are not taken by the long constructor. They stay
	 * null unless a setter supplies them.
	 */
	private HeadToHeadScore headToHeadScore;
	private PlayerChallengeResult player1ChallengeResult;
	private PlayerChallengeResult player2ChallengeResult;
	
	/**
	 * The no-argument constructor leaves every reference null and every number 0.
	 */
	public SpotChallenge(){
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

	public String getChallengeId() {
		return challengeId;
	}

	public long getCreatedOn() {
		return createdOn;
	}

	/**
	 * Returns a new Date on each call, so changing it does not touch createdOn. A createdOn of 0
	 * gives the epoch itself.
	 */
	public Date getCreatedOnDate(){
		return new Date(getCreatedOn());
	}	
	
	public GameType getFormat() {
		return format;
	}

	public HeadToHeadScore getHeadToHeadScore() {
		return headToHeadScore;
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
	 * Only ipPosition is checked. Any heroPosition that does not equal it, including one that
	 * matches neither seat, is reported as OOP. For example, hero on ipPosition's seat gives IP,
	 * and hero on oopPosition's seat gives OOP. A null heroPosition throws NullPointerException.
	 */
	public Position getHeroPositionType() {
		if(getHeroPosition().equals(getIpPosition())){
			return Position.IP;
		} else {
			return Position.OOP;
		}
	}

	public SeatPosition getIpPosition() {
		return ipPosition;
	}

	public SeatPosition getOopPosition() {
		return oopPosition;
	}

	public PlayerChallengeResult getPlayer1ChallengeResult() {
		return player1ChallengeResult;
	}

	public String getPlayer1UserId() {
		return player1UserId;
	}

	public PlayerChallengeResult getPlayer2ChallengeResult() {
		return player2ChallengeResult;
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

	public String getSpotGuid() {
		return spotGuid;
	}

	public float getStacksize() {
		return stacksize;
	}

	/**
	 * The table size is an int, unlike the float stack, pot and ante figures.
	 */
	public int getTablesize() {
		return tablesize;
	}

	public SpotType getType() {
		return type;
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

	public void setChallengeId(String challengeId) {
		this.challengeId = challengeId;
	}

	public void setCreatedOn(long createdOn) {
		this.createdOn = createdOn;
	}

	public void setFormat(GameType format) {
		this.format = format;
	}

	public void setHeadToHeadScore(HeadToHeadScore headToHeadScore) {
		this.headToHeadScore = headToHeadScore;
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

	public void setPlayer1ChallengeResult(
			PlayerChallengeResult player1ChallengeResult) {
		this.player1ChallengeResult = player1ChallengeResult;
	}

	public void setPlayer1UserId(String player1UserId) {
		this.player1UserId = player1UserId;
	}

	public void setPlayer2ChallengeResult(
			PlayerChallengeResult player2ChallengeResult) {
		this.player2ChallengeResult = player2ChallengeResult;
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
	 * Fills all fields except headToHeadScore, player1ChallengeResult and player2ChallengeResult.
	 * Those three need their setters afterwards, or they stay null.
	 */
	public SpotChallenge(String challengeId, String player1UserId,
			String player2UserId, long createdOn, String spotGuid,
			Card heroCard1, Card heroCard2, Card boardCard1, Card boardCard2,
			Card boardCard3, SeatPosition heroPosition,
			SeatPosition villainPosition, SeatPosition ipPosition,
			SeatPosition oopPosition, GameType format, SpotType type,
			float stacksize, int tablesize, int bigBlind, float pot,
			float ante, float preflopStartingStacksize) {
		super();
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
}
