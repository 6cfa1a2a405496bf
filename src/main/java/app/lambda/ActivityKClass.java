/*
 * Fixed class handle for g0_2. It reports g0_2 as its Java class, takes its hash and text from
 * that class, and treats every ActivityKClass instance as equal to every other.
 */
package app.lambda;

import androidx.activity.g0_2;

public final class ActivityKClass implements ClassContainer {
    @Override
    public final Class getJavaClass() {
        return g0_2.class;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result;
        // The second test compares g0_2 with itself and is always true, so equality rests only on
        // the instanceof check.
        if (other instanceof ActivityKClass && g0_2.class.equals(g0_2.class)) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return g0_2.class.hashCode();
    }

    @Override
    public final String toString() {
        return g0_2.class + " (Kotlin reflection is not available)";
    }
}
