/*
 * Callback for a finished upload of a batch of crash entries. When the response's field c is null
 * and its JSON body in field b has success set to true, it deletes the stored file of each entry
 * in the batch. The kind given at construction decides whether entries are read as CrashReport or
 * CrashLogEntry.
 */
package app.crash;

import com.facebook.b0_2;
import com.facebook.u_2;

import report.CrashReport;

import crashlog.CrashLogEntry;

import java.util.ArrayList;

import storage.FileStore;

import org.json.JSONException;

public final class CrashLogUploadCallback implements u_2 {

	public final ArrayList reports;
	public final int kind; // 0: CrashReport entries, otherwise CrashLogEntry entries

	public CrashLogUploadCallback(ArrayList list, int i) {
		this.kind = i;
		this.reports = list;
	}

	@Override public final void a(b0_2 response) {
		ArrayList entries = this.reports;
		switch (this.kind) {
			case 0: {
				try {
					// If reading success throws a JSONException, it is swallowed before the loop
					// starts, so no file is deleted.
					if ((response.c == null && response.b.getBoolean("success"))) {
						for (int i = 0; entries.size() > i; i += 1) {
							FileStore.delete(((CrashReport)entries.get(i)).fileName);
						}
					}
				} catch (JSONException ignored) {
				}
				break;
			}
			default: {
				try {
					if ((response.c == null && response.b.getBoolean("success"))) {
						for (int j = 0; entries.size() > j; j += 1) {
							FileStore.delete(((CrashLogEntry)entries.get(j)).fileName);
						}
					}
				} catch (JSONException ignored) {
				}
				break;
			}
		}
	}

}
