/*
 * Tracks which screen each activity shows and turns screen changes into background work.
 * getScreenInfo gives each activity a cached ScreenInfo with a fresh id. recordScreenView shifts
 * currentScreen into previousScreen, stores the new screen and posts a task-0 DispatchRunnable.
 * That task later logs the view event and sets lastSentScreen. putScreenInfo writes a screen into
 * the _sn, _sc and _si event keys, and updateScreenState flushes engagement for a screen.
 */
package app.analytics;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

public final class ScreenTracker
      extends InitializableComponent
{
    /**
     * Keyed by Activity in getScreenInfo, so an activity keeps the same ScreenInfo and id across
     * calls while its entry stays here.
     */
    public final q.f_2 screenCache = new q.f_2(0);
    /**
     * Volatile, so a write in recordScreenView is seen by reads on other threads.
     */
    public volatile ScreenInfo currentScreen;
    /**
     * Updated by task 0 after each screen change and read through getLastSentScreen off the main
     * thread.
     */
    public ScreenInfo lastSentScreen;
    public String screenName;
    public ScreenInfo previousScreen;
    
    public ScreenTracker(AppContext context1)
    {
        super(context1);
    }
    
    // Writes the screen's name, class and id into the event parameters, or clears them
    public static void putScreenInfo(ScreenInfo screeninfo, Bundle bundle, boolean flag)
    {
        // An existing _sc key is kept unless flag is true. Example: a bundle that already holds
        // _sc, with flag false and a non-null screen, is left as it is.
        if ((bundle != null) && (screeninfo != null) && ((!bundle.containsKey("_sc")) || (flag)))
        {
            if (screeninfo.name != null) {
                bundle.putString("_sn", screeninfo.name);
            } else {
                bundle.remove("_sn");
            }
            bundle.putString("_sc", screeninfo.screenClass);
            bundle.putLong("_si", screeninfo.screenId);
            return;
        }
        // With a null screen, the keys are cleared only when flag is true.
        if ((bundle != null) && (screeninfo == null) && (flag))
        {
            bundle.remove("_sn");
            bundle.remove("_sc");
            bundle.remove("_si");
        }
    }
    
    public static void updateScreenState(ScreenTracker screentracker, ScreenInfo screeninfo, boolean flag)
    {
        AppContext context = (AppContext) screentracker.context;
        context.getSessionManager().recordActivity(SystemClock.elapsedRealtime());
        // pendingUpdate is cleared only when flushEngagement returns true, so a flush that returns
        // false leaves it set for the next call.
        if (screentracker.getAppInstanceHelper().flushEngagement(screeninfo.pendingUpdate, flag)) {
            screeninfo.pendingUpdate = false;
        }
    }
    
    // Keeps the last part of a dotted class name, cut to 100 characters
    public static String trimClassName(String s)
    {
        // Example: a.b.MainActivity gives MainActivity. A string made only of dots splits to no
        // parts and yields an empty name.
        String[] parts = s.split("\\.");
        String lastPart;
        if (parts.length > 0) {
            lastPart = parts[parts.length - 1];
        } else {
            lastPart = "";
        }
        return lastPart.length() > 100 ? lastPart.substring(0, 100) : lastPart;
    }
    
    public final ScreenInfo getLastSentScreen()
    {
        checkInitialized();
        assertNotMainThread();
        return this.lastSentScreen;
    }
    
    @Override
    public final boolean isEnabled()
    {
        return false;
    }
    
    public final void recordScreenView(Activity activity, ScreenInfo screeninfo, boolean flag)
    {
        ScreenInfo lastScreen;
        // The screen handed to the task as the one being left is currentScreen, or previousScreen
        // when no current screen is set.
        if (this.currentScreen == null) {
            lastScreen = this.previousScreen;
        } else {
            lastScreen = this.currentScreen;
        }
        ScreenInfo resolvedScreen = screeninfo;
        // A screen without a class takes the activity's trimmed class name and keeps its own name
        // and id.
        if (screeninfo.screenClass == null) {
            resolvedScreen = new ScreenInfo(screeninfo.name, trimClassName(activity.getClass().getCanonicalName()), screeninfo.screenId);
        }
        // The shift happens on the caller's thread before the task runs, so the task gets the
        // screens as they were at this call.
        this.previousScreen = this.currentScreen;
        this.currentScreen = resolvedScreen;
        getTaskExecutor().post(new DispatchRunnable(this, flag, lastScreen, resolvedScreen, 0));
    }
    
    public final void setScreenName(String s)
    {
        assertNotMainThread();
        synchronized (this)
        {
            // Only the first name, or the same name again, is accepted
            if ((this.screenName == null) || (this.screenName.equals(s)))
            {
                this.screenName = s;
            }
        }
    }
    
    public final ScreenInfo getScreenInfo(Activity activity)
    {
        e4.x_2.g(activity);
        q.o_2 cache = this.screenCache;
        ScreenInfo screeninfo = (ScreenInfo)cache.get(activity);
        if (screeninfo == null)
        {
            String s = trimClassName(activity.getClass().getCanonicalName());
            // A new entry gets no name, the trimmed class name and the next id from the app
            // settings.
            screeninfo = new ScreenInfo(null, s, getAppSettings().nextId());
            cache.put(activity, screeninfo);
            return screeninfo;
        }
        return screeninfo;
    }
}
