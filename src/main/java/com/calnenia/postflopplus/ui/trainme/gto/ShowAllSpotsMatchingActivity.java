/*
 * Lists the spots that match a game format, spot type and stack size passed in the intent extras.
 * performFirstInit reads the three values, and getCustomTitle joins them into the title. onCreate
 * runs ShowAllSpotsSupplier in the background and passes its result to ShowAllSpotsLoadCallback.
 * refreshSpotList filters a SpotCatalog down to spots matching all three values and builds one
 * card per spot, showing seats, pot, table size and a compact preflop action line. onResume shows
 * a remaining-today card with an upgrade link when the licence is not upgraded.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.player.SeatPositionTranslator;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;
import com.calnenia.postflopplus.ui.trainme.TrainMeSpotHolder;
import com.calnenia.postflopplus.util.FormatUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import app.game.SpotStore;
import app.model2.ActionType;
import app.valvirex.spot.GameType;
import app.valvirex.spot.PlayerAction;
import app.valvirex.spot.Spot;
import app.valvirex.spot.SpotCatalog;
import app.valvirex.spot.SpotLoader;
import app.valvirex.spot.SpotType;
import org.apache.commons.lang3.StringUtils;

public class ShowAllSpotsMatchingActivity extends BaseNavigationActivity {

    /**
     * Extra keys under which the launching intent passes the filter values read in
     * performFirstInit.
     */
    public static String BUNDLE_AVAILABLE_SPOT_FORMAT = "BUNDLE_AVAILABLE_SPOT_FORMAT";
    public static String BUNDLE_AVAILABLE_SPOT_TYPE = "BUNDLE_AVAILABLE_SPOT_TYPE";
    public static String BUNDLE_STACKSIZE = "BUNDLE_STACKSIZE";

    private final SpotLoader availableSpotService = new SpotLoader(this);
    private final SeatPositionTranslator seatPositionLabelTypeService = new SeatPositionTranslator(this);
    private final SpotStore trainMeTrackingRegistry = new SpotStore(this);

    private GameType spotFormat;
    private SpotType availableSpotType;
    /**
     * getCustomTitle and refreshSpotList read all three filter fields, so the launching intent
     * needs to supply them.
     */
    private Integer stacksize;

    @Override
    public final int getTitleResId() {
        return R.string.training_title;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.show_all_spots_matching;
    }

    @Override
    public final boolean usesDrawerNavigation() {
        return false;
    }

    @Override
    public final boolean performFirstInit() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.spotFormat = (GameType) extras.getSerializable(BUNDLE_AVAILABLE_SPOT_FORMAT);
            this.availableSpotType = (SpotType) extras.getSerializable(BUNDLE_AVAILABLE_SPOT_TYPE);
            // Bundle.getInt returns 0 when the key is absent, so a missing stack size filters for
            // stack 0.
            this.stacksize = extras.getInt(BUNDLE_STACKSIZE);
        }
        return true;
    }

    @Override
    public final String getCustomTitle() {
        StringBuilder sb = new StringBuilder();

        // This produces a title such as "<format full label> - <type label> - 100 BB".
        sb.append(spotFormat.getFullLabel()).append(" - ").append(availableSpotType.getLabel()).append(" - ").append(stacksize.intValue() + " BB");
        return sb.toString();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        runInBackground(new ShowAllSpotsSupplier(this), new ShowAllSpotsLoadCallback(this), true);
    }

    @Override
    public final void onResume() {
        super.onResume();

        ViewGroup remaining_container = (ViewGroup) findViewById(R.id.training_remaining_container);

        // Upgraded users see no remaining-today card, so the container is hidden and nothing is
        // built.
        if (getLicenseRegistry().isUpgraded()) {
            remaining_container.setVisibility(View.GONE);
            return;
        }

        // onResume runs on every return to the screen, so the old card is removed first. Otherwise
        // the cards would pile up.
        remaining_container.removeAllViews();

        View remaining_row = getLayoutInflater().inflate(R.layout.training_remaining_today_card, null);

        TextView v = (TextView) remaining_row.findViewById(R.id.start_trainMe_remaining_today_value);
        // The remaining count is read again on each resume, so it reflects training done
        // elsewhere.
        v.setText(String.valueOf(trainMeTrackingRegistry.getRemainingToday()));

        View.OnClickListener listener = new UpgradeClickListener(this);

        View upgrade = remaining_row.findViewById(R.id.upgrade_card_view);
        upgrade.setOnClickListener(listener);

        remaining_container.addView(remaining_row);

        remaining_container.setVisibility(View.VISIBLE);
    }

    public static SpotLoader getAvailableSpotService(ShowAllSpotsMatchingActivity activity) {
        return activity.availableSpotService;
    }

    public static void refreshSpotList(ShowAllSpotsMatchingActivity activity, SpotCatalog catalog) {
        List<TrainMeSpotHolder> spots2 = new ArrayList<TrainMeSpotHolder>();

        for (Spot s : catalog.getSpots()) {
            // A spot is kept only if all three values match. The stored Integer is unboxed for the
            // comparison with the int stack size.
            if ((int)s.getPreflopStartingStacksize() == activity.stacksize &&
                    s.getType() == activity.availableSpotType &&
                    s.getFormat() == activity.spotFormat) {
                spots2.add(new TrainMeSpotHolder(s));
            }
        }

        ViewGroup parent_container = (ViewGroup) activity.findViewById(R.id.parent_train_me_container);

        // Clearing first lets repeated calls replace the list instead of appending to it.
        parent_container.removeAllViews();
        for (int j=0; j < spots2.size(); j++) {
            TrainMeSpotHolder spot_instance = spots2.get(j);

            ViewGroup row = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.show_all_spots_row_refreshed_1, null);
            parent_container.addView(row);

            View parent = row.findViewById(R.id.parent_train_me_card_start);

            Spot spot = spot_instance.getSpot();

            int tablesize = spot.getTablesize();

            // OOP player
            TextView po_pos_col1 = (TextView) parent.findViewById(R.id.show_all_spots_seat_position_label_1);
            // Seat labels are translated with the spot's table size.
            po_pos_col1.setText(activity.seatPositionLabelTypeService.translate(spot.getPlayerOutOfPosition(), tablesize));

            // IP player
            TextView ip_pos_col2 = (TextView) parent.findViewById(R.id.show_all_spots_seat_position_label_2);
            ip_pos_col2.setText(activity.seatPositionLabelTypeService.translate(spot.getPlayerInPosition(), tablesize));


            // POT
            TextView parent_card_pot = (TextView) parent.findViewById(R.id.training_gto_parent_card_pot);
            // The pot is built from its string form and rounded half up to one decimal, so 12.25
            // shows "12.3  POT" and 7 shows "7.0  POT".
            parent_card_pot.setText(new BigDecimal(String.valueOf(spot.getPot())).setScale(1, RoundingMode.HALF_UP).toPlainString() + "  POT");

            // Tablesize
            View tablesize_container = parent.findViewById(R.id.training_gto_parent_card_tablesize_container);
            TextView parent_card_tablesize = (TextView) parent.findViewById(R.id.training_gto_parent_card_tablesize);

            // The format decides whether the table size is shown. When it is not, the whole
            // container is hidden.
            if (spot.getFormat().isShowTablesize()) {
                parent_card_tablesize.setText(String.valueOf(spot.getTablesize()));
                tablesize_container.setVisibility(View.VISIBLE);
            } else {
                tablesize_container.setVisibility(View.GONE);
            }

            View btn_spot_details = parent.findViewById(R.id.button_details);
            // The detail and play buttons may be missing from the row layout, so each is wired
            // only if it is found.
            if (btn_spot_details != null) {
                btn_spot_details.setOnClickListener(new SpotDetailClickListener(activity, spot));
            }

            // the whole card is clickable as well
            parent.setOnClickListener(new SpotDetailTapListener(activity, spot));

            View btn_spot_play = parent.findViewById(R.id.button_play);
            if (btn_spot_play != null) {
                btn_spot_play.setOnClickListener(new SpotTrainClickListener(activity, spot));
            }

            ViewGroup preflop_actions_box_container = (ViewGroup) parent.findViewById(R.id.show_all_spots_row_preflop_actions_box_container);

            preflop_actions_box_container.removeAllViews();

            // Folds draw as dot spacers, but only after at least one non-fold box has been drawn.
            // Leading folds are dropped and later folds each add a dot. For example, FOLD, RAISE,
            // FOLD, FOLD, CALL gives box, dot, dot, box.
            boolean need_spacer = false;
            for (PlayerAction action : spot.getPreflopAction()) {
                if (action.getActionType() == ActionType.FOLD) {
                    if (need_spacer) {
                        View spacer = activity.getLayoutInflater().inflate(R.layout.show_all_spots_row_preflop_actions_box_dot, null);
                        preflop_actions_box_container.addView(spacer);
                    }
                    continue;
                }

                View preflop_actions_box = activity.getLayoutInflater().inflate(R.layout.show_all_spots_row_preflop_actions_box, null);

                TextView seat_label = (TextView) preflop_actions_box.findViewById(R.id.list_all_spots_row_seat_label);
                seat_label.setText(activity.seatPositionLabelTypeService.translate(action.getSeat(), spot.getTablesize()));

                String sym = action.getActionType().getOneCharacterLabel();

                // A missing amount gives an empty string. Otherwise the plain decimal value is
                // passed through FormatUtil.trimTrailingZeros.
                String amnt = (action.getAmount() == null) ? "" : FormatUtil.trimTrailingZeros(action.getAmount().getValue().toPlainString());

                TextView label_row1 = (TextView) preflop_actions_box.findViewById(R.id.list_all_spots_row_individual_stacksize_label);

                // Whether amnt is empty chooses between the symbol alone and the symbol followed
                // by the amount.
                label_row1.setText((StringUtils.isEmpty(amnt) ? sym : sym + "  " + amnt));

                preflop_actions_box_container.addView(preflop_actions_box);

                // Once a box has been drawn, any later fold produces a dot.
                need_spacer = true;
            }

        }
    }
}
