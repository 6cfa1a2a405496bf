/*
 * Fills the past-games section of the spot detail page once the played games are loaded, and must
 * run on the UI thread since it changes views. An empty list replaces the content container's
 * children with an empty-state layout whose play button starts training. Otherwise the games go
 * into the recycler view through a PastGamesAdapter. In either case the progress indicator is then
 * hidden and the overall container shown.
 */
package com.calnenia.postflopplus.ui.spot;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PlayedGame;

import java.util.List;

public class PlayedGamesUpdater implements Runnable {
    final PlayedGamesLoader loader;
    /**
     * Raw list from the performance service; its elements must be PlayedGame instances for the
     * array conversion below to succeed.
     */
    final List playedGames;

    public PlayedGamesUpdater(PlayedGamesLoader loader, List playedGames) {
        this.loader = loader;
        this.playedGames = playedGames;
    }

    @Override
    public void run() {
        View overallPage = loader.pageView.findViewById(R.id.performance_detail_spot_detail_page_games_content_container_overall);
        if (playedGames.isEmpty()) {
            ViewGroup parentContentContainer = loader.pageView.findViewById(R.id.performance_detail_spot_detail_page_games_content_container);
            parentContentContainer.removeAllViews();
            View emptyState = loader.activity.getLayoutInflater().inflate(R.layout.spot_detail_page_games_empty, null);
            emptyState.findViewById(R.id.play_button).setOnClickListener(new PlayButtonClickListener(this));
            parentContentContainer.addView(emptyState);
            overallPage.setVisibility(View.VISIBLE);
        } else {
            RecyclerView recyclerView = loader.pageView.findViewById(R.id.past_games_recycler_view);
            // A new vertical LinearLayoutManager is set each time this runs.
            LinearLayoutManager layoutManager = new LinearLayoutManager(loader.activity);
            recyclerView.setLayoutManager(layoutManager);
            PastGamesAdapter adapter = new PastGamesAdapter(loader.activity, (PlayedGame[]) playedGames.toArray(new PlayedGame[0]));
            recyclerView.setAdapter(adapter);
        }
        loader.pageView.findViewById(R.id.performance_detail_spot_detail_page_games_progress_bar_container).setVisibility(View.GONE);
        overallPage.setVisibility(View.VISIBLE);
    }
}
