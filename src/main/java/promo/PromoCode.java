/*
 * Maps promo code strings to constants, each pairing the code with a SKU suffix. Several constants
 * share a suffix, such as wurst and aps.
 */
package promo;

public enum PromoCode {

	TIER_2("TIER_2", "tier2"),
	TEN("HELLO", "ten"),
	SIXTY("SHOVE", "sixty"),
	DUST("DUST", "lip"),
	GOLD("GOLD", "jfp"),
	BEAST("BEAST", "mouse"),
	STREAMER_BLUFF("BLUFF", "bluff"),
	CLP("CLP", "clp"),
	APS("APS", "aps"),
	BTG("BTG", "aps"),
	STREAMER_NIKKY("MOUSE", "wurst"),
	STREAMER_JFP("JFP", "wurst"),
	STREAMER_HANS("WURST", "wurst"),
	LIP("LIP", "wurst"),
	LOYALTY("LOYALTY", "loyalty"),
	FB40("FB40", "facebook_40"),
	PENGUIN("PENGUIN", "penguin");
	
	private String promoCode;
	private String skuSuffix;
		
	/**
	 * Trims the input and compares case-insensitively in declaration order, so the first match
	 * wins and " hello " yields TEN. Null or no match returns null.
	 */
	public static PromoCode fromPromoCode(String promoCodeString) {
		if(promoCodeString == null) return null;
		for(PromoCode promoCode: PromoCode.values()) {
			if(promoCode.getPromoCode().equalsIgnoreCase(promoCodeString.trim())) {
				return promoCode;
			}
		}
		return null; 
	}
	
	PromoCode(String promoCode,String skuSuffix) {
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
