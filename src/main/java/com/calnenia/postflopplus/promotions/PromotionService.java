/*
 * Redeems a promotion unlock code: it sends the trimmed key as a query parameter through
 * ValvirexPlusServerBroker and parses the JSON reply into a Promotion. A blank key and a
 * NoPokerDbContentException both lead to a logged null return, not an exception.
 */
package com.calnenia.postflopplus.promotions;

import android.content.Context;

import com.calnenia.postflopplus.broker.NoPokerDbContentException;
import com.calnenia.postflopplus.broker.ValvirexPlusServerBroker;
import com.calnenia.postflopplus.util.json.JsonHandler;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

import org.apache.commons.lang3.StringUtils;

public class PromotionService {

    private static final String PROMOTIONS_SUBMIT_UNLOCK_CODE = "promotions/valvirex/submitUnlockCode";

    private Context context;

    private final ValvirexPlusServerBroker broker;

    public PromotionService(Context context) {

        this.context = context;

        this.broker = new ValvirexPlusServerBroker(context);
    }

    public Promotion registerPromotionKey(final String key) {

        Promotion promotion = null;

        try {

            ValvirexPlusLogger.i("Checking promotion with key [" + key + "]");

            // isBlank treats null, empty and whitespace-only keys alike, so none of them reach the
            // server, and the trim below never sees null.
            if (StringUtils.isBlank(key)) {

                ValvirexPlusLogger.i("No promotion key provided. Ignoring");

                return promotion;
            }

            final String trimmedKey = key.trim();

            // The key becomes the c query parameter, so " ABC " yields
            // promotions/valvirex/submitUnlockCode?c=ABC.
            final String promotionUrl = PROMOTIONS_SUBMIT_UNLOCK_CODE + "?c=" + trimmedKey.trim();

            final String promotionData = broker.fetchContent(promotionUrl);

            promotion = JsonHandler.fromJson(promotionData, Promotion.class);

            ValvirexPlusLogger.i("Promotion key [" + trimmedKey + "] linked to promotion: " + promotion);

            return promotion;

        } catch (NoPokerDbContentException e) {

            ValvirexPlusLogger.e("Failed to get promotion unlock code", e);

            return promotion;
        }
    }
}
