package app.fragment;

import androidx.fragment.app.Fragment;

/**
 * A {@link FragmentException} for a given {@link androidx.fragment.app.Fragment}.
 */
public final class FragmentStateException extends FragmentException {

	/**
	 * Creates a new FragmentStateException for a given {@link androidx.fragment.app.Fragment} and message.
	 *
	 * @param fragment The Fragment that has caused (is related to) the exception.
	 * @param msg The message describing the cause.
	 */
	public FragmentStateException(Fragment fragment, String msg) {
		// Adds nothing to FragmentException. The distinct type lets callers catch state errors
		// separately.
		super(fragment, msg);
	}
}
