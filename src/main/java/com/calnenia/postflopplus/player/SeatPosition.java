/*
 * Lists the table seats, each tied to an Android color resource id from R. SeatPositionTranslator
 * maps these constants to display labels according to table size.
 */
package com.calnenia.postflopplus.player;

import com.calnenia.postflopplus.R;

public enum SeatPosition {

	UTG(R.color.seat_utg),
	UTG1(R.color.seat_utg1),
	MP(R.color.seat_mp),
	MP1(R.color.seat_mp1),
	MP2(R.color.seat_mp2),
	MP3(R.color.seat_mp3),
	CO(R.color.seat_co),
	BTN(R.color.seat_btn),
	SB(R.color.seat_sb),
	BB(R.color.seat_bb);

	private int colorResourceId;

	SeatPosition(int colorResourceId) {
		this.colorResourceId = colorResourceId;
	}

	public int getColorResourceId() {
		return colorResourceId;
	}
}
