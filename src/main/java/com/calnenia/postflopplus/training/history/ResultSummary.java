/*
 * Holds three result counts and turns them into whole-number percentages of their total.
 */
package com.calnenia.postflopplus.training.history;

import java.io.Serializable;

public class ResultSummary implements Serializable {

	private static final long serialVersionUID = 657585612428245327L;
	private final int perfect, mistakeOrBlunder, ok;
	
	
	public ResultSummary(int perfect, int mistakeOrBlunder, int ok) {
		super();
		this.perfect = perfect;
		this.mistakeOrBlunder = mistakeOrBlunder;
		this.ok = ok;
	}

	public int getMistakeOrBlunder() {
		return mistakeOrBlunder;
	}
	public int getMistakeOrBlunderPercent() {
		// The percentage is truncated toward zero. The zero check skips the division whenever the
		// count is zero, which also covers a total of zero.
		return getMistakeOrBlunder() == 0 ? 0 : (int) ((((float) getMistakeOrBlunder()) / (float) getTotal()) * 100.0f);
	}
	public int getOk() {
		return ok;
	}
	public int getOkPercent() {
		// Ok takes the remainder, so the three percentages add to 100 when ok is nonzero: counts
		// 1, 1, 1 give 33, 33 and 34. With ok at zero, counts of 1 perfect and 2 mistakes give
		// only 33 and 66.
		return getOk() == 0 ? 0 : (100 - getPerfectPercent() - getMistakeOrBlunderPercent());
	}
	public int getPerfect() {
		return perfect;
	}
	public int getPerfectPercent() {
		return getPerfect() == 0 ? 0 : (int) ((((float) getPerfect()) / (float) getTotal()) * 100.0f);
	}
	public int getTotal() {
		return (getPerfect() + getMistakeOrBlunder() + getOk());
	}

}
