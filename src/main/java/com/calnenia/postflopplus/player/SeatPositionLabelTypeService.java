/*
 * Turns a SeatPosition into its display text, following a label style saved in private
 * SharedPreferences. Under MODERN, the default when nothing is saved, the seat is looked up in a
 * map chosen by table size. Under CLASSIC, the enum name is shown. Table sizes or seats with no
 * map entry fall back to the enum name instead of null.
 */
package com.calnenia.postflopplus.player;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class SeatPositionLabelTypeService {

    private static final String PREFERENCE_FILE = "com.calnenia.postflopplus.preferences.SeatPositionLabelTypeService";
    private static final String SEAT_POSITION_LABEL_TYPE = "SEAT_POSITION_LABEL_TYPE";

    /**
     * Nine-handed: MP1, MP2 and MP3 become MP, LJ and HJ; the other seats keep their names.
     */
    private static final Map<SeatPosition, String> TRANSLATED_TO_MODERN_TABLESIZE_9 = new HashMap<>();

    static {
        TRANSLATED_TO_MODERN_TABLESIZE_9.put(SeatPosition.UTG, "UTG");
        TRANSLATED_TO_MODERN_TABLESIZE_9.put(SeatPosition.UTG1, "UTG1");
        TRANSLATED_TO_MODERN_TABLESIZE_9.put(SeatPosition.MP1, "MP");
        TRANSLATED_TO_MODERN_TABLESIZE_9.put(SeatPosition.MP2, "LJ");
        TRANSLATED_TO_MODERN_TABLESIZE_9.put(SeatPosition.MP3, "HJ");
        TRANSLATED_TO_MODERN_TABLESIZE_9.put(SeatPosition.CO, "CO");
        TRANSLATED_TO_MODERN_TABLESIZE_9.put(SeatPosition.BTN, "BTN");
        TRANSLATED_TO_MODERN_TABLESIZE_9.put(SeatPosition.SB, "SB");
        TRANSLATED_TO_MODERN_TABLESIZE_9.put(SeatPosition.BB, "BB");
    }

    /**
     * Eight-handed has no MP3 entry, and MP1 and MP2 shift to LJ and HJ.
     */
    private static final Map<SeatPosition, String> TRANSLATED_TO_MODERN_TABLESIZE_8 = new HashMap<>();

    static {
        TRANSLATED_TO_MODERN_TABLESIZE_8.put(SeatPosition.UTG, "UTG");
        TRANSLATED_TO_MODERN_TABLESIZE_8.put(SeatPosition.UTG1, "UTG1");
        TRANSLATED_TO_MODERN_TABLESIZE_8.put(SeatPosition.MP1, "LJ");
        TRANSLATED_TO_MODERN_TABLESIZE_8.put(SeatPosition.MP2, "HJ");
        TRANSLATED_TO_MODERN_TABLESIZE_8.put(SeatPosition.CO, "CO");
        TRANSLATED_TO_MODERN_TABLESIZE_8.put(SeatPosition.BTN, "BTN");
        TRANSLATED_TO_MODERN_TABLESIZE_8.put(SeatPosition.SB, "SB");
        TRANSLATED_TO_MODERN_TABLESIZE_8.put(SeatPosition.BB, "BB");
    }

    /**
     * Seven-handed also drops UTG1, so a UTG1 seat at seven falls back to "UTG1".
     */
    private static final Map<SeatPosition, String> TRANSLATED_TO_MODERN_TABLESIZE_7 = new HashMap<>();

    static {
        TRANSLATED_TO_MODERN_TABLESIZE_7.put(SeatPosition.UTG, "UTG");
        TRANSLATED_TO_MODERN_TABLESIZE_7.put(SeatPosition.MP1, "LJ");
        TRANSLATED_TO_MODERN_TABLESIZE_7.put(SeatPosition.MP2, "HJ");
        TRANSLATED_TO_MODERN_TABLESIZE_7.put(SeatPosition.CO, "CO");
        TRANSLATED_TO_MODERN_TABLESIZE_7.put(SeatPosition.BTN, "BTN");
        TRANSLATED_TO_MODERN_TABLESIZE_7.put(SeatPosition.SB, "SB");
        TRANSLATED_TO_MODERN_TABLESIZE_7.put(SeatPosition.BB, "BB");
    }

    /**
     * Six-handed keys on SeatPosition.MP rather than MP1 and relabels UTG as LJ, so a six-handed
     * UTG shows as "LJ".
     */
    private static final Map<SeatPosition, String> TRANSLATED_TO_MODERN_TABLESIZE_6 = new HashMap<>();

    static {
        TRANSLATED_TO_MODERN_TABLESIZE_6.put(SeatPosition.UTG, "LJ");
        TRANSLATED_TO_MODERN_TABLESIZE_6.put(SeatPosition.MP, "HJ");
        TRANSLATED_TO_MODERN_TABLESIZE_6.put(SeatPosition.CO, "CO");
        TRANSLATED_TO_MODERN_TABLESIZE_6.put(SeatPosition.BTN, "BTN");
        TRANSLATED_TO_MODERN_TABLESIZE_6.put(SeatPosition.SB, "SB");
        TRANSLATED_TO_MODERN_TABLESIZE_6.put(SeatPosition.BB, "BB");
    }

    /**
     * Five-handed keeps UTG and then skips straight to CO.
     */
    private static final Map<SeatPosition, String> TRANSLATED_TO_MODERN_TABLESIZE_5 = new HashMap<>();

    static {
        TRANSLATED_TO_MODERN_TABLESIZE_5.put(SeatPosition.UTG, "UTG");
        TRANSLATED_TO_MODERN_TABLESIZE_5.put(SeatPosition.CO, "CO");
        TRANSLATED_TO_MODERN_TABLESIZE_5.put(SeatPosition.BTN, "BTN");
        TRANSLATED_TO_MODERN_TABLESIZE_5.put(SeatPosition.SB, "SB");
        TRANSLATED_TO_MODERN_TABLESIZE_5.put(SeatPosition.BB, "BB");
    }

    private static final Map<SeatPosition, String> TRANSLATED_TO_MODERN_TABLESIZE_3 = new HashMap<>();

    static {
        TRANSLATED_TO_MODERN_TABLESIZE_3.put(SeatPosition.BTN, "BTN");
        TRANSLATED_TO_MODERN_TABLESIZE_3.put(SeatPosition.SB, "SB");
        TRANSLATED_TO_MODERN_TABLESIZE_3.put(SeatPosition.BB, "BB");
    }

    private static final Map<SeatPosition, String> TRANSLATED_TO_MODERN_TABLESIZE_2 = new HashMap<>();

    static {
        TRANSLATED_TO_MODERN_TABLESIZE_2.put(SeatPosition.SB, "SB");
        TRANSLATED_TO_MODERN_TABLESIZE_2.put(SeatPosition.BB, "BB");
    }

    /**
     * Keyed by table size, with no entry for 4, 1 or anything above 9. Those sizes show enum names
     * even in MODERN mode.
     */
    private static final Map<Integer, Map<SeatPosition, String>> SEAT_POSITION_TRANSLATION_LOOKUP = new HashMap<>();

    static {
        SEAT_POSITION_TRANSLATION_LOOKUP.put(9, TRANSLATED_TO_MODERN_TABLESIZE_9);
        SEAT_POSITION_TRANSLATION_LOOKUP.put(8, TRANSLATED_TO_MODERN_TABLESIZE_8);
        SEAT_POSITION_TRANSLATION_LOOKUP.put(7, TRANSLATED_TO_MODERN_TABLESIZE_7);
        SEAT_POSITION_TRANSLATION_LOOKUP.put(6, TRANSLATED_TO_MODERN_TABLESIZE_6);
        SEAT_POSITION_TRANSLATION_LOOKUP.put(5, TRANSLATED_TO_MODERN_TABLESIZE_5);
        SEAT_POSITION_TRANSLATION_LOOKUP.put(3, TRANSLATED_TO_MODERN_TABLESIZE_3);
        SEAT_POSITION_TRANSLATION_LOOKUP.put(2, TRANSLATED_TO_MODERN_TABLESIZE_2);
    }

    private Context context;

    public SeatPositionLabelTypeService(Context context) {
        this.context = context;
    }

    public String getLabelFor(SeatPosition position, int tablesize) {
        // A missing preference yields MODERN. A saved string that is not a constant name makes
        // valueOf throw IllegalArgumentException.
        SeatPositionLabelType type = SeatPositionLabelType.valueOf(
                this.getPreferences().getString(
                        SEAT_POSITION_LABEL_TYPE,
                        //Defaults to MODERN
                        SeatPositionLabelType.MODERN.name()
                )
        );
        switch (type) {
            case MODERN :
                return translateToModernName(position, tablesize);
            case CLASSIC :
            // Any label type other than MODERN takes this branch and shows the raw enum name.
            default :
                return position.name();
        }
    }

    private String translateToModernName(SeatPosition position, int tablesize) {

        // Example: (MP2, 8) finds the eight-handed map and returns "HJ"; (MP2, 4) finds no map and
        // returns "MP2".
        Map<SeatPosition, String> translated = SEAT_POSITION_TRANSLATION_LOOKUP.get(tablesize);

        if (translated == null) {
            return position.name();
        }

        String result = translated.get(position);

        // Reached, for example, by (UTG1, 7): the table size is known but the seat has no entry,
        // so its enum name is used.
        if (result == null) {
            return position.name();
        }

        return result;
    }

    /**
     * Preferences are read on every lookup, so a changed label style applies to the next label
     * requested.
     */
    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(
                PREFERENCE_FILE,
                Context.MODE_PRIVATE
        );
    }

}
