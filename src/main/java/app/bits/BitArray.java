/*
 * Keeps a growable set of non-negative bit indexes in 64-bit words, with index n in word n >> 6 at
 * bit n & 63. Mutators grow the array on demand, and reads past its end see zeros, so arrays of
 * different lengths can hold the same bits. Iteration is stateful: firstSetBit resets a shared
 * cursor and next advances it through nextSetBit. cardinality, toString and toRangeString drive
 * that same cursor.
 */
package app.bits;

import java.util.NoSuchElementException;

public class BitArray implements Cloneable {
    private static final int LOG_BITS = 6; // 2^6 == 64

    private static final int BIT_MASK = 63;

    /**
     * The array never shrinks, so trailing words may be zero and comparisons must treat them as
     * absent.
     */
    private long[] words;
    private int cursor = 0;

    public BitArray() {
        words = new long[1];
    }

    public BitArray(int index) {
        words = new long[1];
        set(index);
    }

    /**
     * The copy gets its own words but a cursor of 0, so an iteration in progress is not carried
     * over.
     */
    public Object clone() {
        BitArray newCopy = new BitArray();

        newCopy.words = new long[words.length];
        System.arraycopy(words, 0, newCopy.words, 0, words.length);

        return newCopy;
    }

    public void andNot(BitArray other) {
        if (other.words.length > words.length) {
            growWords(other.words.length);
        }
        for (int z = 0; z < other.words.length; z++) {
            // (w | o) ^ o equals w & ~o; for example w=1100 and o=1010 give 1110 ^ 1010 = 0100.
            words[z] = (words[z] | other.words[z]) ^ other.words[z];
        }
    }

    /**
     * Extra words on either side must be all zero, so a one-word array and a three-word array
     * holding the same bits are equal.
     */
    public boolean equalsBits(BitArray other) {
        int commonLength = Math.min(words.length, other.words.length);

        if (commonLength < other.words.length) {
            for (int z = commonLength; z < other.words.length; z++) {
                if (other.words[z] != 0) {
                    return false;
                }
            }
        }
        if (commonLength < words.length) {
            for (int z = commonLength; z < words.length; z++) {
                if (words[z] != 0) {
                    return false;
                }
            }
        }
        for (int z = 0; z < commonLength; z++) {
            if (other.words[z] != words[z]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets bits 0 to index - 1, and an index of 0 or less changes nothing. For index 70, words[0]
     * becomes all ones and the loop then sets indexes 64..69 in words[1].
     */
    public void setUpTo(int index) {
        index--;
        int lastWord = index >> LOG_BITS;

        if (lastWord >= words.length) {
            growWords(lastWord + 1);
        }
        int z = 0;

        for (; z < lastWord; ++z) {
            words[z] = ~0; // all 1's
        }
        // Sets bit positions 0 through index & 63 of the last word: i >>> (index & 63) stays at
        // most 1 until i passes that bit, and i != 0 stops the loop after bit 63.
        for (long i = 1; index >= 0 && i != 0 && (i >>> (index & BIT_MASK)) <= 1; i <<= 1) {
            words[z] |= i;
        }
    }

    /**
     * With no bit set, nextSetBit gives -1, so the cursor returns to 0 and -1 is returned.
     */
    public int firstSetBit() {
        cursor = nextSetBit(0) + 1;
        return cursor - 1;
    }

    /**
     * howMuch is the new total length in words, not an increment.
     */
    private void growWords(int howMuch) {
        long[] newWords = new long[howMuch];

        System.arraycopy(words, 0, newWords, 0, words.length);
        words = newWords;
    }

    public void set(int index) {
        int arrayIndex = index >> LOG_BITS;

        if (arrayIndex >= words.length) {
            growWords(arrayIndex + 1);
        }
        words[arrayIndex] |= (1L << (index & BIT_MASK));
    }

    /**
     * Every index set in every must be a valid position in allBitArrays, and the walk moves
     * every's cursor.
     */
    public void unionEach(BitArray[] allBitArrays, BitArray every) {
        int i = every.firstSetBit();

        while (i != -1) {
            union(allBitArrays[i]);
            i = every.next();
        }
    }

    public void intersect(BitArray y) {
        int commonLength = Math.min(words.length, y.words.length);
        int z = 0;

        for (; z < commonLength; z++) {
            words[z] &= y.words[z];
        }
        if (words.length > y.words.length) {
            for (z = y.words.length; z < words.length; z++) {
                words[z] = 0;
            }
        }
    }

    public boolean intersects(BitArray other) {
        int commonLength = Math.min(words.length, other.words.length);

        for (int z = 0; z < commonLength; z++) {
            if ((words[z] & other.words[z]) != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean isSet(int index) {
        int arrayIndex = index >> LOG_BITS;

        if (arrayIndex >= words.length) {
            return false;
        } else {
            return (words[arrayIndex] & (1L << (index & BIT_MASK))) != 0L;
        }
    }

    public boolean isEmpty() {
        for (int i = 0; i < words.length; i++) {
            if (words[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every bit of incoming must be set here. Its extra words must be zero, while extra words here
     * are ignored.
     */
    public boolean containsAll(BitArray incoming) {
        int commonLength = Math.min(words.length, incoming.words.length);

        if (commonLength < incoming.words.length) {
            for (int i = commonLength; i < incoming.words.length; i++) {
                if (incoming.words[i] != 0) {
                    return false;
                }
            }
        }
        for (int i = 0; i < commonLength; i++) {
            if ((incoming.words[i] & words[i]) != incoming.words[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * After the last set bit this returns -1 and resets the cursor to 0, so a further call starts
     * over.
     */
    public int next() {
        cursor = nextSetBit(cursor) + 1;
        return cursor - 1;
    }

    /**
     * Walking the shared cursor resets any iteration a caller has in progress.
     */
    public int cardinality() {
        int count = 0;
        int bitPos = firstSetBit();

        while (bitPos != -1) {
            bitPos = next();
            count++;
        }
        return count;
    }

    /**
     * Runs of three or more set bits print as a-b and shorter runs as single entries; for example
     * bits {1,2,3,5} print 1-3, then 5.
     */
    public String toRangeString() {
        String result = "(";
        int bitPos = firstSetBit();
        boolean first = true;
        while (bitPos != -1) {
            if (!first) {
                result += xorDecode("");
            } else {
                first = false;
            }
            result += bitPos;
            if (isSet(bitPos + 1) && isSet(bitPos + 2)) {
                result += "-";

                // Each next() lands on bitPos + 1, which was just checked as set, so the loop ends
                // on the run's last bit.
                while (isSet(bitPos + 1)) {
                    bitPos = next();
                }

                result += bitPos;
            }
            bitPos = next();
        }
        result += ")";
        return result;
    }

    /**
     * mutate method
     */
    public void clear(int bit0) throws NoSuchElementException {
        int pos = bit0;
        int wordNumber = pos >> LOG_BITS;

        // Bits beyond the array are already clear.
        if (wordNumber >= words.length) {
            return;
        }
        words[wordNumber] &= (~(1L << (pos & BIT_MASK)));
    }

    /**
     * Returns the index of the first set bit at or after bit0, or -1 if there is none.
     */
    public int nextSetBit(int bit0) {
        int targetWordNumber = bit0 >> LOG_BITS;
        int wordNumber = targetWordNumber;

        while ((wordNumber < words.length) && (words[wordNumber] == 0)) {
            wordNumber++;
        }
        if (wordNumber == words.length) {
            return -1;
        }
        long word = words[wordNumber];
        // Only bit0's own word must skip the bits below bit0; if no bit at or above bit0 is set
        // there, the search moves on to the next nonzero word.
        if (wordNumber == targetWordNumber) {
            int pos = bit0;
            long i = 1L << (pos & BIT_MASK);

            while (((i & word) == 0) && (i != Long.MIN_VALUE)) {
                i <<= 1;
                pos++;
            }
            if ((i & word) != 0) {
                return pos;
            }
            wordNumber++;

            while ((wordNumber < words.length) && (words[wordNumber] == 0)) {
                wordNumber++;
            }
            if (wordNumber == words.length) {
                return -1;
            }
            word = words[wordNumber];
        }
        // pos starts at the word's first index, for example 128 for word 2, and then adds the
        // offset of the word's lowest set bit.
        int pos = (wordNumber << LOG_BITS);
        long i = 1;

        while (((i & word) == 0) && (i != Long.MIN_VALUE)) {
            i <<= 1;
            pos++;
        }
        if ((i & word) == 0) {
            return -1;
        }
        return pos;
    }

    public String toString() {
        String result = "(";
        int bitPos = firstSetBit();
        boolean first = true;

        while (bitPos != -1) {
            if (!first) {
                result += xorDecode("");
            } else {
                first = false;
            }
            result += bitPos;
            bitPos = next();
        }
        result += ")";
        return result;
    }

    public void union(BitArray y) {
        if (y.words.length > words.length) {
            growWords(y.words.length);
        }
        for (int z = 0; z < y.words.length; z++) {
            words[z] |= y.words[z];
        }
    }

    /**
     * XORs each character with one of five values, picked by its position modulo 5.
     */
    private static String xorDecode(String in) {
        char encCode[] = in.toCharArray();
        int encCodeLen = encCode.length;

        for (int decodeIndex = 0; decodeIndex < encCodeLen; decodeIndex++) {
            switch (decodeIndex % 5) {
                case 0:
                    encCode[decodeIndex] = (char) (encCode[decodeIndex] ^ 12);
                    break;
                case 1:
                    encCode[decodeIndex] = (char) (encCode[decodeIndex] ^ 9);
                    break;
                case 2:
                    encCode[decodeIndex] = (char) (encCode[decodeIndex] ^ 4);
                    break;
                case 3:
                    encCode[decodeIndex] = (char) (encCode[decodeIndex] ^ 103);
                    break;
                default:
                    encCode[decodeIndex] = (char) (encCode[decodeIndex] ^ 108);
            }
        }
        return new String(encCode);
    }
}
