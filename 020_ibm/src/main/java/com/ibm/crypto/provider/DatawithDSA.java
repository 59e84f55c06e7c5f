/*
 * Implements a DSA signature engine over data that arrives already reduced. Update calls append
 * bytes to a growing buffer, and sign or verify uses at most the first 20 buffered bytes as the
 * message integer, without hashing them. An init call must come first: it records the mode, the
 * key value and the domain values p, q and g, and clears the buffer. Signing draws a random nonce,
 * computes r and s directly, and DER-encodes them as two integers; verification parses that pair
 * and checks it with the DSA equation. Each sign or verify empties the buffer, so the same key can
 * be reused.
 */
package com.ibm.crypto.provider;

import com.ibm.security.util.DerInputStream;
import com.ibm.security.util.DerOutputStream;
import com.ibm.security.util.DerValue;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.security.interfaces.DSAParams;

public class DatawithDSA extends SignatureSpi
{
    /**
     * Source of nonce randomness, filled lazily by getRandom and then kept for the life of the
     * object.
     */
    private java.security.SecureRandom random;
    /**
     * Holds one of the three constants below; toString indexes MODE_TEXT with it, so it must stay
     * in 0..2.
     */
    private int mode;
    private BigInteger p;
    private BigInteger q;
    private BigInteger g;
    /**
     * x is set only by engineInitSign and y only by engineInitVerify; each init nulls the other
     * one, so exactly one of them is non-null after any init.
     */
    private BigInteger x;
    private BigInteger y;
    private static final int NOT_INITIALIZED = 0;
    private static final int SIGN = 1;
    private static final int VERIFY = 2;
    private DSAParams params;
    /**
     * Starting capacity of the buffer; engineUpdate later grows it with the same 256 bytes of
     * headroom.
     */
    private static final int INITIAL_BUFFER_SIZE = 256;
    /**
     * Count of valid bytes in buffer; the array may be longer, and only the prefix up to this
     * count is ever read.
     */
    private int bufferLength;
    private byte[] buffer;
    private static final String MODE_TEXT[];
    private static final String TEXT[];
    
    public DatawithDSA() throws NoSuchAlgorithmException,NoSuchProviderException{
        // Starts uninitialized with an empty buffer; toString relies on mode 0 to avoid touching
        // p, q and g while they are still null.
        this.mode=NOT_INITIALIZED;
        this.bufferLength=0;
        this.buffer=new byte[INITIAL_BUFFER_SIZE];
    }
    
    
    
    @Deprecated
    protected Object engineGetParameter(String paramName) throws InvalidParameterException{
        throw new UnsupportedOperationException();
    }
    
    /**
     * Accepts any parameters as given; both init methods call it before changing any field, so an
     * override that throws leaves the previous mode and key in place.
     */
    protected void checkParams(DSAParams params) throws InvalidKeyException{
        return;
    }
    
    
    
    /**
     * Rejects anything that is not a DSA private key, or that has no domain parameters, before any
     * field is changed.
     */
    protected void engineInitSign(PrivateKey privatekey) throws InvalidKeyException{
        final java.security.interfaces.DSAPrivateKey key;
        DSAParams params;
        if (!(privatekey instanceof java.security.interfaces.DSAPrivateKey)){
            throw new InvalidKeyException(DatawithDSA.TEXT[10] + privatekey);
        }
        key=(java.security.interfaces.DSAPrivateKey)privatekey;
        params=key.getParams();
        if (params == null) throw new InvalidKeyException(DatawithDSA.TEXT[9]);
        this.checkParams(params);
        this.mode=SIGN;
        this.params=params;
        this.x=key.getX();
        this.y=null;
        this.p=params.getP();
        this.q=params.getQ();
        this.g=params.getG();
        // Discards data buffered under an earlier key so that it is not signed with this one.
        this.bufferLength=0;
    }
    
    /**
     * Same checks and setup as engineInitSign, but keeps the public value y and clears x.
     */
    protected void engineInitVerify(PublicKey publickey) throws InvalidKeyException{
        final java.security.interfaces.DSAPublicKey key;
        DSAParams params;
        if (!(publickey instanceof java.security.interfaces.DSAPublicKey)) {
            throw new InvalidKeyException(DatawithDSA.TEXT[11] + publickey);
        }
        key=(java.security.interfaces.DSAPublicKey)publickey;
        params=key.getParams();
        if (params == null) throw new InvalidKeyException(DatawithDSA.TEXT[12]);
        this.checkParams(params);
        this.mode=VERIFY;
        this.params=params;
        this.x=null;
        this.y=key.getY();
        this.p=params.getP();
        this.q=params.getQ();
        this.g=params.getG();
        this.bufferLength=0;
    }
    
    
    protected void engineSetParameter(String paramName, Object paramValue)throws InvalidParameterException{
        throw new UnsupportedOperationException();
    }
    
    /**
     * Extended Euclid: returns t with i*t ≡ 1 (mod j); it needs gcd(i, j) = 1 and a nonzero i,
     * since a zero i would divide by zero on the first pass. Example i=3, j=7: quotient 2 gives
     * remainder 1 and coefficient -2; quotient 3 gives remainder 0, so the method returns -2 mod 7
     * = 5, and 3*5 = 15 ≡ 1.
     */
    private BigInteger extendedGcdInverse(BigInteger i, BigInteger j){
        BigInteger r_old = j;
        BigInteger r_new = i;
        BigInteger t_old = BigInteger.ZERO;
        BigInteger t_new = BigInteger.ONE;
        do {
            BigInteger quotient = r_old.divide(r_new);
            BigInteger tmp = r_new;
            r_new = r_old.subtract(quotient.multiply(r_new));
            r_old = tmp;
            tmp = t_new;
            t_new = t_old.subtract(quotient.multiply(t_new));
            t_old = tmp;
        } while(r_new.compareTo(BigInteger.ZERO) > 0);
        return t_old.mod(j);
    }
    
    protected byte[] engineSign() throws SignatureException{
        // Only the first 20 bytes form the message value: longer input is cut, shorter input is
        // used as is, and empty input gives a message value of zero.
        int d_size = 20;
        byte[] d = null;
        if (this.bufferLength >= d_size) {
            d = new byte[d_size];
            System.arraycopy(this.buffer, 0, d, 0, d_size);
        }
        else {
            d = new byte[this.bufferLength];
            System.arraycopy(this.buffer, 0, d, 0, this.bufferLength);
        }
        // The buffer is cleared before any step that can throw, so a failure still leaves the
        // engine empty for new data.
        this.bufferLength = 0;
        boolean kIsGood = false;
        final java.security.SecureRandom rand = this.getRandom();
        BigInteger k;
        do {
            // Draws a value of q's bit length and retries until 1 < k < q; for a 160-bit q, each
            // draw falls below q with probability of at least about one half.
            k = new BigInteger(this.q.bitLength(), rand);
            if (k.compareTo(this.q) < 0 && k.compareTo(BigInteger.ONE) > 0) {
                kIsGood = true;
            }
        } while (!kIsGood);
        // k lies strictly between 1 and q, so for a prime q it is coprime to q and the inverse
        // exists.
        final BigInteger kinverse = this.extendedGcdInverse(k, this.q);
        final BigInteger r = this.g.modPow(k, this.p).mod(this.q);
        final BigInteger msg = new BigInteger(1, d);
        // s = (m + x*r) * k^-1 mod q, where m is the truncated buffer read as an unsigned integer.
        final BigInteger s = msg.add(this.x.multiply(r)).multiply(kinverse).mod(this.q);
        final BigInteger[] sig = new BigInteger[2];
        sig[0] = r;
        sig[1] = s;
        try {
            final DerOutputStream outseq = new DerOutputStream(100);
            // r then s are written as DER INTEGERs and wrapped under tag 48 (0x30, SEQUENCE),
            // which gives SEQUENCE { r, s }, the form engineVerify parses.
            outseq.putInteger(sig[0]);
            outseq.putInteger(sig[1]);
            final DerValue result = new DerValue((byte)48, outseq.toByteArray());
            return result.toByteArray();
        }
        catch (IOException e) {
            throw new SignatureException(DatawithDSA.TEXT[8]);
        }
    }
    
    /**
     * Prefers the SecureRandom passed to initSign, which SignatureSpi stores as appRandom, and
     * falls back to JCAUtil's otherwise; the first choice is cached, so a later init that supplies
     * another random does not replace it.
     */
    private java.security.SecureRandom getRandom() {
        if (this.random == null) {
            if (this.appRandom != null) {
                this.random = this.appRandom;
            }
            else {
                this.random = JCAUtil.getSecureRandom();
            }
        }
        return this.random;
    }
    
    protected void engineUpdate(final byte b) throws SignatureException {
        // Grows once the next write would fill the array, copying the valid prefix into an array
        // with 256 spare bytes; for example, a 256-byte array holding 255 bytes becomes 511 bytes
        // before the write.
        if (this.buffer.length <= this.bufferLength + 1) {
            final byte[] temp = new byte[this.bufferLength + 256];
            System.arraycopy(this.buffer, 0, temp, 0, this.bufferLength);
            this.buffer = temp;
        }
        this.buffer[this.bufferLength++] = b;
    }
    
    protected void engineUpdate(final byte[] b, final int pos, final int len) throws SignatureException {
        // Same rule for a block: room is made for len bytes plus 256 spare, so one resize covers
        // the whole copy; bad pos or len values fail inside System.arraycopy.
        if (this.buffer.length <= this.bufferLength + len) {
            final byte[] temp = new byte[this.bufferLength + len + 256];
            System.arraycopy(this.buffer, 0, temp, 0, this.bufferLength);
            this.buffer = temp;
        }
        System.arraycopy(b, pos, this.buffer, this.bufferLength, len);
        this.bufferLength += len;
    }
    
    protected boolean engineVerify(final byte[] sigBytes) throws SignatureException {
        BigInteger r;
        BigInteger s;
        try {
            final DerInputStream derin = new DerInputStream(sigBytes);
            // Expects a DER sequence of two integers, as engineSign produces; a parse error clears
            // the buffer and is rethrown as SignatureException.
            final DerValue[] values = derin.getSequence(2);
            r = values[0].getInteger();
            s = values[1].getInteger();
        }
        catch (IOException e) {
            this.bufferLength = 0;
            throw new SignatureException(DatawithDSA.TEXT[7] + e);
        }
        // Each range check (r and s must lie in 1..q-1) returns false and clears the buffer, so
        // the next verification starts empty.
        if (r.compareTo(BigInteger.ZERO) <= 0) {
            this.bufferLength = 0;
            return false;
        }
        if (s.compareTo(BigInteger.ZERO) <= 0) {
            this.bufferLength = 0;
            return false;
        }
        if (r.compareTo(this.q) >= 0) {
            this.bufferLength = 0;
            return false;
        }
        if (s.compareTo(this.q) >= 0) {
            this.bufferLength = 0;
            return false;
        }
        // Uses the same 20-byte cut as engineSign, so signer and verifier derive the same message
        // value.
        int d_size = 20;
        byte[] d = null;
        if (this.bufferLength >= d_size) {
            d = new byte[d_size];
            System.arraycopy(this.buffer, 0, d, 0, d_size);
        }
        else {
            // Verifying with nothing buffered fails outright; the buffer is already empty, so no
            // reset is needed.
            if (this.bufferLength == 0) return false;
            d = new byte[this.bufferLength];
            System.arraycopy(this.buffer, 0, d, 0, this.bufferLength);
        }
        this.bufferLength = 0;
        final BigInteger msg = new BigInteger(1, d);
        // s was checked to lie in 1..q-1, so for a prime q this inverse exists.
        final BigInteger sinv = s.modInverse(this.q);
        final BigInteger u1 = msg.multiply(sinv).mod(this.q);
        final BigInteger u2 = r.multiply(sinv).mod(this.q);
        // v = ((g^u1 * y^u2) mod p) mod q; the signature holds exactly when v equals r.
        final BigInteger v = this.g.modPow(u1, this.p).multiply(this.y.modPow(u2, this.p)).mod(this.p).mod(this.q);
        return v.compareTo(r) == 0;
    }
    
    /**
     * Shows the mode and, once initialized, p, q and g in hex; the early return keeps it from
     * reading them while they are null.
     */
    public String toString() {
        final StringBuffer result = new StringBuffer(128);
        result.append(DatawithDSA.TEXT[5]);
        result.append(DatawithDSA.MODE_TEXT[this.mode]);
        result.append(')');
        if (this.mode == NOT_INITIALIZED) {
            return result.toString();
        }
        result.append(DatawithDSA.TEXT[0]);
        result.append(DatawithDSA.TEXT[1]);
        result.append(this.p.toString(16));
        result.append(DatawithDSA.TEXT[6]);
        result.append(DatawithDSA.TEXT[2]);
        result.append(this.q.toString(16));
        result.append(DatawithDSA.TEXT[4]);
        result.append(DatawithDSA.TEXT[3]);
        result.append(this.g.toString(16));
        result.append("\n");
        return result.toString();
    }
    
    // Strings are stored XOR-masked and unmasked at class load.
    private static String decode(final String masked) {
        // Each char is XORed with one of five fixed keys, chosen by its index mod 5, so chars 0,
        // 5, 10 and so on share a key; XOR with the same key restores the input, and the result is
        // interned.
        final char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int key;
            switch (i % 5) {
                case 0: {
                    key = 5;
                    break;
                }
                case 1: {
                    key = 99;
                    break;
                }
                case 2: {
                    key = 127;
                    break;
                }
                case 3: {
                    key = 119;
                    break;
                }
                default: {
                    key = 13;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    static {
        // All thirteen TEXT entries, 0 to 12, are used by the messages above; MODE_TEXT needs one
        // entry per mode constant, in the order 0, 1, 2.
        TEXT = new String[] {
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
        };
        MODE_TEXT = new String[] {
            decode(""),
            decode(""),
            decode("")
        };
    }
}
