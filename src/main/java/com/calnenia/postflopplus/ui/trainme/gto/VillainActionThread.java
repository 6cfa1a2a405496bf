/*
 * Plays out the villain's move on a background thread. It renders the table twice from the villain
 * node, once normally and once with the invert flag set, and records the villain's decision in the
 * latest street history. It then posts the images to the UI thread, pauses, and asks the activity
 * to advance along the path. The activity's renderer, metadata, latest street node and street
 * history are shared state that this thread reads, and the history is appended to here.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.player.PotFraction;
import com.calnenia.postflopplus.util.ThreadSleeper;

import app.game.ValvirexNode;
import app.game.SpotMetadata;
import app.game.SpotState;
import app.model2.ActionType;
import app.tablerender.NashTableRenderer;
import app.tablerender.SeatPlayer;
import app.tablerender.TableAssets;
import app.tablerender.TableLayout;

public class VillainActionThread extends Thread {

    final ValvirexNode villainActionNode;
    final GtoTrainingActivity trainingActivity;

    public VillainActionThread(GtoTrainingActivity trainingActivity, ValvirexNode valvirexNode) {
        this.trainingActivity = trainingActivity;
        villainActionNode = valvirexNode;
    }

    @Override
    public final void run() {
        final NashTableRenderer nashTableRenderer = GtoTrainingActivity.getGameTableRenderer(trainingActivity);

        SpotMetadata metadata = GtoTrainingActivity.getSpotMetadata(trainingActivity);
        SpotState latestSpotNode = GtoTrainingActivity.getLatestStreetNode(trainingActivity);
        ValvirexNode activePlayerActionNode = villainActionNode;

        GtoTrainingActivity.getSpot(trainingActivity).getAvailableSpot().getFormat();

        // The activity's replay flag is passed as renderTable's final-action argument for both
        // renders.
        boolean finalAction = trainingActivity.isReplayMode();

        // The villain seat is built from the node's action: it is marked folded only when the
        // action type is FOLD, and it is labelled with the upper-cased action label. The hero seat
        // takes the node's hero data, is never marked folded and gets a null label.
        SeatPlayer nashVillain = new SeatPlayer(activePlayerActionNode.getAction().getStacksize(), activePlayerActionNode.getAction().getPip(),
                activePlayerActionNode.getAction().getAction(), activePlayerActionNode.getAction().getAction() == ActionType.FOLD,
                activePlayerActionNode.getAction().getAction().getLabel().toUpperCase(),
                activePlayerActionNode.getAction().getBetSizePercent());

        SeatPlayer nashHero = new SeatPlayer(activePlayerActionNode.getHero().getStacksize(), activePlayerActionNode.getHero().getPip(),
                activePlayerActionNode.getHero().getAction(), false, null, activePlayerActionNode.getHero().getBetSizePercent());

        // Both renders share every input except the last flag. Only the first render's seat
        // coordinates are kept, so the tap hit boxes come from the non-inverted layout.
        TableLayout gameTableBitmap = nashTableRenderer.renderTable(metadata, latestSpotNode, activePlayerActionNode.getPot(),
                nashHero, nashVillain, finalAction, false);

        TableLayout gameTableBitmapInverted = nashTableRenderer.renderTable(metadata, latestSpotNode, activePlayerActionNode.getPot(),
                nashHero, nashVillain, finalAction, true);

        TableAssets bitmap = new TableAssets(gameTableBitmap.getGameTableBitmap(), gameTableBitmapInverted.getGameTableBitmap(), gameTableBitmap.getSeatCoOrdinates());

        // ACTION
        StreetHistory currentStreet = GtoTrainingActivity.getStreetHistory(trainingActivity).getLast();

        // The bet size percent is optional. When it is absent, the decision is recorded with a
        // null pot fraction; otherwise its float value becomes the fraction.
        PotFraction potFraction = null;
        if (villainActionNode.getAction().getBetSizePercent() != null) {
            potFraction = new PotFraction(villainActionNode.getAction().getBetSizePercent().floatValue());
        }

        // Appends the decision to the last street in the activity's history, tagged as the villain
        // at the metadata's villain position. It carries the action's amount, frequencies, ranges
        // and node id, plus the node's alternative actions and weighted frequency, which
        // ActionHistoryClickListener later reads when this entry is tapped.
        currentStreet.getActionHistory().add(new GtoDecision(new PlayerInfo(PlayerType.VILLAIN,
                GtoTrainingActivity.getSpotMetadata(trainingActivity).getVillain().getPosition()),
                villainActionNode.getAction().getAction(), villainActionNode.getAction().getAmount(), potFraction,
                villainActionNode.getAction().getPip(), villainActionNode.getAction().getEv(), villainActionNode.getAction().getFrequencyObject(),
                villainActionNode.getAction().getActionRangesByHand(),
                villainActionNode.getAction().getWeightedFrequencyRangeSplitsByHand(),
                villainActionNode.getOtherActions(),
                villainActionNode.getWeightedFrequency(),
                villainActionNode.isWeightedFrequenciesSupported(),
                villainActionNode.getAction().isComWS(),
                villainActionNode.getAction().getWeightedAverageRangeActionFrequency(),
                villainActionNode.getAction().getWeightedTotalCombosRangeActionFrequency(),
                villainActionNode.getAction().isWeightedAverageRangeActionFrequencySupported(), villainActionNode.getAction().getNodeId()));

        // The image update is posted to the UI thread. The thread then sleeps 750 ms so the
        // villain's move stays visible before advanceAlongPath, which is called from this
        // background thread, continues the hand.
        trainingActivity.runOnUiThread(new BitmapUpdateRunnable(this, bitmap));
        ThreadSleeper.sleep(750);
        trainingActivity.advanceAlongPath();
    }
}
