/*
 * Sends the current hand to a separate solver app when it is installed, and otherwise shows a
 * promo dialog. The Intent carries the node id, the hero position as the IP or OOP name, both hero
 * cards and the three flop cards in short form. The server id is added only when non-empty. The
 * Intent is wrapped in a chooser started in a new task. The hero position comes from the spot
 * given to the constructor, while the cards and server id are read from the activity at click
 * time.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.content.Intent;
import android.view.View;

import com.calnenia.postflopplus.performance.Position;
import com.calnenia.postflopplus.player.SeatPosition;
import com.calnenia.postflopplus.ui.util.SolverPlusPromoDialog;
import app.game.SpotData;
import app.model2.Card;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;

/**
 * Share with solver plus!
 */
public class SolverPlusShareClickListener implements View.OnClickListener {
    final GtoTrainingActivity trainingActivity;
    final String nodeId;
    final SpotData spot;
    final SeatPosition playerOutOfPosition;

    public SolverPlusShareClickListener(GtoTrainingActivity trainingActivity, String nodeId, SpotData spot, SeatPosition playerOutOfPosition) {
        this.trainingActivity = trainingActivity;
        this.nodeId = nodeId;
        this.spot = spot;
        this.playerOutOfPosition = playerOutOfPosition;
    }

    @Override
    public void onClick(View v) {
        if (GtoTrainingActivity.getCrossPromotionService(trainingActivity).isSolverPlusInstalled()) {
            final Intent intent = new Intent();
            intent.setAction("com.calnenia.poker.training.solverplus.intent.action.HAND_DIRECT_OPEN");
            intent.putExtra("nodeId", nodeId);
            // The hero counts as OOP exactly when its seat equals the given out-of-position seat,
            // and every other seat maps to IP; the enum name string is sent.
            intent.putExtra("heroPositionType", (spot.getMetadata().getHero().getPosition() == playerOutOfPosition ? Position.OOP : Position.IP).name());
            intent.putExtra("heroCard1", GtoTrainingActivity.getSpotMetadata(trainingActivity).getHero().getCard1().toShortString());
            intent.putExtra("heroCard2", GtoTrainingActivity.getSpotMetadata(trainingActivity).getHero().getCard2().toShortString());

            ArrayList<Card> boardCards = GtoTrainingActivity.getFlopCards(trainingActivity);

            Card boardCard1 = boardCards.get(0);
            // Each of the first three board cards is added only when non-null, so a null card
            // leaves its key absent from the Intent.
            if (boardCard1 != null) {
                intent.putExtra("boardCard1", boardCard1.toShortString());
            }
            Card boardCard2 = boardCards.get(1);
            if (boardCard2 != null) {
                intent.putExtra("boardCard2", boardCard2.toShortString());
            }
            Card boardCard3 = boardCards.get(2);
            if (boardCard3 != null) {
                intent.putExtra("boardCard3", boardCard3.toShortString());
            }

            // StringUtils.isNotEmpty is false for both null and "", so either leaves the
            // pioServerId extra out.
            if (StringUtils.isNotEmpty(GtoTrainingActivity.getSpot(trainingActivity).getAvailableSpot().getPioServerId())) {
                intent.putExtra("pioServerId", GtoTrainingActivity.getSpot(trainingActivity).getAvailableSpot().getPioServerId());
            }

            // The chooser lists only apps that accept both this action and the text/plain type.
            intent.setType("text/plain");
            Intent shareActionIntent = Intent.createChooser(intent, null);
            // NEW_TASK is set on the chooser Intent itself, the one actually started.
            shareActionIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            trainingActivity.startActivity(shareActionIntent);
        } else {
            SolverPlusPromoDialog solverPlusPromoDialog = new SolverPlusPromoDialog(trainingActivity);
            solverPlusPromoDialog.show();
        }
    }
}
