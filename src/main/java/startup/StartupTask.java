package startup;

import com.calnenia.postflopplus.streaming.ValvirexTvLiveRefresher;
import com.calnenia.postflopplus.ui.HomeActivity;

/**
 * Background work of each home screen start, run by HomeStartupThread off the main thread: it
 * fetches the Valvirex TV live schedule, so the home screen's live banner reads a current one.
 */
public class StartupTask {

    private final HomeActivity activity;

    public StartupTask(HomeActivity activity) {
        this.activity = activity;
    }

    public void execute() {
        new ValvirexTvLiveRefresher(activity).refresh();
    }
}
