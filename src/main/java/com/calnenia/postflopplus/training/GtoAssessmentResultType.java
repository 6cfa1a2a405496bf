/*
 * Grades a hero decision in four steps. Each step carries a display label, a numeric standing, two
 * colour resources, and left, middle and right background drawables for the action history. A
 * lower standing is better, and betterThan compares standings. MISTAKE and BLUNDER share every
 * colour and drawable and differ only in label and standing.
 */
package com.calnenia.postflopplus.training;

import com.calnenia.postflopplus.R;

public enum GtoAssessmentResultType {

    // label - standing (lower is better)

    PERFECT("Perfect", 1, R.color.training_gto_ev_positive, R.color.training_gto_ev_positive_card_bg, R.drawable.training_gto_action_history_background_hero_perfect_left, R.drawable.training_gto_action_history_background_hero_perfect_middle, R.drawable.training_gto_action_history_background_hero_perfect_right),
    OK("OK", 2, R.color.training_gto_ev_ok, R.color.training_gto_ev_ok_card_bg, R.drawable.training_gto_action_history_background_hero_ok_left, R.drawable.training_gto_action_history_background_hero_ok_middle, R.drawable.training_gto_action_history_background_hero_ok_right),
    MISTAKE("Mistake", 3, R.color.training_gto_ev_negative,R.color.training_gto_ev_negative_card_bg, R.drawable.training_gto_action_history_background_hero_negative_left, R.drawable.training_gto_action_history_background_hero_negative_middle, R.drawable.training_gto_action_history_background_hero_negative_right),
    BLUNDER("Blunder", 4, R.color.training_gto_ev_negative,R.color.training_gto_ev_negative_card_bg, R.drawable.training_gto_action_history_background_hero_negative_left, R.drawable.training_gto_action_history_background_hero_negative_middle, R.drawable.training_gto_action_history_background_hero_negative_right);

    private String label;
    private int standing;
    private int colorResourceId;
    private int darkerColorResourceId;
    private int actionBackgroundLeftResourceId;
    private int actionBackgroundMiddleResourceId;
    private int actionBackgroundRightResourceId;

    /**
     * The arguments run label, standing, colour, darker colour, then left, middle and right
     * drawables. Each constant passes its card background colour resource as the darker colour.
     */
    GtoAssessmentResultType(String label, int standing, int colorResourceId, int darkerColorResourceId, int actionBackgroundLeftResourceId, int actionBackgroundMiddleResourceId, int actionBackgroundRightResourceId) {
        this.label = label;
        this.standing = standing;
        this.colorResourceId = colorResourceId;
        this.darkerColorResourceId = darkerColorResourceId;
        this.actionBackgroundLeftResourceId = actionBackgroundLeftResourceId;
        this.actionBackgroundMiddleResourceId = actionBackgroundMiddleResourceId;
        this.actionBackgroundRightResourceId = actionBackgroundRightResourceId;
    }

    public int getActionBackgroundMiddleResourceId() {
        return actionBackgroundMiddleResourceId;
    }

    public int getActionBackgroundRightResourceId() {
        return actionBackgroundRightResourceId;
    }

    public int getActionBackgroundLeftResourceId() {
        return actionBackgroundLeftResourceId;
    }

    /**
     * A strict comparison: PERFECT.betterThan(OK) is true because 1 is less than 2. No type is
     * better than itself, BLUNDER is better than none, and a null argument throws a
     * NullPointerException.
     */
    public boolean betterThan(GtoAssessmentResultType otherGtoAssessmentResultType) {
        return standing < otherGtoAssessmentResultType.standing;
    }

    /**
     * Holds the second colour resource, which each constant fills with its card background colour.
     */
    public int getDarkerColorResourceId() {
        return darkerColorResourceId;
    }

    public int getColorResourceId() {
        return colorResourceId;
    }

    public String getLabel() {
        return label;
    }
}
