/*
 * Holds the views of one profile spot row so the code that binds the row can reach them directly.
 * The caller finds the child views and passes them in; the holder only stores them and returns
 * them through getters. getMainView returns the same root view that is passed to the superclass.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class LeaderboardProfileSpotRowViewHolder extends RecyclerView.ViewHolder {

    private final View mainView;
    private final TextView profile_spot_row_seat_position;
    private final ImageView ic_spot_game_type;
    private final TextView profile_spot_row_other_meta;

    public LeaderboardProfileSpotRowViewHolder(View view, TextView profile_spot_row_seat_position, ImageView ic_spot_game_type, TextView profile_spot_row_other_meta) {
        super(view);
        this.mainView = view;
        this.profile_spot_row_seat_position = profile_spot_row_seat_position;
        this.ic_spot_game_type = ic_spot_game_type;
        this.profile_spot_row_other_meta = profile_spot_row_other_meta;
    }

    public View getMainView() {
        return mainView;
    }

    public TextView getProfile_spot_row_seat_position() {
        return profile_spot_row_seat_position;
    }

    public ImageView getIc_spot_game_type() {
        return ic_spot_game_type;
    }

    public TextView getProfile_spot_row_other_meta() {
        return profile_spot_row_other_meta;
    }
}
