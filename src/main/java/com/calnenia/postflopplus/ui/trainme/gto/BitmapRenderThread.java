/*
 * Renders the GTO training table off the UI thread for one hero decision point, then hands the
 * result back to the UI thread. It reads the renderer, spot metadata, latest street node and
 * replay flag from the activity. It builds a seat for the villain and a seat for the hero from the
 * hero choice node, and renders the table twice: once with the last flag false and once with it
 * true. It packs both bitmaps and the first layout's seat coordinates into TableAssets, then posts
 * an ActionBarHintRunnable with them through runOnUiThread.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import app.game.ActionNode;
import app.game.SpotMetadata;
import app.game.SpotState;
import app.tablerender.NashTableRenderer;
import app.tablerender.SeatPlayer;
import app.tablerender.TableAssets;
import app.tablerender.TableLayout;

public class BitmapRenderThread extends Thread {
    final GtoTrainingActivity activity;
    final ActionNode heroChoiceNode;

    public BitmapRenderThread(GtoTrainingActivity activity, ActionNode heroChoiceNode) {
        this.activity = activity;
        this.heroChoiceNode = heroChoiceNode;
    }

    @Override
    public final void run() {
        final NashTableRenderer tableRenderer = GtoTrainingActivity.getGameTableRenderer(activity);

        final SpotMetadata spotMetadata = GtoTrainingActivity.getSpotMetadata(activity);
        final SpotState latestStreetNode = GtoTrainingActivity.getLatestStreetNode(activity);
        // the hero choice node gives the pot and bet amounts to show
        final ActionNode heroChoiceNode = this.heroChoiceNode;
        GtoTrainingActivity.getSpot(activity).getAvailableSpot().getFormat();
        final boolean isReplay = activity.isReplayMode();

        // Villain seat: stack, chips put in, last action and bet-size percent all come from the
        // node's villain.
        SeatPlayer seatPlayer0 =
                new SeatPlayer(heroChoiceNode.getVillain().getStacksize(),
                        heroChoiceNode.getVillain().getPip(),
                        heroChoiceNode.getVillain().getAction(),
                        false,
                        null,
                        heroChoiceNode.getVillain().getBetSizePercent());
        // Hero seat: same fields read from the node itself, but the action is always null because
        // the hero has not acted yet at this node.
        SeatPlayer seatPlayer1 =
                new SeatPlayer(heroChoiceNode.getStacksize(),
                        heroChoiceNode.getPip(),
                        null, // no action on hero choice node
                        false,
                        null,
                        heroChoiceNode.getBetSizePercent());
        // The hero seat is passed before the villain seat, and the pot comes from the hero choice
        // node, so both renders show the same amounts.
        final TableLayout tableLayout =
                tableRenderer.renderTable(spotMetadata,
                        latestStreetNode,
                        heroChoiceNode.getPot(),
                        seatPlayer1,
                        seatPlayer0,
                        isReplay,
                        false);

        // build the table in the alternative layout as well
        final TableLayout alternativeTableLayout =
                tableRenderer.renderTable(spotMetadata,
                        latestStreetNode,
                        heroChoiceNode.getPot(),
                        seatPlayer1,
                        seatPlayer0,
                        isReplay,
                        true);

        // Seat coordinates come only from the primary layout, so taps and overlays are placed
        // using the non-alternative geometry for both bitmaps.
        final TableAssets tableAssets = new TableAssets(
                tableLayout.getGameTableBitmap(),
                alternativeTableLayout.getGameTableBitmap(),
                tableLayout.getSeatCoOrdinates()
        );

        // show the rendered table on the UI thread
        activity.runOnUiThread(new ActionBarHintRunnable(BitmapRenderThread.this, tableAssets));
    }
}
