/*
 * Extends javax.crypto.SealedObject so that package code can seal an object with a Cipher or copy
 * an existing sealed object. It also rebuilds AlgorithmParameters from the encoding that
 * SealedObject keeps in its protected encodedParams field.
 */
package com.ibm.crypto.provider;

import java.io.IOException;
import java.io.Serializable;
import java.security.AlgorithmParameters;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SealedObject;

final class SealedObjectForKeyProtector extends SealedObject {

    static final long serialVersionUID = 2921156667515366531L;

    SealedObjectForKeyProtector(Serializable object, Cipher c)
            throws IOException, IllegalBlockSizeException {

        super(object, c);
    }

    /**
     * Copies the sealed content of the given object.
     *
     * @param so
     *            SealedObject
     */
    SealedObjectForKeyProtector(SealedObject so) {

        super(so);
    }

    // Returns null when no parameters were sealed with the object
    AlgorithmParameters getAlgorithmParameters() {
        AlgorithmParameters params = null;
        // Parameters are requested by a fixed algorithm name from this package's provider
        // instance, then initialized from the stored encoding.
        if (encodedParams != null)
            try {
                params = AlgorithmParameters.getInstance(STRINGS[2],
                        IBMJCE.getInstance());
                params.init(encodedParams);
            } catch (NoSuchAlgorithmException nsae) {
                throw new RuntimeException(STRINGS[1]);
            } catch (IOException ioe) {
                throw new RuntimeException(STRINGS[0] + ioe.getMessage());
            }

        return params;
    }

        private static final String[] STRINGS;

    static {
        STRINGS = new String[] { decode(""), decode(""), decode("") };
    }

    // Strings are stored XOR-masked with a repeating five-value key
    private static String decode(String masked) {
        int[] mask = { 37, 8, 111, 109, 47 };
        char[] string = masked.toCharArray();
        int length = string.length;
        for (int j = 0; length > j; j++)
            string[j] ^= mask[j % 5];
        return new String(string).intern();
    }
}
