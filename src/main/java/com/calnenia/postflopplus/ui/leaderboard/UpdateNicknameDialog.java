/*
 * Dialog for changing the player's leaderboard nickname. The constructor inflates the layout,
 * prefills the field with the current name, and wires the update button to NicknameSubmitListener.
 * That listener checks the name and starts NicknameUpdateThread, which calls this dialog's name
 * updater and then, on the UI thread, notifies the listener and dismisses the dialog. Static
 * accessors give those helpers the dialog's views and services.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;

import app.leaderboard.LeaderboardNameUpdater;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.util.Completion;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class UpdateNicknameDialog extends Dialog {

    private final LeaderboardNameUpdater leaderboardService;

    private final Activity activity;
    /**
     * Invoked by NicknameUpdateDoneRunnable after the update call returns, just before the dialog
     * is dismissed.
     */
    private final Completion listener;
    private final String name;

    private final TextInputLayout name_field_layout;
    private final TextInputEditText name_field_value;
    private final View update_nickname_in_progress;

    public UpdateNicknameDialog(final Activity activity, final String name, final Completion listener) {
        super(activity);
        this.name = name;
        this.listener = listener;

        // Back presses and outside taps close the dialog, and either can happen while an update
        // thread is still running.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        this.activity = activity;
        // The no-title feature has to be requested before setContentView, because Android does not
        // accept window features once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update_leaderboard_name);

        leaderboardService = new LeaderboardNameUpdater(activity);
        // These lookups depend on the content view set above, which is why they come after
        // setContentView.
        name_field_layout = findViewById(R.id.name_field_layout);
        name_field_value = findViewById(R.id.name_field_value);
        name_field_value.setText(name);

        update_nickname_in_progress = findViewById(R.id.update_nickname_in_progress);
        final AppCompatButton update_nickname = findViewById(R.id.update_nickname);
        // The listener keeps the button so it can disable it while an update runs.
        update_nickname.setOnClickListener(new NicknameSubmitListener(this, update_nickname));
    }

    public static Activity getActivity(final UpdateNicknameDialog dialog) {
        return dialog.activity;
    }

    public static LeaderboardNameUpdater getLeaderboardService(final UpdateNicknameDialog dialog) {
        return dialog.leaderboardService;
    }

    public static Completion getListener(final UpdateNicknameDialog dialog) {
        return dialog.listener;
    }

    public static TextInputLayout getNameFieldLayout(final UpdateNicknameDialog dialog) {
        return dialog.name_field_layout;
    }

    public static TextInputEditText getNameFieldValue(final UpdateNicknameDialog dialog) {
        return dialog.name_field_value;
    }

    public static View getUpdateNicknameInProgress(final UpdateNicknameDialog dialog) {
        return dialog.update_nickname_in_progress;
    }
}
