/*
 * Describes one available spot: the seats in and out of position, hero and villain, stack, pot,
 * ante, blind and table size, the preflop action leading to the spot, and each player's range.
 * Each range is kept in two forms. One is a comma-separated key string per player, parsed into
 * RangeHand lists; the other is a list of AvailableSpotRangeCell entries, turned into maps keyed
 * by RangeHand. The seat-based lookups choose between the players by comparing a seat to
 * playerInPosition and playerOutOfPosition. The derived getters carry @JsonIgnore so that Jackson
 * treats none of them as properties.
 */
package com.calnenia.postflopplus.spots;

import com.calnenia.postflopplus.player.SeatPosition;
import com.calnenia.postflopplus.range.RangeHand;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AvailableSpot implements Serializable, AggregatableSpotFormat {

    private AvailableSpotType type;
    private SeatPosition playerInPosition;
    private SeatPosition playerOutOfPosition;
    private float stacksize;
    /**
     * effective preflop stacksize at start of the hand
     */
    private float preflopStartingStacksize;
	private int tablesize;
	private int bigBlind;
	private float pot;
	private float ante;
    private String directory;
    private String guid;
    private String playerInPositionExampleHandFile;
    private String playerOutOfPositionExampleHandFile;
    private SeatPosition hero;
    private SeatPosition villain;
    /**
     * Comma-separated RangeHand keys parsed by getOopRangeHands and getIpRangeHands. They must be
     * non-null before those methods are called, because split is called on them directly.
     */
    private String outOfPositionRange;
    private String inPositionRange;
    /**
     * Per-hand cells for each player, read by the Mapped getters. Those getters loop over the list
     * directly, so a null list throws NullPointerException.
     */
    private List<AvailableSpotRangeCell> inPositionRanges;
    private List<AvailableSpotRangeCell> outOfPositionRanges;
    /**
     * Starts as an empty list, so getPreflopAction returns a non-null list unless a caller sets
     * null.
     */
    private List<SpotPreflopAction> preflopAction = new ArrayList<>();
    private boolean supportsFlopFiltering = false;
    private String shortDescription;
    /**
     * May be null when unset; getFormat then reports MTT.
     */
    private SpotFormat format;
    private String pioServerId;

    public AvailableSpot() {
    }

    public String getPioServerId() {
        return pioServerId;
    }

    public void setPioServerId(String pioServerId) {
        this.pioServerId = pioServerId;
    }

    public boolean isSupportsFlopFiltering() {
        return supportsFlopFiltering;
    }

    public void setSupportsFlopFiltering(boolean supportsFlopFiltering) {
        this.supportsFlopFiltering = supportsFlopFiltering;
    }

    /**
     * Builds a new HashMap on every call from the cell list. If two cells resolve to the same
     * RangeHand, the later cell in the list wins, and an empty list gives an empty map.
     */
    @JsonIgnore
    public Map<RangeHand, AvailableSpotRangeCell> getOutOfPositionRangesMapped() {
        Map<RangeHand, AvailableSpotRangeCell> mapped = new HashMap<RangeHand, AvailableSpotRangeCell>();
        for (AvailableSpotRangeCell rc : outOfPositionRanges) {
            mapped.put(rc.getRangeHand(), rc);
        }
        return  mapped;
    }

    public List<AvailableSpotRangeCell> getOutOfPositionRanges() {
        return outOfPositionRanges;
    }

    public void setOutOfPositionRanges(List<AvailableSpotRangeCell> outOfPositionRanges) {
        this.outOfPositionRanges = outOfPositionRanges;
    }

    @JsonIgnore
    public Map<RangeHand, AvailableSpotRangeCell> getInPositionRangesMapped() {
        Map<RangeHand, AvailableSpotRangeCell> mapped = new HashMap<RangeHand, AvailableSpotRangeCell>();
        for (AvailableSpotRangeCell rc : inPositionRanges) {
            mapped.put(rc.getRangeHand(), rc);
        }
        return  mapped;
    }

    public List<AvailableSpotRangeCell> getInPositionRanges() {
        return inPositionRanges;
    }

    public void setInPositionRanges(List<AvailableSpotRangeCell> inPositionRanges) {
        this.inPositionRanges = inPositionRanges;
    }

    /**
     * Compares the seat with == against the in-position seat first, so if both seat fields hold
     * the same value, the in-position map is returned. A seat that matches neither field yields a
     * new empty map rather than null. A null seat matches whichever seat field is itself null.
     */
    @JsonIgnore
    public Map<RangeHand, AvailableSpotRangeCell> getRangesMappedFor(SeatPosition seatPosition) {
        if (seatPosition == playerInPosition) {
            return getInPositionRangesMapped();
        }
        if (seatPosition == playerOutOfPosition) {
            return getOutOfPositionRangesMapped();
        }
        return new HashMap<RangeHand, AvailableSpotRangeCell>();
    }

    /**
     * Uses the same seat matching as getRangesMappedFor but returns the parsed key-string form;
     * when no seat matches, the result is an empty list.
     */
    @JsonIgnore
    public List<RangeHand> getRangeHandsFor(SeatPosition seatPosition) {
        if(seatPosition == playerInPosition) {
            return getIpRangeHands();
        }
        if (seatPosition == playerOutOfPosition) {
            return getOopRangeHands();
        }
        return new ArrayList<RangeHand>();
    }

    /**
     * Splits the out-of-position string on commas and converts each piece with
     * RangeHand.valueFromKey, keeping order and duplicates. Pieces are not trimmed, so the string
     * "a, b" passes " b" with its leading space. An empty string splits into one empty piece.
     */
    @JsonIgnore
    public List<RangeHand> getOopRangeHands() {
        String[] rangeHands = getOutOfPositionRange().split(",");
        List<RangeHand> rangeHandList = new ArrayList<RangeHand>();
        for (String rh : rangeHands) {
            rangeHandList.add(RangeHand.valueFromKey(rh));
        }
        return rangeHandList;
    }

    /**
     * In-position counterpart of getOopRangeHands, with the same parsing rules.
     */
    @JsonIgnore
    public List<RangeHand> getIpRangeHands() {
        String[] rangeHands = getInPositionRange().split(",");
        List<RangeHand> rangeHandList = new ArrayList<RangeHand>();
        for (String rh : rangeHands) {
            rangeHandList.add(RangeHand.valueFromKey(rh));
        }
        return rangeHandList;
    }

    /**
     * Falls back to MTT when no format was set, so this getter never returns null.
     */
    @Override
    public SpotFormat getFormat() {
        if (format == null) {
            return SpotFormat.MTT;
        }
        return format;
    }

    public void setFormat(SpotFormat format) {
        this.format = format;
    }

    public float getPreflopStartingStacksize() {
        return preflopStartingStacksize;
    }

    public void setPreflopStartingStacksize(float preflopStartingStacksize) {
        this.preflopStartingStacksize = preflopStartingStacksize;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public float getAnte() {
        return ante;
    }

    public void setAnte(float ante) {
        this.ante = ante;
    }

    public String getOutOfPositionRange() {
        return outOfPositionRange;
    }

    public void setOutOfPositionRange(String outOfPositionRange) {
        this.outOfPositionRange = outOfPositionRange;
    }

    public String getInPositionRange() {
        return inPositionRange;
    }

    public void setInPositionRange(String inPositionRange) {
        this.inPositionRange = inPositionRange;
    }

    public List<SpotPreflopAction> getPreflopAction() {
        return preflopAction;
    }

    public void setPreflopAction(List<SpotPreflopAction> preflopAction) {
        this.preflopAction = preflopAction;
    }

    /**
     * hero, villain and guid have getters but no setters in this class.
     */
    public SeatPosition getHero() {
        return hero;
    }

    public SeatPosition getVillain() {
        return villain;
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

	public int getTablesize() {
		return tablesize;
	}

	public void setTablesize(int tablesize) {
		this.tablesize = tablesize;
	}

	public String getDirectory() {
        return directory;
    }

    public String getGuid() {
        return guid;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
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

    public void setStacksize(float effectiveStackSize) {
        this.stacksize = effectiveStackSize;
    }

    public SeatPosition getPlayerInPosition() {
        return playerInPosition;
    }

    public void setPlayerInPosition(SeatPosition playerInPosition) {
        this.playerInPosition = playerInPosition;
    }

    public SeatPosition getPlayerOutOfPosition() {
        return playerOutOfPosition;
    }

    public void setPlayerOutOfPosition(SeatPosition playerOutOfPosition) {
        this.playerOutOfPosition = playerOutOfPosition;
    }

    public String getPlayerInPositionExampleHandFile() {
        return playerInPositionExampleHandFile;
    }

    public void setPlayerInPositionExampleHandFile(String playerInPositionExampleHandFile) {
        this.playerInPositionExampleHandFile = playerInPositionExampleHandFile;
    }

    public String getPlayerOutOfPositionExampleHandFile() {
        return playerOutOfPositionExampleHandFile;
    }

    public void setPlayerOutOfPositionExampleHandFile(String playerOutOfPositionExampleHandFile) {
        this.playerOutOfPositionExampleHandFile = playerOutOfPositionExampleHandFile;
    }

    /**
     * Lists only a subset of the fields; the ranges, ante, format, preflop action, short
     * description, flop filtering flag, starting stack and server id are left out.
     */
    @Override
    public String toString() {
        return "{" +
                "type=" + type +
                ", playerInPosition=" + playerInPosition +
                ", playerOutOfPosition=" + playerOutOfPosition +
                ", stacksize=" + stacksize +
                ", tablesize=" + tablesize +
                ", bigBlind=" + bigBlind +
                ", pot=" + pot +
                ", directory='" + directory + '\'' +
                ", guid='" + guid + '\'' +
                ", playerInPositionExampleHandFile='" + playerInPositionExampleHandFile + '\'' +
                ", playerOutOfPositionExampleHandFile='" + playerOutOfPositionExampleHandFile + '\'' +
                ", hero=" + hero +
                ", villain=" + villain +
                '}';
    }
}
