/*
 * Records crashes that involve SDK code and later uploads the saved records. As the
 * uncaught-exception handler, it walks the throwable's cause chain. At the first throwable whose
 * stack has a frame from a com.facebook class, it writes one JSON crash file named after the
 * epoch-second timestamp, then passes the exception to the wrapped handler when one is set.
 * uploadSavedCrashReports reads the filtered files back from the crash directory and keeps those
 * with a callstack. It sorts them and passes at most five to FileStore.writeJsonArrayAsync, with a
 * callback that deletes exactly those files once the response reports success.
 */
package app.crash;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.recyclerview.widget.p_2;

import app.ads.CrashFileFilter;

import source.CrashSource;

import report.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import support.SupportBase;

import storage.FileStore;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Caps one upload; for example, with eight saved reports, indices 0 to 4 are sent and three
     * stay on disk.
     */
    private static final int MAX_REPORTS_TO_UPLOAD = 5;

    public static CrashReportHandler instance;

    /**
     * Handler that receives the exception after recording, so the usual crash behaviour still
     * follows; it may be null.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public CrashReportHandler(Thread.UncaughtExceptionHandler handler) {
        this.defaultHandler = handler;
    }

    public static void uploadSavedCrashReports() {
        File[] files;
        File crashLogDirectory = FileStore.getCrashDirectory();
        // A missing directory and a null result from listFiles both become an empty array, so the
        // rest of the method still runs and passes an empty array.
        if (crashLogDirectory == null) {
            files = new File[0];
        } else {
            files = crashLogDirectory.listFiles(new CrashFileFilter(1));

            if (files == null) {
                files = new File[0];
            }
        }
        ArrayList<CrashReport> reports = new ArrayList<>();
        File[] crashes = files;
        for (File crashLog : crashes) {
            CrashReport obj = new CrashReport();
            String filename = obj.fileName = crashLog.getName();

            JSONObject json = FileStore.readJsonObject(filename);
            // When the file does not parse as an object, the fields keep their initial values.
            if (json != null) {
                obj.appVersion = json.optString("app_version", null);
                obj.reason = json.optString("reason", null);
                obj.callstack = json.optString("callstack", null);
                // A missing timestamp defaults to 0, so a parsed file is not rejected for lacking
                // one; a missing callstack is what excludes it.
                obj.timestamp = json.optLong("timestamp", 0);
                obj.type = json.optString("type", null);
            }

            if (obj.callstack != null && obj.timestamp != null) {
                reports.add(obj);
            }
        }

        // Sorting happens before the cut, so the comparator decides which reports make up the five
        // sent.
        Collections.sort(reports, new p_2(2));

        JSONArray reportArray = new JSONArray();
        for (int index = 0; index < reports.size() && index < MAX_REPORTS_TO_UPLOAD; index++) {
            reportArray.put(reports.get(index));
        }

        // The callback gets a copy of the same leading entries as reportArray, so a successful
        // response deletes only files that were actually included.
        ArrayList<CrashReport> uploaded = new ArrayList<>(reports.subList(0, Math.min(reports.size(), MAX_REPORTS_TO_UPLOAD)));
        final CrashLogUploadCallback callback = new CrashLogUploadCallback(uploaded, 0);
        FileStore.writeJsonArrayAsync("crash_reports", reportArray, callback);
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable e) {
        // A null throwable skips recording but still reaches the default handler below.
        if (e != null) {
            Throwable current = e;
            Throwable previous = null;
            // Only the first cause chain entry with an SDK frame is recorded; the default handler still runs afterwards
            search:
            while (current != null && current != previous) {
                // The current != previous test stops a throwable that returns itself as its cause
                // from looping forever.
                StackTraceElement[] stackTraceElements = current.getStackTrace();
                for (StackTraceElement element : stackTraceElements) {
                    if (element.getClassName().startsWith("com.facebook")) {
                        CrashReport obj = new CrashReport();

                        HashSet sdkSet = com.facebook.p_2.a;
                        SupportBase.checkInitialized();
                        Context sdkContext = com.facebook.p_2.h;
                        String versionName;
                        // Without a context, or when the package lookup fails, appVersion stays
                        // null.
                        if (sdkContext != null) {
                            String packageName = sdkContext.getPackageName();
                            try {
                                versionName = sdkContext.getPackageManager().getPackageInfo(packageName, 0).versionName;
                            } catch (PackageManager.NameNotFoundException ignored) {
                                versionName = null;
                            }
                        } else {
                            versionName = null;
                        }
                        obj.appVersion = versionName;
                        // The reason prefers the direct cause's text over the top-level
                        // exception's.
                        obj.reason = e.getCause() == null ? e.toString() : e.getCause().toString();

                        // The callstack holds frames of the whole chain starting at e, not only
                        // the matched throwable: outer exception first, each frame as its toString
                        // text.
                        JSONArray callstackArray = new JSONArray();
                        Throwable curr = e;
                        Throwable prev = null;
                        while (curr != null && curr != prev) {
                            StackTraceElement[] traceElements = curr.getStackTrace();
                            for (StackTraceElement traceElement : traceElements) {
                                callstackArray.put(traceElement.toString());
                            }
                            prev = curr;
                            curr = curr.getCause();
                        }
                        final String callstack = obj.callstack = callstackArray.toString();
                        // Milliseconds become seconds, so 12345678 ms gives 12345 and the file
                        // name crash_log_12345.json; two crashes in the same second share a name.
                        final Long timestamp = obj.timestamp = System.currentTimeMillis() / 1000L;

                        // typeFor(1) maps 0, 1 and 2 to names; any other value gives Unknown.
                        int typeIndex = CrashSource.typeFor(1);
                        String reportType;
                        if (typeIndex == 0) {
                            reportType = "CrashReport";
                        } else if (typeIndex == 1) {
                            reportType = "CrashShield";
                        } else if (typeIndex == 2) {
                            reportType = "ThreadCheck";
                        } else {
                            reportType = "Unknown";
                        }
                        obj.type = reportType;
                        obj.fileName = new StringBuffer("crash_log_").append(timestamp.toString()).append(".json").toString();
                        if (callstack != null) {
                            // The file is written synchronously on the crashing thread, before the
                            // default handler gets control.
                            FileStore.writeText(obj.fileName, obj.toString());
                        }

                        // Leaves both loops, so at most one file is written per crash.
                        break search;
                    }
                }
                previous = current;
                current = current.getCause();
            }
        }

        // Reached on every path, including a null throwable and a chain with no SDK frame.
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, e);
        }
    }
}
