/*
 * Six colors a shared hand can be marked with. Each one is bound to an Android color resource id,
 * which getColorResourceId returns for the UI to resolve.
 */
package veltenix;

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

    public int getColorResourceId() {
        return colorResourceId;
    }
}
