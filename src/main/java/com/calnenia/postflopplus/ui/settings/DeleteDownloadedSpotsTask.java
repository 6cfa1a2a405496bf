/*
 * Background job that creates a DownloadedSpotService for the settings activity and calls its
 * clearAll, returning null because the completion callback ignores the value.
 */
package com.calnenia.postflopplus.ui.settings;

import com.calnenia.postflopplus.spots.offline.DownloadedSpotService;
import com.calnenia.postflopplus.ui.util.ValueSupplier;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class DeleteDownloadedSpotsTask implements ValueSupplier {

    final DeleteDownloadedSpotsConfirmListener confirmListener;

    @Override
    public final Object get() {
        new DownloadedSpotService(this.confirmListener.clickListener.activity).clearAll();
        return null;
    }

}
