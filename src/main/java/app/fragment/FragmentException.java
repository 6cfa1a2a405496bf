package app.fragment;

import androidx.fragment.app.c0;

/**
 * Represents an Exception related to a {@link c0}.
 */
public abstract class FragmentException extends RuntimeException {

	/**
	 * Creates a new FragmentException for a given {@link c0} and message.
	 *
	 * @param fragment The c0 that has caused (is related to) the exception.
	 * @param msg The message describing the cause.
	 */
	public FragmentException(c0 fragment, String msg) {
		// Only a message is kept. No cause exception is attached.
		super(msg);
		// Stored as given, with no null check.
		this.fragment = fragment;
	}

	/**
	 * Field indicating the c0 that is implied to have caused this exception.
	 */
	public final c0 fragment;
}
