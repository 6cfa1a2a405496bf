/*
 * Declares six native evaluators taking two to seven int card arguments and returning an int, all
 * bound to the "omp" shared library that the static initializer loads when the class is first
 * initialized.
 */
package com.calnenia.postflopplus.combinatorics;

public class NativePokerHandComboEvaluator {
    // Load the native library
    static {
        // If the library cannot be found, this throws UnsatisfiedLinkError and class
        // initialization fails, so no native method can be called.
        System.loadLibrary("omp");
    }

    // The native methods to evaluate hands of different sizes
    public native int nativeEvaluateHand2(int card1, int card2);

    public native int nativeEvaluateHand3(int card1, int card2, int card3);

    public native int nativeEvaluateHand4(int card1, int card2, int card3, int card4);

    public native int nativeEvaluateHand5(int card1, int card2, int card3, int card4, int card5);

    public native int nativeEvaluateHand6(int card1, int card2, int card3, int card4, int card5, int card6);

    public native int nativeEvaluateHand7(int card1, int card2, int card3, int card4, int card5, int card6, int card7);
}
