/*
 * Represents a Diffie-Hellman public key, holding the public value y, prime p, base g and an
 * optional private-value length, and converts between these values and an X.509
 * SubjectPublicKeyInfo DER encoding. The value constructor DER-encodes y into key and then calls
 * getEncoded, which builds and caches the full encoding. The byte-array constructor goes the other
 * way: it parses p, g and the optional length, takes the bit string into key, and has parseKeyBits
 * read y from it. Error messages and the format and algorithm names come from the strings table,
 * which the static initializer fills when the class is initialized.
 */
package com.ibm.crypto.provider;

import com.ibm.security.util.DerInputStream;
import com.ibm.security.util.DerOutputStream;
import com.ibm.security.util.DerValue;
import com.ibm.security.util.ObjectIdentifier;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.util.Objects;

import javax.crypto.spec.DHParameterSpec;

/**
 * A Diffie-Hellman public key.
 */
class DHPublicKey implements PublicKey, javax.crypto.interfaces.DHPublicKey, Serializable {

    static final long serialVersionUID = 2607870640963059136L;

    /**
     * The Diffie-Hellman y value + p & g.
     *
     * @serial
     */
    private BigInteger y;
    /**
     * DER INTEGER encoding of y, carried as the contents of the BIT STRING in the encoded key;
     * parseKeyBits reads y back from it.
     */
    private byte[] key;
    /**
     * Cached full encoding; getEncoded builds it only while this is null and hands out clones, so
     * callers cannot alter the cache.
     */
    private byte[] encodedKey;
    private BigInteger p;
    private BigInteger g;
    /**
     * Zero means no length was given; it is then left out of the encoding, the parameter spec and
     * toString.
     */
    private int privateValueBits;

    /**
     * The Diffie-Hellman object identifier.
     */
    private int[] DH_data = { 1, 2, 840, 113549, 1, 3, 1 };

    // declare an array to hold potential Strings to be intern-ed
    private static final String[] strings = new String[15];

    static {
        // Fills strings[0] to strings[14] in order, one entry per pass; i selects the slot for the
        // current pass and j records the slot just filled.
        String temp = "";
        char[] dtemp;
        String enc;
        int i = 0;
        int j = -1;
        while (true) {
            // Decode carefully
            dtemp = temp.toCharArray();
            // Each character of temp is XORed with one of five values, chosen by its position
            // modulo 5, before the result is interned.
            int w = dtemp.length;
            int z;
            for (z = 0; z < w; z++) {
                char c;
                switch (z % 5) {
                case 0:
                    c = 42;
                    break;
                case 1:
                    c = 109;
                    break;
                case 2:
                    c = 47;
                    break;
                case 3:
                    c = 49;
                    break;
                default:
                    c = 43;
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
            case 3:
                strings[3] = enc;
                i = 4;
                temp = "";
                j = 3;
                break;
            case 4:
                strings[4] = enc;
                i = 5;
                temp = "";
                j = 4;
                break;
            case 5:
                strings[5] = enc;
                i = 6;
                temp = "";
                j = 5;
                break;
            case 6:
                strings[6] = enc;
                i = 7;
                temp = "";
                j = 6;
                break;
            case 7:
                strings[7] = enc;
                i = 8;
                temp = "";
                j = 7;
                break;
            case 8:
                strings[8] = enc;
                i = 9;
                temp = "";
                j = 8;
                break;
            case 9:
                strings[9] = enc;
                i = 10;
                temp = "";
                j = 9;
                break;
            case 10:
                strings[10] = enc;
                i = 11;
                temp = "";
                j = 10;
                break;
            case 11:
                strings[11] = enc;
                i = 12;
                temp = "";
                j = 11;
                break;
            case 12:
                strings[12] = enc;
                i = 13;
                temp = "";
                j = 12;
                break;
            case 13:
                strings[13] = enc;
                i = 14;
                temp = "";
                j = 13;
                break;
            case 14:
                strings[14] = enc;
                i = 15;
                temp = "";
                j = 14;
                break;
            default:
                break;
            }
            // The loop ends once slot 14 has been stored, so all 15 entries are set.
            if (j == 14)
                break;
        }
    }

    /**
     * Make a Diffie-Hellman public key from the specified parameters.
     *
     * @param y the public value
     * @param p the prime modulus
     * @param g the base number
     *
     * @exception InvalidKeyException if the key cannot be encoded
     */
    public DHPublicKey(BigInteger y, BigInteger p, BigInteger g) throws InvalidKeyException {
        // Passing 0 means no private-value length, so the encoding holds only p and g.
        this(y, p, g, 0);
    }

    public DHPublicKey(BigInteger y, BigInteger p, BigInteger g, int privateValueBits)
            throws InvalidKeyException {

        this.y = y;
        this.p = p;
        this.g = g;
        this.privateValueBits = privateValueBits;

        try {
            // toByteArray gives y in big-endian two's complement; for example, y = 255 becomes 00
            // FF, wrapped as the INTEGER 02 02 00 FF. A null y throws NullPointerException, which
            // is not caught here.
            this.key = (new DerValue(DerValue.tag_Integer, this.y.toByteArray())).toByteArray();
            // key must be set first because getEncoded writes it as the bit string; encodedKey is
            // still null here, so the call builds and caches the encoding.
            this.encodedKey = getEncoded();
        } catch (IOException e) {
            throw new InvalidKeyException(strings[14]);
        }
    }

    /**
     * Make a Diffie-Hellman public key from its DER encoding
     * (X.509 SubjectPublicKeyInfo).
     *
     * @exception InvalidKeyException if the encoded key cannot be parsed.
     */
    public DHPublicKey(byte[] encodedKey) throws InvalidKeyException {

        DerValue val;

        // Expected layout: SEQUENCE { SEQUENCE { OID, SEQUENCE { p, g [, length] } }, BIT STRING
        // }; each check below rejects a step that does not match.
        ByteArrayInputStream inStream = new ByteArrayInputStream(encodedKey);

        try {
            // Key
            val = new DerValue(inStream);

            if (val.getTag() != DerValue.tag_Sequence) {
                throw new InvalidKeyException(strings[3]);
            }

            // Algid
            DerValue algid = val.getData().getDerValue();

            if (algid.getTag() != DerValue.tag_Sequence) {
                throw new InvalidKeyException(strings[8]);
            }

            DerInputStream algIDDer = algid.toDerInputStream();

            // The algorithm OID is read to move past it but is not compared with DH_data.
            algIDDer.getOID();

            // The params
            if (algIDDer.available() == 0) {
                // A parameter element after the OID is required.
                throw new InvalidKeyException(strings[4]);
            }

            DerValue params = algIDDer.getDerValue();

            if (params.getTag() == DerValue.tag_Null) {
                throw new InvalidKeyException(strings[5]);
            }

            if (params.getTag() != DerValue.tag_Sequence) {
                throw new InvalidKeyException(strings[7]);
            }

            // Reset before reading so p and g are taken from the start of the parameter sequence.
            params.getData().reset();
            p = params.getData().getInteger();
            g = params.getData().getInteger();
            if (params.getData().available() != 0) {
                // An optional third INTEGER gives the private-value length; intValue keeps only
                // the low 32 bits of a larger value.
                privateValueBits = params.getData().getInteger().intValue();
            }

            if (params.getData().available() != 0) {
                // Any element after the third INTEGER is rejected.
                throw new InvalidKeyException(strings[9]);
            }

            // The key
            this.key = val.getData().getBitString();

            // Sets y from the DER INTEGER held in key.
            parseKeyBits();

            // Any data after the bit string in the outer sequence is rejected.
            if (val.getData().available() != 0) {
                throw new InvalidKeyException(strings[6]);
            }
        } catch (IOException | NumberFormatException e) {
            // NumberFormatException is also turned into InvalidKeyException, so callers see a
            // single checked exception type.
            throw new InvalidKeyException(strings[2], e);
        }

        // The encoding is cloned so later changes to the caller's array do not reach the cache.
        this.encodedKey = (byte[]) encodedKey.clone();
    }

    /**
     * Get the encoding format for this key.
     */
    public String getFormat() {
        return strings[1];
    }

    /**
     * Get the algorithm.
     */
    public String getAlgorithm() {
        return strings[0];
    }

    /**
     * Get the X.509 encoding key.
     *
     * @return the encoded key, NULL if an encoding could not be made.
     */
    public synchronized byte[] getEncoded() {
        // see if have cached copy from the constructor
        // (which will have performed a getEncoded() call)
        if (encodedKey == null) {
            // else create new copy
            try {
                // Builds SEQUENCE { SEQUENCE { OID from DH_data, SEQUENCE { p, g [, length] } },
                // BIT STRING key }, nesting each level in its own stream.
                DerOutputStream algid = new DerOutputStream();

                algid.putOID(new ObjectIdentifier(DH_data));

                DerOutputStream pkey = new DerOutputStream();

                try {
                    pkey.putInteger(p);
                    pkey.putInteger(g);
                    // The length is written only when non-zero, matching the parser, which leaves
                    // the field at its default 0 when the element is absent.
                    if (privateValueBits != 0) {
                        pkey.putInteger(BigInteger.valueOf(privateValueBits));
                    }
                } catch (IOException e) {
                    throw e;
                }
                algid.putDerValue(new DerValue(DerValue.tag_Sequence, pkey.toByteArray()));

                DerOutputStream tmp = new DerOutputStream();

                tmp.write(DerValue.tag_Sequence, algid);
                tmp.putBitString(this.key);

                DerOutputStream derKey = new DerOutputStream();

                derKey.write(DerValue.tag_Sequence, tmp);
                encodedKey = derKey.toByteArray();
            } catch (IOException e) {

                // On failure encodedKey stays null, so the next call tries again.
                return null;
            }
        }

        // A clone is returned so callers cannot change the cached encoding.
        return (byte[]) encodedKey.clone();
    }

    /**
     * Get the public value y.
     */
    public BigInteger getY() {
        return this.y;
    }

    /**
     * Get the parameters.
     * @return the parameters' specification
     */
    public DHParameterSpec getParams() {
        try {
            // The three-argument spec is used only when a length is known; otherwise the spec
            // carries only p and g.
            if (privateValueBits != 0) {
                return new DHParameterSpec(p, g, privateValueBits);
            }
        } catch (NumberFormatException e) {
            throw e;
        }

        return new DHParameterSpec(p, g);
    }

    /**
     * Readable form.
     */
    public String toString() {
        // Labels from the strings table are joined with decimal forms of y, p and g, one per line.
        StringBuffer ret = new StringBuffer(strings[10] + y.toString() + "\n" + strings[11]
                + p.toString() + "\n" + strings[12] + g.toString());

        try {
            if (privateValueBits != 0) {
                ret.append(strings[13] + privateValueBits);
            }
        } catch (NumberFormatException e) {
            throw e;
        }

        return ret.toString();
    }

    private void parseKeyBits() throws InvalidKeyException {
        try {
            DerInputStream in = new DerInputStream(this.key);

            // Only the first INTEGER in key is read; any bytes after it are not checked.
            y = in.getInteger();
        } catch (IOException e) {
            throw new InvalidKeyException(e.toString());
        }
    }

    public int hashCode() {
        // Hashes y, p and g but not privateValueBits, matching equals, which also ignores it.
        return Objects.hash(y, p, g);
    }

    public boolean equals(Object o) {

        try {
            if (this == o) {
                return true;
            }
        } catch (NumberFormatException e) {
            throw e;
        }

        try {
            if (!(o instanceof javax.crypto.interfaces.DHPublicKey)) {
                return false;
            }
        } catch (NumberFormatException e) {
            throw e;
        }

        javax.crypto.interfaces.DHPublicKey dhPub = (javax.crypto.interfaces.DHPublicKey) o;
        // Any DHPublicKey implementation can be compared, so y, p and g are taken through the
        // interface getters.
        DHParameterSpec params = dhPub.getParams();

        try {
            // y is checked first; a mismatch returns false before the parameters are compared.
            if (y.compareTo(dhPub.getY()) != 0) {
                return false;
            }
        } catch (NumberFormatException e) {
            throw e;
        }

        try {
            // Only p and g are compared, so two keys that differ only in private-value length are
            // equal.
            if (p.compareTo(params.getP()) == 0
             && g.compareTo(params.getG()) == 0) {
                return true;
            }
        } catch (NumberFormatException e) {
            throw e;
        }

        return false;
    }
}
