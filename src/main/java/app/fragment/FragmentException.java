package app.fragment;

import androidx.fragment.app.Fragment;

/**
 * Represents an Exception related to a {@link Fragment}.
 */
public abstract class FragmentException extends RuntimeException {

	/**
	 * Creates a new FragmentException for a given {@link Fragment} and message.
	 *
	 * @param fragment The Fragment that has caused (is related to) the exception.
	 * @param msg The message describing the cause.
	 */
	public FragmentException(Fragment fragment, String msg) {
		// Only a message is kept. No cause exception is attached.
		super(msg);
		// Stored as given, with no null check.
		this.fragment = fragment;
	}

	/**
	 * Field indicating the Fragment that is implied to have caused this exception.
	 */
	public final Fragment fragment;
}
