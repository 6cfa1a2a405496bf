package app.arrays;

/**
 * ArrayUtils provides static utility methods for implementing general
 * operations on arrays.
 */
public abstract class ArrayUtils {

	/**
	 * EMPTY_OBJECT_ARRAY is a constant to represent an empty array.
	 */
	public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

	/**
	 * EMPTY_INT_ARRAY is a constant to represent an empty, integer array.
	 */
	public static final int[] EMPTY_INT_ARRAY = new int[0];

	/**
	 * Indicates that the binary search key has not been located in the array.
	 */
	private static final int NOT_FOUND = -1;

	/**
	 * Binary search over the first {@code length} elements of a sorted array.
	 *
	 * @param array 
	 * 		The array to search.
	 * @param length 
	 * 		The length of the array to search.
	 * @param key 
	 * 		The key to search for.
	 * @return The index of the key if it was found; otherwise the bitwise
	 *   complement of the index at which the key would be inserted, so that
	 *   the result becomes -(insertionPoint+1).
	 */
	public static final int binarySearchInts(int length, int key, int[] array) {
		// Requires array[0..length) sorted ascending. With length 0 the loop never runs and the
		// result is ~0 = -1. With duplicates, any matching index may be returned.
		int foundIndex;
		int start = 0;
		int end = length - 1;
		foundIndex = NOT_FOUND;
		while (start <= end) {
			int index = 0;
			// The unsigned shift keeps the midpoint correct even if start + end overflows.
			index = (start + end) >>> 1;
			int midValue = array[index];
			if (midValue == key) {
				foundIndex = index;
				break;
			} else if (midValue < key) {
				// Value is to the right: ignore all below the middle
				// (note that start is modified, end is not).
				start = index + 1;
			} else {
				// Value is to the left: ignore all above the middle
				// (note that end is modified, start is not).
				end = index - 1;
			}
		}
		// A found index is never negative, so the -1 sentinel cannot clash with a real hit.
		if (foundIndex == NOT_FOUND) {
			/*
			 * The key was not found: start is the insertion point.
			 */
			foundIndex = start;
			/*
			 * Return the bitwise complement of the insertion point:
			 * 	  ~foundIndex = -(foundIndex+1);
			 */
			foundIndex = ~foundIndex;
		}
		return foundIndex;
	}

	/**
	 * Binary search over the first {@code length} elements of a sorted array.
	 *
	 * @param searchArray 
	 * 		The array to search.
	 * @param length 
	 * 		The length of elements in the search array to search.
	 * @param searchKey 
	 * 		The key to search for.
	 * @return The index of the key if it was found; otherwise the bitwise
	 *   complement of the index at which the key would be inserted, so that
	 *   the result becomes -(insertionPoint+1).
	 */
	public static final int binarySearchLongs(long[] searchArray, int length, long searchKey) {
		// Same contract and edge cases as binarySearchInts, over long values.
		int foundIndex;
		int start = 0;
		int end = length - 1;
		foundIndex = NOT_FOUND;
		while (start <= end) {
			int index = 0;
			index = (start + end) >>> 1; // avoids possible overflow
			long midValue = searchArray[index];
			// Explicit comparisons are used because subtracting two longs could overflow and give
			// the wrong sign.
			int comparison = 0;
			if (midValue == searchKey) {
				comparison = 0;
			} else if (midValue < searchKey) {
				comparison = 1;
			} else {
				comparison = -1;
			}
			if (comparison < 0) {
				end = index - 1;
			} else if (comparison > 0) {
				start = index + 1;
			} else {
				foundIndex = index;
				break;
			}
		}
		if (foundIndex == NOT_FOUND) {
			/*
			 * The key was not found: start is the insertion point.
			 */
			foundIndex = start;
			/*
			 * Return the bitwise complement of the insertion point:
			 * 	  ~foundIndex = -(foundIndex+1);
			 */
			foundIndex = ~foundIndex;
		}
		return foundIndex;
	}

	/**
	 * Throws an IllegalArgumentException with the provided message.
	 * @param msg The message.
	 * @throws IllegalArgumentException always, with the given message.
	 */
	public static final void throwIllegalArgument(String msg) {
		// Declared void, so callers still need their own return or throw to satisfy the compiler.
		throw new IllegalArgumentException(msg);
	}
}
