/*
 * Wraps a BigDecimal percentage that is read through getValue at one decimal, rounded half up;
 * equality, hashing and toString all use that rounded value.
 */
package com.calnenia.postflopplus.player;

import java.math.BigDecimal;
import java.util.Objects;

public class Percentage {

	private BigDecimal value;
	private final static Percentage ZERO = new Percentage(0f);

	public Percentage(BigDecimal value) {
		this.value = value;
	}

	public Percentage(float value) {
		this.value = new BigDecimal(value);
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Percentage that = (Percentage) o;
		return Objects.equals(getValue(), that.getValue());
	}

	/**
	 * intValue drops the fraction, so 45.67 first rounds to 45.7 and then labels as 45%.
	 */
	public String getLabel() {
		return getValue().intValue() + "%";
	}

	public BigDecimal getValue() {
		return value.setScale(1, BigDecimal.ROUND_HALF_UP);
	}

	@Override
	public final int hashCode() {
		return Objects.hash(getValue());
	}

	public boolean isPositive() {
		return getValue().floatValue() > 0;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}

	@Override
	public final String toString() {
		return getValue().toPlainString();
	}

}
