/*
 * Formats a score rounded half-up to one decimal, with grouping: 1234.56 prints 1,234.6 and 3.0
 * prints 3.
 */
package com.calnenia.postflopplus.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ScoreLabel {
	
	private final BigDecimal score;
	
	
	public ScoreLabel(BigDecimal score) {
		this.score = score.setScale(1, BigDecimal.ROUND_HALF_UP);
	}
	
	
	public String getLabel() {
		DecimalFormat format = new DecimalFormat("#,###,###.#");
		return format.format(score);
	}
}
