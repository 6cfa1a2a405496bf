/*
 * Helpers for building a 2D barcode. They draw a nested-square finder pattern into a BitGrid,
 * stuff a bit stream into fixed-width words so that no word is all ones or all zeros in its upper
 * bits, and append Reed-Solomon check words over a Galois field chosen by word size. encodeWords
 * reads only whole words from its input; any trailing partial word is dropped.
 */
package app.qr;

import app.ecc.ErrorCorrectionEncoder;
import app.field.FiniteField;
import app.matrix.BitGrid;
import app.matrix.BitList;

public abstract class MatrixEncoder {

    public static final int[] EMPTY_INT_ARRAY = {};

    public static void placeFinderPattern(BitGrid targetArray, int center, int size) {
        // Draws square rings at even radii below size; for size 5 that means rings of radius 0, 2
        // and 4, with the odd radii left unset.
        for (int d = 0; d < size; d += 2) {
            int start = center - d;
            for (int i = start; i <= center + d; i++) {
                targetArray.set(i, start);
                targetArray.set(i, center + d);
                targetArray.set(start, i);
                targetArray.set(center + d, i);
            }
        }

        // Three cells around corner (start, start) and three with first coordinate center + size,
        // all at radius size, outside every drawn ring.
        int start = center - size;
        targetArray.set(start, start);
        targetArray.set(start + 1, start);
        targetArray.set(start, start + 1);

        targetArray.set(center + size, start);
        targetArray.set(center + size, start + 1);
        targetArray.set(center + size, center + size - 1);
    }

    public static BitList encodeWords(BitList bits, int numTotalBytes, int wordBits) {
        int size = bits.size;

        BitList stuffedBits = bits;
        int numDataWords = size / wordBits;

        FiniteField dataField = null;

        switch (wordBits) {
            case 4:
                dataField = FiniteField.FIELD_4;
                break;
            case 6:
                dataField = FiniteField.FIELD_6;
                break;
            case 8:
                dataField = FiniteField.FIELD_8;
                break;
            case 10:
                dataField = FiniteField.FIELD_10;
                break;
            case 12:
                dataField = FiniteField.FIELD_12;
                break;
            default:
                throw new IllegalArgumentException("Unsupported word size " + wordBits);
        }

        ErrorCorrectionEncoder reedSolomonEncoder = new ErrorCorrectionEncoder(dataField);
        // numTotalBytes is divided by the word size, so it acts as a bit count: 100 with 8-bit
        // words gives 12 words and 100 % 8 = 4 zero pad bits at the front.
        int numTotalWords = numTotalBytes / wordBits;
        // The input's whole words must not outnumber numTotalWords, or this array overflows.
        int[] messageWords = new int[numTotalWords];

        int numBitWords = stuffedBits.size / wordBits;
        for (int i = 0; i < numBitWords; i++) {
            int value = 0;
            for (int j = 0; j < wordBits; j++) {
                // Packs bits most significant first: bit j of a word lands at position wordBits -
                // 1 - j.
                value |= stuffedBits.get(i * wordBits + j) ? 1 << wordBits - j - 1 : 0;
            }
            messageWords[i] = value;
        }

        int numCheckWords = numTotalWords - numDataWords;
        // messageWords is emitted unchanged after this call, so any check words must be written
        // into it by encode.
        reedSolomonEncoder.encode(messageWords, numCheckWords);

        int numPadBits = numTotalBytes % wordBits;

        BitList result = new BitList();
        result.appendBits(0, numPadBits);

        for (int i = 0; i < numTotalWords; i++) {
            result.appendBits(messageWords[i], wordBits);
        }
        return result;
    }

    public static BitList stuffBits(BitList bits, int wordBits) {
        BitList origOut = new BitList();

        int n = bits.size;
        // All ones except the lowest bit; for 4-bit words, MAX is 14, binary 1110.
        int MAX = (1 << wordBits) - 2;

        for (int i = 0; i < n; i += wordBits) {
            int word = 0;

            for (int j = 0; j < wordBits; j++) {
                if (i + j < n) {
                    word |= bits.get(i + j) ? (1 << wordBits - 1 - j) : 0;
                } else {
                    // Positions past the input are padded with 1s.
                    word |= 1 << wordBits - 1 - j;
                }
            }

            // When the upper bits are all ones, the word goes out with its low bit cleared, and
            // i-- makes the next word start on that dropped bit; with 4-bit words, 1111 is written
            // as 1110.
            if ((word & MAX) == MAX) {
                origOut.appendBits(word & MAX, wordBits);
                i--;
                continue;
            }

            // When the upper bits are all zeros, the low bit is forced to 1 and the last input bit
            // is read again; 0000 is written as 0001.
            if ((word & MAX) == 0) {
                origOut.appendBits(word | 1, wordBits);
                i--;
                continue;
            }

            origOut.appendBits(word, wordBits);
        }

        return origOut;
    }

}
