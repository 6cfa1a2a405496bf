/*
 * Decodes the same compressed range string that PlayerAction reads into two lookup maps, one from
 * hand name to frequency and one from concrete hole cards to frequency. parse walks each
 * '_'-separated entry and takes the hand and optional frequency code from the prefix. It then
 * turns each combo code after ':' into HoleCards through the reverse card table and the static
 * short-code map. A frequency code that follows a combo overwrites that combo's default of 1.
 */
package app.game;

import app.model2.CardValue;
import app.model2.Card;
import app.model2.HoleCards;
import app.valvirex.spot.ReverseLookupTables;
import org.apache.commons.lang3.StringUtils;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class WeightedFrequencies {

    /**
     * Built once when the class loads and shared by every instance; it maps each CardValue's short
     * code back to the value.
     */
    private static final Map<String, CardValue> SHORT_CODE_TO_DECK_CARD_LOOKUP = Collections.synchronizedMap(new HashMap<>());
    /**
     * The getters return these maps themselves, and parse fills them through those getters.
     */
    private final Map<String, Float> nashHandWeightedFrequencies = new HashMap<>();
    private final Map<HoleCards, Float> holeCardWeightedFrequencies = new HashMap<>();

    static {
        for (CardValue cardValue : CardValue.values()) {
            SHORT_CODE_TO_DECK_CARD_LOOKUP.put(cardValue.getShortCode(), cardValue);
        }
    }

    public static WeightedFrequencies parse(String compressedActionRanges) {

        WeightedFrequencies frequencies = new WeightedFrequencies();
        Float frequency;
        // Null or empty input returns an instance whose maps are both empty.
        if (!StringUtils.isEmpty(compressedActionRanges)) {
            ReverseLookupTables reverseLookupTables = ReverseLookupTables.getInstance();

            HoleCards holeCards;
            String[] eachRangesArray = compressedActionRanges.split("_");
            for (int i = 0; i < eachRangesArray.length; i++) {
                String eachRange = eachRangesArray[i];
                String eachRangeSplits[] = eachRange.split(":");
                // An entry without exactly one ':' is skipped, and split drops a trailing empty
                // part, so an entry with no combos is skipped as well.
                if (eachRangeSplits.length == 2) {
                    String rangeHandAndOptionalFrequencyCode = eachRangeSplits[0];
                    if (!StringUtils.isEmpty(rangeHandAndOptionalFrequencyCode)) {
                        char code = rangeHandAndOptionalFrequencyCode.charAt(0);
                        Map<Character, String> map = reverseLookupTables.getReverseNashHandCodeLookupTable();
                        // A hand code missing from the table gives a null key, which HashMap
                        // accepts.
                        String hand = map.get(code);

                        // A one-character prefix maps the hand to 1. With a second character that
                        // character's frequency is used, and a null or empty lookup leaves the
                        // hand out of the map.
                        if (rangeHandAndOptionalFrequencyCode.length() > 1) {
                            char frequencyCodeChar = rangeHandAndOptionalFrequencyCode.charAt(1);
                            String value = reverseLookupTables.lookupFrequency(frequencyCodeChar);
                            if (StringUtils.isNotEmpty(value)) {
                                frequency = Float.valueOf(value);
                                frequencies.getNashHandWeightedFrequencies().put(hand, frequency);
                            }
                        } else {
                            frequencies.getNashHandWeightedFrequencies().put(hand, 1F);
                        }

                        String comboFrequencies = eachRangeSplits[1];
                        char comboCodes[] = comboFrequencies.toCharArray();
                        String cardCodes;
                        // Reset for each entry, so a frequency code cannot reach back to a combo
                        // of the previous hand.
                        holeCards = null;
                        for (char comboCode : comboCodes) {
                            cardCodes = reverseLookupTables.getReverseCardCodeLookupTable().get(comboCode);
                            // A combo code must decode to at least two characters, the short codes
                            // of the two cards; a shorter string throws
                            // StringIndexOutOfBoundsException.
                            if (cardCodes != null) {
                                String card1Code = String.valueOf(cardCodes.charAt(0));
                                String card2Code = String.valueOf(cardCodes.charAt(1));
                                CardValue c1 = SHORT_CODE_TO_DECK_CARD_LOOKUP.get(card1Code);
                                CardValue c2 = SHORT_CODE_TO_DECK_CARD_LOOKUP.get(card2Code);
                                // Cleared before the checks so that, when either card is unknown,
                                // the following frequency codes are dropped instead of landing on
                                // the previous combo.
                                holeCards = null;
                                if (c1 == null) {
                                    ValvirexPlusLogger.d("card1 is null. for code [" + card1Code + "]. compressed string is [" + comboFrequencies + "]");
                                } else if (c2 == null) {
                                    ValvirexPlusLogger.d("card2 is null. for code [" + card2Code + "]. compressed string is [" + comboFrequencies + "]");
                                } else {
                                    holeCards = new HoleCards(new Card(c1), new Card(c2));
                                    frequencies.getHoleCardWeightedFrequencies().put(holeCards, 1F);
                                }
                            } else {
                                // A code that is not in the card table is read as a frequency for
                                // the last good combo; for combos X and Y followed by a frequency
                                // code, only Y moves away from 1.
                                String value = reverseLookupTables.lookupFrequency(comboCode);
                                if (value != null && holeCards != null) {
                                    frequency = Float.valueOf(value);
                                    frequencies.getHoleCardWeightedFrequencies().put(holeCards, frequency);
                                }
                            }
                        }
                    }
                }
            }

        }
        return frequencies;
    }

    public Map<HoleCards, Float> getHoleCardWeightedFrequencies() {
        return holeCardWeightedFrequencies;
    }

    public Map<String, Float> getNashHandWeightedFrequencies() {
        return nashHandWeightedFrequencies;
    }
}
