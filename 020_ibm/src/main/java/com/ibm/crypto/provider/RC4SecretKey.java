/*
 * Holds key bytes behind the SecretKey interface. One constructor copies the bytes from an offset
 * to the end of an array. The other keeps the given array itself. Encoded output is always a
 * clone.
 */
package com.ibm.crypto.provider;

import java.security.InvalidKeyException;

import javax.crypto.SecretKey;

final class RC4SecretKey implements SecretKey {

    static final long serialVersionUID = -5823718662294584643L;
    private static final String[] strings = new String[] { "", "", "", "", "" };

    private byte[] key;

    public RC4SecretKey(byte keyBytes[], int offset)
        throws InvalidKeyException
    {
        super();
        // At least one byte must remain after offset and no more than 256. For example, length 10
        // with offset 10 leaves 0 bytes and is rejected, and length 300 with offset 0 is rejected.
        if(keyBytes == null || keyBytes.length - offset < 1)
            throw new InvalidKeyException(strings[2]);
        if(keyBytes.length - offset > 256)
            throw new InvalidKeyException(strings[3]);
        int new_length = keyBytes.length - offset;
        key = new byte[new_length];
        System.arraycopy(keyBytes, offset, key, 0, new_length);
    }

    public RC4SecretKey(byte keyBytes[])
        throws InvalidKeyException
    {
        super();
        if(keyBytes == null)
            throw new InvalidKeyException(strings[0]);
        else
            key = keyBytes;
    }

    public String getAlgorithm()
    {
        return new String(strings[4]);
    }

    public String getFormat()
    {
        return new String(strings[1]);
    }

    public byte[] getEncoded()
    {
        // Cloning keeps callers from changing the stored key through the returned array.
        return (byte[])key.clone();
    }
}
