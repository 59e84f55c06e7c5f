/*
 * Holds the raw bytes of a SecretKey and reports fixed algorithm and format names. getEncoded
 * returns a clone of the bytes, so callers cannot change the stored key.
 */
package com.ibm.crypto.provider;

import java.security.InvalidKeyException;

import javax.crypto.SecretKey;

final class SealSecretKey implements SecretKey {

    static final long serialVersionUID = -3499551767078177917L;

    private byte[] key;

    // Copies the 20 key bytes starting at ofs
    public SealSecretKey(byte[] key, int ofs) throws InvalidKeyException {
        // When ofs is at or past the end, key.length - ofs is below 1, so the input is rejected
        // here before the 20-byte check.
        if (null == key || key.length - ofs < 1)
            throw new InvalidKeyException(STRINGS[3]);

        if (key.length - ofs < 20)
            throw new InvalidKeyException(STRINGS[4]);

        this.key = new byte[20];

        System.arraycopy(key, ofs, this.key, 0, 20);
    }

    public SealSecretKey(byte[] key) throws InvalidKeyException {
        // Only null is rejected. The array reference is stored as given, with no length check, so
        // a SealSecretKey built here holds whatever length the caller passed.
        if (null == key)
            throw new InvalidKeyException(STRINGS[0]);

        this.key = key;
    }

    public byte[] getEncoded() {
        return (byte[]) key.clone();
    }

    public String getAlgorithm() {
        // Builds a new String on each call, so callers get distinct objects even though the
        // STRINGS entries are interned.
        return new String(STRINGS[1]);
    }

    public String getFormat() {
        return new String(STRINGS[2]);
    }

        private static final String[] STRINGS;

    static {
        STRINGS = new String[] { decode(""), decode(""), decode(""), decode(""),
                decode("") };
    }

    // Strings are stored XOR-masked with a repeating five-value key
    private static String decode(String masked) {
        int[] mask = { 35, 96, 64, 114, 8 };
        char[] string = masked.toCharArray();
        int length = string.length;
        for (int j = 0; length > j; j++)
            string[j] ^= mask[j % 5];
        return new String(string).intern();
    }
}
