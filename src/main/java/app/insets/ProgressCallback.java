/*
 * Callback that receives integer progress updates and a separate completion notice.
 */
package app.insets;

public interface ProgressCallback {
    void onProgress(int progress);
    void onDone();
}
