/*
 * Holds the leaderboard response that LeaderboardClient parses from JSON: the user's own stats and
 * position, the top players, the players just above and below, and the player total.
 */
package leaderboard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LeaderboardStanding implements Serializable{

	/**
	 * Stays null until setPlayer is called.
	 */
	private PlayerStats player;
	private long position;
	/**
	 * The lists start empty rather than null, but their setters accept any list, including null.
	 * The getters hand back the stored list itself, so a caller's changes alter this object.
	 */
	private List<PlayerStats> topPlayers = new ArrayList<PlayerStats>();
	private List<PlayerStats> playersJustAbove = new ArrayList<PlayerStats>();
	private List<PlayerStats> playersJustBelow = new ArrayList<PlayerStats>();
	private long totalPlayers;

	public PlayerStats getPlayer() {
		return player;
	}

	public List<PlayerStats> getPlayersJustAbove() {
		return playersJustAbove;
	}

	public List<PlayerStats> getPlayersJustBelow() {
		return playersJustBelow;
	}

	public long getPosition() {
		return position;
	}

	public List<PlayerStats> getTopPlayers() {
		return topPlayers;
	}

	public long getTotalPlayers() {
		return totalPlayers;
	}

	public void setPlayer(PlayerStats player) {
		this.player = player;
	}

	public void setPlayersJustAbove(List<PlayerStats> playersJustAbove) {
		this.playersJustAbove = playersJustAbove;
	}

	public void setPlayersJustBelow(List<PlayerStats> playersJustBelow) {
		this.playersJustBelow = playersJustBelow;
	}

	public void setPosition(long position) {
		this.position = position;
	}

	public void setTopPlayers(List<PlayerStats> topPlayers) {
		this.topPlayers = topPlayers;
	}

	public void setTotalPlayers(long totalPlayers) {
		this.totalPlayers = totalPlayers;
	}


	
}
