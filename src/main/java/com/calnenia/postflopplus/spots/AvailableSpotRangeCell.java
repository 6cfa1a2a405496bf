/*
 * Holds one hand's cell in a spot range: the hand key, its overall frequency, and per-combo
 * frequencies in one of two compressed string formats. On first use, getComboFrequencies decodes
 * whichever format is present into ComboFrequency objects and caches the list. It maps
 * one-character card codes to DeckCard values through a static lookup built from every DeckCard
 * short code when the class loads. The V2 string and the decoded list are excluded from JSON, so
 * only the V1 string is read and written.
 */
package com.calnenia.postflopplus.spots;

import com.calnenia.postflopplus.hand.DeckCard;
import com.calnenia.postflopplus.range.RangeHand;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class AvailableSpotRangeCell implements Serializable {

    /**
     * Filled once by the static block below; if a short code appeared twice, the later DeckCard
     * would be kept.
     */
    private static final Map<String, DeckCard> SHORT_CODE_TO_DECK_CARD_LOOKUP = Collections.synchronizedMap(new HashMap<String, DeckCard>());

    @JsonAlias({"hand", "h"})
    private String hand;

    @JsonAlias({"frequency", "f"})
    private float frequency;

    /**
     * Read from either "compressedComboFrequencies" or "c", and written as "c".
     */
    @JsonAlias({"compressedComboFrequencies", "c"})
    @JsonProperty("c")
    private String compressedComboFrequencies;

    @JsonIgnore
    private String compressedComboFrequencies_V2;

    @JsonIgnore
    private List<ComboFrequency> comboFrequencies;

    static {
        DeckCard[] values = DeckCard.values();
        for (DeckCard deckCard : values) {
            SHORT_CODE_TO_DECK_CARD_LOOKUP.put(deckCard.getShortCode(), deckCard);
        }
    }

    public AvailableSpotRangeCell(){
    }

    /**
     * Copies the raw fields but not the decoded list, so the copy decodes its strings again on its
     * first getComboFrequencies call.
     */
    public AvailableSpotRangeCell(AvailableSpotRangeCell that){
        this.hand  = that.hand;
        this.frequency = that.frequency;
        this.compressedComboFrequencies = that.compressedComboFrequencies;
        this.compressedComboFrequencies_V2 = that.compressedComboFrequencies_V2;
    }

    @JsonIgnore
    public RangeHand getRangeHand(){
        return RangeHand.valueFromKey(hand);
    }


    public String getCompressedComboFrequencies_V2() {
        return compressedComboFrequencies_V2;
    }

    public void setCompressedComboFrequencies_V2(String compressedComboFrequencies_V2) {
        this.compressedComboFrequencies_V2 = compressedComboFrequencies_V2;
    }


    /**
     * The cached list is reused only when it is non-empty, so a string that decodes to nothing is
     * decoded again on every call. A non-blank V2 string takes priority. Otherwise V1 is used,
     * which needs a non-null V1 string or split throws NullPointerException.
     */
    public List<ComboFrequency> getComboFrequencies() {
        if(comboFrequencies != null && !comboFrequencies.isEmpty()){
            return comboFrequencies;
        }
        comboFrequencies = new ArrayList<>();
        if(StringUtils.isNotBlank(compressedComboFrequencies_V2)){
            initializeComboFrequenciesV2();
        }else{
            initializeComboFrequenciesV1();
        }
        return comboFrequencies;
    }

    /**
     * Each comma-separated part holds two card-code characters followed by an optional frequency.
     * For example, two codes followed by "0.25" give frequency 0.25, and a bare two-character part
     * gives 1.0. Parts shorter than two characters, such as an empty piece between two commas, are
     * skipped.
     */
    private void initializeComboFrequenciesV1() {
        String[] parts = compressedComboFrequencies.split(",");
        for(String part: parts){
            if(part.length() < 2){
                continue;
            }

            String card1 = String.valueOf(part.charAt(0));
            String card2 = String.valueOf(part.charAt(1));

            DeckCard card1DC = SHORT_CODE_TO_DECK_CARD_LOOKUP.get(card1);
            DeckCard card2DC = SHORT_CODE_TO_DECK_CARD_LOOKUP.get(card2);

            // An unknown code is only logged; the combo is still added with a null card.
            if(card1DC == null){
                ValvirexPlusLogger.w("card1 is null. for code ["+ card1 +"]. compressed string is [" +compressedComboFrequencies +"]");
            }
            if(card2DC == null){
                ValvirexPlusLogger.w("card2 is null. for code ["+ card2 +"]. compressed string is [" +compressedComboFrequencies +"]");
            }

            float frequency = 1.0f;

            if(part.length() > 2){
                // A non-numeric suffix makes Float.valueOf throw NumberFormatException, which
                // stops the decode partway through the string.
                frequency = Float.valueOf(part.substring(2));
            }

            ComboFrequency comboFrequency = new ComboFrequency();
            comboFrequency.setCard1(card1DC);
            comboFrequency.setCard2(card2DC);
            comboFrequency.setFrequency(frequency);

            comboFrequencies.add(comboFrequency);
        }
    }

    /**
     * Reads the string one character at a time. A character found in the reverse card-code table
     * starts a new combo at frequency 1.0. Any other character is tried as a frequency code that
     * replaces the frequency of the most recent combo. A frequency character that comes before any
     * combo, or that the table does not know, is ignored.
     */
    private void initializeComboFrequenciesV2() {
        ComboFrequency comboFrequency = null;
        char[] charArray = compressedComboFrequencies_V2.toCharArray();
        for (char c : charArray) {
            String cards = CodeLookupTable.getInstance().getReverseCardCodeLookupTable().get(c);
            if(cards != null){
                comboFrequency = new ComboFrequency();
                comboFrequency.setFrequency(1.0f);
                // The combo is added before its cards are set; the list holds the same object, so
                // the later setters still reach it.
                comboFrequencies.add(comboFrequency);
                String card1 = String.valueOf(cards.charAt(0));
                String card2 = String.valueOf(cards.charAt(1));

                DeckCard card1DC = SHORT_CODE_TO_DECK_CARD_LOOKUP.get(card1);
                DeckCard card2DC = SHORT_CODE_TO_DECK_CARD_LOOKUP.get(card2);

                if(card1DC == null){
                    ValvirexPlusLogger.w("card1 is null. for code ["+ card1 +"]. compressed string is [" +compressedComboFrequencies_V2 +"]");
                }
                if(card2DC == null){
                    ValvirexPlusLogger.w("card2 is null. for code ["+ card2 +"]. compressed string is [" +compressedComboFrequencies_V2 +"]");
                }

                comboFrequency.setCard1(card1DC);
                comboFrequency.setCard2(card2DC);

            }else{//must be a frequency code for the last combo

               if(comboFrequency != null){
                   String frequencyString = CodeLookupTable.getInstance().getFrequencyStringForFrequencyCode(c);
                   if (frequencyString != null) {
                       comboFrequency.setFrequency(Float.valueOf(frequencyString));
                   }
               }
            }
        }
    }


    public String getCompressedComboFrequencies() {
        return compressedComboFrequencies;
    }

    public void setCompressedComboFrequencies(String compressedComboFrequencies) {
        this.compressedComboFrequencies = compressedComboFrequencies;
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

}
