/*
 * Generates random secret keys as a KeyGeneratorSpi. The init methods record a key size and an
 * optional random source, and engineGenerateKey fills keySize/8 bytes from that source and wraps
 * them in a SealSecretKey. Init calls are optional: the key size defaults to 160, and a missing
 * random source is created on the first generation. Initialization from a parameter spec is always
 * rejected.
 */
package com.ibm.crypto.provider;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

public final class SealKeyGenerator extends KeyGeneratorSpi {

    /**
     * In bits. engineInit accepts only 160, which gives 20-byte keys, the length that
     * SealSecretKey and SealKeySpec require.
     */
    private int keySize = 160;

    /**
     * Stays null until an init call supplies a source or engineGenerateKey creates one. Passing
     * null to engineInit puts it back to null, so the lazy creation runs again.
     */
    private SecureRandom random = null;

    public SealKeyGenerator() {
        // Construction fails with SecurityException when the static check on this class returns
        // false.
        if (!IBMJCE.a(getClass())) {
            throw new SecurityException(STRINGS[0]);
        }
    }

    protected void engineInit(SecureRandom random) {
        this.random = random;
    }

    protected void engineInit(AlgorithmParameterSpec params,
                              SecureRandom random)
            throws InvalidAlgorithmParameterException {
        throw new InvalidAlgorithmParameterException(STRINGS[1]);
    }

    // Only a 160-bit key size is supported
    protected void engineInit(int keySize, SecureRandom random) {
        switch (keySize) {
            case 160:
                break;
            default:
                throw new InvalidParameterException(STRINGS[2]);
        }
        this.keySize = keySize;
        // Delegating to the single-argument init keeps the random-source assignment in one place.
        engineInit(random);
    }

    protected SecretKey engineGenerateKey() {
        // Tries the SecureRandom algorithm named in STRINGS first and falls back to the platform
        // default if it is unavailable. The chosen instance is kept for later calls.
        if (null == random)
            try {
                random = SecureRandom.getInstance(STRINGS[3]);
            } catch (NoSuchAlgorithmException andAnotherThing) {
                random = new SecureRandom();
            }

        // With the only accepted size, 160 / 8 = 20 bytes.
        byte[] keyBytes = new byte[keySize / 8];
        random.nextBytes(keyBytes);

        SecretKey key = null;
        try {
            key = new SealSecretKey(keyBytes);
        } catch (InvalidKeyException ike) {
            ;
        }

        return key;
    }

        private static final String[] STRINGS;

    static {
        STRINGS = new String[] { decode(""), decode(""), decode(""), decode("") };
    }

    // Strings are stored XOR-masked with a repeating five-value key
    private static String decode(String masked) {
        int[] mask = { 16, 64, 106, 90, 8 };
        char[] string = masked.toCharArray();
        int length = string.length;
        for (int j = 0; length > j; j++)
            string[j] ^= mask[j % 5];
        return new String(string).intern();
    }
}
