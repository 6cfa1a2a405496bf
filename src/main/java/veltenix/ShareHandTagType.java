/*
 * Six icons a shared hand can be tagged with. Each one is bound to an Android drawable resource
 * id, which getImageResourceId returns for the UI to draw.
 */
package veltenix;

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

    public int getImageResourceId() {
        return imageResourceId;
    }
}
