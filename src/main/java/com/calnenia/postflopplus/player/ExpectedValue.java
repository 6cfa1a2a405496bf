/*
 * Wraps a BigDecimal expected value that is always read through getValue, rounded half up to one
 * decimal. Labels, sign checks, equality and hashing all use that rounded number.
 */
package com.calnenia.postflopplus.player;

import java.math.BigDecimal;
import java.util.Objects;

public class ExpectedValue {

	private BigDecimal value;
	private static final ExpectedValue ZERO = new ExpectedValue(0f);

	/**
	 * A float keeps its exact binary value: 0.1f holds slightly more than 0.1 but reads back as
	 * 0.1.
	 */
	public ExpectedValue(float value) {
		this.value = new BigDecimal(value);
	}

	public ExpectedValue(double value) {
		this.value = new BigDecimal(value);
	}

	public ExpectedValue(BigDecimal value) {
		this.value = value;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		ExpectedValue that = (ExpectedValue) o;
		return Objects.equals(getValue(), that.getValue());
	}

	public String getFullLabel() {
		return getValue() + " EV";
	}

	/**
	 * Adds + only when the rounded value is above zero: 2.25 gives +2.3, -1.2 keeps BigDecimal's
	 * own minus, and -0.04 rounds to 0.0 and gets no prefix.
	 */
	public String getNumberOnlyLabel() {
		BigDecimal value = getValue();
		float floatValue = value.floatValue();
		String NUMBER_PREFIX = floatValue > 0 ? "+" : "";
		return NUMBER_PREFIX + value.toPlainString();
	}

	public BigDecimal getValue() {
		return value.setScale(1, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * Builds the same string as getNumberOnlyLabel.
	 */
	public String getValueOnlyLabel() {
		BigDecimal value = getValue();
		float floatValue = value.floatValue();
		String NUMBER_PREFIX = floatValue > 0 ? "+" : "";
		return NUMBER_PREFIX + value.toPlainString();
	}

	@Override
	public final int hashCode() {
		return Objects.hash(getValue());
	}

	/**
	 * Sign checks use the rounded value, so -0.04 counts as neither negative nor positive.
	 */
	public boolean isNegative() {
		return getValue().floatValue() < 0;
	}

	public boolean isPositive() {
		return getValue().floatValue() > 0;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}

	@Override
	public final String toString() {
		return this.getValue().toPlainString();
	}

}
