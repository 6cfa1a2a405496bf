/*
 * Screen listing spots that can be stored offline, grouped into one tab per game format, with
 * download and cancel-queue controls. onCreate builds the services, wires the cancel button and
 * calls reloadSpots. reloadSpots passes SpotSummaryLoader and SpotSummariesCallback to
 * runInBackground, and the callback builds the tab pages and calls populateSpotRows per format.
 * Helper classes in this package share this activity's private state through the static accessors,
 * so the view map must be filled before populateSpotRows reads it. onResume and a confirmed queue
 * clear both start QueueCheckThread to update the in-progress card.
 */
package com.calnenia.postflopplus.ui.offline;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.valvirex.spot.Spot;
import app.valvirex.spot.GameType;
import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.player.Amount;
import com.calnenia.postflopplus.player.SeatPositionTranslator;
import com.calnenia.postflopplus.spots.offline.AvailableSpotWithStatus;
import com.calnenia.postflopplus.spots.offline.OfflineSpotSummaryService;
import com.calnenia.postflopplus.spots.offline.SpotDownloadQueue;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;
import com.calnenia.postflopplus.ui.spot.SpotPagerAdapter;
import com.calnenia.postflopplus.util.FormatUtil;
import com.google.android.material.tabs.TabLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OfflineManagementActivity extends BaseNavigationActivity  {

    public static final int DEFAULT_INDEX = 0;

    private OfflineSpotSummaryService offlineSpotsService;
    private SpotDownloadQueue queuedDownloadService;
    /**
     * Turns a player position plus table size into the seat label text shown on each row.
     */
    private SeatPositionTranslator seatPositionLabelTypeService;
    private TabLayout tabLayout;
    private PagerAdapter pagerAdapter;

    /**
     * Maps each format that has spots to its inflated page; replaced with a new map by
     * SpotSummariesCallback on every load.
     */
    private Map<GameType, View> spotFormatViewContainer;
    private ViewPager all_spots_view_pager;

    @Override
    public final int getLayoutResId() {
        return R.layout.offline_management;
    }

    @Override
    public final boolean usesDrawerNavigation() {
        return true;
    }

    @Override
    public final int getTitleResId() {
        return R.string.offline_management_title;
    }

    public final void reloadSpots() {
        // The loader supplies the value and SpotSummariesCallback receives it; the same pair is
        // used by onCreate, the refresh menu item, the queue-clear confirmation and the
        // no-connection retry.
        runInBackground(new SpotSummaryLoader(this), new SpotSummariesCallback(this), true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Services
        seatPositionLabelTypeService = new SeatPositionTranslator(this);
        // The services are created before reloadSpots below, because SpotSummaryLoader reads
        // offlineSpotsService.
        offlineSpotsService = new OfflineSpotSummaryService(this);
        queuedDownloadService = new SpotDownloadQueue(this);

        // Layout elements
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        View cancelDownloadButton = (View) findViewById(R.id.cancel_download_button);
        cancelDownloadButton.setOnClickListener(new CancelDownloadClickListener(this));

        reloadSpots();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.offline_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The refresh item reloads the list and consumes the event; every other item falls through
        // to the base class.
        if (id == R.id.action_menu_refresh) {
            reloadSpots();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Builds one row per spot on the page for the given format and appends it to that page's
     * all_spots_container. It sorts the caller's list in place with OfflineSpotComparator, so the
     * caller sees the new order too. It reads the license once for the whole loop: upgraded users
     * get download listeners, others get an upgrade dialog on the download button.
     */
    @SuppressLint("CutPasteId")
    public static void populateSpotRows(OfflineManagementActivity offlineActivity, GameType format, final List<AvailableSpotWithStatus> availableSpotsWithStatus) {

        // Precondition: the format must already be a key in spotFormatViewContainer, as
        // SpotSummariesCallback ensures just before calling; otherwise get returns null and the
        // next line throws NullPointerException.
        View pageLayout = offlineActivity.spotFormatViewContainer.get(format);
        ViewGroup viewBlock = pageLayout.findViewById(R.id.all_spots_container);

        Collections.sort(availableSpotsWithStatus, new OfflineSpotComparator(offlineActivity));

        boolean enabled = offlineActivity.getLicenseRegistry().isUpgraded();
        for (final AvailableSpotWithStatus summary : availableSpotsWithStatus) {
            // Inflated with a null parent; the row is attached only at the end of the loop through
            // addView.
            ViewGroup row = (ViewGroup) offlineActivity.getLayoutInflater().inflate(R.layout.offline_management_spot_row_1, null);
            View startBlock = row.findViewById(R.id.parent_train_me_card_start);

            Spot availableSpot = summary.getAvailableSpot();
            int tablesize = availableSpot.getTablesize();

            TextView formatView = (TextView) startBlock.findViewById(R.id.offline_management_spot_format);
            formatView.setText(summary.getAvailableSpot().getFormat().getLabel());

            TextView stacksize = (TextView) startBlock.findViewById(R.id.training_gto_parent_card_spot_stacksize);
            Amount stackAmount = new Amount(availableSpot.getPreflopStartingStacksize());
            // toPlainString avoids exponent notation, so a value with scale -2 prints as 100
            // rather than 1E+2; FormatUtil.trimTrailingZeros then processes that text before the
            // STACK suffix is added.
            String plainString = stackAmount.getValue().toPlainString();
            String trimTrailingZeros = FormatUtil.trimTrailingZeros(plainString);
            stacksize.setText(trimTrailingZeros + " STACK");

            ImageView spotTypeIcon = (ImageView) startBlock.findViewById(R.id.offline_management_spot_row_spot_type_icon);
            spotTypeIcon.setImageResource(summary.getAvailableSpot().getType().getIconResourceId());

            TextView seatOop = (TextView) startBlock.findViewById(R.id.training_gto_parent_card_seat_oop);
            TextView seatIp = (TextView) startBlock.findViewById(R.id.training_gto_parent_card_seat_ip);
            seatOop.setText(offlineActivity.seatPositionLabelTypeService.translate(availableSpot.getPlayerOutOfPosition(), tablesize));
            seatIp.setText(offlineActivity.seatPositionLabelTypeService.translate(availableSpot.getPlayerInPosition(), tablesize));

            TextView pot = (TextView) startBlock.findViewById(R.id.training_gto_parent_card_pot);
            // Building the BigDecimal from String.valueOf takes the printed form. For a double pot
            // of 12.35 this gives exactly 12.35, whereas new BigDecimal(double) would take the
            // binary expansion.
            BigDecimal potValue = new BigDecimal(String.valueOf(availableSpot.getPot()));
            RoundingMode roundingMode = RoundingMode.HALF_UP;
            // One decimal place with HALF_UP: 12.35 becomes 12.4, 12.34 becomes 12.3, and 12
            // becomes 12.0.
            BigDecimal scale = potValue.setScale(1, roundingMode);
            String potText = scale.toPlainString();
            pot.setText(potText + " POT");


            TextView downloaded = (TextView) startBlock.findViewById(R.id.offline_management_spot_row_downloaded_text);
            // Zero and negative counts both display as "0".
            if (summary.getDownloaded() > 0) {
                downloaded.setText(String.valueOf(summary.getDownloaded()));
            } else {
                downloaded.setText("0");
            }

            // Uses the same id as startBlock. A view's findViewById checks the view's own id
            // first, so this returns startBlock itself; the lint suppression on the method covers
            // this repeated lookup.
            CardView viewDetailsButton = (CardView) startBlock.findViewById(R.id.parent_train_me_card_start);
            viewDetailsButton.setOnClickListener(new SpotDetailClickListener(offlineActivity, availableSpot));

            Button button = (Button) startBlock.findViewById(R.id.button_download);
            // Rows whose layout has no download button skip listener setup instead of failing.
            if (button != null) {
                if (enabled) {
                    button.setOnClickListener(new DownloadButtonClickListener(offlineActivity, button, availableSpot));
                } else {
                    button.setOnClickListener(new UpgradeDialogClickListener(offlineActivity));
                }
            }

            viewBlock.addView(row);
        }
    }


    /**
     * These static accessors let the listeners and callbacks in this package read and replace the
     * activity's private fields. SpotSummariesCallback sets the pager, adapter and view map
     * through them.
     */
    public static ViewPager getAllSpotsViewPager(OfflineManagementActivity offlineManagementActivity) {
        return offlineManagementActivity.all_spots_view_pager;
    }
    
    public static void setAllSpotsViewPager(OfflineManagementActivity offlineManagementActivity, ViewPager viewPager) {
        offlineManagementActivity.all_spots_view_pager = viewPager;
    }

    public static SpotDownloadQueue getQueuedDownloadService(OfflineManagementActivity offlineManagementActivity) {
        return offlineManagementActivity.queuedDownloadService;
    }
    
    public static PagerAdapter getPagerAdapter(OfflineManagementActivity offlineManagementActivity) {
        return offlineManagementActivity.pagerAdapter;
    }
    
    public static void setPagerAdapter(OfflineManagementActivity offlineManagementActivity, SpotPagerAdapter spotPagerAdapter) {
        offlineManagementActivity.pagerAdapter = spotPagerAdapter;
    }
    
    public static void setSpotFormatViewContainer(OfflineManagementActivity offlineManagementActivity, HashMap<GameType, View> hashMap) {
        offlineManagementActivity.spotFormatViewContainer = hashMap;
    }
    
    public static Map getSpotFormatViewContainer(OfflineManagementActivity offlineManagementActivity) {
        return offlineManagementActivity.spotFormatViewContainer;
    }
    
    public static TabLayout getTabLayout(OfflineManagementActivity offlineManagementActivity) {
        return offlineManagementActivity.tabLayout;
    }
    
    public static OfflineSpotSummaryService getOfflineSpotsService(OfflineManagementActivity offlineManagementActivity) {
        return offlineManagementActivity.offlineSpotsService;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, including the first after onCreate; true passes a delay on to the
        // reveal animation.
        new QueueCheckThread(this, true).start();
    }
}
