/*
 * Lists the tag choices for a shared hand, each tied to a drawable icon resource, with a lookup
 * that returns null for unknown names.
 */
package com.calnenia.postflopplus.sharedhands;

import com.calnenia.postflopplus.R;

public enum ShareHandTagType {

    STAR(R.drawable.ic_veltenix_tag_type_star),
    FLAG(R.drawable.ic_shared_hand_tag_type_flag),
    KNIGHT(R.drawable.ic_shared_hand_tag_type_knight),
    MOON(R.drawable.ic_shared_hand_tag_type_moon),
    PIN(R.drawable.ic_shared_hand_tag_type_pin),
    SHIELD(R.drawable.ic_shared_hand_tag_type_shield);

    private int imageResourceId;

    ShareHandTagType(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    /**
     * Matches names exactly and case-sensitively, so "STAR" finds STAR but "star" gives null. Null
     * or unknown input returns null, where Enum.valueOf would throw.
     */
    public static ShareHandTagType valueOfSafely(String value) {
        for (ShareHandTagType theType : ShareHandTagType.values()) {
            if (theType.name().equals(value)) {
                return theType;
            }
        }

        return null;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

}
