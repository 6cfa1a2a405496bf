/*
 * Lists the kinds of pot a spot can start from. Each kind carries a short label, a long display
 * label, a drawable icon resource id and a reporting label.
 */
package app.valvirex.spot;

import com.calnenia.postflopplus.R;

public enum SpotType  {

    /**
     * Reporting labels are uppercase with no digits or dashes, so 3-BET is reported as THREEBET,
     * while SRP, BvB and LIMP keep their short form in uppercase.
     */
    SRP("SRP", "Single Raised Pot", R.drawable.ic_spot_game_type_srp, "SRP"),
    THREE_BET("3-BET", "3-Bet Pot", R.drawable.ic_spot_game_type_three_bet, "THREEBET"),
    BVB("BvB", "Blind vs Blind", R.drawable.ic_spot_game_type_bvb, "BVB"),
    FOUR_BET("4-BET", "4-Bet Pot", R.drawable.ic_spot_game_type_fourbet, "FOURBET"),
    FIVE_BET("5-BET", "5-Bet Pot", R.drawable.ic_spot_game_type_fivebet, "FIVEBET"),
    LIMP("LIMP", "Limp Pot", R.drawable.ic_spot_game_type_limp, "LIMP");

    private String label;

    private String longLabel;

    private int iconResourceId;

    private String reportingLabel;

    private SpotType(String label, String longLabel, int iconResourceId, String reportingLabel) {
        this.label = label;
        this.longLabel = longLabel;
        this.iconResourceId = iconResourceId;
        this.reportingLabel = reportingLabel;
    }

    public String getLabel() {
        return label;
    }

    public String getLongLabel() {
        return longLabel;
    }

    public int getIconResourceId() {
        return iconResourceId;
    }

    public String getReportingLabel() {
        return reportingLabel;
    }
}
