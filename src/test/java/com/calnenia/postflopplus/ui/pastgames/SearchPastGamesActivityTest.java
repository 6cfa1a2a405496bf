package com.calnenia.postflopplus.ui.pastgames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PerformanceRepository;
import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.player.SeatPosition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import app.game.DecisionQuality;
import app.model2.Card;
import app.valvirex.spot.GameType;
import app.valvirex.spot.SpotType;
import veltenix.VelteNixColorType;

/**
 * Searching past games by format shows only the matching game, and a colour tag chosen in the tag
 * dialog is saved with that game.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPastGamesActivityTest {

    private static PlayedGame game(GameType format, DecisionQuality result) {
        PlayedGame game = new PlayedGame();
        game.setCreatedOn(new Date());
        game.setSpotGuid(format.name() + "-spot");
        game.setResultType(result);
        game.setEloChange(result == DecisionQuality.PERFECT ? 12 : -30);
        game.setHeroCard1(Card.parse("Ah"));
        game.setHeroCard2(Card.parse("Kh"));
        game.setVillainCard1(Card.parse("7c"));
        game.setVillainCard2(Card.parse("7d"));
        game.setBoardCard1(Card.parse("2s"));
        game.setBoardCard2(Card.parse("9h"));
        game.setBoardCard3(Card.parse("Td"));
        game.setHeroPosition(SeatPosition.BTN);
        game.setVillainPosition(SeatPosition.BB);
        game.setIpPosition(SeatPosition.BTN);
        game.setOopPosition(SeatPosition.BB);
        game.setFormat(format);
        game.setType(SpotType.SRP);
        game.setStacksize(100);
        game.setPreflopStartingStacksize(100);
        game.setPot(5.5f);
        game.setTablesize(6);
        game.setBigBlind(2);
        return game;
    }

    private static void waitForResults(RecyclerView list, int count) throws InterruptedException {
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() != count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void searchByFormatThenTagTheFoundGame() throws Exception {
        SearchPastGamesActivity activity = Robolectric.buildActivity(SearchPastGamesActivity.class).setup().get();
        PerformanceRepository repository = new PerformanceRepository(activity);
        repository.recordPlayedGame(game(GameType.CASH, DecisionQuality.PERFECT));
        PlayedGame mtt = repository.recordPlayedGame(game(GameType.MTT, DecisionQuality.BLUNDER));

        RecyclerView list = activity.findViewById(R.id.found_past_games_container);
        View options = list.getLayoutManager().findViewByPosition(0);
        ((CheckBox) options.findViewById(R.id.search_past_games_search_box_spot_format_mtt)).setChecked(true);
        options.findViewById(R.id.search_button).performClick();
        waitForResults(list, 2);

        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(1);
        assertEquals("-30 ELO", ((TextView) row.findViewById(R.id.performance_detail_spot_detail_page_games_row_card_elo_change)).getText().toString());

        row.findViewById(R.id.card_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup colours = dialog.findViewById(R.id.share_hand_tag_color_type_container);
        colours.getChildAt(0).performClick();
        dialog.findViewById(R.id.update_tag_button).performClick();

        assertEquals(VelteNixColorType.values()[0], repository.getPlayedGame(mtt.getId()).getColorType());
        assertEquals(View.VISIBLE, row.findViewById(R.id.checked_round_ball).getVisibility());
    }
}
