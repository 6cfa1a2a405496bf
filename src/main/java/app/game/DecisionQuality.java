/*
 * Rating of a hero decision from best to worst, each constant bundling a display label, a rank and
 * the Android color and drawable resources that style it. Views take the color for text or
 * highlights, the darker color for card backgrounds, and the three drawables for the left, middle
 * and right segments of an action-history entry.
 */
package app.game;

import com.calnenia.postflopplus.R;

public enum DecisionQuality {
    /**
     * Arguments run label, rank, main color, card background color, then the left, middle and
     * right background drawables.
     */
    PERFECT("Perfect",1, R.color.training_gto_ev_positive,R.color.training_gto_ev_positive_card_bg, R.drawable.training_gto_action_history_background_hero_perfect_left,R.drawable.training_gto_action_history_background_hero_perfect_middle,R.drawable.training_gto_action_history_background_hero_perfect_right),
    OK("OK",2, R.color.training_gto_ev_ok,R.color.training_gto_ev_ok_card_bg,R.drawable.training_gto_action_history_background_hero_ok_left,R.drawable.training_gto_action_history_background_hero_ok_middle,R.drawable.training_gto_action_history_background_hero_ok_right),
    MISTAKE("Mistake",3, R.color.training_gto_ev_negative,R.color.training_gto_ev_negative_card_bg,R.drawable.training_gto_action_history_background_hero_negative_left,R.drawable.training_gto_action_history_background_hero_negative_middle,R.drawable.training_gto_action_history_background_hero_negative_right),
    /**
     * BLUNDER reuses exactly the colors and drawables of MISTAKE, so the two look the same and
     * differ only in label and rank.
     */
    BLUNDER("Blunder",4, R.color.training_gto_ev_negative,R.color.training_gto_ev_negative_card_bg,R.drawable.training_gto_action_history_background_hero_negative_left,R.drawable.training_gto_action_history_background_hero_negative_middle,R.drawable.training_gto_action_history_background_hero_negative_right);

    private int colorResourceId;
    private int darkerColorResourceId;
    private String label;
    /**
     * Ranks run from 1 for PERFECT up to 4 for BLUNDER, so a lower number is a better decision.
     */
    private int standing;
    private int actionBackgroundLeftResourceId;
    private int actionBackgroundMiddleResourceId;
    private int actionBackgroundRightResourceId;

    /**
     * Parameters follow the same order as the constant arguments above; swapping two resource IDs
     * of the same type still compiles but shows the wrong style.
     */
    DecisionQuality(String label, int standing, int colorResourceId,int darkerColorResourceId,int actionBackgroundLeftResourceId,int actionBackgroundMiddleResourceId,int actionBackgroundRightResourceId) {
        this.label = label;
        this.standing = standing;
        this.colorResourceId = colorResourceId;
        this.darkerColorResourceId = darkerColorResourceId;
        this.actionBackgroundLeftResourceId = actionBackgroundLeftResourceId;
        this.actionBackgroundMiddleResourceId = actionBackgroundMiddleResourceId;
        this.actionBackgroundRightResourceId = actionBackgroundRightResourceId;
    }

    public int getActionBackgroundLeftResourceId() {
        return actionBackgroundLeftResourceId;
    }

    public int getActionBackgroundMiddleResourceId() {
        return actionBackgroundMiddleResourceId;
    }

    public int getActionBackgroundRightResourceId() {
        return actionBackgroundRightResourceId;
    }

    public int getColorResourceId() {
        return colorResourceId;
    }

    public int getDarkerColorResourceId() {
        return darkerColorResourceId;
    }

    public String getLabel() {
        return label;
    }
}
