/*
 * The two seats, out of position and in position. getLabel returns the constant's name, "OOP" or
 * "IP".
 */
package com.calnenia.postflopplus.performance;

public enum Position {
    OOP, IP;

    public String getLabel() {
        return name();
    }

}
