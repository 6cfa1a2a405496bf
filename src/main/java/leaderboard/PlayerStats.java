/*
 * Serializable record of one leaderboard entry: ELO, user id, name, hands played and three result
 * counts, held in LeaderboardStanding.
 */
package leaderboard;

import java.io.Serializable;

public class PlayerStats implements Serializable{

	private long elo;
	private String userId;
	private String name;
	private long totalHands;

	/**
	 * These three counts match the countOfPerfect, countOfOk and countOfMistakeOrBlunder
	 * parameters that LeaderboardClient.submitElo sends to the server.
	 */
	private long countOfPerfect;
	private long countOfOk;
	private long countOfMistakeOrBlunder;
	
	/**
	 * Leaves every field at its default, zero or null, so values come from the setters.
	 */
	public PlayerStats() {	}
	
	
	public long getCountOfMistakeOrBlunder() {
		return countOfMistakeOrBlunder;
	}
	public long getCountOfOk() {
		return countOfOk;
	}
	public long getCountOfPerfect() {
		return countOfPerfect;
	}
	public long getElo() {
		return elo;
	}
	public String getName() {
		return name;
	}
	public long getTotalHands() {
		return totalHands;
	}
	public String getUserId() {
		return userId;
	}
	public void setCountOfMistakeOrBlunder(long countOfMistakeOrBlunder) {
		this.countOfMistakeOrBlunder = countOfMistakeOrBlunder;
	}
	public void setCountOfOk(long countOfOk) {
		this.countOfOk = countOfOk;
	}
	public void setCountOfPerfect(long countOfPerfect) {
		this.countOfPerfect = countOfPerfect;
	}
	public void setElo(long elo) {
		this.elo = elo;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setTotalHands(long totalHands) {
		this.totalHands = totalHands;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}



	/**
	 * Sets every field except name, which stays null unless setName is called.
	 */
	public PlayerStats(String userId, long totalHands, long elo,  long countOfPerfect,  long countOfOk,  long countOfMistakeOrBlunder) {
		super();
		this.userId = userId;
		this.totalHands = totalHands;
		this.elo = elo;
		
		this.countOfPerfect = countOfPerfect;
		this.countOfOk = countOfOk;
		this.countOfMistakeOrBlunder = countOfMistakeOrBlunder;
	}
	
	
}
