/*
 * Holds a 20-byte key as a KeySpec. Construction checks that the source array has enough bytes
 * from the offset onward and keeps a private copy, so later changes to the caller's array do not
 * reach it. getKey hands out a fresh clone on each call.
 */
package com.ibm.crypto.provider;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

public class SealKeySpec implements KeySpec {

    private byte[] keyBytes;

    public SealKeySpec(byte[] key) throws InvalidKeyException {
        // Uses offset 0, so any array of 20 or more bytes is accepted and only its first 20 bytes
        // are kept.
        this(key, 0);
    }

    // Copies the 20 key bytes starting at ofs
    public SealKeySpec(byte[] key, int ofs) throws InvalidKeyException {

        // The checks run in this order: null, empty, nothing left after ofs, fewer than 20 left.
        // For example, length 25 with ofs 10 leaves 15 bytes and fails the last check.
        if (null == key)
            throw new InvalidKeyException(STRINGS[3]);

        if (0 == key.length)
            throw new InvalidKeyException(STRINGS[1]);

        if (key.length - ofs < 1)
            throw new InvalidKeyException(STRINGS[0]);

        if (key.length - ofs < 20)
            throw new InvalidKeyException(STRINGS[2]);

        keyBytes = new byte[20];

        System.arraycopy(key, ofs, keyBytes, 0, 20);
    }

    public byte[] getKey() {
        return (byte[]) keyBytes.clone();
    }

        private static final String[] STRINGS;

    static {
        STRINGS = new String[] { decode(""), decode(""), decode(""), decode("") };
    }

    // Strings are stored XOR-masked with a repeating five-value key
    private static String decode(String masked) {
        int[] mask = { 19, 63, 99, 11, 42 };
        char[] string = masked.toCharArray();
        int length = string.length;
        for (int j = 0; length > j; j++)
            string[j] ^= mask[j % 5];
        return new String(string).intern();
    }
}
