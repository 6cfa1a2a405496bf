/*
 * Holds one champion's name, an overall final position, and separate weekly and monthly lists of
 * final positions. Both list getters create an empty list on first use, so callers never get null
 * from them unless they read again after setting null.
 */
package app.leaderboard3;

import java.util.ArrayList;
import java.util.List;

public class ChampionStanding {

    /**
     * The list created here is stored in the field, so elements a caller adds to the returned list
     * stay on this object. If the setter is later called with null, the next call creates a new
     * empty list.
     */
    public List<FinalPosition> getMonthlyFinalPositions() {
        if (monthlyFinalPositions == null) {
            monthlyFinalPositions = new ArrayList<>();
        }
        return monthlyFinalPositions;
    }

    public String getName() {

        return name;
    }

    public FinalPosition getPosition() {
        return position;
    }

    /**
     * Works like the monthly getter: an empty list is created, stored and returned when the field
     * is null.
     */
    public List<FinalPosition> getWeeklyFinalPositions() {
        if (weeklyFinalPositions == null) {
            weeklyFinalPositions = new ArrayList<>();
        }
        return weeklyFinalPositions;
    }

    public void setMonthlyFinalPositions(List<FinalPosition> monthlyFinalPositions) {
        this.monthlyFinalPositions = monthlyFinalPositions;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(FinalPosition position) {
        this.position = position;
    }

    public void setWeeklyFinalPositions(List<FinalPosition> weeklyFinalPositions) {
        this.weeklyFinalPositions = weeklyFinalPositions;
    }

    private List<FinalPosition> monthlyFinalPositions;

    private String name;

    private FinalPosition position;

    private List<FinalPosition> weeklyFinalPositions;
}
