/*
 * Handles the SpotData produced by a background load for GtoTrainingActivity. A null result shows
 * the no-connection view with a SpotRefreshCallback wrapping this callback. Otherwise it resets
 * the street history, stores the metadata and a copy of the path, and then updates the action
 * history bar.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import com.calnenia.postflopplus.ui.util.ResultCallback;

import java.util.ArrayList;
import java.util.LinkedList;

import app.game.SpotData;

public class SpotLoadCallback implements ResultCallback {

	final GtoTrainingActivity activity;

	public SpotLoadCallback(GtoTrainingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object result) {
		SpotData data = (SpotData) result;

		if (data == null) {
			activity.showNoConnection(new SpotRefreshCallback(this));
		} else {
			// The street history is reset before the new spot's state is stored, so nothing from
			// an earlier spot carries over.
			GtoTrainingActivity.setStreetHistory(activity, new LinkedList<>());

			GtoTrainingActivity.setSpotMetadata(activity, data.getMetadata());

			// The path is copied into a new ArrayList, so the activity holds its own list.
			GtoTrainingActivity.setCurrentPath(activity, new ArrayList<>(data.getPath()));

			GtoTrainingActivity.acknowledgeActionHistoryBar(activity);
		}
	}

}
