/*
 * Immutable record of one chart slice, holding a title, a color int, a float percentage and an int
 * angle, all fixed at construction without validation and read back through getters.
 */
package app.chart;

public class Slice
{
  private final String sliceTitle;
  private final int color;
  private final float percentageFrom0To100;
  private final int angle;

  public Slice(String sliceTitle, int color, float percentageFrom0To100, int angle)
  {
    this.sliceTitle = sliceTitle;
    this.color = color;
    this.percentageFrom0To100 = percentageFrom0To100;
    this.angle = angle;
  }

  public int getAngle()
  {
    return angle;
  }

  public int getColor()
  {
    return color;
  }

  public float getPercentageFrom0To100()
  {
    return percentageFrom0To100;
  }

  public String getSliceTitle()
  {
    return sliceTitle;
  }
}
