package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import a5.SavedStateCreator;

/** Base class for saved View state classes. */
public abstract class SavedState implements Parcelable
{
  /** Stands in for a missing superclass state when reading from a parcel. */
  public static final EmptyState EMPTY_STATE = new EmptyState();

  /**
   * Leaves superState null, which writeToParcel writes as a null parcelable.
   */
  public SavedState()
  {
    this.superState = null;
  }

  @Override
  public final int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags)
  {
    out.writeParcelable(superState, flags);
  }

  public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator(9);

  public final Parcelable superState;

  /**
   * Create an new SavedState instance.
   *
   * @param superState The state of the superclass of this view
   */
  public SavedState(Parcelable superState)
  {
    if (superState == null)
    {
      throw new IllegalArgumentException("superState must not be null");
    }
    //noinspection ObjectEquality
    this.superState = superState != EMPTY_STATE ? superState : null;
  }

  /** Constructor used when reading from a parcel. */
  public SavedState(Parcel in, ClassLoader loader)
  {
    Parcelable superState = in.readParcelable(loader);
    // A missing superclass state is read back as EMPTY_STATE, so it can be passed to the public
    // constructor without failing its null check.
    this.superState = superState != null ? superState : EMPTY_STATE;
  }
}
