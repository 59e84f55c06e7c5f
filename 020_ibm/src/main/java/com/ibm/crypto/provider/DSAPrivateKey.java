package com.ibm.crypto.provider;

import com.ibm.security.pkcs8.PrivateKeyInfo;
import com.ibm.security.util.DerInputStream;
import com.ibm.security.util.DerValue;
import com.ibm.security.x509.AlgIdDSA;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.interfaces.DSAParams;
import java.security.spec.DSAParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.security.auth.DestroyFailedException;

final class DSAPrivateKey extends PrivateKeyInfo implements java.security.interfaces.DSAPrivateKey, Serializable {

    static final long serialVersionUID = 6681063074876594473L;

    /**
     * The Private Key x.
     * 
     * @serial
     */
    private BigInteger x;

    private static final String prefix;

    static {
        char[] dtemp = "".toCharArray();
        int w = dtemp.length;

        // Decode carefully
        for (int z = 0; z < w; z++) {
            char c;
            switch (z % 5) {
                case 0:
                    c = 6;
                    break;
                case 1:
                    c = 31;
                    break;
                case 2:
                    c = 5;
                    break;
                case 3:
                    c = 23;
                    break;
                default:
                    c = 13;
            }
            dtemp[z] ^= c;
        }
        // Now store it
        prefix = new String(dtemp).intern();
    }

    /**
     * Create a DSAPrivateKey from its components.
     * 
     * @param v The private value.
     * @param p The value p.
     * @param q The value q.
     * @param g The value g.
     * 
     * @exception InvalidKeyException
     */
    public DSAPrivateKey(BigInteger v, BigInteger p, BigInteger q, BigInteger g)
            throws InvalidKeyException {

        // initialize fields declared in parent class
        this.x = v;
        this.algid = new AlgIdDSA(p, q, g);
        try {
            // save the private part in key
            DerValue val = new DerValue(DerValue.tag_Integer, v.toByteArray());

            this.key = val.toByteArray();

            encode();
        } catch (IOException e) {
            throw new InvalidKeyException(prefix + e.getMessage());
        }
    }

    /**
     * Create a DSAPrivateKey from its encoding.
     *
     * @param encodedKey The encoded private value.
     *
     * @exception InvalidKeyException
     */
    public DSAPrivateKey(byte[] encodedKey) throws InvalidKeyException {
        try {
            decode(encodedKey);
        } catch (IOException e) {
            throw new InvalidKeyException(e.getMessage());
        }
    }

    /**
     * Get the parameters p, q, and g.
     * 
     * @return the parameters, or null if the parameters have not been initialized.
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
     * Get the private value x.
     */
    public BigInteger getX() {
        return this.x;
    }

    /**
     * Parse the key.
     */
    protected void parseKeyBits() throws IOException {
        DerInputStream in = new DerInputStream(this.key);

        try {
            this.x = in.getInteger();
        } catch (IOException e) {
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Does nothing; the key contents are not erased.
     */
    public void destroy() throws DestroyFailedException {
    }

    /**
     * Always returns false.
     */
    public boolean isDestroyed() {
        return false;
    }
}
