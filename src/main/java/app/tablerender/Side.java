/*
 * Two-value enum naming a left or a right side.
 */
package app.tablerender;

public enum Side {
    LEFT,
    RIGHT
}
