package app.fragment;

import androidx.fragment.app.c0;

/**
 * A {@link FragmentException} for a given {@link androidx.fragment.app.c0}.
 */
public final class FragmentStateException extends FragmentException {

	/**
	 * Creates a new FragmentStateException for a given {@link androidx.fragment.app.c0} and message.
	 *
	 * @param fragment The c0 that has caused (is related to) the exception.
	 * @param msg The message describing the cause.
	 */
	public FragmentStateException(c0 fragment, String msg) {
		// Adds nothing to FragmentException. The distinct type lets callers catch state errors
		// separately.
		super(fragment, msg);
	}
}
