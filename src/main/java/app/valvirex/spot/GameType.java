package app.valvirex.spot;

import com.calnenia.postflopplus.ui.spot.TabLabel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Tab order comes from priorityOrder, not from the order the constants are declared. Reordering
 * constants leaves tabs unchanged unless the numbers change too.
 */
public enum GameType implements TabLabel {
    MTT(0, "MTT", "MTT", "#5bb17a",  false),
    CASH(1, "Cash", "Cash", "#FF4081", false),
    /**
     * Only this format sets showTablesize to true.
     */
    SPIN_AND_GO(2, "Spins", "Spins", "#7C4DFF", true),
    HEADS_UP(3, "HU", "Heads Up", "#EB6136", false);

    private int priorityOrder;

    private final String shortLabel;
    private final String fullLabel;
    private String tableHexColorString;
    private final boolean showTablesize;

    GameType(int priorityOrder, String shortLabel, String fullLabel, String tableHexColorString, boolean showTablesize) {
        this.priorityOrder = priorityOrder;
        this.shortLabel = shortLabel;
        this.fullLabel = fullLabel;
        this.tableHexColorString = tableHexColorString;
        this.showTablesize = showTablesize;
    }

    public static int priorityOf(GameType spotFormat) {
        return spotFormat.priorityOrder;
    }

    public static List<GameType> getAllOrdered() {
        // Copied into an ArrayList so the caller gets its own growable list to sort and change.
        List<GameType> permutableFormats = new ArrayList<>(Arrays.asList(GameType.values()));
        Collections.sort(permutableFormats, new Comparator<GameType>() {
            @Override
            public int compare(GameType lhs, GameType rhs) {
                // Ascending priority gives MTT(0), Cash(1), Spins(2), HU(3). Collections.sort is
                // stable, so equal priorities keep declaration order.
                return Integer.compare(GameType.priorityOf(lhs), GameType.priorityOf(rhs));
            }
        });
        return permutableFormats;
    }

    @Override
    public String getLabel() {
        // Upper-cases the full label, so "Heads Up" becomes "HEADS UP". The default locale
        // applies.
        return getFullLabel().toUpperCase();
    }

    public String getFullLabel() {
        return fullLabel;
    }

    public int getPriorityOrder() {
        return priorityOrder;
    }

    public String getShortLabel() {
        return shortLabel;
    }

    public String getTableHexColorString() {
        return this.tableHexColorString;
    }

    public boolean isShowTablesize() {
        return showTablesize;
    }
}
