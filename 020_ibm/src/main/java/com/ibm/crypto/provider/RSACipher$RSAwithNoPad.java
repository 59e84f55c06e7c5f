/*
 * RSACipher variant that just supplies its algorithm constant to the superclass.
 */
package com.ibm.crypto.provider;

public final class RSACipher$RSAwithNoPad extends RSACipher {

    public RSACipher$RSAwithNoPad()
    {
        super(algorithm);
    }

	private static final String algorithm = "";

}
