/*
 * Label styles read from preferences; only MODERN triggers translation by table size.
 */
package com.calnenia.postflopplus.player;

public enum SeatPositionLabelType {
    CLASSIC,
    MODERN
}
