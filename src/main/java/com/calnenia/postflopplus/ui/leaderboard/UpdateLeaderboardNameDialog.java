/*
 * Shows a cancelable, untitled dialog for changing the leaderboard nickname, prefilled with the
 * current name. Pressing the update button checks the text and then sends the change from a
 * background thread. Back on the activity's UI thread, it notifies the listener and closes the
 * dialog.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.leaderboard.LeaderboardService;
import com.calnenia.postflopplus.util.ValvirexPlusGeneralListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.apache.commons.lang3.StringUtils;

public class UpdateLeaderboardNameDialog extends Dialog {

    private final Activity activity;
    private final LeaderboardService leaderboardService;
    private final TextInputLayout name_field_layout;
    private final TextInputEditText name_field_value;
    private final View update_nickname_in_progress;
    private final String name;
    private final ValvirexPlusGeneralListener listener;

    public UpdateLeaderboardNameDialog(Activity activity, String name, ValvirexPlusGeneralListener valvirexPlusGeneralListener) {
        super(activity);
        this.name = name;
        this.listener = valvirexPlusGeneralListener;

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.activity = activity;
        // The no-title feature must be requested before setContentView, and the content must be
        // set before the findViewById calls below can find the layout's views.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_update_leaderboard_name);
        this.leaderboardService = new LeaderboardService(activity);

        name_field_layout = findViewById(R.id.name_field_layout);
        name_field_value = findViewById(R.id.name_field_value);
        name_field_value.setText(name);

        this.update_nickname_in_progress = findViewById(R.id.update_nickname_in_progress);

        initializeFields();
    }

    private void initializeFields() {
        final AppCompatButton update_nickname = (AppCompatButton) findViewById(R.id.update_nickname);
        update_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This local shadows the name field and holds whatever the user had typed at the
                // moment of the click.
                final String name = name_field_value.getText().toString();
                if (StringUtils.isBlank(name)) {
                    name_field_layout.setError("Please enter a nickname.");
                    return;
                }
                name_field_layout.setError(null);
                // Disabling the button and showing progress stops a second submission while the
                // update runs; neither is reset because the dialog is dismissed once the update
                // call returns.
                update_nickname.setEnabled(false);
                update_nickname_in_progress.setVisibility(View.VISIBLE);

                new Thread() {
                    @Override
                    public void run() {
                        // This runs off the UI thread, so the listener call and the dismiss are
                        // posted back through runOnUiThread, with the listener told before the
                        // dialog closes.
                        leaderboardService.updateName(name);

                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onEvent();
                                UpdateLeaderboardNameDialog.this.dismiss();
                            }
                        });
                    }
                }.start();
            }
        });
    }
}
