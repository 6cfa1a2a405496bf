/*
 * Holds one result set of hand counts, together with the hole cards behind each made hand or draw.
 * There are setters for the counters but no increment methods, so a caller reads a count, adds to
 * it and writes it back. The hole-card collections are handed out live, so callers fill them
 * directly. Made hands keep lists, which keep repeats; the three draw kinds keep sets, which drop
 * them. getStraightPlusHoleCards merges the five strongest made-hand lists into one fresh set.
 */
package app.combinatorics;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.model2.HoleCards;

public class HandStats {
	/**
	 * Stored as a float, like every counter here, so dividing a category count by it gives a
	 * fractional result with no cast.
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
	 * Made-hand lists are plain ArrayLists: the same HoleCards added twice is held twice, unlike
	 * the draw sets below.
	 */
	private final List<HoleCards> straightHoleCards = new ArrayList<>();
	private final List<HoleCards> flushHoleCards = new ArrayList<>();
	private final List<HoleCards> fullHouseHoleCards = new ArrayList<>();
	private final List<HoleCards> quadHoleCards = new ArrayList<>();
	private final List<HoleCards> straightFlushHoleCards = new ArrayList<>();
	private final List<HoleCards> highCardsHoleCards = new ArrayList<>();
	private final List<HoleCards> onePairsHoleCards = new ArrayList<>();
	private final List<HoleCards> twoPairsHoleCards = new ArrayList<>();
	private final List<HoleCards> setsHoleCards = new ArrayList<>();
	/**
	 * Draw collections are HashSets, so whether two hole-card entries count as one depends on the
	 * equals and hashCode of HoleCards.
	 */
	private final Set<HoleCards> gutshotHoleCards = new HashSet<>();
	private final Set<HoleCards> oesdHoleCards = new HashSet<>();
	private final Set<HoleCards> flushDrawHoleCards = new HashSet<>();

	/**
	 * Returns the stored set itself, not a copy, so adding to the result changes this object.
	 */
	public Set<HoleCards> getFlushDrawHoleCards() {
		return flushDrawHoleCards;
	}

	public float getFlushDraws() {
		return flushDraws;
	}

	public List<HoleCards> getFlushHoleCards() {
		return flushHoleCards;
	}

	public float getFlushes() {
		return flushes;
	}

	public List<HoleCards> getFullHouseHoleCards() {
		return fullHouseHoleCards;
	}

	public float getFullHouses() {
		return fullHouses;
	}

	public float getGutShots() {
		return gutShots;
	}

	public Set<HoleCards> getGutshotHoleCards() {
		return gutshotHoleCards;
	}

	public float getHighCards() {
		return highCards;
	}

	public List<HoleCards> getHighCardsHoleCards() {
		return highCardsHoleCards;
	}

	public Set<HoleCards> getOesdHoleCards() {
		return oesdHoleCards;
	}

	public float getOesds() {
		return oesds;
	}

	public float getOnePairs() {
		return onePairs;
	}

	public List<HoleCards> getOnePairsHoleCards() {
		return onePairsHoleCards;
	}

	public List<HoleCards> getQuadHoleCards() {
		return quadHoleCards;
	}

	public float getQuads() {
		return quads;
	}

	public float getSets() {
		return sets;
	}

	public List<HoleCards> getSetsHoleCards() {
		return setsHoleCards;
	}

	public List<HoleCards> getStraightFlushHoleCards() {
		return straightFlushHoleCards;
	}

	public float getStraightFlushes() {
		return straightFlushes;
	}

	public List<HoleCards> getStraightHoleCards() {
		return straightHoleCards;
	}

	/**
	 * Builds a new HashSet on each call from the straight, flush, full house, quad and straight
	 * flush lists, so hole cards found in several lists appear once. Changes to the result do not
	 * reach the stored lists. Example: one hand present in both the flush list and the
	 * straight-flush list yields a set of size one.
	 */
	public Set<HoleCards> getStraightPlusHoleCards() {
		Set<HoleCards> straightPlusHoleCards = new HashSet<>();
		straightPlusHoleCards.addAll(getStraightHoleCards());
		straightPlusHoleCards.addAll(getFlushHoleCards());
		straightPlusHoleCards.addAll(getFullHouseHoleCards());
		straightPlusHoleCards.addAll(getQuadHoleCards());
		straightPlusHoleCards.addAll(getStraightFlushHoleCards());
		return straightPlusHoleCards;
	}

	public float getStraights() {
		return straights;
	}

	public float getTotalHands() {
		return totalHands;
	}

	public float getTwoPairs() {
		return twoPairs;
	}

	public List<HoleCards> getTwoPairsHoleCards() {
		return twoPairsHoleCards;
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
	 * Overwrites rather than adds; nothing here keeps this total in step with the per-category
	 * counts.
	 */
	public void setTotalHands(float totalHands) {
		this.totalHands = totalHands;
	}

	public void setTwoPairs(float twoPairs) {
		this.twoPairs = twoPairs;
	}
}
