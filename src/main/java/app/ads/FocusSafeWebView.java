/*
 * WebView subclass that passes window-focus changes through to the base class but keeps a
 * NullPointerException from them from escaping; any other exception still propagates.
 */
package app.ads;

import android.content.Context;
import android.webkit.WebView;

public final class FocusSafeWebView extends WebView {

    @Override  // android.webkit.WebView
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        try {
            super.onWindowFocusChanged(hasWindowFocus);
        } catch (NullPointerException ignored) {
            // A NullPointerException from the base implementation is swallowed
        }
    }

    public FocusSafeWebView(Context context) {
        super(context);
    }
}
