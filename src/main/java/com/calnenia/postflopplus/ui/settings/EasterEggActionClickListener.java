/*
 * Easter egg click handler that asks the activity's notification service to fire the training GTO
 * notification.
 */
package com.calnenia.postflopplus.ui.settings;

import android.view.View;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class EasterEggActionClickListener implements View.OnClickListener {

    final EasterEggActivity activity;

    @Override
    public final void onClick(View v) {
        EasterEggActivity.getNotificationService(activity).fireTrainingGtoNotification();
    }

}
