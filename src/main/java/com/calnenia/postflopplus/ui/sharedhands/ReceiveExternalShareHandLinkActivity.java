/*
 * Entry screen for an incoming share-hand link. onCreate sets up dark edge-to-edge bars and the
 * toolbar, creates the share service, then reads the link's id query parameter. A blank id ends in
 * a failure dialog whose callback is OpenParentStackCallback. Otherwise it shows a full-screen
 * loading overlay and starts ShareLinkFetchThread with the id. That thread reads the service
 * through the static getter, which is why the service is created before the thread starts.
 */
package com.calnenia.postflopplus.ui.sharedhands;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.challenges.GenericFailureDialog;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import org.apache.commons.lang3.StringUtils;
import veltenix.VelteNixService;
import veltenix.ShareHandLink;

public class ReceiveExternalShareHandLinkActivity extends AppCompatActivity {

    private VelteNixService shareHandService;

    /**
     * Returns null until onCreate has assigned the service.
     */
    public static VelteNixService getShareHandService(ReceiveExternalShareHandLinkActivity activity) {
        return activity.shareHandService;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this, SystemBarStyle.dark(0), SystemBarStyle.dark(0));
        setContentView(R.layout.receive_external_share_hand_link);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.app_name);

        shareHandService = new VelteNixService(this);

        Uri data = getIntent().getData();
        ValvirexPlusLogger.info("Received external share hand link info with uri: " + data);
        String identifier = data.getQueryParameter(ShareHandLink.PARAMETER_ID);

        // isBlank treats a missing parameter (null), an empty value and a whitespace-only value
        // alike.
        if (StringUtils.isBlank(identifier)) {
            final GenericFailureDialog dialog = new GenericFailureDialog(this, "FAILED TO FETCH HAND", "Could not load shared hand. Please try again.", new OpenParentStackCallback(this));
            dialog.show();
            // Returning here means no loading overlay is shown and no fetch is started.
            return;
        }

        final View loadingContainer = findViewById(R.id.full_screen_loading_container);
        if (loadingContainer != null) {
            // Giving the overlay a click listener makes it clickable, so taps stop at it instead
            // of reaching the views beneath while loading.
            loadingContainer.setOnClickListener(new NoOpClickListener(this));
            loadingContainer.setVisibility(View.VISIBLE);
        }

        // The fetch runs on its own thread so the main thread stays free while the hand loads.
        final Thread fetchClipboardThread = new ShareLinkFetchThread(this, identifier);
        fetchClipboardThread.start();

    }

}
