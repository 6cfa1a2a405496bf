/*
 * Base screen with a toolbar, an optional navigation drawer, full-screen loading and no-connection
 * overlays, and a throttled license refresh. onCreate builds the license manager and bug reporter
 * and inflates the subclass layout, then wires the toolbar and, when the layout has them, the
 * drawer and its header. Subclasses supply the layout and title and pick drawer or back-arrow
 * behavior. onResume refreshes upgrade-menu visibility and, if the shared refresh time is over
 * five minutes old, opens a billing connection whose callback stamps that time. runInBackground
 * works with BackgroundWorkThread and UiResultRunnable to run work off the UI thread.
 */
package com.calnenia.postflopplus.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.BillingManager;
import com.calnenia.postflopplus.billing.LicenseManager;
import com.calnenia.postflopplus.ui.util.ResultCallback;
import com.calnenia.postflopplus.ui.util.ValueSupplier;
import com.calnenia.postflopplus.util.Completion;
import com.calnenia.postflopplus.util.TimeConstants;
import com.calnenia.postflopplus.util.bugs.BugReporter;
import com.google.android.material.navigation.NavigationView;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;

public abstract class BaseNavigationActivity extends AppCompatActivity {

    /**
     * Minimum gap between license refreshes, compared in onResume against milliseconds elapsed
     * since the stored refresh time.
     */
    private static final long MILLISECONDS_BETWEEN_LICENSE_REFRESH = TimeConstants.ONE_MINUTE * 5;

    /**
     * Static, so every subclass instance in the process shares it: a refresh finished on one
     * screen suppresses refreshes on the next. Starting at 0 makes the first elapsed value equal
     * the current epoch time, so the first onResume always refreshes.
     */
    private static long timeInMillisecondsSinceLastLicenseRefresh = 0L;

    private View full_screen_loading_container;
    private DrawerLayout mDrawerLayout;
    private NavigationView navigationView;
    private Toolbar myToolbar;
    private LicenseManager licenseRegistry;
    private BugReporter bugReporter;

    /**
     * Returns null by default, so onCreate falls back to getTitleResId; override to give a title
     * built at runtime.
     */
    public String getCustomTitle() {
        return null;
    }

    /**
     * Static accessor used by NavigationItemListener to close the drawer; holds null until
     * onCreate finds drawer_layout, and stays null if the layout has none.
     */
    public static DrawerLayout getDrawerLayout(BaseNavigationActivity baseNavigationActivity) {
        return baseNavigationActivity.mDrawerLayout;
    }

    public abstract int getTitleResId();

    public abstract int getLayoutResId();

    /**
     * True shows the menu icon and makes the home button open the drawer; false shows a back arrow
     * that finishes the activity.
     */
    public abstract boolean usesDrawerNavigation();

    public BugReporter getBugReporter() {
        return bugReporter;
    }

    @Override
    public void onBackPressed() {
        // Both are null on screens without a drawer; an open drawer consumes the back press
        // instead of leaving the screen.
        if (mDrawerLayout != null && navigationView != null && mDrawerLayout.isDrawerOpen(navigationView)) {
            mDrawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Hook run after the layout is set and before any view lookup; returning false logs a warning
     * and finishes the activity, so toolbar, loading view and drawer are never wired.
     */
    public boolean performFirstInit() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both the license manager and the bug reporter exist before performFirstInit, so subclass
        // init code can use getLicenseRegistry and getBugReporter.
        licenseRegistry = new LicenseManager(this);

        // A dark style with a scrim of 0, which as an ARGB color is fully transparent, for both
        // the status and navigation bars.
        EdgeToEdge.enable(this, SystemBarStyle.dark(0), SystemBarStyle.dark(0));

        setContentView(getLayoutResId());

        bugReporter = new BugReporter(this);

        if (!performFirstInit()) {
            ValvirexPlusLogger.warn("Failed to pass #performFirstInit ... aborting this activity [" + this + "]");
            finish();
            return;
        }

        full_screen_loading_container = findViewById(R.id.full_screen_loading_container);

        myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        // Layouts must contain R.id.toolbar; otherwise getSupportActionBar returns null and the
        // title calls below fail.
        ActionBar ab = getSupportActionBar();

        String customTitle = getCustomTitle();
        if (customTitle != null) {
            ab.setTitle(customTitle);
        } else {
            ab.setTitle(getTitleResId());
        }
        // Both branches enable the home button and differ only in the icon; onOptionsItemSelected
        // decides whether that button opens the drawer or finishes.
        if (usesDrawerNavigation()) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_menu);
        } else {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }

        mDrawerLayout = findViewById(R.id.drawer_layout);
        // Screens without a drawer stop here, leaving navigationView null.
        if (mDrawerLayout == null) {
            return;
        }

        navigationView = findViewById(R.id.nav_view);
        if (navigationView == null) {
            ValvirexPlusLogger.warn("Could not find NavigationView to customize drawer... ignoring");
            return;
        }

        // Header index 0 opens the profile screen when tapped, if the navigation view has a
        // header.
        View headerView = navigationView
                .getHeaderView(0);
        if (headerView != null) {

            headerView.setOnClickListener(new ProfileClickListener(this));
        }
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (usesDrawerNavigation()) {
            int id = item.getItemId();
            DrawerLayout drawer = findViewById(R.id.drawer_layout);
            //noinspection SimplifiableIfStatement
            if (id == android.R.id.home) {
                // Opens the drawer from the left edge in layout direction; a drawer-navigation
                // layout must contain drawer_layout, since this lookup is not null-checked.
                drawer.openDrawer(GravityCompat.START);
                return true;
            }
        } else {
            if (item.getItemId() == android.R.id.home) {
                finish();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUpgradeMenuVisibility();
        // For example, a resume six minutes after the last stamped refresh exceeds the five-minute
        // limit and starts a refresh, while one four minutes after is skipped.
        long elapsedTimeMillis = System.currentTimeMillis() - timeInMillisecondsSinceLastLicenseRefresh;
        ValvirexPlusLogger.debug("Time since last license refresh: [" + elapsedTimeMillis + "]ms");
        if (elapsedTimeMillis > MILLISECONDS_BETWEEN_LICENSE_REFRESH) {
            ValvirexPlusLogger.info("Time since last license refresh is greater than acceptible time period... refreshing now!");
            // A new BillingManager for each refresh; PreflopBillingInitCallback updates the menu,
            // stamps the time and disconnects it once the connection is ready.
            BillingManager billingManager = new BillingManager(this);
            billingManager.startConnection(new PreflopBillingInitCallback(this, billingManager));
        } else {
            ValvirexPlusLogger.debug("No need to refresh license yet.");
        }

    }

    /**
     * Does nothing when the layout lacks no_connection_container. Otherwise it shows the container
     * and binds its retry_button, which hides the container and calls onRetry.
     */
    public final void showNoConnection(Completion onRetry) {
        View no_connection_container = findViewById(R.id.no_connection_container);

        if (no_connection_container != null) {
            no_connection_container.setVisibility(View.VISIBLE);
            no_connection_container
                    .findViewById(R.id.retry_button)
                    .setOnClickListener(new RetryClickListener(this, no_connection_container, onRetry));
        }

    }

    public final void showFullScreenLoading() {
        if (full_screen_loading_container != null) {
            // The empty listener makes the overlay consume taps, so views beneath it cannot be
            // clicked while loading is shown.
            full_screen_loading_container.setOnClickListener(new LoadingClickListener(this));
            full_screen_loading_container.setVisibility(View.VISIBLE);
        }
    }

    public final void hideFullScreenLoading() {
        if (full_screen_loading_container != null) {
            // Removes the tap-consuming listener together with the overlay.
            full_screen_loading_container.setOnClickListener(null);
            full_screen_loading_container.setVisibility(View.GONE);
        }
    }

    /**
     * Each call starts a new thread. uiWork later runs on the UI thread, and loading is hidden
     * after it only when showProgressBar was true, the same flag that showed it here.
     */
    public final void runInBackground(ValueSupplier backgroundWork, ResultCallback uiWork, boolean showProgressBar) {
        if (showProgressBar) {
            showFullScreenLoading();
        }
        new BackgroundWorkThread(this, backgroundWork, uiWork, showProgressBar)
                .start();
    }

    /**
     * Called by PreflopBillingInitCallback with the current time once billing initialization
     * finishes.
     */
    public static void setTimeInMillisecondsSinceLastLicenseRefresh(long timeInMillisecondsSinceLastLicenseRefresh) {
        BaseNavigationActivity.timeInMillisecondsSinceLastLicenseRefresh = timeInMillisecondsSinceLastLicenseRefresh;
    }

    /**
     * Hides the upgrade menu group for upgraded licenses and shows it otherwise. It does nothing
     * when there is no nav_view or menu, and it relies on licenseRegistry set in onCreate.
     */
    public final void updateUpgradeMenuVisibility() {

        NavigationView mNavigationView = findViewById(R.id.nav_view);

        if (mNavigationView != null) {
            Menu menu = mNavigationView.getMenu();
            if (menu != null) {

                LicenseManager licenseService = licenseRegistry;
                if (licenseService.isUpgraded()) {
                    menu.setGroupVisible(R.id.grp_menu_upgrade, false);
                } else {
                    menu.setGroupVisible(R.id.grp_menu_upgrade, true);
                }

            }
        }

    }

    public final LicenseManager getLicenseRegistry() {
        return licenseRegistry;
    }
}
