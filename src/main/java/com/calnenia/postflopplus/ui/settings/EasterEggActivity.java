/*
 * Builds a screen of test actions and a generator for random played-game records. onCreate creates
 * a NotificationService, exposed through a static accessor, and attaches one listener per button,
 * each given this activity and some also the button itself. addRandomPerformanceRecord fills a
 * PlayedGame from a randomly chosen spot, shuffled enum values, random counts, random cards and
 * fields of the passed SpotData, then saves it through a new PerformanceRepository; randomCard
 * supplies the random cards.
 */
package com.calnenia.postflopplus.ui.settings;

import android.os.Bundle;
import android.view.View;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.performance.PerformanceRepository;
import com.calnenia.postflopplus.performance.PlayedGame;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;

import app.game.DecisionQuality;
import app.game.FlopType;
import app.game.HandGroup;
import app.game.HighCardGroup;
import app.game.PairType;
import app.game.SpotData;
import app.model2.Card;
import app.model2.CardRank;
import app.model2.Suit;
import app.valvirex.spot.Spot;
import veltenix.ShareHandTagType;
import veltenix.VelteNixColorType;
import org.joda.time.DateTime;
import com.calnenia.postflopplus.notifications.NotificationService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class EasterEggActivity extends BaseNavigationActivity {

    /**
     * Set in onCreate, so getNotificationService returns null before then.
     */
    private NotificationService notificationService;

    public static final int NUMBER_OF_STUB_PAST_GAMES = 99999;

    @Override
    public final int getLayoutResId() {
        return R.layout.easter_egg;
    }

    @Override
    public final boolean usesDrawerNavigation() {
        return false;
    }

    @Override
    public final String getCustomTitle() {
        return "Easter Egg";
    }

    @Override
    public final int getTitleResId() {
        return R.string.menu_settings;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.notificationService = new NotificationService(this);

        final View revokeUpgrades = findViewById(R.id.easter_egg_revoke_upgrade);
        // These listeners receive the clicked view as well as the activity, unlike the ones built
        // with the activity alone.
        revokeUpgrades.setOnClickListener(new RevokeUpgradeClickListener(this, revokeUpgrades));

        final View unlockUpgrades = findViewById(R.id.easter_egg_unlock_upgrade);
        unlockUpgrades.setOnClickListener(new UnlockUpgradeClickListener(this, unlockUpgrades));

        final View sendNotificationTrainingGto = findViewById(R.id.easter_egg_training_send_notification_training_gto);
        sendNotificationTrainingGto.setOnClickListener(new EasterEggActionClickListener(this));

        final View addManyPastGames = findViewById(R.id.easter_egg_training_add_many_past_games);
        addManyPastGames.setOnClickListener(new AddPastGamesClickListener(this));

        final View addManyPastGamesFlopFilteringEnabled = findViewById(R.id.easter_egg_training_add_many_past_games_flop_filtering_enabled);
        addManyPastGamesFlopFilteringEnabled.setOnClickListener(new EasterEggWorkerClickListener(this));

        final View resetDailyAttempts = findViewById(R.id.easter_egg_training_reset_daily_attempts);
        resetDailyAttempts.setOnClickListener(new ResetDailyAttemptsClickListener(this, resetDailyAttempts));

        findViewById(R.id.gode_mode_enable).setOnClickListener(new EnableGodModeClickListener(this));
        findViewById(R.id.gode_mode_disable).setOnClickListener(new DisableGodModeClickListener(this));

        final View addLotsOfData = findViewById(R.id.easter_egg_training_gto_add_lots_of_data);
        addLotsOfData.setOnClickListener(new AddLotsOfDataClickListener(this, addLotsOfData));
    }

    public static NotificationService getNotificationService(EasterEggActivity activity) {
        return activity.notificationService;
    }

    /**
     * Shuffles spotList, colorTypesRandomized and tagGroupsRandomized in place, so callers see
     * their order changed; each must be non-empty and support set, or get(0) or shuffle throws.
     */
    public static void addRandomPerformanceRecord(EasterEggActivity easterEggActivity, SpotData spotData, final List<VelteNixColorType> colorTypesRandomized, final List<ShareHandTagType> tagGroupsRandomized, final List<Spot> spotList) {
        // Performance
        final PlayedGame randomPerformanceRecord = new PlayedGame();
        DateTime timestamp = new DateTime();
        // Up to 200 minutes ago
        final int minutesOffset = (int) (Math.random() * 200);
        // Math.random times 200, truncated to int, gives 0 to 199 minutes; at 0 no subtraction is
        // made and the time stays at now.
        if (minutesOffset != 0) {
            timestamp = timestamp.minusMinutes(minutesOffset);
        }
        randomPerformanceRecord.setCreatedOn(timestamp.toDate());
        // Shuffling and then taking index 0 picks one spot at random; that spot supplies the guid
        // here and the format, type, sizes, blinds, pot and ante further down.
        Collections.shuffle(spotList);
        final Spot firstSpot = spotList.get(0);
        randomPerformanceRecord.setSpotGuid(firstSpot.getGuid());
        // The same shuffle-and-take-first pattern picks one enum value at random; it is repeated
        // below for the high-card, hand, pair and flop groups.
        final ArrayList<DecisionQuality> resultTypesRandomized = new ArrayList<>(Arrays.asList(DecisionQuality.values()));
        Collections.shuffle(resultTypesRandomized);
        randomPerformanceRecord.setResultType(resultTypesRandomized.get(0));
        // After truncation the ranges are: elo change 0 to 9, perfect 0 to 16, ok 0 to 3, mistake
        // 0 to 6, blunder 0 to 10.
        randomPerformanceRecord.setEloChange((long) (Math.random() * 10));
        randomPerformanceRecord.setDecisionPerfectCount((long) (Math.random() * 17));
        randomPerformanceRecord.setDecisionOkCount((long) (Math.random() * 4));
        randomPerformanceRecord.setDecisionMistakeCount((long) (Math.random() * 7));
        randomPerformanceRecord.setDecisionBlunderCount((long) (Math.random() * 11));
        // Cards
        randomPerformanceRecord.setHeroCard1(randomCard());
        // Hero and board cards are drawn independently, so one card can appear more than once in a
        // record; villain cards come from the spot data instead.
        randomPerformanceRecord.setHeroCard2(randomCard());
        randomPerformanceRecord.setVillainCard1(spotData.getMetadata().getVillain().getCard1());
        randomPerformanceRecord.setVillainCard2(spotData.getMetadata().getVillain().getCard2());
        randomPerformanceRecord.setBoardCard1(randomCard());
        randomPerformanceRecord.setBoardCard2(randomCard());
        randomPerformanceRecord.setBoardCard3(randomCard());
        // Each currentTimeMillis call reads the clock anew: a fourth board card is set when that
        // reading is even, and a fifth only when a second reading is also divisible by 3, so a
        // record has three, four or five board cards.
        if (System.currentTimeMillis() % 2 == 0) {
            randomPerformanceRecord.setBoardCard4(randomCard());
            if (System.currentTimeMillis() % 3 == 0) {
                randomPerformanceRecord.setBoardCard5(randomCard());
            }
        }
        // Positions
        if (System.currentTimeMillis() % 2 == 0) {
            // On an even clock reading hero and villain positions are copied as stored, otherwise
            // they are swapped; the in-position and out-of-position players come from the
            // available spot either way.
            randomPerformanceRecord.setHeroPosition(spotData.getMetadata().getHero().getPosition());
            randomPerformanceRecord.setVillainPosition(spotData.getMetadata().getVillain().getPosition());
        } else {
            randomPerformanceRecord.setHeroPosition(spotData.getMetadata().getVillain().getPosition());
            randomPerformanceRecord.setVillainPosition(spotData.getMetadata().getHero().getPosition());
        }
        randomPerformanceRecord.setIpPosition(spotData.getAvailableSpot().getPlayerInPosition());
        randomPerformanceRecord.setOopPosition(spotData.getAvailableSpot().getPlayerOutOfPosition());
        // Game
        randomPerformanceRecord.setJson(spotData.getRawJson());
        // Metadata
        randomPerformanceRecord.setFormat(firstSpot.getFormat());
        randomPerformanceRecord.setType(firstSpot.getType());
        randomPerformanceRecord.setStacksize(firstSpot.getStacksize());
        randomPerformanceRecord.setTablesize(firstSpot.getTablesize());
        randomPerformanceRecord.setBigBlind(firstSpot.getBigBlind());
        randomPerformanceRecord.setPot(firstSpot.getPot());
        randomPerformanceRecord.setAnte(firstSpot.getAnte());
        randomPerformanceRecord.setPreflopStartingStacksize(firstSpot.getPreflopStartingStacksize());
        final ArrayList<HighCardGroup> highCardsRandomized = new ArrayList<>(Arrays.asList(HighCardGroup.values()));
        Collections.shuffle(highCardsRandomized);
        randomPerformanceRecord.setHighCardGroup(highCardsRandomized.get(0));
        final ArrayList<HandGroup> boardCardTypeRandomized = new ArrayList<>(Arrays.asList(HandGroup.values()));
        Collections.shuffle(boardCardTypeRandomized);
        randomPerformanceRecord.setBoardCardTypeGroup(boardCardTypeRandomized.get(0));
        final ArrayList<PairType> cardRepeatsRandomized = new ArrayList<>(Arrays.asList(PairType.values()));
        Collections.shuffle(cardRepeatsRandomized);
        randomPerformanceRecord.setCardRepeatGroup(cardRepeatsRandomized.get(0));
        final ArrayList<FlopType> suitGroupsRandomized = new ArrayList<>(Arrays.asList(FlopType.values()));
        Collections.shuffle(suitGroupsRandomized);
        randomPerformanceRecord.setSuitGroup(suitGroupsRandomized.get(0));
        // A two-element list shuffled and read at index 0 gives true or false with equal odds.
        final ArrayList<Boolean> booleansRandomized = new ArrayList<>(Arrays.asList(true, false));
        Collections.shuffle(booleansRandomized);
        randomPerformanceRecord.setStraight(booleansRandomized.get(0));
        Collections.shuffle(colorTypesRandomized);
        Collections.shuffle(tagGroupsRandomized);
        randomPerformanceRecord.setTagType(tagGroupsRandomized.get(0));
        randomPerformanceRecord.setColorType(colorTypesRandomized.get(0));
        // Save
        final PerformanceRepository performanceRepository = new PerformanceRepository(easterEggActivity);
        performanceRepository.recordPlayedGame(randomPerformanceRecord);
    }

    /**
     * Produce a randomly generated card
     */
    public static Card randomCard() {
        // Rank and suit are picked independently, each by shuffling a fresh list of the enum
        // values and taking the first, so each rank and each suit is equally likely on every call.
        final ArrayList<CardRank> ranksRandomized = new ArrayList<>(Arrays.asList(CardRank.values()));
        final ArrayList<Suit> suitsRandomized = new ArrayList<>(Arrays.asList(Suit.values()));
        Collections.shuffle(suitsRandomized);
        Collections.shuffle(ranksRandomized);
        return new Card(ranksRandomized.get(0), suitsRandomized.get(0));
    }

}
