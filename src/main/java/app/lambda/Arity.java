package app.lambda;

import app.function.CallableMarker;

/**
 * Callable marker extended with getArity, which returns an integer arity.
 */
public interface Arity extends CallableMarker {
    public int getArity();
}
