/*
 * Resolves a referral constant from user text, by enum name or by promo code, ignoring case and
 * surrounding whitespace; null or unmatched input gives null.
 */
package com.calnenia.postflopplus.util.referral;

public enum Referrer {

    TIER_2("TIER_2", "tier2"),

    /**
     * The promo code can differ from the constant name: "HELLO" resolves through fromPromoCode,
     * while "TEN" resolves through valueOfSafely.
     */
    TEN("HELLO", "ten"),

    SIXTY("SHOVE", "sixty"),

    DUST("DUST", "lip"),

    GOLD("GOLD", "jfp"),

    BEAST("BEAST", "mouse"),

    STREAMER_BLUFF("BLUFF", "bluff"),

    CLP("CLP", "clp"),

    APS("APS", "aps"),
    /**
     * SKU suffixes need not be unique: APS and BTG share one, as do the four constants below.
     */
    BTG("BTG", "aps"),

    STREAMER_NIKKY("MOUSE", "wurst"),
    STREAMER_JFP("JFP", "wurst"),
    STREAMER_HANS("WURST", "wurst"),
    LIP("LIP", "wurst"),

    LOYALTY("LOYALTY", "loyalty"),

    FB40("FB40", "facebook_40"),

    PENGUIN("PENGUIN", "penguin");

    /**
     * Unlike valueOf, this returns null instead of throwing, and " tier_2 " still matches TIER_2.
     */
    public static Referrer valueOfSafely(final String name) {
        if (name == null) {
            return null;
        }

        for (Referrer value : values()) {
            if (value.name().equalsIgnoreCase(name.trim())) {
                return value;
            }
        }

        return null;
    }

    /**
     * The promo codes are all distinct, so at most one constant matches: " hello " returns TEN.
     */
    public static Referrer fromPromoCode(final String promoCodeString) {
        if (promoCodeString == null) {
            return null;
        }

        for (Referrer value : values()) {
            if (value.getPromoCode().equalsIgnoreCase(promoCodeString.trim())) {
                return value;
            }
        }

        return null;
    }

    private String promoCode;
    private String skuSuffix;

    private Referrer(final String promoCode, final String skuSuffix) {
        this.promoCode = promoCode;
        this.skuSuffix = skuSuffix;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getSkuSuffix() {
        return skuSuffix;
    }
}
