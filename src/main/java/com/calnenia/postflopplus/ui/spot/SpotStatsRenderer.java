/*
 * Renders the spot stats tab on the UI thread from data gathered by SpotStatsLoader. It fills six
 * sections in order: the summary counts, an all-hands breakdown, out-of-position and in-position
 * breakdowns, and the best-flop and worst-flop classification cards. Each breakdown is a container
 * that is cleared and refilled with four quality rows (perfect, OK, mistake, blunder) and then an
 * ELO change line, each row given its share of that section's hands. When the user is not
 * upgraded, the side and flop sections show a single locked row instead. Clicking that row opens
 * the upgrade screen through one of the upgrade listeners, which reach the activity through this
 * renderer's loader.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.BoardGroupStat;
import com.calnenia.postflopplus.performance.BoardGroupStats;
import com.calnenia.postflopplus.performance.SideCounts;

import app.game.DecisionQuality;

/**
 * Holds everything needed to draw the tab, so the loader thread can hand it off through
 * runOnUiThread as one object.
 */
public class SpotStatsRenderer implements Runnable {
    /**
     * Source of pageView and activity; the upgrade listeners also reach the activity through this
     * field.
     */
    final SpotStatsLoader loader;
    final SideCounts stats;
    /**
     * Decided once by the loader; every gated section branches on it, so the tab never mixes
     * locked and unlocked sections.
     */
    final boolean upgraded;
    /**
     * Empty when the user is not upgraded, and read only in the upgraded branches.
     */
    final BoardGroupStats flopClassificationStats;

    public SpotStatsRenderer(SpotStatsLoader spotStatsLoader, SideCounts stats, boolean upgraded, BoardGroupStats flopClassificationStats) {
        this.loader = spotStatsLoader;
        this.stats = stats;
        this.upgraded = upgraded;
        this.flopClassificationStats = flopClassificationStats;
    }

    @Override
    public void run() {
        TextView summaryHandsPlayed = loader.pageView.findViewById(R.id.performance_detail_spot_history_card_summary_hands_played);
        // Total across both positions; for example, 20 hands is shown as "20 total hands".
        summaryHandsPlayed.setText(stats.getTotalCount() + " total hands");


        TextView oopHandsCount = loader.pageView.findViewById(R.id.performance_detail_spot_history_card_summary_oop_hands_value);
        oopHandsCount.setText(String.valueOf(stats.getOopPlayedCount()));

        TextView ipHandsCount = loader.pageView.findViewById(R.id.performance_detail_spot_history_card_summary_ip_hands_value);
        ipHandsCount.setText(String.valueOf(stats.getIpPlayedCount()));

        // The summary is revealed and the spinner hidden before any breakdown rows are built.
        loader.pageView.findViewById(R.id.performance_detail_spot_history_card_content_area).setVisibility(View.VISIBLE);
        loader.pageView.findViewById(R.id.performance_detail_spot_history_progress_bar_container).setVisibility(View.GONE);

        ViewGroup horizontalLinesContainerAll = loader.pageView.findViewById(R.id.horizontal_lines_container_all);
        // Cleared first so that running the renderer again does not stack duplicate rows; each
        // container below is cleared for the same reason.
        horizontalLinesContainerAll.removeAllViews();

        // divisor of 1 avoids dividing by zero when nothing was played
        float stat = stats.getTotalCount();
        if (stat == 0) {
            stat = 1f;
        }
        // Each share adds the OOP and IP counts for one quality and divides by the float total.
        // For example, 3 OOP plus 5 IP perfect decisions out of 20 hands gives 0.4, with 8 passed
        // as the raw count. With no hands the divisor is 1, so every share is 0.
        horizontalLinesContainerAll.addView(SpotDetailActivity.buildStatsLineRow(loader.activity,
                (stats.getOopPerfectCount() + stats.getIpPerfectCount()) / stat, DecisionQuality.PERFECT.getLabel(),
                R.color.performance_spot_detail_tab_history_line_perfect, stats.getOopPerfectCount() + stats.getIpPerfectCount()));
        horizontalLinesContainerAll.addView(SpotDetailActivity.buildStatsLineRow(loader.activity,
                (stats.getOopOkCount() + stats.getIpOkCount()) / stat, DecisionQuality.OK.getLabel(),
                R.color.performance_spot_detail_tab_history_line_ok, stats.getOopOkCount() + stats.getIpOkCount()));
        horizontalLinesContainerAll.addView(SpotDetailActivity.buildStatsLineRow(loader.activity,
                (stats.getOopMistakeCount() + stats.getIpMistakeCount()) / stat, DecisionQuality.MISTAKE.getLabel(),
                R.color.performance_spot_detail_tab_history_line_mistake, stats.getOopMistakeCount() + stats.getIpMistakeCount()));
        horizontalLinesContainerAll.addView(SpotDetailActivity.buildStatsLineRow(loader.activity,
                (stats.getOopBlunderCount() + stats.getIpBlunderCount()) / stat, DecisionQuality.BLUNDER.getLabel(),
                R.color.performance_spot_detail_tab_history_line_blunder, stats.getOopBlunderCount() + stats.getIpBlunderCount()));
        // The ELO line closes each breakdown; here it carries the change summed over all hands.
        horizontalLinesContainerAll.addView(SpotDetailActivity.buildEloChangeLine(loader.activity,
                stats.getTotalEloChange()));


        ViewGroup horizontalLinesContainerOop = loader.pageView.findViewById(R.id.out_of_position_horizontal_lines_container_oop);
        horizontalLinesContainerOop.removeAllViews();
        // OOP shares divide by out-of-position hands only; for example, 2 perfect decisions in 4
        // OOP hands gives 0.5 even if 20 hands were played overall.
        if (upgraded) {
            // stat still holds the all-hands divisor and must be reset here before any division.
            stat = stats.getOopPlayedCount();
            if (stat == 0) {
                stat = 1f;
            }
            // Rows follow the perfect, OK, mistake, blunder order of the all-hands section so the
            // sections line up.
            horizontalLinesContainerOop.addView(SpotDetailActivity.buildStatsLineRow(loader.activity,
                    (float) stats.getOopPerfectCount() / stat, DecisionQuality.PERFECT.getLabel(),
                    R.color.performance_spot_detail_tab_history_line_perfect, stats.getOopPerfectCount()));
            horizontalLinesContainerOop.addView(SpotDetailActivity.buildStatsLineRow(loader.activity,
                    (float) stats.getOopOkCount() / stat, DecisionQuality.OK.getLabel(),
                    R.color.performance_spot_detail_tab_history_line_ok, stats.getOopOkCount()));
            horizontalLinesContainerOop.addView(SpotDetailActivity.buildStatsLineRow(loader.activity,
                    (float) stats.getOopMistakeCount() / stat, DecisionQuality.MISTAKE.getLabel(),
                    R.color.performance_spot_detail_tab_history_line_mistake, stats.getOopMistakeCount()));
            horizontalLinesContainerOop.addView(SpotDetailActivity.buildStatsLineRow(loader.activity,
                    (float) stats.getOopBlunderCount() / stat, DecisionQuality.BLUNDER.getLabel(),
                    R.color.performance_spot_detail_tab_history_line_blunder, stats.getOopBlunderCount()));
            // The OOP-only ELO change closes this section.
            horizontalLinesContainerOop.addView(SpotDetailActivity.buildEloChangeLine(loader.activity, stats.getOopEloChange()));
        } else {
            // Locked state: a single placeholder row replaces the five lines, and tapping it opens
            // the upgrade screen tagged for OOP stats.
            View locked = loader.activity.getLayoutInflater().inflate(R.layout.spot_detail_page_stats_line_row_locked, null);
            locked.setOnClickListener(new OopStatsUpgradeClickListener(SpotStatsRenderer.this));
            horizontalLinesContainerOop.addView(locked);
        }

        ViewGroup horizontalLinesContainerIp = loader.pageView.findViewById(R.id.in_position_horizontal_lines_container_ip);
        horizontalLinesContainerIp.removeAllViews();
        if (upgraded) {
            // Same per-side rule, with the in-position hand count as the divisor.
            stat = stats.getIpPlayedCount();
            if (stat == 0) {
                stat = 1f;
            }

            horizontalLinesContainerIp.addView(SpotDetailActivity.buildStatsLineRow(loader.activity,
                    (float) stats.getIpPerfectCount() / stat, DecisionQuality.PERFECT.getLabel(),
                    R.color.performance_spot_detail_tab_history_line_perfect, stats.getIpPerfectCount()));
            horizontalLinesContainerIp.addView(SpotDetailActivity.buildStatsLineRow(loader.activity,
                    (float) stats.getIpOkCount() / stat, DecisionQuality.OK.getLabel(),
                    R.color.performance_spot_detail_tab_history_line_ok, stats.getIpOkCount()));
            horizontalLinesContainerIp.addView(SpotDetailActivity.buildStatsLineRow(loader.activity,
                    (float) stats.getIpMistakeCount() / stat, DecisionQuality.MISTAKE.getLabel(),
                    R.color.performance_spot_detail_tab_history_line_mistake, stats.getIpMistakeCount()));
            horizontalLinesContainerIp.addView(SpotDetailActivity.buildStatsLineRow(loader.activity,
                    (float) stats.getIpBlunderCount() / stat, DecisionQuality.BLUNDER.getLabel(),
                    R.color.performance_spot_detail_tab_history_line_blunder, stats.getIpBlunderCount()));
            horizontalLinesContainerIp.addView(SpotDetailActivity.buildEloChangeLine(loader.activity, stats.getIpEloChange()));
        } else {
            View locked = loader.activity.getLayoutInflater().inflate(R.layout.spot_detail_page_stats_line_row_locked, null);
            // Tapping the locked IP row opens the upgrade screen tagged for IP stats.
            locked.setOnClickListener(new IpStatsUpgradeClickListener(SpotStatsRenderer.this));
            horizontalLinesContainerIp.addView(locked);
        }

        ViewGroup horizontalLinesContainerBestFlop = loader.pageView.findViewById(R.id.best_flop_horizontal_lines_container);
        horizontalLinesContainerBestFlop.removeAllViews();
        // The best-flop card is shown or hidden as a whole, not just its rows.
        View spotDetailPageBestFlopStatsCardView = loader.pageView.findViewById(R.id.spot_detail_page_stats_best_flop_classification_cardView);
        TextView textViewBestFlop = loader.pageView.findViewById(R.id.spot_detail_page_stats_best_flop_classification);
        if (upgraded) {
            // Null when there is no best group; the card is then hidden and its cleared container
            // stays empty.
            BoardGroupStat bestPerformedStat = flopClassificationStats.getBestPerformedStat();
            if (bestPerformedStat == null) {
                spotDetailPageBestFlopStatsCardView.setVisibility(View.GONE);
            } else {
                spotDetailPageBestFlopStatsCardView.setVisibility(View.VISIBLE);
                // Upgraded users see the group label in the title, while locked users see the bare
                // "Best Flop" title.
                textViewBestFlop.setText("Best Flop: " + bestPerformedStat.getLabel());
                // The divisor is the number of hands played in that one flop group, and the counts
                // come from the group's own stats rather than the side counts; for example, 6
                // perfect decisions in 10 hands gives 0.6.
                stat = bestPerformedStat.getStats().getTotalCount();
                if (stat == 0) {
                    stat = 1f;
                }
                horizontalLinesContainerBestFlop.addView(SpotDetailActivity.buildStatsLineRow(loader.activity,
                        (float) bestPerformedStat.getStats().getPerfectCount() / stat, DecisionQuality.PERFECT.getLabel(),
                        R.color.performance_spot_detail_tab_history_line_perfect, bestPerformedStat.getStats().getPerfectCount()));
                horizontalLinesContainerBestFlop.addView(SpotDetailActivity.buildStatsLineRow(loader.activity,
                        (float) bestPerformedStat.getStats().getOkCount() / stat, DecisionQuality.OK.getLabel(),
                        R.color.performance_spot_detail_tab_history_line_ok, bestPerformedStat.getStats().getOkCount()));
                horizontalLinesContainerBestFlop.addView(SpotDetailActivity.buildStatsLineRow(loader.activity,
                        (float) bestPerformedStat.getStats().getMistakeCount() / stat, DecisionQuality.MISTAKE.getLabel(),
                        R.color.performance_spot_detail_tab_history_line_mistake, bestPerformedStat.getStats().getMistakeCount()));
                horizontalLinesContainerBestFlop.addView(SpotDetailActivity.buildStatsLineRow(loader.activity,
                        (float) bestPerformedStat.getStats().getBlunderCount() / stat, DecisionQuality.BLUNDER.getLabel(),
                        R.color.performance_spot_detail_tab_history_line_blunder, bestPerformedStat.getStats().getBlunderCount()));
                horizontalLinesContainerBestFlop.addView(SpotDetailActivity.buildEloChangeLine(loader.activity, bestPerformedStat.getStats().getEloChange()));
            }
        } else {
            // The locked card stays visible so the upgrade prompt can still be reached.
            spotDetailPageBestFlopStatsCardView.setVisibility(View.VISIBLE);
            textViewBestFlop.setText("Best Flop");
            View locked = loader.activity.getLayoutInflater().inflate(R.layout.spot_detail_page_stats_line_row_locked, null);
            locked.setOnClickListener(new BestFlopUpgradeClickListener(SpotStatsRenderer.this));
            horizontalLinesContainerBestFlop.addView(locked);
        }

        ViewGroup horizontalLinesContainerWorstFlop = loader.pageView.findViewById(R.id.worst_flop_horizontal_lines_container);
        horizontalLinesContainerWorstFlop.removeAllViews();
        View spotDetailPageWorstFlopStatsCardView = loader.pageView.findViewById(R.id.spot_detail_page_stats_worst_flop_classification_cardView);
        TextView textViewWorstFlop = loader.pageView.findViewById(R.id.spot_detail_page_stats_worst_flop_classification);
        if (upgraded) {
            // The worst-flop section mirrors the best-flop one.
            BoardGroupStat worstPerformedStat = flopClassificationStats.getWorstPerformedStat();
            if (worstPerformedStat == null) {
                spotDetailPageWorstFlopStatsCardView.setVisibility(View.GONE);
                // Returning early skips nothing because this is the last section.
                return;
            }
            spotDetailPageWorstFlopStatsCardView.setVisibility(View.VISIBLE);
            // Example: 1 perfect, 2 OK, 3 mistake and 4 blunder decisions out of 10 hands give
            // shares of 0.1, 0.2, 0.3 and 0.4.
            stat = worstPerformedStat.getStats().getTotalCount();
            if (stat == 0) {
                stat = 1f;
            }
            textViewWorstFlop.setText("Worst Flop: " + worstPerformedStat.getLabel());
            horizontalLinesContainerWorstFlop.addView(SpotDetailActivity.buildStatsLineRow(loader.activity,
                    (float) worstPerformedStat.getStats().getPerfectCount() / stat, DecisionQuality.PERFECT.getLabel(),
                    R.color.performance_spot_detail_tab_history_line_perfect, worstPerformedStat.getStats().getPerfectCount()));
            horizontalLinesContainerWorstFlop.addView(SpotDetailActivity.buildStatsLineRow(loader.activity,
                    (float) worstPerformedStat.getStats().getOkCount() / stat, DecisionQuality.OK.getLabel(),
                    R.color.performance_spot_detail_tab_history_line_ok, worstPerformedStat.getStats().getOkCount()));
            horizontalLinesContainerWorstFlop.addView(SpotDetailActivity.buildStatsLineRow(loader.activity,
                    (float) worstPerformedStat.getStats().getMistakeCount() / stat, DecisionQuality.MISTAKE.getLabel(),
                    R.color.performance_spot_detail_tab_history_line_mistake, worstPerformedStat.getStats().getMistakeCount()));
            horizontalLinesContainerWorstFlop.addView(SpotDetailActivity.buildStatsLineRow(loader.activity,
                    (float) worstPerformedStat.getStats().getBlunderCount() / stat, DecisionQuality.BLUNDER.getLabel(),
                    R.color.performance_spot_detail_tab_history_line_blunder, worstPerformedStat.getStats().getBlunderCount()));
            horizontalLinesContainerWorstFlop.addView(SpotDetailActivity.buildEloChangeLine(loader.activity, worstPerformedStat.getStats().getEloChange()));
        } else {
            spotDetailPageWorstFlopStatsCardView.setVisibility(View.VISIBLE);
            textViewWorstFlop.setText("Worst Flop");
            View locked = loader.activity.getLayoutInflater().inflate(R.layout.spot_detail_page_stats_line_row_locked, null);
            // Tapping the locked worst-flop row opens the upgrade screen tagged for worst-flop
            // stats.
            locked.setOnClickListener(new WorstFlopUpgradeClickListener(SpotStatsRenderer.this));
            horizontalLinesContainerWorstFlop.addView(locked);
        }
    }
}
