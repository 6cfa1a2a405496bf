/*
 * Saved view state that adds one int scroll position to the base state. The Parcel constructor
 * reads it after the superclass data, matching the order in which writeToParcel writes it.
 */
package ui.scroll;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ScrollViewSavedState extends View.BaseSavedState {
    /**
     * Parcelable classes need this static CREATOR so the framework can rebuild the state from a
     * Parcel.
     */
    public static final Parcelable.Creator<ScrollViewSavedState> CREATOR = new parcel.SavedStateCreator(24);
    public int scrollPosition;

    public ScrollViewSavedState(Parcel source) {
        super(source);
        this.scrollPosition = source.readInt();
    }

    public ScrollViewSavedState(Parcelable superState) {
        // scrollPosition starts at 0 here until the owning view sets it.
        super(superState);
    }

    @Override
    public final String toString() {
        return "HorizontalScrollView.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " scrollPosition=" + this.scrollPosition + "}";
    }

    @Override
    public final void writeToParcel(Parcel out, int i) {
        super.writeToParcel(out, i);
        out.writeInt(this.scrollPosition);
    }
}
