/*
 * Parcelable saved state for a pager that records the selected position and the adapter's own
 * nested state on top of the base saved state. The Parcel constructor and writeToParcel must read
 * and write the same fields in the same order.
 */
package adapters;

import android.os.Parcel;
import android.os.Parcelable;

import app.state.SavedState;
import creators.StateCreator;

public final class PagerSavedState extends SavedState {

    /**
     * Built by a shared creator factory, with 4 selecting this state type.
     */
    public static final Parcelable.Creator<PagerSavedState> CREATOR = new StateCreator(4);

    public Parcelable adapterState;
    public ClassLoader classLoader;
    public int position;

    public PagerSavedState(final Parcel in, ClassLoader loader) {
        super(in, loader);

        // When no loader is passed, this class's own loader is used, both to read the nested
        // adapter state and to keep in classLoader.
        if (loader == null) {
            loader = PagerSavedState.class.getClassLoader();
        }

        // Read order is the base state, then position, then adapterState, matching writeToParcel;
        // changing one side without the other corrupts restored state.
        position = in.readInt();
        adapterState = in.readParcelable(loader);
        classLoader = loader;
    }

    public PagerSavedState(final Parcelable state) {
        super(state);
    }

    @Override
    public String toString() {
        return "FragmentPager.SavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " position=" + position + "}";
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(position);
        parcel.writeParcelable(adapterState, flags);
    }
}
