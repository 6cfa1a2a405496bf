package app.fragment;

import androidx.fragment.app.Fragment;

/**
 * A {@link FragmentException} for a given {@link Fragment}.
 */
public final class FragmentTargetException extends FragmentException {

	/**
	 * Creates a new FragmentTargetException for a given {@link Fragment} and message.
	 *
	 * @param fragment The Fragment that has caused (is related to) the exception.
	 * @param msg The message describing the cause.
	 */
	public FragmentTargetException(Fragment fragment, String msg) {
		// Adds nothing to FragmentException. The distinct type lets callers catch target errors
		// separately.
		super(fragment, msg);
	}
}
