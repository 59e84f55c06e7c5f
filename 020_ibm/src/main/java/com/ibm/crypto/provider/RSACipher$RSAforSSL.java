/*
 * Subclass that only passes its own algorithm constant to RSACipher.
 */
package com.ibm.crypto.provider;

public final class RSACipher$RSAforSSL extends RSACipher {

    public RSACipher$RSAforSSL()
    {
        super(algorithm);
    }


    private static final String algorithm = "";

}
