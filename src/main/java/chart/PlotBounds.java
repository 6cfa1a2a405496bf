package chart;

/**
 * Pixel bounds of the plot area inside a chart view: left and right x, top and bottom y.
 */
public class PlotBounds {
    private final int leftX;
    private final int rightX;
    private final int topY;
    private final int bottomY;

    public PlotBounds(int leftX, int rightX, int topY, int bottomY) {
        this.leftX = leftX;
        this.rightX = rightX;
        this.topY = topY;
        this.bottomY = bottomY;
    }

    public int getLeftX() {
        return leftX;
    }

    public int getBottomY() {
        return bottomY;
    }

    public int getWidth() {
        return rightX - leftX;
    }

    public int getHeight() {
        return bottomY - topY;
    }
}
