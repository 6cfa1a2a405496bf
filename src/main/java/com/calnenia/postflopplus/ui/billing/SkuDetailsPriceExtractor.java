/*
 * Chooses a display price for a SKU: the introductory price if present, else the regular price.
 */
package com.calnenia.postflopplus.ui.billing;

import com.android.billingclient.api.SkuDetails;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import org.apache.commons.lang3.StringUtils;

public class SkuDetailsPriceExtractor {

    public static String getPrice(SkuDetails skuDetails) {
        String introPrice = skuDetails.getIntroductoryPrice();
        String regularPrice = skuDetails.getPrice();
        ValvirexPlusLogger.d("Found introductary price [" + introPrice + "] and normal price [" + regularPrice + "]");
        // Null, empty or whitespace-only intro prices all fall back to regular.
        return StringUtils.isBlank(introPrice) ? regularPrice : introPrice;
    }
}
