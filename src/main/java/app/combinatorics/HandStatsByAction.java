/*
 * Keeps the same overall counters and hole-card groups as a single result set, and adds a count
 * per PlayerAction for each hand category and draw. Every per-action map starts empty, and each
 * xxxFor accessor reads through getOrPutZero. That method stores a zero entry the first time an
 * action is asked about, so a read alone can grow a map. The returned Float is immutable, so a
 * per-action count changes only when a new value is put into the map from the matching
 * getXByActionType getter. Unlike the single-result class, every hole-card group here is a set, so
 * repeated hole cards are held once.
 */
package app.combinatorics;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.model2.HoleCards;
import app.model2.PlayerAction;

public class HandStatsByAction {
	/**
	 * Overall totals across all actions; setters overwrite them, and no code here ties them to the
	 * sums of the per-action maps.
	 */
	private float totalHands = 0;
	private float highCards = 0;
	private float onePairs = 0;
	private float twoPairs = 0;
	private float sets = 0;
	private float straights = 0;
	private float flushes = 0;
	private float fullHouses = 0;
	private float quads = 0;
	private float straightFlushes = 0;
	private float flushDraws = 0;
	private float oesds = 0;
	private float gutShots = 0;

	/**
	 * Keyed by action; a value first appears as 0.0f when the matching xxxFor method is called, or
	 * when a caller puts it through the getter.
	 */
	private final Map<PlayerAction, Float> highCardsByActionType = new HashMap<>();
	private final Map<PlayerAction, Float> onePairsByActionType = new HashMap<>();
	private final Map<PlayerAction, Float> twoPairsByActionType = new HashMap<>();
	private final Map<PlayerAction, Float> setsByActionType = new HashMap<>();
	private final Map<PlayerAction, Float> straightsByActionType = new HashMap<>();
	private final Map<PlayerAction, Float> flushesByActionType = new HashMap<>();
	private final Map<PlayerAction, Float> fullHousesByActionType = new HashMap<>();
	private final Map<PlayerAction, Float> quadsByActionType = new HashMap<>();
	private final Map<PlayerAction, Float> straightFlushesByActionType = new HashMap<>();
	private final Map<PlayerAction, Float> flushDrawsByActionType = new HashMap<>();
	private final Map<PlayerAction, Float> oesdsByActionType = new HashMap<>();
	private final Map<PlayerAction, Float> gutshotsByActionType = new HashMap<>();
	/**
	 * These sets are not split by action, so the same HoleCards added more than once is held once
	 * per category.
	 */
	private final Set<HoleCards> straightHoleCards = new HashSet<>();
	private final Set<HoleCards> flushHoleCards = new HashSet<>();
	private final Set<HoleCards> fullHouseHoleCards = new HashSet<>();
	private final Set<HoleCards> quadHoleCards = new HashSet<>();
	private final Set<HoleCards> straightFlushHoleCards = new HashSet<>();
	private final Set<HoleCards> highCardsHoleCards = new HashSet<>();
	private final Set<HoleCards> onePairsHoleCards = new HashSet<>();
	private final Set<HoleCards> twoPairsHoleCards = new HashSet<>();
	private final Set<HoleCards> setsHoleCards = new HashSet<>();

	private final Set<HoleCards> gutshotHoleCards = new HashSet<>();
	private final Set<HoleCards> oesdHoleCards = new HashSet<>();
	private final Set<HoleCards> flushDrawHoleCards = new HashSet<>();

	/**
	 * The map is raw-typed, so any Map is accepted and its stored value is cast to Float; a value
	 * that is not a Float throws ClassCastException. A missing key, or a key mapped to null, gets
	 * 0.0f stored and returned, and a null action works as a HashMap key. Example: on an empty
	 * map, getOrPutZero(a, m) returns 0.0 and m then has size one.
	 */
	public static Float getOrPutZero(PlayerAction action, Map map) {
		Float value = (Float) map.get(action);
		if (value == null) {
			value = 0.0f;
			// Storing the zero means the maps returned by the getters later list every action that
			// was queried, not only those given counts.
			map.put(action, value);
		}
		return value;
	}

	/**
	 * Each xxxFor method is final and reads its own map through getOrPutZero. The result is a
	 * boxed snapshot, so later puts into the map do not change a value already returned.
	 */
	public final Float flushDrawsFor(PlayerAction action) {
		return getOrPutZero(action, flushDrawsByActionType);
	}

	public final Float flushesFor(PlayerAction action) {
		return getOrPutZero(action, flushesByActionType);
	}

	public final Float fullHousesFor(PlayerAction action) {
		return getOrPutZero(action, fullHousesByActionType);
	}

	public final Float gutshotsFor(PlayerAction action) {
		return getOrPutZero(action, gutshotsByActionType);
	}

	public final Float highCardsFor(PlayerAction action) {
		return getOrPutZero(action, highCardsByActionType);
	}

	public final Float oesdsFor(PlayerAction action) {
		return getOrPutZero(action, oesdsByActionType);
	}

	public final Float onePairsFor(PlayerAction action) {
		return getOrPutZero(action, onePairsByActionType);
	}

	public Set<HoleCards> getFlushDrawHoleCards() {
		return flushDrawHoleCards;
	}

	public float getFlushDraws() {
		return flushDraws;
	}

	/**
	 * Returns the live map; putting action-to-count pairs into it is the only update path shown
	 * for per-action counts.
	 */
	public Map<PlayerAction, Float> getFlushDrawsByActionType() {
		return flushDrawsByActionType;
	}

	public Set<HoleCards> getFlushHoleCards() {
		return flushHoleCards;
	}

	public float getFlushes() {
		return flushes;
	}

	public Map<PlayerAction, Float> getFlushesByActionType() {
		return flushesByActionType;
	}

	public Set<HoleCards> getFullHouseHoleCards() {
		return fullHouseHoleCards;
	}

	public float getFullHouses() {
		return fullHouses;
	}

	public Map<PlayerAction, Float> getFullHousesByActionType() {
		return fullHousesByActionType;
	}

	public float getGutShots() {
		return gutShots;
	}

	public Set<HoleCards> getGutshotHoleCards() {
		return gutshotHoleCards;
	}

	public Map<PlayerAction, Float> getGutshotsByActionType() {
		return gutshotsByActionType;
	}

	public float getHighCards() {
		return highCards;
	}

	public Map<PlayerAction, Float> getHighCardsByActionType() {
		return highCardsByActionType;
	}

	public Set<HoleCards> getHighCardsHoleCards() {
		return highCardsHoleCards;
	}

	public Set<HoleCards> getOesdHoleCards() {
		return oesdHoleCards;
	}

	public float getOesds() {
		return oesds;
	}

	public Map<PlayerAction, Float> getOesdsByActionType() {
		return oesdsByActionType;
	}

	public float getOnePairs() {
		return onePairs;
	}

	public Map<PlayerAction, Float> getOnePairsByActionType() {
		return onePairsByActionType;
	}

	public Set<HoleCards> getOnePairsHoleCards() {
		return onePairsHoleCards;
	}

	public Set<HoleCards> getQuadHoleCards() {
		return quadHoleCards;
	}

	public float getQuads() {
		return quads;
	}

	public Map<PlayerAction, Float> getQuadsByActionType() {
		return quadsByActionType;
	}

	public float getSets() {
		return sets;
	}

	public Map<PlayerAction, Float> getSetsByActionType() {
		return setsByActionType;
	}

	public Set<HoleCards> getSetsHoleCards() {
		return setsHoleCards;
	}

	public Set<HoleCards> getStraightFlushHoleCards() {
		return straightFlushHoleCards;
	}

	public float getStraightFlushes() {
		return straightFlushes;
	}

	public Map<PlayerAction, Float> getStraightFlushesByActionType() {
		return straightFlushesByActionType;
	}

	public Set<HoleCards> getStraightHoleCards() {
		return straightHoleCards;
	}

	public float getStraights() {
		return straights;
	}

	public Map<PlayerAction, Float> getStraightsByActionType() {
		return straightsByActionType;
	}

	public float getTotalHands() {
		return totalHands;
	}

	public float getTwoPairs() {
		return twoPairs;
	}

	public Map<PlayerAction, Float> getTwoPairsByActionType() {
		return twoPairsByActionType;
	}

	public Set<HoleCards> getTwoPairsHoleCards() {
		return twoPairsHoleCards;
	}

	public final Float quadsFor(PlayerAction action) {
		return getOrPutZero(action, quadsByActionType);
	}

	public final Float setsFor(PlayerAction action) {
		return getOrPutZero(action, setsByActionType);
	}

	public final Float straightFlushesFor(PlayerAction action) {
		return getOrPutZero(action, straightFlushesByActionType);
	}

	public final Float straightsFor(PlayerAction action) {
		return getOrPutZero(action, straightsByActionType);
	}

	public final Float twoPairsFor(PlayerAction action) {
		return getOrPutZero(action, twoPairsByActionType);
	}

	public void setFlushDraws(float flushDraws) {
		this.flushDraws = flushDraws;
	}

	public void setFlushes(float flushes) {
		this.flushes = flushes;
	}

	public void setFullHouses(float fullHouses) {
		this.fullHouses = fullHouses;
	}

	public void setGutShots(float gutShots) {
		this.gutShots = gutShots;
	}

	public void setHighCards(float highCards) {
		this.highCards = highCards;
	}

	public void setOesds(float oesds) {
		this.oesds = oesds;
	}

	public void setOnePairs(float onePairs) {
		this.onePairs = onePairs;
	}

	public void setQuads(float quads) {
		this.quads = quads;
	}

	public void setSets(float sets) {
		this.sets = sets;
	}

	public void setStraightFlushes(float straightFlushes) {
		this.straightFlushes = straightFlushes;
	}

	public void setStraights(float straights) {
		this.straights = straights;
	}

	/**
	 * Sets the overall total only; the per-action maps and hole-card sets keep their contents, and
	 * nothing here clears them.
	 */
	public void setTotalHands(float totalHands) {
		this.totalHands = totalHands;
	}

	public void setTwoPairs(float twoPairs) {
		this.twoPairs = twoPairs;
	}
}
