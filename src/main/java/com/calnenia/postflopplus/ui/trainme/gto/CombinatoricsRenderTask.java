/*
 * Rebuilds the combinatorics panel of the range screen from one HandStatsByAction, and touches
 * views, so it must run on the main thread. It clears the container and resets the activity's row
 * list and selected row. It then calls renderStatLine once per hand category: nine made-hand
 * ranks, a separator, then three draw ranks, all sharing one total hand count. Next it shows or
 * hides the upgrade lock overlay and wires the card-removal switch, whose changes store the
 * preference and call refreshCombinatorics. Hiding the full-screen loading is the last step.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;
import app.combinatorics.HandRank;
import app.combinatorics.HandStatsByAction;

import java.util.ArrayList;

/**
 * Renders the combinatorics lines into the combinatorics container.
 */
public class CombinatoricsRenderTask implements Runnable {
    final ActionHandRangeDisplayActivity rangeActivity;
    final HandStatsByAction combination;
    /**
     * Initial checked state for the card-removal switch; later switch changes are written to the
     * settings registry, not back into this field.
     */
    final boolean cardRemoval;

    public CombinatoricsRenderTask(ActionHandRangeDisplayActivity rangeActivity, HandStatsByAction combination, boolean cardRemoval) {
        this.rangeActivity = rangeActivity;
        this.combination = combination;
        this.cardRemoval = cardRemoval;
    }

    @Override
    public void run() {
        // Read once and passed as the same total to every renderStatLine call below, so all rows
        // are measured against one hand count.
        float combinationsOfHand = combination.getTotalHands();

        // Acquire the container
        ViewGroup combinatoricsContainer = rangeActivity.findViewById(R.id.combinatorics_container);

        // Erase the existing content
        combinatoricsContainer.removeAllViews();

        // The previous rows were just removed, so the row list and the selected row are reset
        // before renderStatLine adds new ones.
        ActionHandRangeDisplayActivity.setAllCombinatoricsLineRows(rangeActivity, new ArrayList<>());
        ActionHandRangeDisplayActivity.setSelectedCombinatoricsLineRow(rangeActivity, null);

        // Read once so every row and the lock overlay in this render agree on the upgraded state.
        boolean isUpgraded = rangeActivity.getLicenseRegistry().isUpgraded();
        // Rows appear in the order of these calls, strongest made hand first; each call passes the
        // count, rank, shared total, container, upgraded flag, per-action breakdown and hole cards
        // for one category.
        ActionHandRangeDisplayActivity.renderStatLine(rangeActivity, combination.getStraightFlushes(), HandRank.STRAIGHT_FLUSH, combinationsOfHand, combinatoricsContainer, isUpgraded, combination.getStraightFlushesByActionType(), combination.getStraightFlushHoleCards());
        ActionHandRangeDisplayActivity.renderStatLine(rangeActivity, combination.getQuads(), HandRank.QUAD, combinationsOfHand, combinatoricsContainer, isUpgraded, combination.getQuadsByActionType(), combination.getQuadHoleCards());
        ActionHandRangeDisplayActivity.renderStatLine(rangeActivity, combination.getFullHouses(), HandRank.FULLHOUSE, combinationsOfHand, combinatoricsContainer, isUpgraded, combination.getFullHousesByActionType(), combination.getFullHouseHoleCards());
        ActionHandRangeDisplayActivity.renderStatLine(rangeActivity, combination.getFlushes(), HandRank.FLUSH, combinationsOfHand, combinatoricsContainer, isUpgraded, combination.getFlushesByActionType(), combination.getFlushHoleCards());
        ActionHandRangeDisplayActivity.renderStatLine(rangeActivity, combination.getStraights(), HandRank.STRAIGHT, combinationsOfHand, combinatoricsContainer, isUpgraded, combination.getStraightsByActionType(), combination.getStraightHoleCards());
        ActionHandRangeDisplayActivity.renderStatLine(rangeActivity, combination.getSets(), HandRank.SET, combinationsOfHand, combinatoricsContainer, isUpgraded, combination.getSetsByActionType(), combination.getSetsHoleCards());
        ActionHandRangeDisplayActivity.renderStatLine(rangeActivity, combination.getTwoPairs(), HandRank.TWO_PAIR, combinationsOfHand, combinatoricsContainer, isUpgraded, combination.getTwoPairsByActionType(), combination.getTwoPairsHoleCards());
        ActionHandRangeDisplayActivity.renderStatLine(rangeActivity, combination.getOnePairs(), HandRank.ONE_PAIR, combinationsOfHand, combinatoricsContainer, isUpgraded, combination.getOnePairsByActionType(), combination.getOnePairsHoleCards());
        ActionHandRangeDisplayActivity.renderStatLine(rangeActivity, combination.getHighCards(), HandRank.HIGH_CARD, combinationsOfHand, combinatoricsContainer, isUpgraded, combination.getHighCardsByActionType(), combination.getHighCardsHoleCards());

        // Obligatory seperator
        combinatoricsContainer.addView(rangeActivity.getLayoutInflater().inflate(R.layout.combinatorics_line_row_seperator, null));

        // GUTSHOT
        ActionHandRangeDisplayActivity.renderStatLine(rangeActivity, combination.getGutShots(), HandRank.GUTSHOT, combinationsOfHand, combinatoricsContainer, isUpgraded, combination.getGutshotsByActionType(), combination.getGutshotHoleCards());
        // Draw categories follow the separator added above, so they form their own block below the
        // made hands.
        ActionHandRangeDisplayActivity.renderStatLine(rangeActivity, combination.getOesds(), HandRank.OESD, combinationsOfHand, combinatoricsContainer, isUpgraded, combination.getOesdsByActionType(), combination.getOesdHoleCards());
        ActionHandRangeDisplayActivity.renderStatLine(rangeActivity, combination.getFlushDraws(), HandRank.FLUSH_DRAW, combinationsOfHand, combinatoricsContainer, isUpgraded, combination.getFlushDrawsByActionType(), combination.getFlushDrawHoleCards());

        // Fetch the lock container
        View lockContainer = rangeActivity.findViewById(R.id.combinatorics_line_lock_container);
        // Toggle the visibility based on upgraded status
        if (isUpgraded) {
            lockContainer.setVisibility(View.GONE);
            // The click handler is removed as well as the view hidden, so a handler attached by an
            // earlier render does not remain once the user is upgraded.
            lockContainer.setOnClickListener(null);
        } else {
            lockContainer.setVisibility(View.VISIBLE);
            lockContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the upgrade screen, passing "COMBINATORICS" as the source tag.
                    UpgradePropositionActivity.launch(rangeActivity, "COMBINATORICS");
                }
            });
        }

        // Fetch the card removal switch container
        View cardRemovalContainer = rangeActivity.findViewById(R.id.combinatorics_card_removal_container);
        // Set the initial value
        Switch removalToggle = rangeActivity.findViewById(R.id.combinatorics_card_removal);

        // The checked state is restored on every render, including the hero case where the
        // container is then hidden.
        removalToggle.setChecked(cardRemoval);
        // For the hero's range the switch is hidden and no change listener is attached in this
        // pass.
        if (ActionHandRangeDisplayActivity.getPlayerType() == PlayerType.HERO) {
            cardRemovalContainer.setVisibility(View.GONE);
        } else {
            removalToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // We're changing the global preference
                    ActionHandRangeDisplayActivity.getSettingsRegistry(rangeActivity).setCombinatoricsCardRemoval(isChecked);

                    // Repaint
                    ActionHandRangeDisplayActivity.refreshCombinatorics(rangeActivity);
                }
            });
            cardRemovalContainer.setVisibility(View.VISIBLE);
        }

        // Runs only after all rows, the lock and the switch are set up, so the loading overlay
        // covers the whole rebuild.
        rangeActivity.hideFullScreenLoading();
    }
}
