/*
 * Stand-in for the native hand evaluator library "omp" (libomp.so) that
 * com.calnenia.postflopplus.combinatorics.NativePokerHandComboEvaluator loads with
 * System.loadLibrary("omp"). The real library is not in the tree; this is a small
 * plain-C evaluator with the same JNI entry points.
 *
 * Cards are ints 0..51: index = 4 * rank + suit, rank 0 = deuce .. 12 = ace, suit 0..3.
 * A hand of 2..7 cards is scored as (category << 12) | order, where category
 * (value / 4096) is 1 high card, 2 pair, 3 two pair, 4 trips, 5 straight, 6 flush,
 * 7 full house, 8 quads, 9 straight flush, and order ranks hands within a category
 * (higher is better; equal hands score equal). Straights and flushes need 5 cards.
 * An index outside 0..51 or a repeated card scores 0.
 */
#include <jni.h>

#define SHIFT 12

/* C(n, k) for 0 <= n <= 13, 0 <= k <= 5 */
static int choose(int n, int k) {
    int r = 1, i;
    if (k > n) return 0;
    for (i = 1; i <= k; i++) r = r * (n - k + i) / i;
    return r;
}

static int bits(int mask) {
    int n = 0;
    for (; mask; mask &= mask - 1) n++;
    return n;
}

/* Order of the k highest ranks set in mask (fewer if fewer are set), by the combinatorial
   number system: a higher set of ranks, compared from the top down, gives a higher number. */
static int kickers(int mask, int k) {
    int r, order = 0;
    if (k > bits(mask)) k = bits(mask);
    for (r = 12; r >= 0 && k > 0; r--) {
        if (mask & (1 << r)) {
            order += choose(r, k);
            k--;
        }
    }
    return order;
}

/* Top rank of the best straight in a rank mask, or -1 (ace plays low in A-2-3-4-5). */
static int straight_top(int mask) {
    int top;
    for (top = 12; top >= 4; top--) {
        int need = 0x1F << (top - 4);
        if ((mask & need) == need) return top;
    }
    if ((mask & 0x100F) == 0x100F) return 3;
    return -1;
}

static int highest(int mask) {
    int r;
    for (r = 12; r >= 0; r--) if (mask & (1 << r)) return r;
    return -1;
}

static int evaluate(const int *cards, int n) {
    int counts[13] = {0};
    int suitMask[4] = {0};
    int all = 0;
    unsigned int used0 = 0, used1 = 0;
    int quads = 0, trips = 0, pairs = 0;
    int i, r, s, top;

    for (i = 0; i < n; i++) {
        int c = cards[i];
        if (c < 0 || c > 51) return 0;
        if (c < 32 ? (used0 & (1u << c)) : (used1 & (1u << (c - 32)))) return 0;
        if (c < 32) used0 |= 1u << c; else used1 |= 1u << (c - 32);
        r = c / 4;
        s = c % 4;
        counts[r]++;
        suitMask[s] |= 1 << r;
        all |= 1 << r;
    }
    for (r = 0; r < 13; r++) {
        if (counts[r] == 4) quads |= 1 << r;
        else if (counts[r] == 3) trips |= 1 << r;
        else if (counts[r] == 2) pairs |= 1 << r;
    }

    for (s = 0; s < 4; s++) {
        if (bits(suitMask[s]) >= 5) {
            top = straight_top(suitMask[s]);
            if (top >= 0) return (9 << SHIFT) | top;
        }
    }
    if (quads) {
        int q = highest(quads);
        return (8 << SHIFT) | (q * 14 + (highest(all & ~(1 << q)) + 1));
    }
    if (trips && (pairs || (trips & (trips - 1)))) {
        int t = highest(trips);
        int p = highest((pairs | trips) & ~(1 << t));
        return (7 << SHIFT) | (t * 13 + p);
    }
    for (s = 0; s < 4; s++) {
        if (bits(suitMask[s]) >= 5) return (6 << SHIFT) | kickers(suitMask[s], 5);
    }
    top = straight_top(all);
    if (top >= 0) return (5 << SHIFT) | top;
    if (trips) {
        int t = highest(trips);
        return (4 << SHIFT) | (t * 78 + kickers(all & ~(1 << t), 2));
    }
    if (pairs && (pairs & (pairs - 1))) {
        int h = highest(pairs);
        int l = highest(pairs & ~(1 << h));
        int k = highest(all & ~(1 << h) & ~(1 << l));
        return (3 << SHIFT) | (h * 196 + l * 14 + (k + 1));
    }
    if (pairs) {
        int p = highest(pairs);
        return (2 << SHIFT) | (p * 286 + kickers(all & ~(1 << p), 3));
    }
    return (1 << SHIFT) | kickers(all, 5);
}

#define JNI_NAME(n) Java_com_calnenia_postflopplus_combinatorics_NativePokerHandComboEvaluator_nativeEvaluateHand##n

JNIEXPORT jint JNICALL JNI_NAME(2)(JNIEnv *env, jobject self, jint c1, jint c2) {
    int cards[] = {c1, c2};
    return evaluate(cards, 2);
}

JNIEXPORT jint JNICALL JNI_NAME(3)(JNIEnv *env, jobject self, jint c1, jint c2, jint c3) {
    int cards[] = {c1, c2, c3};
    return evaluate(cards, 3);
}

JNIEXPORT jint JNICALL JNI_NAME(4)(JNIEnv *env, jobject self, jint c1, jint c2, jint c3, jint c4) {
    int cards[] = {c1, c2, c3, c4};
    return evaluate(cards, 4);
}

JNIEXPORT jint JNICALL JNI_NAME(5)(JNIEnv *env, jobject self, jint c1, jint c2, jint c3, jint c4, jint c5) {
    int cards[] = {c1, c2, c3, c4, c5};
    return evaluate(cards, 5);
}

JNIEXPORT jint JNICALL JNI_NAME(6)(JNIEnv *env, jobject self, jint c1, jint c2, jint c3, jint c4, jint c5, jint c6) {
    int cards[] = {c1, c2, c3, c4, c5, c6};
    return evaluate(cards, 6);
}

JNIEXPORT jint JNICALL JNI_NAME(7)(JNIEnv *env, jobject self, jint c1, jint c2, jint c3, jint c4, jint c5, jint c6, jint c7) {
    int cards[] = {c1, c2, c3, c4, c5, c6, c7};
    return evaluate(cards, 7);
}
