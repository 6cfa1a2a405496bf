/*
 * Saves the dialog's edited played game through PerformanceRepository, passes the same game to the
 * dialog's update listener, and closes the dialog.
 */
package com.calnenia.postflopplus.ui.pastgames;

import android.view.View;

import com.calnenia.postflopplus.performance.PerformanceRepository;

public class SaveAndDismissClickListener implements View.OnClickListener {
    final UpdatePastGameTagDialog dialog;

    public SaveAndDismissClickListener(UpdatePastGameTagDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        PerformanceRepository performanceService = new PerformanceRepository(UpdatePastGameTagDialog.getActivity(dialog));
        // Stored before the listener runs, so the listener is handed a game whose tags are already
        // written.
        performanceService.updatePlayedGame(UpdatePastGameTagDialog.getPlayedGame(dialog));
        UpdatePastGameTagDialog.getOnUpdateListener(dialog).onPastGameSelected(UpdatePastGameTagDialog.getPlayedGame(dialog));
        dialog.dismiss();
    }
}
