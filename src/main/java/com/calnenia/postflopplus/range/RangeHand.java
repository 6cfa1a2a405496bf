/*
 * Models the 169 hold'em starting-hand classes as a 13-by-13 grid of constants, each with a short
 * rank key such as AKs, QJo or 77. getKey strips the _a prefix from constants whose keys start
 * with a digit, and getDigitForString maps each rank character to a CardRank. fromHoleCards builds
 * a key from two concrete cards and looks it up with valueFromKey, while getAllCombos expands a
 * class back into concrete HoleCard pairs. isSuited, isOffsuit, isPocketPair and getComboCount
 * classify a class from its key.
 */
package com.calnenia.postflopplus.range;

import app.model2.CardRank;

import com.calnenia.postflopplus.hand.Card;
import com.calnenia.postflopplus.hand.CardSuit;
import com.calnenia.postflopplus.hand.HoleCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public enum RangeHand {

    /**
     * Constants run row by row from ace to deuce, with the pair on the diagonal, suited hands to
     * its right and offsuit hands to its left; values() iterates in this order.
     */
    AA,
    AKs,AQs,AJs,ATs,A9s,A8s,A7s,A6s,A5s,A4s,A3s,A2s,
    AKo ,KK,KQs,KJs,KTs,K9s,K8s,K7s,K6s,K5s,K4s,K3s,K2s,
    AQo,KQo,QQ,QJs,QTs,Q9s,Q8s,Q7s,Q6s,Q5s,Q4s,Q3s,Q2s,
    AJo,KJo,QJo,JJ,JTs,J9s,J8s,J7s,J6s,J5s,J4s,J3s,J2s,
    ATo,KTo,QTo,JTo,TT,T9s,T8s,T7s,T6s,T5s,T4s,T3s,T2s,
    /**
     * These names begin with _a because a Java identifier cannot start with a digit, and getKey
     * removes the prefix, so _a98s has the key 98s.
     */
    A9o,K9o,Q9o,J9o,T9o,_a99,_a98s,_a97s,_a96s,_a95s,_a94s,_a93s,_a92s,
    A8o,K8o,Q8o,J8o,T8o,_a98o,_a88,_a87s,_a86s,_a85s,_a84s,_a83s,_a82s,
    A7o,K7o,Q7o,J7o,T7o,_a97o,_a87o,_a77,_a76s,_a75s,_a74s,_a73s,_a72s,
    A6o,K6o,Q6o,J6o,T6o,_a96o,_a86o,_a76o,_a66,_a65s,_a64s,_a63s,_a62s,
    A5o,K5o,Q5o,J5o,T5o,_a95o,_a85o,_a75o,_a65o,_a55,_a54s,_a53s,_a52s,
    A4o,K4o,Q4o,J4o,T4o,_a94o,_a84o,_a74o,_a64o,_a54o,_a44,_a43s,_a42s,
    A3o,K3o,Q3o,J3o,T3o,_a93o,_a83o,_a73o,_a63o,_a53o,_a43o,_a33,_a32s,
    A2o,K2o,Q2o,J2o,T2o,_a92o,_a82o,_a72o,_a62o,_a52o,_a42o,_a32o,_a22;

    /**
     * isPocketPair reads this listed set, while getAllCombos detects pairs from the key instead;
     * both agree for every constant.
     */
    private static final Set<RangeHand> POCKET_PAIRS = new HashSet<>(Arrays.asList(AA, KK, QQ, JJ, TT, _a99, _a88, _a77, _a66, _a55, _a44, _a33, _a22));

    /**
     * A match is any constant whose lowercased name contains the lowercased key, and the first hit
     * in declaration order wins. So "98s" finds _a98s, "aks" finds AKs, and the suffixless "AK"
     * also resolves to AKs because AKs comes before AKo; blank or unmatched keys give null.
     */
    public static RangeHand valueFromKey(String key) {

       if (StringUtils.isBlank(key)) {

            return null;
       }

       for (RangeHand enumValue : RangeHand.values()) {

           if (enumValue.name().toLowerCase().contains(key.toLowerCase())) {

               return enumValue;
           }
       }

       return null;
    }

    /**
     * Sorting the ranks highest first makes card order irrelevant, so a king and an ace of one
     * suit give the key AKs either way round.
     */
    public static RangeHand fromHoleCards(HoleCard holeCard) {

        final Card card1 = holeCard.getCard1();
        final Card card2 = holeCard.getCard2();

        final List<CardRank> digits = new ArrayList<CardRank>(Arrays.asList(card1.getDigit(), card2.getDigit()));

        Collections.sort(digits, new Comparator<CardRank>() {

            @Override
            public int compare(CardRank lhs, CardRank rhs) {

                // highest rank first
                return rhs.compareTo(lhs);
            }

        });

        String key  = digits.get(0).getEvaluatableStringRepresentation() + digits.get(1).getEvaluatableStringRepresentation();

        // Pairs get no suffix, which matches pair keys like KK.
        if (card1.getDigit() != card2.getDigit()) {

            if (card1.getSuit() == card2.getSuit()) {

                key += "s";

            }
            else {

                key += "o";
            }

        }

        return RangeHand.valueFromKey(key);
    }

    public String getLabel() {

        return getKey();
    }

    /**
     * _a77 becomes 77, while names without the prefix, such as KQo, come back unchanged.
     */
    public String getKey() {

        final String name = this.name();

        if (name.startsWith("_a")) {

            return name.replace("_a", "");
        }

        return name;
    }

    public CardRank getDigit1() {

        return getDigitWithIndex(0);
    }

    public CardRank getDigit2() {

        return getDigitWithIndex(1);
    }

    private CardRank getDigitWithIndex(int index) {

        final String name = getKey();

        // Index 0 or 1 always holds a rank character, because every key begins with two ranks.
        final String digitString = String.valueOf(name.charAt(index));

        return getDigitForString(digitString);
    }

    private CardRank getDigitForString(String digitString) {

        if ("2".equals(digitString)) {
            return CardRank.DEUCE;

        } else if ("3".equals(digitString)) {
            return CardRank.THREE;

        } else if ("4".equals(digitString)) {
            return CardRank.FOUR;

        } else if ("5".equals(digitString)) {
            return CardRank.FIVE;

        } else if ("6".equals(digitString)) {
            return CardRank.SIX;

        } else if ("7".equals(digitString)) {
            return CardRank.SEVEN;

        } else if ("8".equals(digitString)) {
            return CardRank.EIGHT;

        } else if ("9".equals(digitString)) {
            return CardRank.NINE;

        } else if ("T".equalsIgnoreCase(digitString)) {
            return CardRank.TEN;

        } else if ("J".equalsIgnoreCase(digitString)) {
            return CardRank.JACK;

        } else if ("Q".equalsIgnoreCase(digitString)) {
            return CardRank.QUEEN;

        } else if ("K".equalsIgnoreCase(digitString)) {
            return CardRank.KING;

        } else if ("A".equalsIgnoreCase(digitString)) {
            return CardRank.ACE;
        }

        // Reached only for a character outside 2-9, T, J, Q, K and A; letters match in either
        // case, while digits must match exactly.
        throw new IllegalArgumentException("Failed to generate a CardRank instance for digitString [" + digitString + "]");
    }


    public boolean isSuited() {

        final String key = getKey();

        // Pair keys are two characters long with no suffix, so they report not suited.
        if (key.length() < 3) {

            return false;
        }

        return "s".equalsIgnoreCase(String.valueOf(key.charAt(2)));
    }

    public boolean isPocketPair() {

        return POCKET_PAIRS.contains(this);
    }

    public boolean isOffsuit() {

        final String key = getKey();

        // A two-character key is treated as o, so pocket pairs also report offsuit; this is why
        // getComboCount tests isPocketPair first.
        return "o".equalsIgnoreCase(key.length() > 2 ? String.valueOf(key.charAt(2)) : "o");
    }

    /**
     * Pairs give 4×3/2 = 6, offsuit hands 4×3 = 12 and suited hands 4. The final return needs a
     * third key character that is neither s nor o, which no constant has.
     */
    public int getComboCount() {

        if (isPocketPair()) {

            return 6;

        }

        if (isOffsuit()) {

            return 12;

        }

        if (isSuited()) {

            return 4;

        }

        return 12;
    }

    public List<HoleCard> getAllCombos() {

        final List<HoleCard> holeCards = new ArrayList<HoleCard>();

        if (getKey().length() == 2 && getDigit1().equals(getDigit2())) {

            final CardRank digit = getDigit1();

            // Once an outer suit is finished it joins seenSuits, so later outer suits skip it as
            // the inner suit and each unordered suit pair appears once. With four suits that is
            // 3+2+1+0 = 6 hole cards, matching getComboCount.
            final Set<CardSuit> seenSuits = new HashSet<CardSuit>();

            for (CardSuit cardSuitOuter : CardSuit.values()) {

                for (CardSuit cardSuitInner : CardSuit.values()) {

                    if (!cardSuitOuter.equals(cardSuitInner)) {

                        if (!seenSuits.contains(cardSuitInner)) {

                            final Card card1 = new Card(digit, cardSuitOuter);
                            final Card card2 = new Card(digit, cardSuitInner);

                            final HoleCard holeCard = new HoleCard(card1, card2);

                            holeCards.add(holeCard);
                        }
                    }
                }

                seenSuits.add(cardSuitOuter);
            }

        }
        else if (isSuited()) {

            final CardRank digit1 = getDigit1();
            final CardRank digit2 = getDigit2();

            // Both cards share one suit, giving one hole card per suit.
            for (CardSuit cardSuit : CardSuit.values()) {

                final Card card1 = new Card(digit1, cardSuit);
                final Card card2 = new Card(digit2, cardSuit);

                final HoleCard holeCard = new HoleCard(card1, card2);

                holeCards.add(holeCard);
            }

        }
        else {

            final CardRank digit1 = getDigit1();
            final CardRank digit2 = getDigit2();

            // Every ordered pair of distinct suits is kept, because the ranks differ and the first
            // card always carries digit1; for AKo and four suits this yields 4×3 = 12.
            for (CardSuit cardSuitOuter : CardSuit.values()) {

                for (CardSuit cardSuitInner : CardSuit.values()) {

                    if (cardSuitOuter != cardSuitInner) {

                        final Card card1 = new Card(digit1, cardSuitOuter);
                        final Card card2 = new Card(digit2, cardSuitInner);

                        final HoleCard holeCard = new HoleCard(card1, card2);

                        holeCards.add(holeCard);
                    }
                }
            }
        }

        return holeCards;
    }
}
