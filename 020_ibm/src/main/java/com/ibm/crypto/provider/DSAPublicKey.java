package com.ibm.crypto.provider;

import com.ibm.security.util.BitArray;
import com.ibm.security.util.DerInputStream;
import com.ibm.security.util.DerValue;
import com.ibm.security.x509.AlgIdDSA;
import com.ibm.security.x509.X509Key;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.interfaces.DSAParams;
import java.security.spec.DSAParameterSpec;
import java.security.spec.InvalidParameterSpecException;

/**
 * The public key which is part of a Digital Signature or Digital Signature Authentication algorithm key pair.
 */
final class DSAPublicKey extends X509Key implements java.security.interfaces.DSAPublicKey, Serializable {

    static final long serialVersionUID = -2034453286688059956L;

    /**
     * The Public Key y.
     *
     * @serial
     */
    private BigInteger y;

    // declare an array to hold potential Strings to be intern-ed
    private static final String[] strings = new String[3];

    static {
        String temp = "";
        char[] dtemp;
        String enc;
        int i = 0;
        int j = -1;
        while (true) {
            // Decode carefully
            dtemp = temp.toCharArray();
            int w = dtemp.length;
            int z;
            for (z = 0; z < w; z++) {
                char c;
                switch (z % 5) {
                    case 0:
                        c = 29;
                        break;
                    case 1:
                        c = 79;
                        break;
                    case 2:
                        c = 4;
                        break;
                    case 3:
                        c = 68;
                        break;
                    default:
                        c = 18;
                }
                dtemp[z] ^= c;
            }
            enc = new String(dtemp);
            // Now store it
            enc = enc.intern();
            switch (i) {
                case 0:
                    strings[0] = enc;
                    i = 1;
                    temp = "";
                    j = 0;
                    break;
                case 1:
                    strings[1] = enc;
                    i = 2;
                    temp = "";
                    j = 1;
                    break;
                case 2:
                    strings[2] = enc;
                    i = 3;
                    temp = "";
                    j = 2;
                    break;
                default:
                    break;
            }
            if (j == 2)
                break;
        }
    }

    /**
     * Constructor for a DSA public key.
     *
     * @param y The value of y.
     * @param p The value of p.
     * @param q The value of q.
     * @param g The value of g.
     *
     * @exception InvalidKeyException if this key cannot be formed.
     */

    public DSAPublicKey(BigInteger y, BigInteger p, BigInteger q, BigInteger g)
            throws InvalidKeyException {

        this.y = y;
        this.algid = new AlgIdDSA(p, q, g);

        try {
            // store abstract bitstring values in key
            DerValue val = new DerValue(DerValue.tag_Integer, y.toByteArray());
            byte[] kval = val.toByteArray();

            this.setKey(new BitArray(8 * kval.length, kval));
            encode();
        } catch (IOException e) {
            throw new InvalidKeyException(strings[0] + e.getMessage());
        }
    }

    /**
     * Constructor for a DSA public key.
     *
     * @param encodedKey the encoded DER key.
     *
     * @exception InvalidKeyException if this key cannot be formed.
     */

    public DSAPublicKey(byte[] encodedKey) throws InvalidKeyException {
        // decode the X.509 encoded key
        decode(encodedKey);
    }

    /**
     * Get the value of y.
     * 
     * @return Returns the y.
     */
    public BigInteger getY() {
        return this.y;
    }

    /**
     * Get the parameters p, q, and g.
     * 
     * @return Returns the parameters, or null if the parameters have not been initialized.
     */
    public DSAParams getParams() {
        // Get parameters
        try {
            if (this.algid instanceof DSAParams) return (DSAParams) this.algid;
            AlgorithmParameters params = this.algid.getAlgParameters();
            if (params == null) return null;
            return (DSAParameterSpec) params.getParameterSpec(DSAParameterSpec.class);
        } catch (InvalidParameterSpecException e) {
            return null;
        }
    }

    /**
     * Parse the key.
     */
    protected void parseKeyBits() throws InvalidKeyException {
        // decode public part from key BitArray.
        try {
            DerInputStream in = new DerInputStream(this.getKey().toByteArray());

            this.y = in.getInteger();
        } catch (IOException e) {
            throw new InvalidKeyException(strings[2] + e.getMessage());
        }
    }

    /**
     * Readable form.
     */
    @Override
    public String toString() {
        return (strings[1] + this.y.toString() + "\n");
    }
}
