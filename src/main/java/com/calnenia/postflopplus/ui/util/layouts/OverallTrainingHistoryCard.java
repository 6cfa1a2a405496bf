/*
 * Card that shows a training summary: a title, the elo text, counts and percentages per result, an
 * elo line chart rebuilt from the history, and a row of result icons for up to the twelve latest
 * items. initViews inflates the card, places the chart layout into its container and caches the
 * views. It must run before populate, which can be called again because it clears the icon row
 * each time. The chart values start from the elo stored in SpotStore and walk backwards through
 * each item's elo change. showLeaderboardButton labels the action button and shows it with the
 * given listener.
 */
package com.calnenia.postflopplus.ui.util.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.training.history.ResultSummary;
import com.calnenia.postflopplus.training.history.TrainingHistoryItem;
import com.calnenia.postflopplus.ui.charts.line.SimpleLineChartPlotPoint;
import com.calnenia.postflopplus.ui.charts.line.SimpleLineChartView;
import com.calnenia.postflopplus.ui.trainme.gto.LeaderboardClickListener;

import app.game.SpotStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A custom widget for the "Training History" card.
 */
public class OverallTrainingHistoryCard extends LinearLayout {

    /**
     * Sentinel meaning that no y value has been seen yet while populate tracks the lowest and
     * highest points.
     */
    public static final long DEFAULT_Y_VALUE = Long.MIN_VALUE;


    private static final double BUFFER_AMOUNT_Y = 0.10;
    private static final double BUFFER_AMOUNT_X = 0.05;

    private SpotStore trainMeTrackingRegistry;

    private TextView titleTextView;
    private TextView start_trainMe_elo_primary;
    private SimpleLineChartView lineChartView;
    private TextView start_train_me_attempts;
    private TextView start_train_me_perfect;
    private TextView start_train_me_perfect_percent;

    private TextView start_train_me_ok;
    private TextView start_train_me_ok_percent;

    private TextView start_train_me_mistake_or_blunder;
    private TextView start_train_me_mistake_or_blunder_percent;

    private ViewGroup start_trainMe_past_results_checkboxes;
    private View card;
    private View primary_action_button_container;
    private AppCompatButton primary_action_button;

    /**
     * Number of most recent history items that get a result icon; older items are left out.
     */
    private static final int MAX_ITEMS_FOR_CHECKBOX = 12;

    public OverallTrainingHistoryCard(Context context) {
        super(context);
        initViews();
    }

    public final void initViews() {
        View view = View.inflate(getContext(), R.layout.widget_overall_training_history_card, this);
        card = view.findViewById(R.id.card);

        ViewGroup start_trainMe_chart_container = (ViewGroup) view.findViewById(R.id.start_trainMe_chart_container);
        // The chart layout is inflated without a parent and then added to the card's container.
        ViewGroup chart = (ViewGroup) View.inflate(getContext(), R.layout.training_history_chart, null);
        lineChartView = (SimpleLineChartView) chart.findViewById(R.id.train_me_chart);
        start_trainMe_chart_container.addView(chart);


        // Provides the current elo that the chart's backward walk starts from.
        trainMeTrackingRegistry = new SpotStore(getContext());

        titleTextView = (TextView) card.findViewById(R.id.title);
        start_trainMe_elo_primary = (TextView) card.findViewById(R.id.start_trainMe_elo_primary);
        start_train_me_attempts = (TextView) card.findViewById(R.id.start_train_me_attempts);
        start_train_me_perfect = (TextView) card.findViewById(R.id.start_train_me_perfect);
        start_train_me_perfect_percent = (TextView) card.findViewById(R.id.start_train_me_perfect_percent);
        start_train_me_ok = (TextView) card.findViewById(R.id.start_train_me_ok);
        start_train_me_ok_percent = (TextView) card.findViewById(R.id.start_train_me_ok_percent);
        start_train_me_mistake_or_blunder = (TextView) card.findViewById(R.id.start_train_me_mistake_or_blunder);
        start_train_me_mistake_or_blunder_percent = (TextView) card.findViewById(R.id.start_train_me_mistake_or_blunder_percent);
        start_trainMe_past_results_checkboxes = (ViewGroup) card.findViewById(R.id.start_trainMe_past_results_checkboxes);
        primary_action_button_container = card.findViewById(R.id.primary_action_button_container);
        primary_action_button = (AppCompatButton) card.findViewById(R.id.primary_action_button);
    }

    /**
     * Fills the card from a summary, a history list and the elo text; resultSummary and history
     * must not be null. The history list is only read and never changed. Its last item is paired
     * with the current stored elo.
     */
    public final void populate(String title, ResultSummary resultSummary, List<TrainingHistoryItem> history, String elo) {
        titleTextView.setText(title);

        start_trainMe_elo_primary.setText(elo);

        start_train_me_ok.setText(String.valueOf(resultSummary.getOk()));
        // Builds text such as (42%) from the percentage value.
        start_train_me_ok_percent.setText("(" + String.valueOf(resultSummary.getOkPercent() + "%)"));

        start_train_me_perfect.setText(String.valueOf(resultSummary.getPerfect()));
        start_train_me_perfect_percent.setText("(" +String.valueOf(resultSummary.getPerfectPercent() + "%)"));

        start_train_me_mistake_or_blunder.setText(String.valueOf(resultSummary.getMistakeOrBlunder()));

        start_train_me_mistake_or_blunder_percent.setText("(" + String.valueOf(resultSummary.getMistakeOrBlunderPercent() + "%)"));
        start_train_me_attempts.setText(String.valueOf(resultSummary.getTotal()));

        // Icons are cleared before they are re-added, so repeated calls do not stack them.
        start_trainMe_past_results_checkboxes.removeAllViews();
        View container = card.findViewById(R.id.start_trainMe_chart_container);

        // Data for plotting elo scores in a line chart
        if (history.size() < 3) {
            // Hide the chart container if we dont have enough data to plot a chart
            container.setVisibility(View.GONE);
        } else {
            // With three or more items, one point is made per item. Example: stored elo 1200 and
            // changes +10, -5, +20 for items 0, 1 and 2. Item 2 gets 1200, leaving 1180; item 1
            // gets 1180, leaving 1185; item 0 gets 1185. Reversing gives 1185, 1180, 1200, so each
            // point is the elo just after its item, in list order.
            ArrayList<SimpleLineChartPlotPoint> plotPoints = new ArrayList<SimpleLineChartPlotPoint>();
            long lowestY = DEFAULT_Y_VALUE;
            long highestY = DEFAULT_Y_VALUE;
            int size = history.size();
            // Walk back from the current elo, undoing each item's elo change
            long eloY = trainMeTrackingRegistry.getElo();
            for (int i = history.size() - 1; i >= 0; i -= 1) {
                TrainingHistoryItem trainingHistoryItem = history.get(i);
                SimpleLineChartPlotPoint plotPoint = new SimpleLineChartPlotPoint(eloY);
                plotPoints.add(plotPoint);
                // The sentinel check lets the first point set both bounds.
                if (lowestY == DEFAULT_Y_VALUE || eloY < lowestY) {
                    lowestY = eloY;
                }
                if (highestY == DEFAULT_Y_VALUE || eloY > highestY) {
                    highestY = eloY;
                }
                // Subtracting this item's change gives the elo before it, which becomes the point
                // for the previous item.
                eloY -= trainingHistoryItem.getEloChange();
            }
            // Points were collected from the last item backwards, so reversing puts them in list
            // order for the chart.
            Collections.reverse(plotPoints);
            lineChartView.setPlotPoints(plotPoints);
            // Make sure the chart is visible
            container.setVisibility(View.VISIBLE);
        }

        // Checkboxes for most recent results
        history = new ArrayList<TrainingHistoryItem>(history);
        int actualSize = history.size();
        // Keeps only the last twelve items of the copied list. Example: with 20 items, 8 are
        // dropped and indices 8 to 19 remain, in the same order.
        if (actualSize > MAX_ITEMS_FOR_CHECKBOX) {
            int amountToRemove = actualSize - MAX_ITEMS_FOR_CHECKBOX;
            history = history.subList(amountToRemove, actualSize);
        }
        // For each item in the most recent history, we add a checkbox
        for (TrainingHistoryItem trainingHistoryItem : history) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Each icon layout is inflated without a parent and then added to the row below.
            View layout = inflater.inflate(R.layout.start_train_me_checkbox, null);
            View container2 = layout.findViewById(R.id.checkbox_container);
            ImageView image = (ImageView) layout.findViewById(R.id.checkbox);

            // MISTAKE and BLUNDER share the wrong icon. A result not listed here keeps the
            // layout's default image and background.
            switch (trainingHistoryItem.getResult()) {
                case PERFECT:
                    image.setImageResource(R.drawable.ic_result_tick);
                    container2.setBackgroundResource(R.drawable.train_me_checkbox_correct);
                    break;
                case OK:
                    image.setImageResource(R.drawable.ic_result_ok);
                    container2.setBackgroundResource(R.drawable.train_me_checkbox_ok);
                    break;
                case MISTAKE:
                case BLUNDER:
                    image.setImageResource(R.drawable.ic_result_wrong);
                    container2.setBackgroundResource(R.drawable.train_me_checkbox_wrong);
                    break;
            }
            start_trainMe_past_results_checkboxes.addView(layout);
        }

        this.invalidate();
    }

    /**
     * The action button is made visible only here; populate never hides it again.
     */
    public final void showLeaderboardButton(LeaderboardClickListener listener) {
        primary_action_button.setText("VIEW LEADERBOARD");
        primary_action_button.setOnClickListener(listener);
        primary_action_button_container.setVisibility(View.VISIBLE);
    }

    public OverallTrainingHistoryCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FlattenedButton, 0, 0);
        try {

        } finally {
            // release the TypedArray so that it can be reused.
            a.recycle();
        }
    }
}
