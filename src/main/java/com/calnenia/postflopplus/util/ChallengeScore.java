/*
 * Holds a score rounded half-up to one decimal and formats it with grouping separators, dropping a
 * zero decimal; for example, 1234.56 becomes "1,234.6" and 12.0 becomes "12".
 */
package com.calnenia.postflopplus.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ChallengeScore {

    private final BigDecimal score;

    public ChallengeScore(BigDecimal score) {
        this.score = score.setScale(1, BigDecimal.ROUND_HALF_UP);
    }

    public String getLabel() {
        DecimalFormat formatter = new DecimalFormat("#,###,###.#");
        return formatter.format(score);
    }
}
