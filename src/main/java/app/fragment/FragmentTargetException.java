package app.fragment;

import androidx.fragment.app.c0;

/**
 * A {@link FragmentException} for a given {@link c0}.
 */
public final class FragmentTargetException extends FragmentException {

	/**
	 * Creates a new FragmentTargetException for a given {@link c0} and message.
	 *
	 * @param fragment The c0 that has caused (is related to) the exception.
	 * @param msg The message describing the cause.
	 */
	public FragmentTargetException(c0 fragment, String msg) {
		// Adds nothing to FragmentException. The distinct type lets callers catch target errors
		// separately.
		super(fragment, msg);
	}
}
