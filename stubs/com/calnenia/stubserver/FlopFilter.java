package com.calnenia.stubserver;

/*
 * Stands in for the back end's flop filtering of training/create (query parameters fc_hc, fc_bCT,
 * fc_cR, fc_s, fc_t) over the flop classifications of the shipped hands.
 */

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

final class FlopFilter {

    private static final String[] RANK_NAMES = {"DEUCE", "THREE", "FOUR", "FIVE", "SIX", "SEVEN", "EIGHT", "NINE", "TEN", "JACK", "QUEEN", "KING", "ACE"};
    private static final String[] HIGH_CARD_NAMES = {"TWO", "THREE", "FOUR", "FIVE", "SIX", "SEVEN", "EIGHT", "NINE", "TEN", "JACK", "QUEEN", "KING", "ACE"};
    private static final String RANK_CHARS = "23456789TJQKA";

    private FlopFilter() {
    }

    /**
     * fc_hc: high-card keys run together (rank characters, 2..A); fc_bCT: board type names
     * (HHH..LLL); fc_cR: U/P/T (unpaired, paired, trips); fc_s: R/T/M (rainbow, two-tone,
     * monotone); fc_t: straight possible. An absent parameter passes every flop.
     */
    static boolean matches(JsonNode flop, Map<String, String> filter) {
        String highCards = filter.get("fc_hc");
        if (highCards != null && !highCards.isEmpty()) {
            char rank = rankChar(flop.path("highCardGroup").asText());
            if (highCards.toUpperCase().indexOf(rank) < 0) {
                return false;
            }
        }
        String boardTypes = filter.get("fc_bCT");
        if (boardTypes != null && !boardTypes.isEmpty() && !boardTypes.contains(flop.path("boardCardTypeGroup").asText())) {
            return false;
        }
        String repeats = filter.get("fc_cR");
        if (repeats != null && !repeats.isEmpty() && repeats.indexOf(flop.path("cardRepeatGroup").asText().charAt(0)) < 0) {
            return false;
        }
        String suits = filter.get("fc_s");
        if (suits != null && !suits.isEmpty() && suits.indexOf(flop.path("suitGroup").asText().charAt(0)) < 0) {
            return false;
        }
        String straight = filter.get("fc_t");
        return straight == null || straight.isEmpty() || Boolean.parseBoolean(straight) == flop.path("straight").asBoolean();
    }

    private static char rankChar(String highCardGroup) {
        for (int i = 0; i < RANK_CHARS.length(); i++) {
            if (RANK_NAMES[i].equals(highCardGroup) || HIGH_CARD_NAMES[i].equals(highCardGroup)) {
                return RANK_CHARS.charAt(i);
            }
        }
        return '?';
    }
}
