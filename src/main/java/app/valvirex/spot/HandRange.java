/*
 * Stores one range entry, a hand string with its overall frequency, and lazily decodes its
 * per-combination frequencies from one of two compact text forms. getComboFrequencies prefers the
 * character-coded V2 form, resolving each character through ReverseLookupTables, and otherwise
 * falls back to the comma-separated form; the result is cached in the instance. Only the
 * compressed strings pass through the copy constructor and Java serialization, so each copy or
 * deserialized object decodes the combos again on first use.
 */
package app.valvirex.spot;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import hands.Hand;
import app.model2.CardValue;
import org.apache.commons.lang3.StringUtils;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public class HandRange implements Serializable {

    /**
     * Maps every CardValue short code to its value once, at class load. Decoding looks up
     * one-character strings here, so an unknown code yields a null card and a warning.
     */
    private static final Map<String, CardValue> SHORT_CODE_TO_DECK_CARD_LOOKUP = Collections.synchronizedMap(new HashMap<String, CardValue>());
    static {
        for (CardValue deckCard : CardValue.values()) {
            SHORT_CODE_TO_DECK_CARD_LOOKUP.put(deckCard.getShortCode(), deckCard);
        }
    }

    @JsonAlias({"hand", "h"})
    private String hand;

    @JsonAlias({"frequency", "f"})
    private float frequency;

    /**
     * Accepted under any of these keys when read, and written under the key c.
     */
    @JsonAlias({"compressedComboFrequencies", "c"})
    @JsonProperty("c")
    private String compressedComboFrequencies;

    // new compressed combo frequencies
    @JsonIgnore
    private String compressedComboFrequencies_V2;

    /**
     * Decoded cache, filled only by getComboFrequencies.
     */
    @JsonIgnore
    private List<ComboFrequency> comboFrequencies;

    public HandRange() {
    }

    public String getHand() {
        return hand;
    }

    public void setHand(String hand) {
        this.hand = hand;
    }

    public float getFrequency() {
        return frequency;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }

    /**
     * Parses the hand string again on every call rather than caching the result.
     */
    @JsonIgnore
    public Hand getRangeHand() {
        return Hand.fromString(this.hand);
    }

    public List<ComboFrequency> getComboFrequencies() {
        // Decoding runs when the cache is null or empty. A range that decodes to nothing is
        // therefore decoded again on each call, while a filled cache is kept even if a compressed
        // string is later replaced through its setter.
        if (this.comboFrequencies == null || this.comboFrequencies.isEmpty()) {
            this.comboFrequencies = new ArrayList<>();
            if (StringUtils.isNotEmpty(this.compressedComboFrequencies_V2)) {
                char[] codes = this.compressedComboFrequencies_V2.toCharArray();
                ComboFrequency comboFrequency = null;
                // Each character is either a card code, which starts a new combo at frequency 1.0,
                // or a frequency code for the most recent combo. For the codes card A, frequency
                // F, card B, the result is A at F's value and B at 1.0.
                for (char code : codes) {
                    String cardCode = ReverseLookupTables.getInstance().getReverseCardCodeLookupTable().get(code);
                    if (cardCode != null) {
                        comboFrequency = new ComboFrequency();
                        comboFrequency.setFrequency(1.00f);
                        this.comboFrequencies.add(comboFrequency);
                        // The reverse card table maps one code to a two-character string whose
                        // characters are the two card short codes.
                        String card1Code = String.valueOf(cardCode.charAt(0));
                        String card2Code = String.valueOf(cardCode.charAt(1));
                        CardValue card1 = SHORT_CODE_TO_DECK_CARD_LOOKUP.get(card1Code);
                        CardValue card2 = SHORT_CODE_TO_DECK_CARD_LOOKUP.get(card2Code);
                        if (card1 == null) {
                            ValvirexPlusLogger.warn("card1 is null. for code [" + card1Code + "]. compressed string is [" + this.compressedComboFrequencies_V2 + "]");
                        }
                        if (card2 == null) {
                            ValvirexPlusLogger.warn("card2 is null. for code [" + card2Code + "]. compressed string is [" + this.compressedComboFrequencies_V2 + "]");
                        }
                        comboFrequency.setCard1(card1);
                        comboFrequency.setCard2(card2);
                    } else {
                        // The code was not a card code
                        if (comboFrequency != null) {
                            // Set the frequency. We assume high precision until shown otherwise
                            String highPrecisionFrequency = ReverseLookupTables.getInstance().lookupFrequency(code);
                            // A non-card character seen before any card code is dropped. A second
                            // frequency code for the same combo overwrites the first, and a
                            // character found in neither table is ignored.
                            if (highPrecisionFrequency != null) {
                                comboFrequency.setFrequency(Float.valueOf(highPrecisionFrequency));
                            }
                            // No else. If there is no frequency really we did not find anything on the reverse hand lookup
                            // and it means the frequency is 1.00
                        }
                    }
                }
            } else {
                // Legacy form: comma-separated entries made of two card short codes and an
                // optional decimal frequency. For the entry xy0.5 the combo is x, y at 0.5; for xy
                // it is 1.0. Entries shorter than two characters are skipped, including the single
                // empty entry produced by an empty string.
                String[] cardComboFrequencies = this.compressedComboFrequencies.split(",");
                for (String cardComboFrequency : cardComboFrequencies) {
                    if (cardComboFrequency.length() >= 2) {
                        String card1Code = String.valueOf(cardComboFrequency.charAt(0));
                        String card2Code = String.valueOf(cardComboFrequency.charAt(1));
                        CardValue card1 = SHORT_CODE_TO_DECK_CARD_LOOKUP.get(card1Code);
                        CardValue card2 = SHORT_CODE_TO_DECK_CARD_LOOKUP.get(card2Code);
                        if (card1 == null) {
                            ValvirexPlusLogger.warn("card1 is null. for code [" + card1Code + "]. compressed string is [" + this.compressedComboFrequencies + "]");
                        }
                        if (card2 == null) {
                            ValvirexPlusLogger.warn("card2 is null. for code [" + card2Code + "]. compressed string is [" + this.compressedComboFrequencies + "]");
                        }
                        float parsedFrequency = 1.0f;
                        if (cardComboFrequency.length() > 2) {
                            // Float.valueOf throws NumberFormatException if the text after the two
                            // card codes is not a number.
                            parsedFrequency = Float.valueOf(cardComboFrequency.substring(2));
                        }
                        ComboFrequency comboFrequency = new ComboFrequency();
                        comboFrequency.setCard1(card1);
                        comboFrequency.setCard2(card2);
                        comboFrequency.setFrequency(parsedFrequency);
                        this.comboFrequencies.add(comboFrequency);
                    }
                }
            }
        }
        return comboFrequencies;
    }

    public String getCompressedComboFrequencies() {
        return compressedComboFrequencies;
    }

    public void setCompressedComboFrequencies(String compressedComboFrequencies) {
        this.compressedComboFrequencies = compressedComboFrequencies;
    }

    public String getCompressedComboFrequencies_V2() {
        return compressedComboFrequencies_V2;
    }

    public void setCompressedComboFrequencies_V2(String compressedComboFrequencies_V2) {
        this.compressedComboFrequencies_V2 = compressedComboFrequencies_V2;
    }

    /**
     * Copies only the strings and the frequency. The combo cache stays null, so the copy decodes
     * for itself and shares no ComboFrequency objects with the source.
     */
    public HandRange(HandRange otherHandRange) {
        this.hand = otherHandRange.hand;
        this.frequency = otherHandRange.frequency;
        this.compressedComboFrequencies = otherHandRange.compressedComboFrequencies;
        this.compressedComboFrequencies_V2 = otherHandRange.compressedComboFrequencies_V2;
    }

    /**
     * Writes the expanded combo list as null. It is rebuilt on demand after reading.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Each name given to put must match a declared serializable field, or put throws.
        ObjectOutputStream.PutField fields = out.putFields();
        fields.put("hand", this.hand);
        fields.put("frequency", this.frequency);
        fields.put("compressedComboFrequencies", this.compressedComboFrequencies);
        fields.put("compressedComboFrequencies_V2", this.compressedComboFrequencies_V2);
        // ComboFrequency does not implement Serializable, so a filled list could not be written.
        fields.put("comboFrequencies", null);
        out.writeFields();
    }
}
