/*
 * Carries a target component, a flag and two untyped arguments, then does one job when run. Task 0
 * handles a screen change for a ScreenTracker: it may flush the last sent screen, logs a view
 * event when the screen really changed, and passes the new screen on to the service client. The
 * other tasks forward an event, a conditional user property or a user attribute to the measurement
 * service. If no service is bound, they drop the data with an error log. The targets and arguments
 * are cast according to taskId, so callers must pair them correctly.
 */
package app.analytics;

import android.os.Bundle;
import tasks.ServiceTask;

// Runs one of several deferred tasks, selected by taskId
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 for a screen change, 1 for an event, 2 for a conditional user
     * property, and any other value for a user attribute.
     */
    public final int taskId;
    public final InitializableComponent target;
    public final boolean flag;
    /**
     * firstArg and secondArg are cast in run to types fixed by taskId, so a mismatched pair fails
     * with ClassCastException when the task runs, not when it is built.
     */
    public final Object firstArg;
    public final Object secondArg;

    public DispatchRunnable(InitializableComponent target, boolean flag, Object firstArg, Object secondArg, int taskId) {
        this.taskId = taskId;
        this.target = target;
        this.flag = flag;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                ScreenInfo newScreen = (ScreenInfo) this.secondArg;
                ScreenInfo screeninfo = (ScreenInfo) this.firstArg;
                ScreenTracker screentracker = (ScreenTracker) this.target;
                AppContext context = (AppContext) screentracker.context;
                ConfigLookup configlookup = context.configLookup;
                AppSettings settings = context.getAppSettings();
                settings.checkInitialized();
                // Whether screen engagement is on for this app decides, further down, whether
                // engagement time may be attached to the view event.
                boolean sendScreenEvent = configlookup.getBoolean(settings.appId, ConfigKeys.SCREEN_ENGAGEMENT);
                boolean isFinalUpdate = this.flag;
                boolean flushedLastScreen = false;
                // Both branches flush the last sent screen when this is a final update and such a
                // screen exists. Only this branch sets flushedLastScreen, which later gates the
                // engagement time.
                if (sendScreenEvent) {
                    flushedLastScreen = isFinalUpdate && screentracker.lastSentScreen != null;
                    if (flushedLastScreen)
                        screentracker.updateScreenState(screentracker, screentracker.lastSentScreen, true);
                } else if (isFinalUpdate) {
                    ScreenInfo lastScreen = screentracker.lastSentScreen;
                    if (lastScreen != null)
                        screentracker.updateScreenState(screentracker, lastScreen, true);
                }
                // A view event is logged only on a real change: there is no previous screen, or
                // the id, class or name differs. Example: previous and new screens that both have
                // id 7, class MainActivity and a null name give no event, yet lastSentScreen and
                // the service are still updated.
                if (screeninfo == null || screeninfo.screenId != newScreen.screenId || !AppInstanceHelper.areEqual(screeninfo.screenClass, newScreen.screenClass) || !AppInstanceHelper.areEqual(screeninfo.name, newScreen.name)) {
                    Bundle bundle = new Bundle();
                    screentracker.putScreenInfo(newScreen, bundle, true);
                    // The screen being left is added under _pn, _pc and _pi, and _pn is left out
                    // when its name is null.
                    if (screeninfo != null) {
                        String s = screeninfo.name;
                        if (s != null)
                            bundle.putString("_pn", s);
                        bundle.putString("_pc", screeninfo.screenClass);
                        bundle.putLong("_pi", screeninfo.screenId);
                    }
                    AppSettings currentSettings = context.getAppSettings();
                    currentSettings.checkInitialized();
                    boolean sendScreenEventWithViewId = context.configLookup.getBoolean(currentSettings.appId, ConfigKeys.SCREEN_ENGAGEMENT);
                    if (sendScreenEventWithViewId && flushedLastScreen) {
                        long l = screentracker.getAppInstanceHelper().takeEngagementTime();
                        // Only a positive engagement time is attached; zero or less leaves the
                        // bundle unchanged.
                        if (l > 0L)
                            screentracker.getAppSettings().putEngagementTime(bundle, l);
                    }
                    EventStorage eventstorage = screentracker.getEventStorage();
                    eventstorage.ensureInitialized();
                    eventstorage.assertNotMainThread();
                    long t0 = System.currentTimeMillis();
                    eventstorage.ensureInitialized();
                    eventstorage.assertNotMainThread();
                    // The event goes out as _vs with origin auto, stamped with the wall-clock time
                    // taken just above.
                    eventstorage.logEvent(t0, bundle, "auto", "_vs", false);
                }
                // This is set whether or not an event was logged, so a later task compares against
                // this screen.
                screentracker.lastSentScreen = newScreen;
                ServiceClient serviceclient = context.getServiceClient();
                serviceclient.assertNotMainThread();
                serviceclient.checkInitialized();
                serviceclient.runOnService(new ServiceTask(18, serviceclient, newScreen));
                break;
            }

            case 1: {
                AppMetadata appmetadata = (AppMetadata) this.secondArg;
                EventParcel eventparcel = (EventParcel) this.firstArg;
                ServiceClient serviceclient = (ServiceClient) this.target;
                MeasurementServiceApi service = serviceclient.service;
                // Without a bound service the event is dropped with an error log, and the idle
                // timer is not reset.
                if (service == null) {
                    serviceclient.getMonitor().error.log("Discarding data. Failed to send event to service");
                    break;
                }
                // A true flag sends null in place of the event, together with the metadata.
                if (this.flag)
                    eventparcel = null;
                serviceclient.sendToService(service, eventparcel, appmetadata);
                serviceclient.resetIdleTimer();
                break;
            }

            case 2: {
                AppMetadata appmetadata = (AppMetadata) this.secondArg;
                ConditionalUserProperty conditionaluserproperty = (ConditionalUserProperty) this.firstArg;
                ServiceClient serviceclient = (ServiceClient) this.target;
                MeasurementServiceApi service = serviceclient.service;
                if (service == null) {
                    serviceclient.getMonitor().error.log("Discarding data. Failed to send conditional user property to service");
                    break;
                }
                // Same pattern as the event case: a true flag replaces the property with null.
                if (this.flag)
                    conditionaluserproperty = null;
                serviceclient.sendToService(service, conditionaluserproperty, appmetadata);
                serviceclient.resetIdleTimer();
                break;
            }

            // Any taskId other than 0, 1 or 2 lands here and treats firstArg as a user attribute,
            // which is sent as null when the flag is set.
            default: {
                MeasurementServiceApi currentService = ((ServiceClient) this.target).service;
                if (currentService == null) {
                    ((ServiceClient) this.target).getMonitor().error.log("Discarding data. Failed to set user attribute");
                    break;
                }
                ServiceClient serviceClient = ((ServiceClient) this.target);
                MeasurementServiceApi measurementservice = (currentService);
                UserAttributeParcel userattributeparcel = this.flag ? null : (UserAttributeParcel) this.firstArg;
                AppMetadata appMetadata = (AppMetadata) this.secondArg;
                serviceClient.sendToService(measurementservice, userattributeparcel, appMetadata);
                ((ServiceClient) this.target).resetIdleTimer();
                break;
            }
        }
    }

    /**
     * Builds a task with taskId fixed at 2, so run forwards firstArg as a conditional user
     * property with secondArg as its metadata.
     */
    public DispatchRunnable(ServiceClient target, boolean flag, ConditionalUserProperty firstArg, AppMetadata secondArg, ConditionalUserProperty sourceProperty) {
        this.taskId = 2;
        this.target = target;
        this.flag = flag;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

}
