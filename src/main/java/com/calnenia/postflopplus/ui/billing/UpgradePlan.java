/*
 * Plans the user can choose on the upgrade screen; getDefault returns ANNUAL.
 */
package com.calnenia.postflopplus.ui.billing;

public enum UpgradePlan {
	HEAVY_DISCOUNT_MONTHLY,
	HEAVY_DISCOUNT_ANNUAL,
	HEAVY_DISCOUNT_LIFETIME,
	MONTHLY,
	ANNUAL,
	LIFETIME;

	public static UpgradePlan getDefault() {
		return ANNUAL;
	}
}
