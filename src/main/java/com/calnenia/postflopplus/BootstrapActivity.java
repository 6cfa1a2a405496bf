/*
 * Splash screen entry point. It lays out an edge-to-edge window with transparent bars, sets up
 * notifications and schedules a training reminder, then starts BootstrapService for the data work.
 * Last it starts a SplashThread, which shows the hero animation and later opens the home screen.
 */
package com.calnenia.postflopplus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import com.calnenia.postflopplus.notifications.NotificationService;

import com.calnenia.postflopplus.notifications.FireTrainingGtoNotificationReceiver;
import com.calnenia.postflopplus.ui.util.EdgeToEdgeHelper;

/**
 * Create the base system by bootstrapping a bunch of data
 */
public class BootstrapActivity extends ComponentActivity {

    private NotificationService notificationService;

    private static final int WAIT_BEFORE_ANIMATION_STARTS = 350;
    /**
     * SplashThread sleeps 350 ms, shows the hero image and then sleeps 1150 ms, which is this
     * total of 1500 minus the 350 wait.
     */
    private static final int TOTAL_SPLASH_SCREEN_TIME = 1500;

    /**
     * ShowHeroAnimation gives the hero image this visibility right after it starts the animation.
     */
    public static final int INITIAL_STATE = View.VISIBLE;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        int barColor = EdgeToEdgeHelper.TRANSPARENT_COLOR;

        EdgeToEdge.enable(
                this,
                SystemBarStyle.dark(barColor), /* statusBarColor */
                SystemBarStyle.dark(barColor)  /* navigationBarColor */
        );

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.bootstrap);

        ValvirexPlusLogger.info("");

        // Handle any notifications to the end-user
        notificationService = new NotificationService(this);
        notificationService.initialize();

        FireTrainingGtoNotificationReceiver.scheduleTrainingReminder(this);

        // Run the rest of bootstrapping in a background thread
        Intent bootstrapService = new Intent(this, BootstrapService.class);
        // startService returns at once, and the data work runs on the service's own worker thread.
        // The splash thread keeps to a fixed schedule, so moving to the home screen never waits
        // for bootstrapping to finish.
        startService(bootstrapService);

        SplashThread splashThread = new SplashThread(this);
        splashThread.start();
    }
}
