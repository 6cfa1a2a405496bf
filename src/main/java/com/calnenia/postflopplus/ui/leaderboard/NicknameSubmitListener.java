/*
 * Handles the dialog's update button. It checks the typed nickname, disables the button, shows
 * progress, and hands the name to a NicknameUpdateThread.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import org.apache.commons.lang3.StringUtils;

public class NicknameSubmitListener implements View.OnClickListener {

    final UpdateNicknameDialog dialog;
    final AppCompatButton update_nickname;

    public NicknameSubmitListener(final UpdateNicknameDialog dialog, final AppCompatButton update_nickname) {
        this.dialog = dialog;
        this.update_nickname = update_nickname;
    }

    @Override
    public void onClick(final View v) {

        final String name = UpdateNicknameDialog.getNameFieldValue(dialog).getText().toString();
        // Blank means empty or whitespace only, for example three spaces. In that case it shows an
        // inline error and sends nothing.
        if (StringUtils.isBlank(name)) {
            UpdateNicknameDialog.getNameFieldLayout(dialog).setError("Please enter a nickname.");
            return;
        }

        // Clears any earlier error and disables the button, so a second tap cannot start a second
        // update while the first is running.
        UpdateNicknameDialog.getNameFieldLayout(dialog).setError(null);
        update_nickname.setEnabled(false);
        UpdateNicknameDialog.getUpdateNicknameInProgress(dialog).setVisibility(View.VISIBLE);
        new NicknameUpdateThread(this, name).start();
    }
}
