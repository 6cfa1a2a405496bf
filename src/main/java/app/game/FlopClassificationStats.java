/*
 * Adds nothing to PrizeWinnerPosition2ClickListener; it only forwards the given Context to the
 * parent constructor.
 */
package app.game;

import android.content.Context;

public class FlopClassificationStats extends PrizeWinnerPosition2ClickListener {
    public FlopClassificationStats(Context context) {
        super(context);
    }
}
