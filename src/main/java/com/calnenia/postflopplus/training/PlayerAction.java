/*
 * Holds one action a player can take at a spot node, as read by Jackson from JSON that may use
 * short keys, together with its sizing, frequency, EV and range data. The range comes either as a
 * list of cells or as a compressed string. getActionRangesCombined prefers the list and otherwise
 * decodes compressedActionRanges through the CodeLookupTable singleton.
 * getWeightedFrequencyRangeSplits starts from that range and reweights it from comW, and the
 * ByHand methods re-key either list by RangeHand. isDisplayed and getComW write a default into a
 * null field the first time they are read, so reading can change state.
 */
package com.calnenia.postflopplus.training;

import com.calnenia.postflopplus.hand.ActionType;
import com.calnenia.postflopplus.player.Frequency;
import com.calnenia.postflopplus.player.Stacksize;
import com.calnenia.postflopplus.range.RangeHand;
import com.calnenia.postflopplus.spots.AvailableSpotRangeCell;
import com.calnenia.postflopplus.spots.CodeLookupTable;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class PlayerAction {

    private ActionType action;
    /**
     * JsonAlias lets reading accept either the full name or the one-letter key.
     */
    @JsonAlias(value = { "stacksize", "s" })
    private Stacksize stacksize;
    @JsonAlias(value = { "amount", "a" })
    private Stacksize amount;
    /**
     * Has no alias, so only the "pip" key fills it.
     */
    private Stacksize pip;

    /**
     * JsonProperty renames the key to "n" for both reading and writing.
     */
    @JsonProperty("n")
    private String nodeId;

    @JsonAlias(value = { "frequency", "f" })
    private float frequency;

    /**
     * Boxed so a missing "d" key stays null until isDisplayed replaces it.
     */
    @JsonProperty("d")
    private Boolean displayed;

    /**
     * Boxed, so null here means the key was absent from the JSON.
     */
    @JsonProperty("wARF")
    private Float wARF; // Weighted average range action frequency

    // Weighted total combos range action frequency.
    @JsonProperty("wTCARF")
    private Float wTCARF;

    @JsonProperty("wARFS")
    private boolean wARFS; // Is weighted average range action frequency supported

    /**
     * Read by getWeightedFrequencyRangeSplits as a run of hand-code characters, each optionally
     * followed by frequency-code characters.
     */
    @JsonProperty("comW")
    private String comW; // Compressed weighted frequencies at the combo level

    @JsonProperty("comWS")
    private boolean comWS; // Is compressed weighted at the combo level supported.

    /**
     * Null means no bet size is known; isBetSizePercentAvailable tests exactly that.
     */
    @JsonAlias(value = { "betSizePercent", "b" })
    private Float betSizePercent;

    /**
     * Entries are separated by "_" and each has the form handPart:comboPart, as decoded by
     * getActionRangesCombined.
     */
    @JsonAlias(value = { "compressedActionRanges", "cAR" })
    private String compressedActionRanges;  // Compressed range of the player

    private float ev;

    /**
     * When non-null, this list is used as is and compressedActionRanges is not decoded.
     */
    private List<AvailableSpotRangeCell> actionRanges;

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    /**
     * Treats a missing value as true and stores it, so an action without "d" is shown.
     */
    public boolean isDisplayed() {
        if (displayed == null) {
            displayed = true;
        }
        return displayed;
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    /**
     * JsonIgnore keeps these long-named getters from adding extra JSON properties; they return the
     * same fields as getwARF, getwTCARF and iswARFS.
     */
    @JsonIgnore
    public Float getWeightedAverageRangeActionFrequency() {
        return wARF;
    }

    @JsonIgnore
    public Float getWeightedTotalCombosRangeActionFrequency() {
        return wTCARF;
    }

    @JsonIgnore
    public boolean isWeightedAverageRangeActionFrequencySupported() {
        return wARFS;
    }

    public Float getwARF() {
        return wARF;
    }

    public void setwARF(Float wARF) {
        this.wARF = wARF;
    }

    public Float getwTCARF() {
        return wTCARF;
    }

    public void setwTCARF(Float wTCARF) {
        this.wTCARF = wTCARF;
    }

    public boolean iswARFS() {
        return wARFS;
    }

    public void setwARFS(boolean wARFS) {
        this.wARFS = wARFS;
    }

    /**
     * Turns null or whitespace-only text into the empty string and stores it, so callers never
     * receive null.
     */
    public String getComW() {
        if (StringUtils.isBlank(comW)) {
            comW = StringUtils.EMPTY;
        }
        return comW;
    }

    public void setComW(String comW) {
        this.comW = comW;
    }

    public boolean isComWS() {
        return comWS;
    }

    public void setComWS(boolean comWS) {
        this.comWS = comWS;
    }

    /**
     * Re-keys the weighted cells by RangeHand; if two cells share a RangeHand, the later one
     * replaces the earlier. The map is empty when comWS is false.
     */
    @JsonIgnore
    public Map<RangeHand, AvailableSpotRangeCell> getWeightedFrequencyRangeSplitsByHand() {
        // Hand split frequencies based on the comW.
        Map<RangeHand, AvailableSpotRangeCell> results = new HashMap<>();
        for (AvailableSpotRangeCell cell : getWeightedFrequencyRangeSplits()) {
            results.put(cell.getRangeHand(), cell);
        }
        return results;
    }

    /**
     * Copies every cell of the combined range with frequency 0, then walks comW so that each hand
     * code sets its cell to 1.0 and any frequency codes after it overwrite that value. For a hand
     * code followed by two frequency codes, the cell goes to 1.0, then to the first frequency,
     * then to the second, so the last one counts. Hands that comW never names stay at 0. When
     * comWS is false, the list is empty.
     */
    @JsonIgnore
    public List<AvailableSpotRangeCell> getWeightedFrequencyRangeSplits() {
        // Hand split frequencies based on the comW.
        List<AvailableSpotRangeCell> results = new ArrayList<>();
        if (isComWS()) {
            List<AvailableSpotRangeCell> frequencyRanges = getActionRangesCombined();
            // Keyed by the hand string; a repeated hand points at the later copy, and the earlier
            // copy stays in results at 0.
            Map<String, AvailableSpotRangeCell> nash = new HashMap<>();
            for (AvailableSpotRangeCell cell : frequencyRanges) {
                // setFrequency acts on this new cell and not on the cell returned by
                // getActionRangesCombined.
                AvailableSpotRangeCell weightedCell = new AvailableSpotRangeCell(cell);
                weightedCell.setFrequency(0.0f);
                nash.put(cell.getHand(), weightedCell);
                results.add(weightedCell);
            }

            if (StringUtils.isNotBlank(getComW())) {
                CodeLookupTable codeLookupTable = CodeLookupTable.getInstance();
                char[] characters = getComW().toCharArray();
                AvailableSpotRangeCell currentCell = null;
                for (char character : characters) {
                    // A hand code starts a new cell; any other character is a frequency code for the current cell.
                    String nashHandCode = codeLookupTable.getReverseNashHandCodeLookupTable().get(character);
                    if (nashHandCode != null) {
                        // A hand code whose hand is not in the range makes currentCell null, so
                        // the frequency codes after it are ignored until the next known hand code.
                        currentCell = nash.get(nashHandCode);
                        if (currentCell != null) {
                            currentCell.setFrequency(1.0f);
                        }
                    } else {
                        if (currentCell != null) {
                            // A character that is neither a hand code nor a known frequency code
                            // is skipped.
                            String frequencyString = codeLookupTable.getFrequencyStringForFrequencyCode(character);
                            if (frequencyString != null) {
                                float floatFrequencyFormat = Float.valueOf(frequencyString);
                                currentCell.setFrequency(floatFrequencyFormat);
                            }
                        }
                    }
                }
            }
        }

        return results;
    }

    public String getCompressedActionRanges() {
        return compressedActionRanges;
    }

    public void setCompressedActionRanges(String compressedActionRanges) {
        this.compressedActionRanges = compressedActionRanges;
    }

    @JsonIgnore
    public Map<RangeHand, AvailableSpotRangeCell> getActionRangesByHand() {
        Map<RangeHand, AvailableSpotRangeCell> results = new HashMap<>();
        for (AvailableSpotRangeCell cell : getActionRangesCombined()) {
            results.put(cell.getRangeHand(), cell);
        }
        return results;
    }

    /**
     * Returns the stored actionRanges list itself when it is set. Otherwise it decodes
     * compressedActionRanges again on every call and does not cache the result, so each call
     * builds new cells. String.split drops trailing empty strings, so an entry such as "ab:"
     * yields one part and is skipped, just as an entry with two or more colons is.
     */
    private List<AvailableSpotRangeCell> getActionRangesCombined() {
        CodeLookupTable codeLookupTable = CodeLookupTable.getInstance();
        List<AvailableSpotRangeCell> actionRanges = this.actionRanges;
        if (actionRanges != null) {
            return actionRanges;
        }

        List<AvailableSpotRangeCell> personActionRanges = new ArrayList<>();
        if (StringUtils.isNotBlank(compressedActionRanges)) {
            String[] nashCombosMap = compressedActionRanges.split("_");
            for (String compressedRange : nashCombosMap) {
                String[] split = compressedRange.split(":");
                if (split.length == 2) {
                    String combosHand = split[0];

                    if (!StringUtils.isBlank(combosHand)) {
                        char handCode = combosHand.charAt(0);
                        // A code that is not in the table leaves the hand null, and the cell is
                        // still added.
                        String nashHand = codeLookupTable.getReverseNashHandCodeLookupTable().get(handCode);

                        AvailableSpotRangeCell cell = new AvailableSpotRangeCell();
                        cell.setHand(nashHand);

                        // A second character is a frequency code for the whole hand; without one
                        // the hand counts at 1.0, and an unknown code leaves the frequency unset
                        // by this method.
                        if (combosHand.length() > 1) {
                            char frequencyCode = combosHand.charAt(1);
                            String frequencyStr = codeLookupTable.getFrequencyStringForFrequencyCode(frequencyCode);
                            if (StringUtils.isNotBlank(frequencyStr)) {
                                float fullFrequency = Float.valueOf(frequencyStr);
                                cell.setFrequency(fullFrequency);
                            }
                        } else {
                            cell.setFrequency(1.0f);
                        }

                        // The combo-level part is kept compressed on the cell and is not decoded
                        // here.
                        cell.setCompressedComboFrequencies_V2(split[1]);

                        personActionRanges.add(cell);
                    }
                }
            }
        }

        return personActionRanges;
    }

    /**
     * Returns the raw field, which is null when the range arrived only in compressed form;
     * getActionRangesByHand covers both forms.
     */
    public List<AvailableSpotRangeCell> getActionRanges() {
        return actionRanges;
    }

    public void setActionRanges(List<AvailableSpotRangeCell> actionRanges) {
        this.actionRanges = actionRanges;
    }

    public Float getBetSizePercent() {
        return betSizePercent;
    }

    public void setBetSizePercent(Float betSizePercent) {
        this.betSizePercent = betSizePercent;
    }

    @JsonIgnore
    public boolean isBetSizePercentAvailable() {
        return getBetSizePercent() != null;
    }

    /**
     * Builds a new Frequency from the primitive value on each call; JsonIgnore keeps it out of the
     * JSON.
     */
    @JsonIgnore
    public Frequency getFrequencyObject() {
        return new Frequency(frequency);
    }

    /**
     * Primitive, so a missing "f" key reads as 0.
     */
    public float getFrequency() {
        return frequency;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }

    public ActionType getAction() {
        return action;
    }

    public void setAction(ActionType action) {
        this.action = action;
    }

    public Stacksize getStacksize() {
        return stacksize;
    }

    public void setStacksize(Stacksize stacksize) {
        this.stacksize = stacksize;
    }

    public Stacksize getAmount() {
        return amount;
    }

    public void setAmount(Stacksize amount) {
        this.amount = amount;
    }

    public Stacksize getPip() {
        return pip;
    }

    public void setPip(Stacksize pip) {
        this.pip = pip;
    }

    public float getEv() {
        return ev;
    }

    public void setEv(float ev) {
        this.ev = ev;
    }

}
