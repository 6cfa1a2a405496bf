/*
 * Decodes a compressed weighted-frequency string into two maps, one holding a frequency per hand
 * string and one per two-card HoleCard combo. parse does all the work: it uses the CodeLookupTable
 * singleton to turn code characters into hands, card-pair strings and frequency strings, and a
 * static short-code map to turn single card characters into DeckCard values. The maps are filled
 * only during parse, and the getters expose them directly.
 */
package com.calnenia.postflopplus.training;

import com.calnenia.postflopplus.hand.Card;
import com.calnenia.postflopplus.hand.DeckCard;
import com.calnenia.postflopplus.hand.HoleCard;
import com.calnenia.postflopplus.spots.CodeLookupTable;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class WeightedFrequency {

    /**
     * Filled once when the class loads, with one entry per DeckCard keyed by its short code; if
     * two cards share a code, the later one in values() order wins.
     */
    private static final Map<String, DeckCard> SHORT_CODE_TO_DECK_CARD_LOOKUP = Collections.synchronizedMap(new HashMap<String, DeckCard>());

    static {
        for (DeckCard deckCard : DeckCard.values()) {
            SHORT_CODE_TO_DECK_CARD_LOOKUP.put(deckCard.getShortCode(), deckCard);
        }
    }

    private final Map<String, Float> nashHandWeightedFrequencies = new HashMap<>();

    private final Map<HoleCard, Float> holeCardWeightedFrequencies = new HashMap<>();

    /**
     * Splits the input on "_" into entries of the form handPart:comboPart and skips entries that
     * do not split into exactly two parts, including those with an empty combo part. Null or blank
     * input returns empty maps.
     */
    public static WeightedFrequency parse(String weightedFrequenciesStr) {
        WeightedFrequency weightedFrequency = new WeightedFrequency();

        if (!StringUtils.isBlank(weightedFrequenciesStr)) {

            CodeLookupTable codeLookupTable = CodeLookupTable.getInstance();

            String[] nashCombosMap = weightedFrequenciesStr.split("_");
            for (String weightedFrequencyStr : nashCombosMap) {
                String[] split = weightedFrequencyStr.split(":");
                if (split.length == 2) {
                    String combosHand = split[0];

                    if (!StringUtils.isBlank(combosHand)) {
                        char handCode = combosHand.charAt(0);
                        // A code that is not in the table gives a null hand, which HashMap stores
                        // as a null key.
                        String nashHand = codeLookupTable.getReverseNashHandCodeLookupTable().get(handCode);


                        // A second character is a frequency code for the hand; without one the
                        // hand counts at 1, and an unknown code leaves no entry for that hand.
                        if (combosHand.length() > 1) {
                            char frequencyCode = combosHand.charAt(1);
                            String frequencyStr = codeLookupTable.getFrequencyStringForFrequencyCode(frequencyCode);
                            if (StringUtils.isNotBlank(frequencyStr)) {
                                Float frequency = Float.valueOf(frequencyStr);
                                weightedFrequency.getNashHandWeightedFrequencies().put(nashHand, frequency);
                            }
                        } else {
                            weightedFrequency.getNashHandWeightedFrequencies().put(nashHand, 1f);
                        }

                        String compressedCombosWeightedFrequencyStr = split[1];
                        char[] characters = compressedCombosWeightedFrequencyStr.toCharArray();
                        HoleCard combosFromCharacter = null;

                        for (char character : characters) {
                            // A card code starts a new combo; any other character is a frequency code for the last combo.
                            String decompressedCard = codeLookupTable.getReverseCardCodeLookupTable().get(character);

                            if (decompressedCard != null) {
                                // Each decoded card code must be at least two characters long, and
                                // its first two characters are looked up as the short codes of the
                                // two cards.
                                String deckCardShortCode1 = String.valueOf(decompressedCard.charAt(0));
                                String deckCardShortCode2 = String.valueOf(decompressedCard.charAt(1));

                                DeckCard decompressedCard1 = SHORT_CODE_TO_DECK_CARD_LOOKUP.get(deckCardShortCode1);
                                DeckCard decompressedCard2 = SHORT_CODE_TO_DECK_CARD_LOOKUP.get(deckCardShortCode2);
                                // Cleared before the lookup so that, if a card fails to resolve,
                                // the frequency codes after it are dropped instead of being
                                // applied to the previous combo.
                                combosFromCharacter = null;

                                if (decompressedCard1 == null) {
                                    ValvirexPlusLogger.w("card1 is null. for code [" + deckCardShortCode1 + "]. compressed string is [" + compressedCombosWeightedFrequencyStr + "]");
                                } else if (decompressedCard2 == null) {
                                    ValvirexPlusLogger.w("card2 is null. for code [" + deckCardShortCode2 + "]. compressed string is [" + compressedCombosWeightedFrequencyStr + "]");
                                } else {
                                    combosFromCharacter = new HoleCard(new Card(decompressedCard1), new Card(decompressedCard2));
                                    // A combo starts at 1 and is replaced by each frequency code
                                    // that follows it, so the last one counts; a repeated combo
                                    // overwrites its earlier entry.
                                    weightedFrequency.getHoleCardWeightedFrequencies().put(combosFromCharacter, 1f);
                                }
                            } else {
                                String frequencyString = codeLookupTable.getFrequencyStringForFrequencyCode(character);
                                // Frequency codes that come before any combo, or after a card that
                                // failed to resolve, are ignored.
                                if (frequencyString != null && combosFromCharacter != null) {
                                    float floatFrequencyFormat = Float.valueOf(frequencyString);
                                    weightedFrequency.getHoleCardWeightedFrequencies().put(combosFromCharacter, floatFrequencyFormat);
                                }
                            }
                        }
                    }
                }
            }

        }

        return weightedFrequency;
    }

    public Map<String, Float> getNashHandWeightedFrequencies() {
        return nashHandWeightedFrequencies;
    }

    public Map<HoleCard, Float> getHoleCardWeightedFrequencies() {
        return holeCardWeightedFrequencies;
    }

}
