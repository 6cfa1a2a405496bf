/*
 * Describes one training spot from the catalog: spot type, the in-position and out-of-position
 * seats, stack, blind, ante and pot sizes, preflop action and each seat's range. Ranges come in
 * two forms, a comma-separated hand string per seat and a list of HandRange entries per seat. The
 * helper methods parse the strings into Hand lists, key the HandRange lists by hand, and pick
 * either form by seat; getFormat meets the FormatProvider contract with a default.
 */
package app.valvirex.spot;

import com.fasterxml.jackson.annotation.JsonIgnore;

import com.calnenia.postflopplus.player.SeatPosition;

import hands.Hand;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Spot implements Serializable, FormatProvider {


    private SpotType type;

    private SeatPosition playerInPosition;

    private SeatPosition playerOutOfPosition;

    private float stacksize;

    private int tablesize;

    private int bigBlind;

    private float ante;

    private float pot;

    private String directory;

    private String guid;

    private String playerInPositionExampleHandFile;

    private String playerOutOfPositionExampleHandFile;

    private SeatPosition hero;

    private SeatPosition villain;

    /**
     * May stay null, in which case getFormat reports MTT.
     */
    private GameType format;

    /**
     * Starts as an empty list, so getPreflopAction returns a list unless the setter is given null.
     */
    private List<PlayerAction> preflopAction = new ArrayList<>();

    private float preflopStartingStacksize;

    private String shortDescription;

    private String pioServerId;

    /**
     * Comma-separated hand strings parsed by getIpRangeHands; outOfPositionRange is read the same
     * way by getOopRangeHands.
     */
    private String inPositionRange;

    private String outOfPositionRange;

    /**
     * HandRange entries for the in-position seat, keyed by hand in getInPositionRangesMapped; null
     * until set.
     */
    private List<HandRange> inPositionRanges;

    private List<HandRange> outOfPositionRanges;

    private boolean supportsFlopFiltering = false;

    public Spot() {
    }

    public SpotType getType() {
        return type;
    }

    public void setType(SpotType type) {
        this.type = type;
    }

    public SeatPosition getPlayerInPosition() {
        return playerInPosition;
    }

    /**
     * Stores the seat that getRangeHandsFor and getRangesMappedFor compare against by identity.
     */
    public void setPlayerInPosition(SeatPosition betActionTakenByPlayerInPosition) {
        this.playerInPosition = betActionTakenByPlayerInPosition;
    }

    public SeatPosition getPlayerOutOfPosition() {
        return playerOutOfPosition;
    }

    public void setPlayerOutOfPosition(SeatPosition betActionTakenByPlayerOutOfPosition) {
        this.playerOutOfPosition = betActionTakenByPlayerOutOfPosition;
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

    public float getAnte() {
        return ante;
    }

    public void setAnte(float ante) {
        this.ante = ante;
    }

    public float getPot() {
        return pot;
    }

    public void setPot(float pot) {
        this.pot = pot;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    @Override
    public GameType getFormat() {
        // A missing format reads as MTT while the field itself stays null, so setFormat(null) also
        // reads back as MTT.
        return format == null ? GameType.MTT : format;
    }

    public void setFormat(GameType format) {
        this.format = format;
    }

    public String getGuid() {
        return guid;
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

    @Override
    public final String toString() {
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

    public SeatPosition getHero() {
        return hero;
    }

    public SeatPosition getVillain() {
        return villain;
    }

    public List<PlayerAction> getPreflopAction() {
        return preflopAction;
    }

    public void setPreflopAction(List<PlayerAction> preflopAction) {
        this.preflopAction = preflopAction;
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

    public String getPioServerId() {
        return pioServerId;
    }

    public void setPioServerId(String pioServerId) {
        this.pioServerId = pioServerId;
    }

    public String getInPositionRange() {
        return inPositionRange;
    }

    public void setInPositionRange(String inPositionRange) {
        this.inPositionRange = inPositionRange;
    }

    public String getOutOfPositionRange() {
        return outOfPositionRange;
    }

    public void setOutOfPositionRange(String outOfPositionRange) {
        this.outOfPositionRange = outOfPositionRange;
    }

    public List<HandRange> getInPositionRanges() {
        return inPositionRanges;
    }

    public void setInPositionRanges(List<HandRange> inPositionRanges) {
        this.inPositionRanges = inPositionRanges;
    }

    public List<HandRange> getOutOfPositionRanges() {
        return outOfPositionRanges;
    }

    public void setOutOfPositionRanges(List<HandRange> outOfPositionRanges) {
        this.outOfPositionRanges = outOfPositionRanges;
    }

    @JsonIgnore
    public Map<Hand, HandRange> getInPositionRangesMapped() {
        // Builds a new map and parses each entry's hand string again on every call. If two entries
        // give equal hands, the later one in the list replaces the earlier, with keys compared by
        // Hand's equals and hashCode.
        Map<Hand, HandRange> handToRange = new HashMap<Hand, HandRange>();
        for (HandRange handRange : this.inPositionRanges) {
            handToRange.put(handRange.getRangeHand(), handRange);
        }
        return handToRange;
    }

    @JsonIgnore
    public Map<Hand, HandRange> getOutOfPositionRangesMapped() {
        Map<Hand, HandRange> handToRange = new HashMap<Hand, HandRange>();
        for (HandRange handRange : this.outOfPositionRanges) {
            handToRange.put(handRange.getRangeHand(), handRange);
        }
        return handToRange;
    }

    @JsonIgnore
    public List<Hand> getRangeHandsFor(SeatPosition player) {
        // Compares seats by identity, so the argument must be the very object stored. If both
        // seats are the same object, the in-position range wins, and an unmatched seat gets a new
        // empty list.
        if (player == this.playerInPosition) {
            return this.getIpRangeHands();
        } else if (player == this.playerOutOfPosition) {
            return this.getOopRangeHands();
        }
        return new ArrayList<>();
    }

    @JsonIgnore
    public Map<Hand, HandRange> getRangesMappedFor(SeatPosition player) {
        // Uses the same seat selection as getRangeHandsFor and returns a new empty map for an
        // unmatched seat.
        if (player == this.playerInPosition) {
            return this.getInPositionRangesMapped();
        } else if (player == this.playerOutOfPosition) {
            return this.getOutOfPositionRangesMapped();
        }
        return new HashMap<>();
    }

    @JsonIgnore
    public List<Hand> getIpRangeHands() {
        // Range hands are comma separated
        String[] ipHands = this.inPositionRange.split(",");
        // String.split drops trailing empty parts and does no trimming, so "x,y," yields hands for
        // x and y only, while "x, y" passes " y", space included, to Hand.fromString.
        List<Hand> ipRangeHands = new ArrayList<Hand>();
        for (String aHand : ipHands) {
            ipRangeHands.add(Hand.fromString(aHand));
        }
        return ipRangeHands;
    }

    @JsonIgnore
    public List<Hand> getOopRangeHands() {
        // Range hands are comma separated
        String[] oopHands = this.outOfPositionRange.split(",");
        // Mirrors getIpRangeHands for the out-of-position string and keeps the hands in the order
        // written.
        List<Hand> oopRangeHands = new ArrayList<Hand>();
        for (String aHand : oopHands) {
            oopRangeHands.add(Hand.fromString(aHand));
        }
        return oopRangeHands;
    }

    public boolean isSupportsFlopFiltering() {
        return supportsFlopFiltering;
    }

    public void setSupportsFlopFiltering(boolean supportsFlopFiltering) {
        this.supportsFlopFiltering = supportsFlopFiltering;
    }
}
