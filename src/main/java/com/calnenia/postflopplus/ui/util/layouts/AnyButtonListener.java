/*
 * Lets a checkbox's owner decide whether a checkbox that is on may be switched off.
 */
package com.calnenia.postflopplus.ui.util.layouts;

public interface AnyButtonListener {
    public abstract boolean allowsToggle();
}
