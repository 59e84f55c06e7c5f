/*
 * Converts between key specifications and SealSecretKey objects as a SecretKeyFactorySpi.
 * engineGenerateSecret accepts a SealKeySpec or a SecretKeySpec and wraps its bytes.
 * engineGetKeySpec checks a key's algorithm and format names, then builds whichever of those two
 * spec types the caller asked for. engineTranslateKey checks the same kind of names and returns a
 * SealSecretKey, reusing the argument when it already is one. InvalidKeyException from the key
 * classes is turned into the factory's declared exception types, except in engineGenerateSecret,
 * where it yields null.
 */
package com.ibm.crypto.provider;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.spec.SecretKeySpec;

public final class SealSecretKeyFactory extends SecretKeyFactorySpi {

    public SealSecretKeyFactory() {
        // Construction fails with SecurityException when the static check on this class returns
        // false.
        if (!IBMJCE.a(getClass()))
            throw new SecurityException(STRINGS[10]);
    }

    // Returns null if the key bytes are rejected
    protected SecretKey engineGenerateSecret(KeySpec keySpec)
            throws InvalidKeySpecException {
        SecretKey key = null;
        try {
            // A null spec and an unsupported spec type both raise InvalidKeySpecException, which
            // this method's catch does not handle, so it reaches the caller.
            if (null == keySpec)
                throw new InvalidKeySpecException(STRINGS[0]);

            if ((keySpec instanceof SealKeySpec)
                    || (keySpec instanceof SecretKeySpec)) {

                if (keySpec instanceof SealKeySpec) {
                    SealKeySpec sks = (SealKeySpec) keySpec;
                    // getKey already returns a clone, so the new key owns the array it stores.
                    key = new SealSecretKey(sks.getKey());
                } else {
                    SecretKeySpec sks = (SecretKeySpec) keySpec;
                    // SecretKeySpec.getEncoded returns a copy, so the key does not share the
                    // spec's internal array.
                    key = new SealSecretKey(sks.getEncoded());
                }
            } else
                throw new InvalidKeySpecException(STRINGS[0]);

        } catch (InvalidKeyException ike) {
            key = null;
        }

        return key;
    }

    protected KeySpec engineGetKeySpec(SecretKey key, Class<?> keySpec)
            throws InvalidKeySpecException {

        KeySpec keySpecObject = null;
        try {
            if (null == key || !(key instanceof SecretKey))
                throw new InvalidKeySpecException(STRINGS[9]);

            if (!(key.getAlgorithm().equalsIgnoreCase(STRINGS[4])))
                throw new InvalidKeySpecException(STRINGS[9]);

            if (!(key.getFormat().equalsIgnoreCase(STRINGS[2])))
                throw new InvalidKeySpecException(STRINGS[9]);

            // Both spec classes are loaded by names held in STRINGS. A ClassNotFoundException
            // becomes InvalidKeySpecException with the loader's message appended.
            Class sealKeySpec = Class.forName(STRINGS[6]);
            Class secretKeySpec = Class.forName(STRINGS[5]);

            // Matches when the requested class is the loaded spec class or a subclass of it, and
            // the first match wins. A null class or any other class falls through to the final
            // throw.
            if ((null != keySpec) && sealKeySpec.isAssignableFrom(keySpec))
                keySpecObject = new SealKeySpec(key.getEncoded());
            else if ((null != keySpec)
                    && secretKeySpec.isAssignableFrom(keySpec))
                keySpecObject = new SecretKeySpec(key.getEncoded(), STRINGS[7]);
            else
                throw new InvalidKeySpecException(STRINGS[8]);

        } catch (InvalidKeyException ike) {
            throw new InvalidKeySpecException(STRINGS[1]);
        } catch (ClassNotFoundException cnfe) {
            throw new InvalidKeySpecException(STRINGS[3] + cnfe.getMessage());
        }

        return keySpecObject;
    }

    protected SecretKey engineTranslateKey(SecretKey key)
            throws InvalidKeyException {
        SecretKey secretKey = null;
        try {
            if (null == key || !(key.getAlgorithm().equalsIgnoreCase(STRINGS[13])))
                throw new InvalidKeyException(STRINGS[12]);

            if (!(key.getFormat().equalsIgnoreCase(STRINGS[14])))
                throw new InvalidKeyException(STRINGS[12]);

            // A key that is already a SealSecretKey is returned unchanged. Any other key with
            // matching names is rebuilt from its encoded bytes.
            if (key instanceof SealSecretKey)
                secretKey = key;
            else
                secretKey = new SealSecretKey(key.getEncoded());
        } catch (InvalidKeyException cnfe) {
            // Every InvalidKeyException from the checks or the constructor is replaced by one that
            // carries a single fixed message.
            throw new InvalidKeyException(STRINGS[11]);
        }
        return secretKey;
    }

        private static final String[] STRINGS;

    static {
        STRINGS = new String[] { decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode("") };
    }

    // Strings are stored XOR-masked with a repeating five-value key
    private static String decode(String masked) {
        int[] mask = { 67, 32, 104, 75, 33 };
        char[] string = masked.toCharArray();
        int length = string.length;
        for (int j = 0; length > j; j++)
            string[j] ^= mask[j % 5];
        return new String(string).intern();
    }
}
