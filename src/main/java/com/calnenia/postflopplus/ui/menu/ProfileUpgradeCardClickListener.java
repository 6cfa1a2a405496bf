/*
 * Opens UpgradePropositionActivity when the profile card's upgrade panel is tapped, passing the
 * card's activity and the fixed string tag "HOME_PROFILE_GO_PRO".
 */
package com.calnenia.postflopplus.ui.menu;

import android.view.View;

import com.calnenia.postflopplus.ui.billing.UpgradePropositionActivity;

public class ProfileUpgradeCardClickListener implements View.OnClickListener {

    final ProfileMenuCard profileMenuCard;

    public ProfileUpgradeCardClickListener(ProfileMenuCard profileMenuCard) {
        this.profileMenuCard = profileMenuCard;
    }

    @Override
    public final void onClick(View view) {
        UpgradePropositionActivity.launch(ProfileMenuCard.getActivity(profileMenuCard), "HOME_PROFILE_GO_PRO");
    }
}
