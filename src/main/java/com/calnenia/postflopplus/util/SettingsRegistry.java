/*
 * Reads and writes user settings as separate keys in one private SharedPreferences file, with each
 * getter and setter pair bound to a string constant key. Getters fetch the preferences again on
 * every call and fall back to a fixed default when the key was never written. Setters commit
 * synchronously and do not check the boolean that commit returns. The chart type is the only
 * setting stored per mode, and it is kept as an enum name string rather than a boolean.
 */
package com.calnenia.postflopplus.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnenia.postflopplus.ui.trainme.gto.eqev.EqEvChartType;
import com.calnenia.postflopplus.ui.trainme.gto.eqev.EqEvMode;

public class SettingsRegistry {
	
	
	private static final String PREFERENCE_FILE = "com.calnenia.preflopplus.preferences.SettingsRegistry";
	
	/**
	 * Defaults to true when unset, as do TRAINING_REMINDERS, CHALLENGES_NOTIFICATIONS and
	 * VALVIREX_TV_NOTIFICATIONS; every other boolean key here defaults to false.
	 */
	private static final String TRAINING_GTO_INSTANT_FEEDBACK = "TRAINING_GTO_INSTANT_FEEDBACK";
	
	private static final String TRAINING_GTO_SHOW_BET_PERCENT = "TRAINING_GTO_SHOW_BET_PERCENT";
	
	private static final String TRAINING_REMINDERS = "TRAINING_REMINDERS";
	
	private static final String RANGE_SPLIT_NARROWING = "RANGE_SPLIT_NARROWING";
	
	private static final String WEIGHTED_RANGE_SPLIT_FREQUENCIES = "WEIGHTED_RANGE_SPLIT_FREQUENCIES";

	private static final String COMBINATORICS_CARD_REMOVAL = "COMBINATORICS_CARD_REMOVAL";
	
	/**
	 * Used only as a prefix: the mode's enum name is appended with no separator, so each mode
	 * keeps its own chart type.
	 */
	private static final String EQ_EV_EXPLORER_CHART_TYPE = "EQ_EV_EXPLORER_CHART_TYPE";
	
	private static final String CHALLENGES_NOTIFICATIONS = "CHALLENGES_NOTIFICATIONS";
	
	private static final String VALVIREX_TV_NOTIFICATIONS = "VALVIREX_TV_NOTIFICATIONS";

	private static final String GODE_MODE = "GODE_MODE";
	
	
	private final Context context;


	public SettingsRegistry(Context context) {
		this.context = context;
	}
	
	/**
	 * Returns the same named file on each call, and the platform caches SharedPreferences
	 * instances by name, so repeated lookups are cheap.
	 */
	public final SharedPreferences getPreferences() {
		return context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE);
	}
	
	public boolean isGodeMode() {
		SharedPreferences sharedPreferences = getPreferences();
		// Reading returns the default without storing it, so an unset key keeps following whatever
		// default this call passes.
		return sharedPreferences.getBoolean(GODE_MODE, false);
	}
	
	public void setGodeMode(boolean enabled) {
		SharedPreferences sharedPreferences = getPreferences();
		
		SharedPreferences.Editor e = sharedPreferences.edit();
		e.putBoolean(GODE_MODE, enabled);
		// commit writes to disk before it returns, so it blocks the calling thread until the write
		// is done.
		e.commit();
	}
	
	public boolean isChallengesNotificationsEnabled() {
		SharedPreferences sharedPreferences = getPreferences();
		return sharedPreferences.getBoolean(CHALLENGES_NOTIFICATIONS, true);
	}
	
	public void setChallengesNotificationsEnabled(boolean enabled) {
		SharedPreferences sharedPreferences = getPreferences();
		
		SharedPreferences.Editor e = sharedPreferences.edit();
		e.putBoolean(CHALLENGES_NOTIFICATIONS, enabled);
		e.commit();
	}
	
	public boolean isValvirexTvNotificationsEnabled() {
		SharedPreferences sharedPreferences = getPreferences();
		return sharedPreferences.getBoolean(VALVIREX_TV_NOTIFICATIONS, true);
	}
	
	public void setValvirexTvNotificationsEnabled(boolean enabled) {
		SharedPreferences sharedPreferences = getPreferences();
		
		SharedPreferences.Editor e = sharedPreferences.edit();
		e.putBoolean(VALVIREX_TV_NOTIFICATIONS, enabled);
		e.commit();
	}
	
	public final EqEvChartType getEqEvChartType(EqEvMode mode) {
		SharedPreferences sharedPreferences = getPreferences();
		// RANGE is returned for a mode that was never set.
		String type = sharedPreferences.getString(EQ_EV_EXPLORER_CHART_TYPE+mode.name(), EqEvChartType.RANGE.name());
		// valueOf throws IllegalArgumentException if the stored string is no longer a constant
		// name of EqEvChartType, for example after a rename.
		return EqEvChartType.valueOf(type);
	}
	
	public final void setEqEvChartType(EqEvChartType chartType, EqEvMode mode) {
		SharedPreferences sharedPreferences = getPreferences();
		
		SharedPreferences.Editor e = sharedPreferences.edit();
		// The type is stored by name, so reading it back depends on the constant keeping that
		// name.
		e.putString(EQ_EV_EXPLORER_CHART_TYPE+mode.name(), chartType.name());
		e.commit();
	}
	
	public boolean isCombinatoricsCardRemoval() {
		SharedPreferences sharedPreferences = getPreferences();
		return sharedPreferences.getBoolean(COMBINATORICS_CARD_REMOVAL, false);
	}
	
	public void setCombinatoricsCardRemoval(boolean enabled) {
		SharedPreferences sharedPreferences = getPreferences();
		
		SharedPreferences.Editor e = sharedPreferences.edit();
		e.putBoolean(COMBINATORICS_CARD_REMOVAL, enabled);
		e.commit();
	}
	
	public boolean isWeightedRangeSplitFrequencies() {
		SharedPreferences sharedPreferences = getPreferences();
		return sharedPreferences.getBoolean(WEIGHTED_RANGE_SPLIT_FREQUENCIES, false);
	}
	
	public void setWeightedRangeSplitFrequencies(boolean enabled) {
		SharedPreferences sharedPreferences = getPreferences();
		
		SharedPreferences.Editor e = sharedPreferences.edit();
		e.putBoolean(WEIGHTED_RANGE_SPLIT_FREQUENCIES, enabled);
		e.commit();
	}
	
	public boolean isRangeSplitNarrowing() {
		SharedPreferences sharedPreferences = getPreferences();
		return sharedPreferences.getBoolean(RANGE_SPLIT_NARROWING, false);
	}
	
	public void setRangeSplitNarrowing(boolean enabled) {
		SharedPreferences sharedPreferences = getPreferences();
		
		SharedPreferences.Editor e = sharedPreferences.edit();
		e.putBoolean(RANGE_SPLIT_NARROWING, enabled);
		e.commit();
	}
	
	public boolean isTrainingRemindersEnabled() {
		SharedPreferences sharedPreferences = getPreferences();
		return sharedPreferences.getBoolean(TRAINING_REMINDERS, true);
	}
	
	public void setTrainingRemindersEnabled(boolean enabled) {
		SharedPreferences sharedPreferences = getPreferences();
		
		SharedPreferences.Editor e = sharedPreferences.edit();
		e.putBoolean(TRAINING_REMINDERS, enabled);
		e.commit();
	}
	
	public boolean isTrainingGtoInstantFeedback() {
		SharedPreferences sharedPreferences = getPreferences();
		return sharedPreferences.getBoolean(TRAINING_GTO_INSTANT_FEEDBACK, true);
	}
	
	public void setTrainingGtoInstantFeedback(boolean enabled) {
		SharedPreferences sharedPreferences = getPreferences();
		
		SharedPreferences.Editor e = sharedPreferences.edit();
		e.putBoolean(TRAINING_GTO_INSTANT_FEEDBACK, enabled);
		e.commit();
	}
	
	public boolean isTrainingGtoShowBetPercent() {
		SharedPreferences sharedPreferences = getPreferences();
		return sharedPreferences.getBoolean(TRAINING_GTO_SHOW_BET_PERCENT, false);
	}
	
	public void setTrainingGtoShowBetPercent(boolean enabled) {
		SharedPreferences sharedPreferences = getPreferences();
		
		SharedPreferences.Editor e = sharedPreferences.edit();
		e.putBoolean(TRAINING_GTO_SHOW_BET_PERCENT, enabled);
		e.commit();
	}
}
