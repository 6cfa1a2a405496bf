/*
 * Lets a caller ask for the game format without knowing the concrete type.
 */
package app.valvirex.spot;

public interface FormatProvider {
    GameType getFormat();
}
