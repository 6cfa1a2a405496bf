/*
 * Wraps a BigDecimal money value that JSON can supply under the key value or v. getValue,
 * getLabel, equality and hashing all use the value rounded half up to two decimals.
 */
package com.calnenia.postflopplus.player;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Objects;

public class Amount implements Serializable {

	@JsonAlias({"value", "v"})
	private BigDecimal value;

	public Amount() {
	}

	public static Amount zero() {
		Amount amount = new Amount();
		amount.setValue(BigDecimal.ZERO);
		return amount;
	}

	/**
	 * A float argument becomes its exact binary value as a BigDecimal, which getValue then rounds.
	 */
	public Amount(float value) {
		this.value = new BigDecimal(value);
	}

	/**
	 * Compares rounded values, so 1.004 and 1.001 both become 1.00 and are equal; hashCode uses
	 * the same rounding to stay consistent.
	 */
	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Amount amount = (Amount) o;
		return Objects.equals(getValue(), amount.getValue());
	}

	@JsonIgnore
	public String getLabel() {
		return getValue().toPlainString();
	}

	public BigDecimal getValue() {
		return value == null ? null : value.setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	@Override
	public final int hashCode() {
		return Objects.hash(getValue());
	}

	public void setValue(BigDecimal value) {
		this.value = value;
	}

	@Override
	public final String toString() {
		// Unlike getLabel, prints the stored value without rounding.
		return value.toPlainString();
	}
}
