/*
 * Two seat orientations, out of position and in position, labelled by their constant names.
 */
package com.calnenia.postflopplus.performance;

public enum PositionType {
    OOP,
    IP;

    public String getLabel() {
        return name();
    }
}
