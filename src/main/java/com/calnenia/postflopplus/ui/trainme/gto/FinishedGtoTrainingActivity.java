/*
 * Shows the summary screen at the end of a training session. performFirstInit reads the session's
 * list of history items from the intent extras and counts the outcomes into a ResultSummary.
 * onCreate builds the history repository and spot store, then runs FinishedStatsLoader in the
 * background and hands its result to SessionHistoryCallback. The public static getters and setters
 * give those helper objects, which receive only the activity, access to the private fields such as
 * the overall history summary and the recent items.
 */
package com.calnenia.postflopplus.ui.trainme.gto;

import android.os.Bundle;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.training.history.ResultSummary;
import com.calnenia.postflopplus.training.history.TrainingHistoryItem;
import com.calnenia.postflopplus.training.history.TrainingHistoryRepository;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;

import java.util.ArrayList;
import java.util.List;

import app.game.SpotStore;

public class FinishedGtoTrainingActivity extends BaseNavigationActivity {
	/**
	 * The launching code stores an ArrayList of TrainingHistoryItem under this key, and
	 * performFirstInit casts it back to that type.
	 */
	public static String BUNDLE_KEY_SESSION_HISTORY = "FinishedGtoTrainingActivity.BUNDLE_KEY_SESSION_HISTORY";
	
	private TrainingHistoryRepository trainingHistoryService;
	private SpotStore trainMeTrackingRegistry;

	private ArrayList<TrainingHistoryItem> sessionHistory;
	private ResultSummary sessionHistorySummary;
	private ResultSummary historySummary;
	private List<TrainingHistoryItem> recents;
	
	@Override
	public final int getTitleResId() {
		return R.string.finished_train_me_title;
	}

	@Override
	public final int getLayoutResId() {
		return R.layout.finished_training_gto_history;
	}

	@Override
	public final boolean usesDrawerNavigation() {
		return false;
	}

	@Override
	public final boolean performFirstInit() {
		Bundle extras = getIntent().getExtras();
		// Without extras or a history list there is no session to summarise, so init reports
		// failure.
		if (extras == null) {
			return false;
		}
		
		sessionHistory = (ArrayList<TrainingHistoryItem>) extras.get(BUNDLE_KEY_SESSION_HISTORY);
		if (sessionHistory == null) {
			return false;
		}

		// MISTAKE and BLUNDER share one counter, and any other result is counted nowhere. For
		// example, PERFECT, OK, BLUNDER, MISTAKE gives perfect 1, ok 1, mistake 2.
		int perfect = 0, ok = 0, mistake = 0; 
		for (TrainingHistoryItem item : sessionHistory) {
			switch (item.getResult()) {
				case PERFECT:
					perfect++;
					break;
				case OK:
					ok++;
					break;
				case MISTAKE:
				case BLUNDER:
					mistake++;
					break;
				default:
					break;
			}
		}
		
		// The arguments follow ResultSummary's order (perfect, mistake, ok), which differs from
		// the order the counters are declared in.
		sessionHistorySummary = new ResultSummary(perfect, mistake, ok);

		return true;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		trainingHistoryService = new TrainingHistoryRepository(this);
		trainMeTrackingRegistry = new SpotStore(this);
		
		// The repository and store are created first, so they exist before the background work is
		// queued.
		runInBackground(new FinishedStatsLoader(this), new SessionHistoryCallback(this), false);
	}

	/**
	 * Static accessors let the loader and callback, which only hold the activity, read and set its
	 * private state.
	 */
	public static ResultSummary getHistorySummary(FinishedGtoTrainingActivity activity) {
		return activity.historySummary;
	}

	public static ArrayList getSessionHistory(FinishedGtoTrainingActivity activity) {
		return activity.sessionHistory;
	}

	public static SpotStore getTrainMeTrackingRegistry(FinishedGtoTrainingActivity activity) {
		return activity.trainMeTrackingRegistry;
	}

	public static ResultSummary getSessionHistorySummary(FinishedGtoTrainingActivity activity) {
		return activity.sessionHistorySummary;
	}

	public static List getRecents(FinishedGtoTrainingActivity activity) {
		return activity.recents;
	}

	public static void setHistorySummary(FinishedGtoTrainingActivity activity, ResultSummary historySummary) {
		activity.historySummary = historySummary;
	}

	public static void setRecents(FinishedGtoTrainingActivity activity, List recents) {
		activity.recents = recents;
	}

	public static TrainingHistoryRepository getTrainingHistoryService(FinishedGtoTrainingActivity activity) {
		return activity.trainingHistoryService;
	}
}
