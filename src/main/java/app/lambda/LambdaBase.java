/*
 * Base for serializable function objects that store a fixed arity and print as their first
 * directly declared generic interface.
 */
package app.lambda;

import java.io.Serializable;

public abstract class LambdaBase implements Arity, Serializable {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        // A subclass must declare at least one interface itself, or index 0 is out of range.
        String rendered = getClass().getGenericInterfaces()[0].toString();
        // Strip the package of the functional interface
        if (rendered.startsWith("kotlin.jvm.functions.")) {
            // 21 is the length of "kotlin.jvm.functions.", so kotlin.jvm.functions.Function1<...>
            // prints as Function1<...>.
            rendered = rendered.substring(21);
        }
        return rendered;
    }
}
