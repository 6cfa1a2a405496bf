/*
 * Home screen that rebuilds its grid of menu cards on every resume, may open one upgrade, trial or
 * rating prompt, and shows or hides a live stream banner. onCreate creates the registries and
 * services that onResume reads, asks for notification permission and attaches a token listener. A
 * quick start spot is preloaded on a background thread and handed out once through
 * takePreLoadedQuickStartSpot. The heavy discount timer lives only between a resume and the
 * following pause.
 */
package com.calnenia.postflopplus.ui;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.billing.HeavyDiscountStatus;
import com.calnenia.postflopplus.ui.billing.WeeklyTrialActivity;
import com.calnenia.postflopplus.ui.challenges.ChallengeMainActivity;
import com.calnenia.postflopplus.ui.leaderboard.LeaderboardMainActivity;
import com.calnenia.postflopplus.ui.menu.ConnectCard;
import com.calnenia.postflopplus.ui.menu.EssentialsCard;
import com.calnenia.postflopplus.ui.menu.GtoRangesPromoCard;
import com.calnenia.postflopplus.ui.menu.ImmediateFreeTrialCard;
import com.calnenia.postflopplus.ui.menu.LogoCard;
import com.calnenia.postflopplus.ui.menu.MainScreenCard;
import com.calnenia.postflopplus.ui.menu.MenuCard;
import com.calnenia.postflopplus.ui.menu.MenuCardFitType;
import com.calnenia.postflopplus.ui.menu.MenuCardOrderComparator;
import com.calnenia.postflopplus.ui.menu.PreflopPromoCard;
import com.calnenia.postflopplus.ui.menu.ProfileMenuCard;
import com.calnenia.postflopplus.ui.menu.QuickChallengeMenuCard;
import com.calnenia.postflopplus.ui.menu.RateMeMenuCard;
import com.calnenia.postflopplus.ui.menu.SocialCommunityCard;
import com.calnenia.postflopplus.ui.menu.SolverPromoCard;
import com.calnenia.postflopplus.ui.menu.SubheadingMenuCard;
import com.calnenia.postflopplus.ui.menu.UpgradeDiscountCard;
import com.calnenia.postflopplus.ui.offline.OfflineManagementActivity;
import com.calnenia.postflopplus.ui.pastgames.PastGamesActivity;
import com.calnenia.postflopplus.ui.performance.PerformanceHomeActivity;
import com.calnenia.postflopplus.ui.search.SearchSpotsActivity;
import com.calnenia.postflopplus.ui.settings.ProfileActivity;
import com.calnenia.postflopplus.ui.sharedhands.SharedHandsMainActivity;
import com.calnenia.postflopplus.ui.trainme.gto.ListAllGtoTrainingActivity;
import com.calnenia.postflopplus.ui.util.RateMeDialog;
import com.calnenia.postflopplus.util.AppLauncher;
import com.calnenia.postflopplus.util.FirebaseTokenCallback;
import com.calnenia.postflopplus.util.HeavyDiscountTimer;
import com.calnenia.postflopplus.util.HomeBannerTiming;
import com.calnenia.postflopplus.util.SettingsRegistry;
import com.calnenia.postflopplus.util.TimeConstants;
import com.google.firebase.iid.FirebaseInstanceId;

import app.game.SpotData;
import app.rating.RatingsRegistry;
import com.calnenia.postflopplus.streaming.ValvirexTvLiveSchedule;
import com.calnenia.postflopplus.streaming.ValvirexTvLiveScheduleService;
import com.calnenia.postflopplus.sound.SoundPoolPlayer;
import analytics.AnalyticsReporter;
import com.calnenia.postflopplus.util.logger.ValvirexPlusLogger;
import tasks.AsyncResult;
import tasks.ResultExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeActivity extends BaseNavigationActivity implements EmptyMarkerInterface {

	public static AnalyticsReporter getAnalyticsReporter(HomeActivity homeActivity) {
		return homeActivity.analyticsReporter;
	}
	
	public static HomeBannerTiming getLiveTvRegistry(HomeActivity homeActivity) {
		return homeActivity.liveTvRegistry;
	}
	
	/**
	 * The rate card appears only after more than this much time, six hours, has passed since
	 * installation.
	 */
	private static final long DURATION_FROM_INSTALLATION_WHEN_RATE_US_CARD_SHOWS = TimeConstants.ONE_HOUR * 6;
	/**
	 * Cross-promotion cards need at least this many days installed, because the check uses >=.
	 */
	private static final int DAYS_INSTALLED_BEFORE_SHOWING_CROSS_PROMO = 1;

	public static SpotData getPreLoadedQuickStartSpot(HomeActivity homeActivity) {
		return homeActivity.preLoadedQuickStartSpot;
	}
	
	public static void setPreLoadedQuickStartSpot(HomeActivity homeActivity, SpotData preLoadedQuickStartSpot) {
		homeActivity.preLoadedQuickStartSpot = preLoadedQuickStartSpot;
	}

	private AnalyticsReporter analyticsReporter;
	/**
	 * Created in onResume only while the heavy discount is enabled, and stopped and cleared in
	 * onPause.
	 */
	private HeavyDiscountTimer updateHeavyDiscountTimer;
	private SoundPoolPlayer soundPoolPlayer;
	private RatingsRegistry ratingsRegistry;
	private ValvirexTvLiveScheduleService valvirexTvLiveScheduleService;
	private SettingsRegistry settingsRegistry;
	private ViewGroup menu_cards_container;
	/**
	 * Null means nothing is preloaded, and onResume then starts a preload thread.
	 */
	private SpotData preLoadedQuickStartSpot = null;
	private HomeBannerTiming liveTvRegistry;

	@Override
	public final int getLayoutResId() { return R.layout.home; }

	@Override
	public final int getTitleResId() { return R.string.app_name;}

	@Override
	public final boolean usesDrawerNavigation() { return true; }

	
	/**
	 * Hands the preloaded spot to the caller once and clears it, so the next onResume starts a
	 * fresh preload. Returns null if no spot is ready yet.
	 */
	public final SpotData takePreLoadedQuickStartSpot() {
		SpotData result = this.preLoadedQuickStartSpot;
		this.preLoadedQuickStartSpot = null;
		return result;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// POST_NOTIFICATIONS must be granted at runtime. The request code only identifies this
		// request in the permission result callback.
		if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
			ValvirexPlusLogger.info("permission: POST_NOTIFICATIONS not granted ... asking for it now");
			requestPermissions(new String[] { Manifest.permission.POST_NOTIFICATIONS }, 28328);
		} else {
			ValvirexPlusLogger.info("permission: POST_NOTIFICATIONS already granted ... no permission request required");
		}
		
		
		// These objects are read later by onResume and the banner logic, so they are created once
		// per activity instance.
		this.liveTvRegistry = new HomeBannerTiming(this);
		this.analyticsReporter = new AnalyticsReporter(this);
		this.soundPoolPlayer = new SoundPoolPlayer(this);
		this.ratingsRegistry = new RatingsRegistry(this);
		// The container that onResume empties and refills with card rows.
		this.menu_cards_container = (ViewGroup) findViewById(R.id.menu_cards_container);
		this.valvirexTvLiveScheduleService = new ValvirexTvLiveScheduleService(this);
		this.settingsRegistry = new SettingsRegistry(this);

		// Gets an async result from the instance id and attaches FirebaseTokenCallback, which is
		// run on the main thread once the result is available.
		FirebaseInstanceId instanceId = FirebaseInstanceId.a();
		AsyncResult token = instanceId.d(com.google.firebase.iid.j_2.a(instanceId.b));
		FirebaseTokenCallback firebaseTokenCallback = new FirebaseTokenCallback(this);
		token.addListener(ResultExecutors.MAIN_THREAD, firebaseTokenCallback);
	}
	
	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.home_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		// Profile and search open their screens and consume the click; any other item falls
		// through to the superclass.
		switch(item.getItemId()) {
		case R.id.action_menu_profile:
			startActivity(new Intent(this, ProfileActivity.class));
			return true;
		case R.id.action_menu_search:
			startActivity(new Intent(this, SearchSpotsActivity.class));
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public final void onPause() {
		super.onPause();
		// Stopping and clearing the timer here pairs with onResume creating a fresh one, so a
		// timer from an earlier resume does not keep running while the screen is hidden.
		if (this.updateHeavyDiscountTimer != null) {
			this.updateHeavyDiscountTimer.stopTimer();
			this.updateHeavyDiscountTimer = null;
		}
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		
		//Pre-cache the first quickstart spot
		if (this.preLoadedQuickStartSpot == null) {
			ValvirexPlusLogger.info("No preloaded quickstart spot ... pre-loading now in background thread.");
			// The load runs off the main thread so that building the cards below is not held up; a
			// spot still held from an earlier resume is reused instead.
			new QuickStartPreloadThread(this).start();
		} else {
			ValvirexPlusLogger.info("There is already a preloaded quickstart spot of [" + this.preLoadedQuickStartSpot.getAvailableSpot().getGuid() + "]. No need to preload again.");
		}
		
		// Every resume rebuilds the cards from scratch, so clearing first keeps rows from piling
		// up across resumes.
		menu_cards_container.removeAllViews();
		
		// Each card receives an order value, mostly as an integer resource id. The list is sorted
		// with MenuCardOrderComparator only after all conditional cards are added, so the order of
		// the add calls does not decide placement.
		List<MenuCard> cards = new ArrayList<MenuCard>();
		cards.add(new QuickChallengeMenuCard(this, R.integer.menu_type_order_quick_challenge, this));
		if (getLicenseRegistry().isTimeToShowImmediateFreeTrial()) { cards.add(new ImmediateFreeTrialCard(this, R.integer.menu_type_order_immediate_free_trial)); }
		cards.add(new MainScreenCard(this, R.drawable.ic_targetted_training, R.string.search_all_spots_title, SearchSpotsActivity.class, R.integer.menu_type_order_targetted_training));
		cards.add(new MainScreenCard(this, R.drawable.ic_all_spots, R.string.training_title, ListAllGtoTrainingActivity.class, R.integer.menu_type_order_training));
		if (!getLicenseRegistry().isUpgraded()) { cards.add(new ProfileMenuCard(this, R.integer.menu_type_order_profile, this.soundPoolPlayer)); }
		cards.add(new SubheadingMenuCard(this, R.string.menu_subheading_essentials_title, R.integer.menu_type_order_essentials_subheading));
		cards.add(new EssentialsCard(this, R.drawable.ic_performance, R.string.menu_performance_title, R.string.menu_performance_blurb, PerformanceHomeActivity.class, R.integer.menu_type_order_performance));
		cards.add(new EssentialsCard(this, R.drawable.ic_past_games, R.string.menu_past_games_title, R.string.menu_past_games_blurb, PastGamesActivity.class, R.integer.menu_type_order_past_games));
		cards.add(new EssentialsCard(this, R.drawable.ic_offline_management, R.string.offline_management_menu_card_title, R.string.menu_offline_management_blurb, OfflineManagementActivity.class, R.integer.menu_type_order_offline_management));
		cards.add(new SubheadingMenuCard(this, R.string.menu_subheading_connect_title, R.integer.menu_type_order_connect_subheading));
		cards.add(new ConnectCard(this, R.drawable.ic_leaderboard, R.string.menu_leaderboard_title, LeaderboardMainActivity.class, R.integer.menu_type_order_leaderboard));
		cards.add(new ConnectCard(this, R.drawable.ic_challenge_friend, R.string.menu_challenge_title, ChallengeMainActivity.class, R.integer.menu_type_order_challenge));
		cards.add(new ConnectCard(this, R.drawable.ic_sharedhands, R.string.menu_sharedhands_title, SharedHandsMainActivity.class, R.integer.menu_type_order_sharedhands));
		cards.add(new SocialCommunityCard(this, R.integer.menu_type_order_social_community));
		// The logo card passes Integer.MAX_VALUE directly as its order rather than an order
		// resource.
		cards.add(new LogoCard(this, Integer.MAX_VALUE));

		// A discount timer is created only when the discount card is added. The same timer is
		// given to that card and kept in the field so that onPause can stop it.
		HeavyDiscountStatus state = getLicenseRegistry().getHeavyDiscountState();
		if (state.isEnabled()) {
			this.updateHeavyDiscountTimer = new HeavyDiscountTimer(this, state);
			cards.add(new UpgradeDiscountCard(this, R.integer.menu_type_order_heavy_discounts_banner, this.updateHeavyDiscountTimer));
		}
		
		// HAS_RATED defaults to false when it was never stored. A user who has not rated sees the
		// card only once installed more than six hours; five hours after installing, it is still
		// absent.
		if (!ratingsRegistry.getPreferences().getBoolean("HAS_RATED", false) && getLicenseRegistry().getDurationSinceInstalledInMilliseconds() > HomeActivity.DURATION_FROM_INSTALLATION_WHEN_RATE_US_CARD_SHOWS) {
			cards.add(new RateMeMenuCard(this, R.integer.menu_type_order_rate_me));
		}
		
		// Each of the three sibling apps gets its own promo card only if it is not installed, so
		// zero to three cards are added here.
		if (getLicenseRegistry().getDaysInstalled() >= DAYS_INSTALLED_BEFORE_SHOWING_CROSS_PROMO) {
			AppLauncher appLauncher = new AppLauncher(this);
			if (!appLauncher.isGtoRangesPlusInstalled()) cards.add(new GtoRangesPromoCard(this, R.integer.menu_type_order_cross_promote_gtoranges_plus));
			if (!appLauncher.isPreflopPlusInstalled()) cards.add(new PreflopPromoCard(this, R.integer.menu_type_order_cross_promote_preflop_plus));
			if (!appLauncher.isSolverPlusInstalled()) cards.add(new SolverPromoCard(this, R.integer.menu_type_order_cross_promote_solver_plus));
		}

		Collections.sort(cards, new MenuCardOrderComparator());

		// Cards of the same fit type share a row layout; a new row starts whenever the row's cells are used up or the type changes
		MenuCardFitType previousType = null;
		// Counts the cards placed in the current run of one fit type; its remainder picks the
		// cell.
		int itemsWritten = 0;
		View row = null;
		ViewGroup horizontalCell = null;
		for (int i = 0; i < cards.size(); i++) {

			MenuCard menuCard = cards.get(i);

			MenuCardFitType menuCardFitType = menuCard.getMenuCardFitType();
			// A change of fit type resets the count, which forces a new row even if the previous
			// row still has empty cells.
			if (menuCardFitType != previousType) {
				itemsWritten = 0;
			}

			// With two cells per row, counts 0, 1 and 2 go to cell_1 of a new row, then cell_2,
			// then cell_1 of another new row. With one cell per row, every card starts its own
			// row.
			if (itemsWritten % menuCardFitType.getCountOfCellsPerRow() == 0) {
				row = getLayoutInflater().inflate(menuCardFitType.getLayoutResourceId(), null);
				menu_cards_container.addView(row);
				horizontalCell = (ViewGroup) row.findViewById(R.id.cell_1);
			} else if (itemsWritten % menuCardFitType.getCountOfCellsPerRow() == 1) {
				horizontalCell = (ViewGroup) row.findViewById(R.id.cell_2);
			} else {
				// Reached only when the remainder is 2 or more, so only for fit types with at
				// least three cells per row. A remainder above 2 would also land in cell_3.
				horizontalCell = (ViewGroup) row.findViewById(R.id.cell_3);
			}
			

			itemsWritten++;
			View view = getLayoutInflater().inflate(menuCard.getLayoutResourceId(), null);
			menuCard.bindView(view);
			// If the row layout lacks the chosen cell id, findViewById returns null and the bound
			// card view is dropped instead of being added.
			if (horizontalCell != null) {
				horizontalCell.addView(view);
			}
			
			previousType = menuCardFitType;
		}
		
		
		// At most one prompt opens per resume: the intro offer takes precedence over the weekly
		// trial, which takes precedence over the rating dialog.
		if (getLicenseRegistry().isTimeToShowIntroductoryOffer()) {
			new IntroOfferDelayThread(this).start();
		} else if (getLicenseRegistry().isTimeToShowWeeklyTrial()) {
			startActivity(new Intent(this, WeeklyTrialActivity.class));
		} else if (ratingsRegistry.isTimeToRate()) {
			// LAST_RATED_AT is saved synchronously with commit before the dialog shows, whatever
			// the user then chooses.
			SharedPreferences.Editor editor = ratingsRegistry.getPreferences().edit();
			editor.putLong("LAST_RATED_AT", System.currentTimeMillis());
			editor.commit();
			RateMeDialog rateMeDialog = new RateMeDialog(this);
			rateMeDialog.show();
		}

		View liveTvBannerContainer = findViewById(R.id.home_valvirex_tv_live_container);
		// The close listener is attached on every resume, whether or not the banner ends up shown.
		findViewById(R.id.valvirex_tv_close_button).setOnClickListener(new BannerDismissListener(this, liveTvBannerContainer));
		// The banner shows only when the timing allows it, stream notifications are enabled, and
		// the schedule exists, is valid and is live now. Every other case hides it.
		if (!this.liveTvRegistry.isTimeToShowHomeBanner()) {
			liveTvBannerContainer.setVisibility(View.GONE);
		} else if (!this.settingsRegistry.isValvirexTvNotificationsEnabled()) {
			liveTvBannerContainer.setVisibility(View.GONE);
		} else {
			ValvirexTvLiveSchedule liveSchedule = this.valvirexTvLiveScheduleService.getLiveSchedule();
			// A null schedule is treated like an invalid or not-live one and hides the banner.
			if (liveSchedule == null || !liveSchedule.isValid() || !liveSchedule.isLiveNow()) {
				liveTvBannerContainer.setVisibility(View.GONE);
			} else {
				TextView bannerTitle = (TextView) findViewById(R.id.home_valvirex_tv_live_title);
				bannerTitle.setText(liveSchedule.getChannelName() + " is streaming Valvirex+ now!");
				findViewById(R.id.home_valvirex_tv_live_bg).setOnClickListener(new BannerTvClickListener(this, liveTvBannerContainer));
				// The animations and the analytics event run only when the banner changes to
				// visible. A resume with the banner already showing just refreshes its title and
				// click listener.
				if (liveTvBannerContainer.getVisibility() != View.VISIBLE) {
					Animation inAnimation = AnimationUtils.loadAnimation(this, R.anim.home_valvirex_tv_slide_in);
					liveTvBannerContainer.clearAnimation();
					liveTvBannerContainer.setVisibility(View.VISIBLE);
					liveTvBannerContainer.startAnimation(inAnimation);

					Animation blinkingAnimation = AnimationUtils.loadAnimation(this, R.anim.home_valvirex_tv_blinking_live_indicator);
					findViewById(R.id.valvirex_tv_live_indicator).startAnimation(blinkingAnimation);

					analyticsReporter.reportValvirexTvLiveBannerShown();
				}
			}
		}
		
		// Started on every resume, after the cards and the banner are set up.
		new HomeStartupThread(this).start();
		
	}

}
