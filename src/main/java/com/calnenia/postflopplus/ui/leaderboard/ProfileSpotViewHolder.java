/*
 * Row holder for a profile spot list entry. It keeps the row view and the three child views its
 * creator passes in, so binding code can set the seat position text, the game type icon and other
 * metadata without searching the row again.
 */
package com.calnenia.postflopplus.ui.leaderboard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ProfileSpotViewHolder extends RecyclerView.ViewHolder {

    private final View mainView;

    private final TextView profile_spot_row_seat_position;
    private final ImageView ic_spot_game_type;
    private final TextView profile_spot_row_other_meta;

    public ProfileSpotViewHolder(
            final View mainView,
            final TextView profile_spot_row_seat_position,
            final ImageView ic_spot_game_type,
            final TextView profile_spot_row_other_meta
    ) {
        // The row view is passed to the base holder as its item view and is also kept in mainView
        // for getMainView.
        super(mainView);
        this.mainView = mainView;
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
