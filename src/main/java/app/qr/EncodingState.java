/*
 * Immutable snapshot of one encoding path, made up of the current mode, the length of an open run,
 * the total bit cost and a linked chain of Tokens. Each method returns a new state that extends
 * the chain with SimpleToken or ShiftToken nodes and adds their cost, so several candidate states
 * can share one prefix. MODE_CHANGE_CODES entries pack the emitted code in their low 16 bits and
 * its bit length in the high bits. isBetterThan lets a caller drop candidates that cost more.
 */
package app.qr;

public final class EncodingState {
    public static final EncodingState INITIAL = new EncodingState(Token.EMPTY, 0, 0, 0);

    public final int mode;

    public final int length;

    public final int bits;

    public final Token model;

    public EncodingState(Token model, int mode, int length, int bits) {
        this.model = model;
        this.mode = mode;
        this.length = length;
        this.bits = bits;
    }

    public final EncodingState withCharacter(int position) {
        EncodingState s = this;
        Token newModel = s.model;
        int newMode = s.mode;
        int newBits = s.bits;

        // Modes 4 and 2 first change to mode 0, using that mode's entry for target 0.
        if (newMode == 4 || newMode == 2) {
            int[] packed = EncoderTables.MODE_CHANGE_CODES[newMode];
            newMode = 0;
            int extra = packed[0];
            int bitcount = extra >> 16;
            newModel = new SimpleToken(newModel, extra & 0xffff, bitcount);
            newBits += bitcount;
        }

        int newLength = s.length;
        int log2;
        // Cost of one more run character: 18 bits when the run starts (length 0) or reaches 31, 9
        // at length 62, 8 otherwise; for example, three characters cost 18 + 8 + 8 = 34.
        if (newLength == 0 || newLength == 31) {
            log2 = 18;
        } else if (newLength == 62) {
            log2 = 9;
        } else {
            log2 = 8;
        }

        s = new EncodingState(newModel, newMode, newLength + 1, newBits + log2);
        // At 2078 characters the run is closed at position + 1, so the next character starts a
        // fresh run.
        if (s.length == 2078) {
            s = s.endSegment(position + 1);
        }

        return s;
    }

    public final EncodingState endSegment(int position) {
        if (this.length == 0) {
            return this;
        }

        // Records the run's start (position minus length) and its length; bits stay the same
        // because withCharacter already counted them.
        Token newModel = new ShiftToken(this.model, position - this.length, this.length);
        return new EncodingState(newModel, this.mode, 0, this.bits);
    }

    public final boolean isBetterThan(EncodingState other) {
        int packed = EncoderTables.MODE_CHANGE_CODES[mode][other.mode];
        int extra = packed >> 16;
        int newModeBits = bits + extra;

        // Adds 10 bits when the other state has an open run and this one has none or a longer one,
        // so a tie on cost alone is not enough in that case.
        if (other.length > 0 && (length == 0 || length > other.length)) {
            newModeBits += 10;
        }

        return newModeBits <= other.bits;
    }

    public final EncodingState addTransition(int newMode, int value) {
        int newBits = bits;
        Token newModel = model;

        if (newMode != mode) {
            int packed = EncoderTables.MODE_CHANGE_CODES[mode][newMode];
            int extra = packed >> 16;
            newModel = new SimpleToken(newModel, packed & 0xffff, extra);
            newBits += extra;
        }

        int nRawBits = newMode == 2 ? 4 : 5;
        newModel = new SimpleToken(newModel, value, nRawBits);
        return new EncodingState(newModel, newMode, 0, newBits + nRawBits);
    }

    public final EncodingState addNumeric(int curMode, int nRawBits) {
        // Emits a shift code (4 bits from mode 2, else 5), then the value in 5 bits, and stays in
        // the same mode; from mode 0 this adds 10 bits.
        int bits = (this.mode == 2) ? 4 : 5;
        int delta = EncoderTables.SHIFT_CODES[this.mode][curMode];
        Token newModel = new SimpleToken(this.model, delta, bits);
        newModel = new SimpleToken(newModel, nRawBits, 5);
        return new EncodingState(newModel, this.mode, 0, this.bits + bits + 5);
    }

    @Override
    public final String toString(){
        return String.format("%s bits=%d bytes=%d", EncoderTables.MODE_NAMES[mode], bits, length);
    }
}
