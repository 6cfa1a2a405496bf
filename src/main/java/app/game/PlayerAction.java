/*
 * Models one action a player can take at a solver node, deserialized by Jackson from compact keys,
 * together with the hand ranges that take it. The ranges arrive as a compressed string that
 * parseActionRanges decodes through the shared ReverseLookupTables instance into HandRange
 * objects, and the by-hand map and the weighted-split methods build on that decoding. A second
 * string, comW, gated by comWS, replaces per-hand frequencies for the weighted view. The summary
 * frequencies wARF and wTCARF are stored as received and not computed here.
 */
package app.game;

import app.model2.ActionType;
import app.valvirex.spot.HandRange;
import app.valvirex.spot.ReverseLookupTables;
import hands.Hand;
import com.calnenia.postflopplus.player.Amount;
import com.calnenia.postflopplus.player.Percentage;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerAction {
    private ActionType action;
    @JsonAlias({"amount", "a"})
    private Amount amount;
    /**
     * Entries are joined by '_', and each is a hand prefix and a run of combo codes separated by
     * ':'; parseActionRanges decodes it.
     */
    @JsonAlias({"compressedActionRanges", "cAR"})
    private String compressedActionRanges;
    /**
     * When set, parseActionRanges returns this list as it is instead of decoding
     * compressedActionRanges.
     */
    private List<HandRange> actionRanges;
    private float expectedValue;
    /**
     * A primitive float, so it reads 0 when the input omits it.
     */
    @JsonAlias({"frequency", "f"})
    private float frequency;
    private Amount pip;
    @JsonAlias({"betSizePercent", "b"})
    private Float betSizePercent;
    @JsonAlias({"stacksize", "s"})
    private Amount stacksize;
    @JsonProperty("n")
    private String nodeId;
    /**
     * Read only by getWeightedFrequencyRangeSplits: a run of hand codes, each optionally followed
     * by frequency codes.
     */
    @JsonProperty("comW")
    private String comboWeights;
    /**
     * If the ranges weighted frequencies is supported
     */
    @JsonProperty("comWS")
    private boolean comboWeightsSupported;
    /**
     * Boxed so that absence can be told apart; isDisplayed treats null as true.
     */
    @JsonProperty("d")
    private Boolean displayed;
    /**
     * The average frequency taken from the weighted frequencies
     */
    @JsonProperty("wARF")
    private Float weightedAverageFrequency;
    @JsonProperty("wTCARF")
    private Float weightedTotalCombosFrequency;
    /**
     * If the ranges summed and averaged frequency is supported
     */
    @JsonProperty("wARFS")
    private boolean weightedAverageFrequencySupported;

    /**
     * Creates a list of ranges with hand codes, suit combo's, and frequencies that the action allots
     */
    public final List<HandRange> parseActionRanges() {
        // The decoded list is not stored in actionRanges, so each call made while actionRanges is
        // null decodes the string again and returns a new list.
        ReverseLookupTables reverseLookupTables = ReverseLookupTables.getInstance();
        if (actionRanges != null) {
            return actionRanges;
        }
        List<HandRange> handRanges = new ArrayList<HandRange>();
        if (StringUtils.isNotEmpty(compressedActionRanges)) {
            // Input shaped like P:Q_RS:T yields two ranges. An entry without exactly one ':' is
            // skipped, and because split drops trailing empty strings an entry such as P: with no
            // combo part is skipped too.
            String[] eachRangesArray = compressedActionRanges.split("_");
            for (int i = 0; i < eachRangesArray.length; i++) {
                String eachRange = eachRangesArray[i];
                String eachRangeSplits[] = eachRange.split(":");
                if (eachRangeSplits.length == 2) {
                    String rangeHandAndOptionalFrequencyCode = eachRangeSplits[0];
                    if (!StringUtils.isEmpty(rangeHandAndOptionalFrequencyCode)) {
                        HandRange handRange = new HandRange();
                        // The first character is a hand code; a code missing from the table gives
                        // null, and that null is set as the hand.
                        char code = rangeHandAndOptionalFrequencyCode.charAt(0);
                        Map<Character, String> map = reverseLookupTables.getReverseNashHandCodeLookupTable();
                        String hand = map.get(code);
                        handRange.setHand(hand);
                        // In P:Q the one-character prefix means frequency 1; in RS:T the second
                        // character S is a frequency code, and when it resolves to null or empty
                        // setFrequency is not called at all.
                        if (rangeHandAndOptionalFrequencyCode.length() > 1) {
                            char frequencyCodeChar = rangeHandAndOptionalFrequencyCode.charAt(1);
                            String value = reverseLookupTables.lookupFrequency(frequencyCodeChar);
                            if (StringUtils.isNotEmpty(value)) {
                                handRange.setFrequency(Float.valueOf(value));
                            }
                        } else {
                            handRange.setFrequency(1f);
                        }
                        String comboFrequencies = eachRangeSplits[1];
                        // The combo part is passed to HandRange as text, without being decoded
                        // here.
                        handRange.setCompressedComboFrequencies_V2(comboFrequencies);
                        handRanges.add(handRange);
                    }
                }
            }
        }
        return handRanges;
    }

    public ActionType getAction() {
        return action;
    }

    public List<HandRange> getActionRanges() {
        return actionRanges;
    }

    /**
     * Keys each decoded range by its Hand; if two ranges give the same Hand, the later one
     * replaces the earlier.
     */
    @JsonIgnore
    public Map<Hand, HandRange> getActionRangesByHand() {
        Map<Hand, HandRange> handRangeHashMap = new HashMap<>();
        List<HandRange> parsedActionRanges = parseActionRanges();
        for (HandRange eachRange : parsedActionRanges) {
            Hand hand = eachRange.getRangeHand();
            handRangeHashMap.put(hand, eachRange);
        }
        return handRangeHashMap;
    }

    public Amount getAmount() {
        return amount;
    }

    public Float getBetSizePercent() {
        return betSizePercent;
    }

    /**
     * Turns null into the empty string and stores it, so this getter, and the weighted-split code
     * that uses it, never returns null.
     */
    public String getComW() {
        if (StringUtils.isEmpty(comboWeights)) {
            comboWeights = "";
        }
        return comboWeights;
    }

    public String getCompressedActionRanges() {
        return compressedActionRanges;
    }

    public float getEv() {
        return expectedValue;
    }

    public float getFrequency() {
        return frequency;
    }

    @JsonIgnore
    public Percentage getFrequencyObject() {
        return new Percentage(frequency);
    }

    public String getNodeId() {
        return nodeId;
    }

    public Amount getPip() {
        return pip;
    }

    public Amount getStacksize() {
        return stacksize;
    }

    @JsonIgnore
    public Float getWeightedAverageRangeActionFrequency() {
        return weightedAverageFrequency;
    }

    @JsonIgnore
    public List<HandRange> getWeightedFrequencyRangeSplits() {
        List<HandRange> parsedCombosSplits = new ArrayList<>();
        // When comWS is false the result is an empty list, not the plain ranges.
        if (isComWS()) {
            List<HandRange> parsedRanges = parseActionRanges();
            Map<String, HandRange> handNamesAndRanges = new HashMap<>();
            for (HandRange handRange : parsedRanges) {
                /* Create a copy that will be set at zero frequency */
                HandRange copyHandRange = new HandRange(handRange);
                // Each range is copied and zeroed, so hands that comW never names end at frequency
                // 0 while the decoded ranges keep their own values. The map is keyed by hand name,
                // so when names repeat, only the last copy can be reached from comW.
                copyHandRange.setFrequency(0f);
                handNamesAndRanges.put(handRange.getHand(), copyHandRange);
                parsedCombosSplits.add(copyHandRange);
            }
            /* Check if there is combo weight frequencies */
            if (StringUtils.isNotEmpty(getComW())) {
                ReverseLookupTables reverseLookupTables = ReverseLookupTables.getInstance();
                String compressedComboFrequencies = getComW();
                HandRange currentHandRange = null;
                /* Set combos to zero frequency, then set every included weighted frequency combo */
                char[] eachChar = compressedComboFrequencies.toCharArray();
                // Each character is first tried as a hand code, which selects that hand's copy and
                // sets it to 1; any other character is a frequency code for the last selected
                // copy. For Hf, H's copy goes to 1 and then to f's frequency. A frequency code
                // before any hand, or after a hand that is not among the ranges, is ignored.
                for (char eachHandCombo : eachChar) {
                    String lookupHand = reverseLookupTables.getReverseNashHandCodeLookupTable().get(eachHandCombo);
                    String lookupFrequency;
                    /* A hand code selects the hand range and sets it to full frequency */
                    if (lookupHand != null) {
                        currentHandRange = handNamesAndRanges.get(lookupHand);
                        if (currentHandRange != null) {
                            currentHandRange.setFrequency(1f);
                        }
                    } else {
                        /* Use the FREQUENCY to create the frequencies */
                        if (currentHandRange != null) {
                            lookupFrequency = reverseLookupTables.lookupFrequency(eachHandCombo);
                            if (lookupFrequency != null) {
                                currentHandRange.setFrequency(Float.valueOf(lookupFrequency));
                            }
                        }
                    }
                }
            }
        }
        return parsedCombosSplits;
    }

    /**
     * Keyed the same way as getActionRangesByHand but over the weighted copies, so it is empty
     * when comWS is false.
     */
    @JsonIgnore
    public Map<Hand, HandRange> getWeightedFrequencyRangeSplitsByHand() {
        Map<Hand, HandRange> handRangeHashMap = new HashMap<>();
        List<HandRange> actionRanges = getWeightedFrequencyRangeSplits();
        for (HandRange eachRange : actionRanges) {
            Hand hand = eachRange.getRangeHand();
            handRangeHashMap.put(hand, eachRange);
        }
        return handRangeHashMap;
    }

    @JsonIgnore
    public Float getWeightedTotalCombosRangeActionFrequency() {
        return weightedTotalCombosFrequency;
    }

    public Float getwARF() {
        return weightedAverageFrequency;
    }

    public Float getwTCARF() {
        return weightedTotalCombosFrequency;
    }

    @JsonIgnore
    public boolean isBetSizePercentAvailable() {
        // A null percent means the input gave no bet size.
        return getBetSizePercent() != null;
    }

    public boolean isComWS() {
        return comboWeightsSupported;
    }

    public boolean isDisplayed() {
        // A missing flag counts as displayed, and that default is written back to the field.
        if (displayed == null) {
            displayed = Boolean.TRUE;
        }
        return displayed;
    }

    @JsonIgnore
    public boolean isWeightedAverageRangeActionFrequencySupported() {
        return weightedAverageFrequencySupported;
    }

    public boolean iswARFS() {
        return weightedAverageFrequencySupported;
    }

    public void setAction(ActionType action) {
        this.action = action;
    }

    public void setActionRanges(List<HandRange> actionRanges) {
        this.actionRanges = actionRanges;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public void setBetSizePercent(Float betSizePercent) {
        this.betSizePercent = betSizePercent;
    }

    public void setComW(String comboWeights) {
        this.comboWeights = comboWeights;
    }

    public void setComWS(boolean comboWeightsSupported) {
        this.comboWeightsSupported = comboWeightsSupported;
    }

    public void setCompressedActionRanges(String compressedActionRanges) {
        this.compressedActionRanges = compressedActionRanges;
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    public void setEv(float expectedValue) {
        this.expectedValue = expectedValue;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setPip(Amount pip) {
        this.pip = pip;
    }

    public void setStacksize(Amount stacksize) {
        this.stacksize = stacksize;
    }

    public void setwARF(Float weightedAverageFrequency) {
        this.weightedAverageFrequency = weightedAverageFrequency;
    }

    public void setwARFS(boolean weightedAverageFrequencySupported) {
        this.weightedAverageFrequencySupported = weightedAverageFrequencySupported;
    }

    public void setwTCARF(Float weightedTotalCombosFrequency) {
        this.weightedTotalCombosFrequency = weightedTotalCombosFrequency;
    }
}
