/*
 * Lets the user send a spot challenge to another player, either an opponent passed in through the
 * intent extras or one picked by name from suggestions. performFirstInit reads the extras, and
 * onCreate then finds the views and calls initChallengeMode. For a passed-in opponent,
 * initChallengeMode loads the spot list in the background; otherwise it hides the content and
 * loads a user map that feeds the name suggestions. The static helpers take the activity
 * explicitly and read or change its private state: they fill the spot choice, reveal the form,
 * check the typed name and send the challenge.
 */
package com.calnenia.postflopplus.ui.challenges;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import challenge.ChallengeService;
import app.leaderboard.LeaderboardRegistry;
import com.calnenia.postflopplus.profiles.UserProfile;
import com.calnenia.postflopplus.profiles.ProfileService;
import app.valvirex.spot.Spot;
import app.valvirex.spot.SpotCatalog;

import com.calnenia.postflopplus.R;
import com.calnenia.postflopplus.ui.BaseNavigationActivity;
import com.calnenia.postflopplus.ui.trainme.gto.GenericHelpDialog;
import com.calnenia.postflopplus.ui.views.SpotPositionChoiceView;
import com.google.android.material.textfield.TextInputLayout;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmitChallengeActivity extends BaseNavigationActivity {

    /**
     * Intent extra keys; performFirstInit stores the value under BUNDLE_PREBUNDLED_USERNAME as
     * preBundledUserId and the one under BUNDLE_PREBUNDLED_NAME as preBundledName.
     */
    public static final String BUNDLE_PREBUNDLED_USERNAME = "SubmitChallengeActivity.BUNDLE_PREBUNDLED_USERNAME";
    public static final String BUNDLE_PREBUNDLED_NAME = "SubmitChallengeActivity.BUNDLE_PREBUNDLED_NAME";

    private SpotPositionChoiceView spot_position_choice_view;
    private AppCompatSpinner spotsSpinner;
    private LeaderboardRegistry leaderboardRegistry;
    private ChallengeService challengesService;

    private TextView leaderboard_profile_name;

    private AutoCompleteTextView friend_userId;
    private TextInputLayout friend_userId_container;

    private SpotCatalog availableSpots;

    /**
     * Assigned only in showOpponentSuggestions; validateOpponentName looks typed names up here, so
     * that method needs showOpponentSuggestions to have run first.
     */
    private Map<String, UserProfile> namesToUserProfile;

    private ProfileService profileService;
    private View profile_name_container;

    private View content_container;

    private View friend_userId_selection_container;
    private View prebundled_selection_container;
    private View send_challenge_button;

    //  Prebundled opponent, passed in through the intent extras:
    private String preBundledUserId;
    private String preBundledName;

    public static SpotCatalog getAvailableSpots(final SubmitChallengeActivity activity) {
        return activity.availableSpots;
    }

    public static AutoCompleteTextView getFriendUserId(final SubmitChallengeActivity activity) {
        return activity.friend_userId;
    }

    public static TextView getLeaderboardProfileName(final SubmitChallengeActivity activity) {
        return activity.leaderboard_profile_name;
    }

    public static Map<String, UserProfile> getNamesToUserProfile(final SubmitChallengeActivity activity) {
        return activity.namesToUserProfile;
    }

    public static String getPreBundledUserId(final SubmitChallengeActivity activity) {
        return activity.preBundledUserId;
    }

    public static ProfileService getProfileService(final SubmitChallengeActivity activity) {
        return activity.profileService;
    }

    public static View getProfileNameContainer(final SubmitChallengeActivity activity) {
        return activity.profile_name_container;
    }

    public static void setAvailableSpots(final SubmitChallengeActivity activity, final SpotCatalog availableSpots) {
        activity.availableSpots = availableSpots;
    }

    /**
     * Shows the full-screen loading state before launching. The spinner's first entry wraps no
     * spot, so choosing it sends a null spot GUID; FinishChallengeListener and
     * RefreshChallengesListener are handed to the launch as its listeners.
     */
    public static void submitChallenge(final SubmitChallengeActivity activity, final String opponentUserId) {
        activity.showFullScreenLoading();
        final SpotSpinnerItem selectedItem = (SpotSpinnerItem) activity.spotsSpinner.getSelectedItem();
        final String spotGuid = selectedItem.getAvailableSpot() == null ? null : selectedItem.getAvailableSpot().getGuid();
        ChallengeLauncher.launch(activity, opponentUserId, activity.spot_position_choice_view.getSelectedPositionType(), spotGuid, new FinishChallengeListener(activity), new RefreshChallengesListener(activity));
    }

    /**
     * Rebuilds the map from scratch on each call, keyed by display name and ignoring the incoming
     * map's keys. Two users with the same name both appear in the suggestion list, but the map
     * keeps only the one iterated last, so either suggestion resolves to that profile. Also
     * switches the screen to the name-entry container.
     */
    public static void showOpponentSuggestions(final SubmitChallengeActivity activity, final Map<?, UserProfile> usersById) {
        activity.namesToUserProfile = new HashMap<>();
        final ArrayList<String> names = new ArrayList<>();
        for (final UserProfile user : usersById.values()) {
            names.add(user.getName());
            activity.namesToUserProfile.put(user.getName(), user);
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names);
        activity.friend_userId.setAdapter(adapter);
        activity.friend_userId_selection_container.setVisibility(View.VISIBLE);
        activity.prebundled_selection_container.setVisibility(View.GONE);
    }

    /**
     * Needs availableSpots to be set first, through setAvailableSpots. The options hold one more
     * entry than there are spots, because index 0 wraps null, which submitChallenge turns into a
     * null spot GUID; for example, 4 spots give 5 entries.
     */
    public static void populateSpotsSpinner(final SubmitChallengeActivity activity) {
        activity.spotsSpinner = (AppCompatSpinner) activity.findViewById(R.id.submit_challenge_option_availablespots);
        final AppCompatSpinner spinner = activity.spotsSpinner;
        final List<Spot> spots = activity.availableSpots.getSpots();
        final ArrayList<SpotSpinnerItem> options = new ArrayList<>();
        options.add(new SpotSpinnerItem(null));
        for (final Spot spot : spots) {
            options.add(new SpotSpinnerItem(spot));
        }
        spinner.setAdapter(new SpotSpinnerAdapter(activity, options));
    }

    /**
     * Wires up the send button, makes the form visible and starts a new LoadUserProfileThread on
     * every call.
     */
    public static void showContent(final SubmitChallengeActivity activity) {
        activity.send_challenge_button.setOnClickListener(new SendChallengeClickListener(activity));
        activity.content_container.setVisibility(View.VISIBLE);
        new LoadUserProfileThread(activity).start();
    }

    /**
     * Checks in order for blank input, a name absent from namesToUserProfile, and the user's own
     * ID; the first failure sets its message on the text layout and returns false. The name lookup
     * is exact and case-sensitive, while the self check compares IDs ignoring case. Success clears
     * any earlier error.
     */
    public static boolean validateOpponentName(final SubmitChallengeActivity activity) {
        final String name = activity.friend_userId.getEditableText().toString();
        if (StringUtils.isBlank(name)) {
            activity.friend_userId_container.setError("Please enter a name to send a challenge to.");
            return false;
        }
        final UserProfile user = activity.namesToUserProfile.get(name);
        if (user == null) {
            activity.friend_userId_container.setError("Could not find any user with that name. Please try again.");
            return false;
        }
        if (activity.leaderboardRegistry.getUserId().equalsIgnoreCase(user.getUserId())) {
            activity.friend_userId_container.setError("You cannot challenge yourself.");
            return false;
        }
        activity.friend_userId_container.setError(null);
        return true;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.challenge_submit;
    }

    @Override
    public final int getTitleResId() {
        return R.string.submit_challenge_title;
    }

    @Override
    public final boolean usesDrawerNavigation() {
        return false;
    }

    /**
     * Both extras default to null when absent, and with no extras bundle both fields stay null, so
     * hasPreBundledChallenge returns false.
     */
    @Override
    public final boolean performFirstInit() {
        //
        //  PREPOPULATION FROM AN ACTIVITY PASSTHROUGH:
        //
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            preBundledName = bundle.getString(BUNDLE_PREBUNDLED_NAME, null);
            preBundledUserId = bundle.getString(BUNDLE_PREBUNDLED_USERNAME, null);
        }
        return true;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        friend_userId_selection_container = findViewById(R.id.friend_userId_selection_container);
        prebundled_selection_container = findViewById(R.id.prebundled_selection_container);

        profileService = new ProfileService(this);
        leaderboardRegistry = new LeaderboardRegistry(this);
        challengesService = new ChallengeService(this);
        //
        //  Views:
        //
        send_challenge_button = findViewById(R.id.send_challenge_button);
        friend_userId = (AutoCompleteTextView) findViewById(R.id.friend_userId);
        leaderboard_profile_name = (TextView) findViewById(R.id.leaderboard_profile_name);
        profile_name_container = findViewById(R.id.profile_name_container);
        friend_userId_container = (TextInputLayout) findViewById(R.id.friend_userId_container);
        content_container = findViewById(R.id.content_container);
        spot_position_choice_view = (SpotPositionChoiceView) findViewById(R.id.spot_position_choice_view);
        spot_position_choice_view.updateLabels();
        // Depends on preBundledUserId and preBundledName, which only performFirstInit sets.
        initChallengeMode();
    }

    public final void initChallengeMode() {
        // The container becomes fully transparent but still takes up layout space, and its click
        // handler is removed, whichever mode follows.
        this.profile_name_container.setAlpha(0.0f);
        this.profile_name_container.setOnClickListener(null);
        if (hasPreBundledChallenge()) {
            ((TextView) findViewById(R.id.prebundled_name)).setText("challenging  " + preBundledName);
            friend_userId_selection_container.setVisibility(View.GONE);
            prebundled_selection_container.setVisibility(View.VISIBLE);
            // A passed-in opponent skips the user map: the name-entry container is hidden and only
            // the spots are loaded.
            runInBackground(new SubmitSpotsLoader(this), new SubmitChallengeResultCallback(this), true);
        } else {
            // Stays hidden until showContent, which is the only method here that makes it visible
            // again.
            content_container.setVisibility(View.GONE);
            runInBackground(new SubmitChallengeDataLoader(this), new SubmitUserMapCallback(this), true);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.create_challenge_action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == R.id.action_menu_help) {
            new GenericHelpDialog(this, R.layout.challenge_submit_help, "What is this?").show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Both values must be non-null and contain a non-whitespace character; if either fails, the
     * friend-picking path is used instead.
     */
    public final boolean hasPreBundledChallenge() {
        return StringUtils.isNotBlank(preBundledUserId) && StringUtils.isNotBlank(preBundledName);
    }
}
