/*
 * Lists the color choices for a shared hand, each tied to a color resource, with a lookup that
 * ignores case and returns null for unknown names.
 */
package com.calnenia.postflopplus.sharedhands;

import com.calnenia.postflopplus.R;

public enum VelteNixColorType {

    RED(R.color.shared_hand_color_type_red),
    BLUE(R.color.shared_hand_color_type_blue),
    GREEN(R.color.shared_hand_color_type_green),
    PURPLE(R.color.shared_hand_color_type_purple),
    ORANGE(R.color.shared_hand_color_type_orange),
    PINK(R.color.shared_hand_color_type_pink);

    private int colorResourceId;

    VelteNixColorType(int colorResourceId) {
        this.colorResourceId = colorResourceId;
    }

    public static VelteNixColorType valueOfSafely(String value) {
        for (VelteNixColorType theType : VelteNixColorType.values()) {
            // Unlike ShareHandTagType, the match ignores case, so "red" or "Red" both give RED.
            // Null or unknown input returns null.
            if (theType.name().equalsIgnoreCase(value)) {
                return theType;
            }
        }

        return null;
    }

    public int getColorResourceId() {
        return colorResourceId;
    }
}
