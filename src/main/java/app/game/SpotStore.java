package app.game;

import android.content.Context;

/**
 * Training tracking (Elo, daily count) as the screens and reporters open it.
 */
public class SpotStore extends TrainMeTracking {

    public SpotStore(final Context context) {
        super(context);
    }
}
