/*
 * Implements RSA-PSS signing and verification as a JCA SignatureSpi. The update methods stream
 * message bytes into one shared MessageDigest. engineSign finishes that hash, builds the EMSA-PSS
 * encoding in encodeSignature (salt, hash of M', MGF1-masked DB, 0xbc trailer) and applies the
 * private-key RSA operation through RSACore. engineVerify applies the public-key operation, strips
 * the RSAPadding layer, left-pads to emLen and checks the result in decodeSignature. One of the
 * init methods must run first, because they set the key, the modulus-derived emBits and emLen, the
 * random source and the padding object. The same digest instance is also reused inside encoding
 * and decoding, so those steps reset it before use.
 */
package com.ibm.crypto.provider;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.AlgorithmParameters;
import java.security.DigestException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.ProviderException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.security.interfaces.RSAKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;

public class RSAPSSSignature extends SignatureSpi {

    // parameters: message and hash algorithm
    private final MessageDigest digest;
    // bit length of modulus n
    double modulusBits = 0;

    // emBits: bit length of modulus n minus one
    private double emBits;
    /**
     * Byte length of the encoded message, ceil(emBits / 8); a 2048-bit modulus gives emBits 2047
     * and emLen 256, while a 2049-bit modulus gives emBits 2048 and emLen 256, one byte shorter
     * than the modulus.
     */
    private int emLen;

    /**
     * Supplies the salt length, the MGF algorithm name and its parameters for encoding and
     * decoding; the constructor overwrites this default.
     */
    PSSParameterSpec pssSpec = PSSParameterSpec.DEFAULT;

    // set to true whenever the digest holds no pending data
    private boolean needsReset;
    /**
     * Built in initPadding with type 5 and the modulus byte length; in this class it is used only
     * by engineVerify to unpad the RSA output.
     */
    private RSAPadding padding;
    /**
     * Source of the salt bytes in encodeSignature, so an init method must have set it before
     * signing.
     */
    protected java.security.SecureRandom random;
    /**
     * Re-created from pssSpec on every mgf1 call.
     */
    private MessageDigest mgfDigest;

    /**
     * After an init call exactly one of these two keys is non-null, because each init method
     * clears the other.
     */
    private java.security.interfaces.RSAPrivateKey privateKey;
    private java.security.interfaces.RSAPublicKey publicKey;

    /**
     * Messages and algorithm names filled by the static block and read by fixed index.
     */
    private static final String[] STRINGS;

    /**
     * The message digest is fixed here from the spec's digest algorithm; an unavailable algorithm
     * becomes a ProviderException, because the engine cannot hash without it.
     */
    RSAPSSSignature(PSSParameterSpec spec) {
        this.pssSpec = spec;
        try {
            this.digest = MessageDigest.getInstance(spec.getDigestAlgorithm());
        } catch (NoSuchAlgorithmException e) {
            throw new ProviderException(e);
        }
        needsReset = true;
    }

    public RSAPSSSignature() {
        // Default parameters use MGF1 with SHA-1, a 20-byte salt and trailer field 1.
        this(new PSSParameterSpec(STRINGS[7], STRINGS[6], MGF1ParameterSpec.SHA1, 20, 1));
    }

    @Override
    protected void engineInitVerify(PublicKey key) throws InvalidKeyException {
        // toRSAKey normalises the key before the cast, so a non-RSA key fails here instead of
        // later.
        java.security.interfaces.RSAPublicKey publicKey =
                (java.security.interfaces.RSAPublicKey) RSAKeyFactory.toRSAKey(key);
        this.privateKey = null;
        this.publicKey = publicKey;
        this.random = JCAUtil.getSecureRandom();
        this.modulusBits = this.publicKey.getModulus().bitLength();

        // remaining bits should be cleared
        this.emBits = modulusBits - 1;
        this.emLen = (int) Math.ceil(emBits / 8.);

        // Any message bytes fed before this call are discarded by the digest reset inside
        // initPadding.
        initPadding(this.publicKey, this.random);
    }

    @Override
    protected void engineInitSign(PrivateKey key) throws InvalidKeyException {
        this.random = JCAUtil.getSecureRandom();
        // Delegates so both sign paths derive emBits, emLen and the padding the same way.
        this.engineInitSign(key, this.random);
    }

    @Override
    protected void engineInitSign(PrivateKey key, java.security.SecureRandom random) throws InvalidKeyException {
        java.security.interfaces.RSAPrivateKey privateKey =
                (java.security.interfaces.RSAPrivateKey) RSAKeyFactory.toRSAKey(key);
        modulusBits = privateKey.getModulus().bitLength();

        // remaining bits should be cleared
        emBits = modulusBits - 1;
        emLen = (int) Math.ceil(emBits / 8.);

        this.privateKey = privateKey;
        this.publicKey = null;
        // the salt is drawn from this source when signing
        this.random = (random != null) ? random : JCAUtil.getSecureRandom();

        initPadding(privateKey, random);
    }

    /**
     * Creates the padding object for the key size, reports a bad size as InvalidKeyException
     * carrying the original message, and starts a fresh digest for the new session.
     */
    private void initPadding(RSAKey key, java.security.SecureRandom random) throws InvalidKeyException {
        int byteLength = RSACore.getByteLength(key);
        try {
            padding = RSAPadding.getInstance(5, byteLength, random);
        } catch (InvalidAlgorithmParameterException e) {
            throw new InvalidKeyException(e.getMessage());
        }
        resetDigest();
    }

    private void resetDigest() {
        digest.reset();
        needsReset = true;
    }

    /**
     * digest() also resets the MessageDigest, which is why needsReset can be set to true here.
     */
    private byte[] finishDigest() {
        needsReset = true;
        return digest.digest();
    }

    @Override
    protected void engineUpdate(byte input) throws SignatureException {
        // Every update variant marks the digest as holding pending data.
        digest.update(input);
        needsReset = false;
    }

    @Override
    protected void engineUpdate(byte[] b, int off, int len) throws SignatureException {
        digest.update(b, off, len);
        needsReset = false;
    }

    @Override
    protected void engineUpdate(ByteBuffer byteBuffer) {
        digest.update(byteBuffer);
        needsReset = false;
    }

    @Override
    protected byte[] engineSign() throws SignatureException {

        // Compute hash of m
        byte[] mHash = finishDigest();

        try {
            // PSS padding
            byte[] em = encodeSignature(mHash);

            // apply RSA
            em = RSACore.rsa(em, privateKey); // s = em^d mod n

            // byte length of the modulus
            int k = (((int) modulusBits + 7) / 8);

            return em;
        } catch (GeneralSecurityException e) {
            throw new SignatureException(STRINGS[10], e);
        }
    }

    @Override
    protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
        // The signature must be exactly the modulus byte length; the message reports the actual
        // and the expected length.
        if (sigBytes.length != RSACore.getByteLength(this.publicKey)) {
            throw new SignatureException(
                    STRINGS[24] + sigBytes.length + STRINGS[23] + RSACore.getByteLength(this.publicKey));
        }

        int k = ((int) modulusBits + 7) / 8;
        // I2OSP(s , k)
        if (sigBytes.length != k) {
            throw new SignatureException(
                    STRINGS[22] + sigBytes.length + STRINGS[21] + RSACore.getByteLength(this.publicKey));
        }

        // Compute hash of m
        byte[] mHash = finishDigest();

        try {
            byte[] s = RSACore.rsa(sigBytes, this.publicKey); // em = s ^e mod n
            // unpad removes the type-5 padding layer, and the result is then checked as EMSA-PSS.
            byte[] em = padding.unpad(s);

            // em must fit in emLen bytes; shorter values are left-padded with zeros
            if (em.length > emLen) {
                return false;
            } else if (em.length < emLen) {
                byte[] buf = new byte[this.emLen];
                System.arraycopy(em, 0, buf, emLen - em.length, em.length);
                em = buf;
            }

            return decodeSignature(em, mHash);
        } catch (BadPaddingException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            return false; // message was not correct padded
        } catch (IOException ex) {
            throw new SignatureException(STRINGS[25], ex);
        }
    }

    public byte[] encodeSignature(byte[] message)
            throws InvalidKeyException, InvalidAlgorithmParameterException, BadPaddingException {
        // EMSA-PSS encoding of an already computed message hash
        try {
            // There must be room for hash, salt, 0x01 and 0xbc; SHA-256 with a 32-byte salt needs
            // emLen of at least 66.
            if (emLen < message.length + pssSpec.getSaltLength() + 2)
                throw new SecurityException(STRINGS[8]);

            // random salt
            byte[] salt = new byte[pssSpec.getSaltLength()];
            random.nextBytes(salt);

            // M' = padding zone || mHash || salt
            // assume that a hash was done before the method is called
            byte[] paddingZone = new byte[8]; // harcoded as all zeros
            // New arrays start as zeros, so the first 8 bytes of M' stay as the zero prefix.
            byte[] mPrime = new byte[paddingZone.length + message.length + salt.length];
            System.arraycopy(message, 0, mPrime, paddingZone.length, message.length);
            System.arraycopy(salt, 0, mPrime, paddingZone.length + message.length, salt.length);
            // H = Hash(M')
            digest.reset();
            digest.update(mPrime);
            byte[] hash = digest.digest();

            // DB = PS || 0x01 || salt
            byte[] seed = hash;
            // With emLen 256, a 32-byte hash and a 32-byte salt, PS is 256 - 32 - 32 - 2 = 190
            // zero bytes.
            byte[] ps = new byte[emLen - hash.length - salt.length - 2]; // harcoded as all zeros
            // concatenating PS and 0x01 and salt

            int j = 0;
            for (int i = 0; i < ps.length; i++) {
                ps[i] = (byte) 0;
            }
            byte[] terminator = {(byte) 0x01};
            // DB holds PS, 0x01 and the salt: 190 + 1 + 32 = 223 bytes, that is emLen - hLen - 1.
            byte[] db = new byte[emLen - hash.length - 1];
            if (ps.length > 0) {
                System.arraycopy(ps, 0, db, j, ps.length);
                j += ps.length;
            }
            System.arraycopy(terminator, 0, db, j, terminator.length);
            j += 1;
            System.arraycopy(salt, 0, db, j, salt.length);

            // maskedDB = DB xor MGF1(H)
            byte[] temp = new byte[emLen - hash.length - 1];
            byte[] mask = mgf1(seed, temp);
            // Its length equals the mask length, since both are emLen - hLen - 1, so the xor loop
            // covers every byte.
            byte[] maskedDB = new byte[ps.length + terminator.length + salt.length];
            j = 0;
            for (byte b : mask) { // the xor 
                maskedDB[j] = (byte) (b ^ db[j++]);
            }
            // clear the leftmost 8 * emLen - emBits bits
            int trailingBits = 8 * emLen - (int) emBits;
            if (trailingBits > 0) {
                byte normalizer = (byte) (0xFF >>> trailingBits);
                maskedDB[0] &= normalizer;
            }

            // EM = maskedDB || H || 0xbc
            byte[] em = new byte[emLen];
            System.arraycopy(maskedDB, 0, em, 0, maskedDB.length);
            System.arraycopy(seed, 0, em, maskedDB.length, seed.length);
            em[maskedDB.length + hash.length] = (byte) 0xbc;
            return em;
        } catch (InvalidKeyException x) {
            throw x;
        }
    }

    /**
     * Expects em to be exactly emLen bytes and mHash to come from the same digest used for M'.
     */
    public boolean decodeSignature(byte[] em, byte[] mHash)
            throws IOException, SignatureException, InvalidKeyException, InvalidAlgorithmParameterException,
            BadPaddingException {
        if (emLen < mHash.length + 2 + pssSpec.getSaltLength())
            throw new SecurityException(STRINGS[14]);

        // the check on the trailer byte
        byte trailer = em[emLen - 1];
        // A wrong trailer byte is reported as an invalid signature rather than as an exception.
        if (trailer != (byte) 0xbc) {
            return false;
        }
        // split EM into maskedDB and H
        byte[] maskedDB = Arrays.copyOfRange(em, 0, emLen - mHash.length - 1);
        byte[] hash = Arrays.copyOfRange(em, maskedDB.length, emLen - 1);
        // With one excess bit, leftmost is 7 and 0xFF << 7 cast to a byte is 0x80, so a set top
        // bit throws. With no excess bits, 0xFF << 8 casts to 0, so the check always passes.
        int leftmost = 8 - (8 * emLen - (int) emBits);
        if (leftmost > 0) {
            byte normalizer = (byte) (0xFF << leftmost);
            if ((maskedDB[0] & normalizer) != 0) {
                throw new SignatureException(STRINGS[11]);
            }
        }
        // DB = maskedDB xor MGF1(H)
        byte[] seed = hash;
        byte[] temp = new byte[emLen - hash.length - 1];
        byte[] mask = mgf1(seed, temp);
        byte[] db = new byte[mask.length];
        int j = 0;
        for (byte b : mask) { // the xor
            db[j] = (byte) (b ^ maskedDB[j++]);
        }
        int trailingBits = 8 * emLen - (int) emBits;
        // Clears the same top bits after unmasking, matching the clearing done while encoding.
        if (trailingBits > 0) {
            byte maskBits = (byte) (0xFF >>> trailingBits);
            db[0] &= maskBits;
        }
        // the padding string must be all zeros
        int m = emLen - hash.length - pssSpec.getSaltLength() - 2;
        if (m > 0) {
            for (int i = 0; i < m; i++) {
                if (db[i] != 0) {
                    return false;
                }
            }
        }
        // followed by 0x01
        if (db[m] != (byte) 0x1) {
            return false;
        }
        // the rest is the salt
        byte[] salt = Arrays.copyOfRange(db, m + 1, db.length);

        // M' = padding zone || mHash || salt
        byte[] mDim = {(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte)0x00,(byte) 0x00, (byte) 0x00};
        byte[] mDimDim = new byte[mDim.length + mHash.length + salt.length];

        System.arraycopy(mDim, 0, mDimDim, 0, mDim.length);
        System.arraycopy(mHash, 0, mDimDim, mDim.length, mHash.length);
        System.arraycopy(salt, 0, mDimDim, mDim.length + mHash.length, salt.length);

        digest.reset();
        digest.update(mDimDim);
        byte[] hDim = digest.digest(); // ready for the comparison
        // The signature is valid only if the recomputed hash of M' equals the H stored in the
        // encoding.
        return Arrays.equals(hash, hDim);
    }

    /**
     * The deprecated string-keyed parameter methods are not supported and always throw.
     */
    @Override
    @Deprecated
    protected void engineSetParameter(String param, Object value) throws InvalidParameterException {
        throw new UnsupportedOperationException(STRINGS[9]);
    }

    @Override
    @Deprecated
    protected Object engineGetParameter(String param) throws InvalidParameterException {
        throw new UnsupportedOperationException(STRINGS[5]);
    }

    /**
     * Accepts only a PSSParameterSpec and replaces pssSpec, which changes the salt length and MGF
     * used in later encoding and decoding. The message digest chosen in the constructor stays
     * unchanged.
     */
    @Override
    protected void engineSetParameter(AlgorithmParameterSpec params) throws InvalidAlgorithmParameterException {
        try {
            if (!(params instanceof PSSParameterSpec)) {
                throw new InvalidAlgorithmParameterException();
            }
            pssSpec = (PSSParameterSpec) params;
        } catch (InvalidAlgorithmParameterException x) {
            throw x;
        }
    }

    /**
     * Fills the given array in place with the MGF1 output for the seed and returns that same
     * array. Its length decides how much mask is produced.
     */
    private byte[] mgf1(byte[] seed, byte[] mask)
            throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException {
        // the mask generation algorithm must be MGF1; its digest is obtained
        // from the MessageDigest service, otherwise an exception is thrown.
        String mDigestAlgo = pssSpec.getDigestAlgorithm();
        // check the mask gen algorithm
        String mGen = pssSpec.getMGFAlgorithm();
        // thrown an InvalidAlgorithmParameterException if it is not MGF1
        if (!mGen.equalsIgnoreCase(STRINGS[1])) {
            // The MGF name is compared case-insensitively; any other generator is rejected.
            throw new InvalidAlgorithmParameterException(STRINGS[0] + mGen);
        }
        String mgfAlgo = null;
        // without MGF1 parameters the signature digest is used
        if (pssSpec.getMGFParameters() == null) {
            mgfAlgo = mDigestAlgo;
        } else {
            MGF1ParameterSpec mgfSpec = (MGF1ParameterSpec) pssSpec.getMGFParameters();
            mgfAlgo = mgfSpec.getDigestAlgorithm();
        }
        // mask = Hash(seed || counter) blocks, truncated to the mask length
        try {
            mgfDigest = MessageDigest.getInstance(mgfAlgo);
        } catch (NoSuchAlgorithmException e) {
            throw new InvalidKeyException(STRINGS[3] + mDigestAlgo + STRINGS[2], e);
        }
        byte[] mask0 = mask;
        int hLen = mgfDigest.getDigestLength();
        // Rounds up; a 223-byte mask with 32-byte blocks takes 6 full blocks plus one block of
        // which only 31 bytes are used.
        int algoIterationCount = mask0.length / hLen;
        if (mask0.length % hLen > 0) {
            algoIterationCount += 1;
        }
        byte[] integerC = new byte[4]; // reuse computation
        byte[] maskgen = new byte[hLen]; // reuse computation  
        for (int i = 0; i < algoIterationCount; i++) {
            // The block counter is appended as a 4-byte big-endian integer, starting at 0.
            integerC[0] = (byte) (i >>> 24);
            integerC[1] = (byte) (i >>> 16);
            integerC[2] = (byte) (i >>> 8);
            integerC[3] = (byte) i;
            mgfDigest.update(seed, 0, seed.length);
            mgfDigest.update(integerC);
            try {
                // digest(buf, off, len) also resets mgfDigest, so each block hashes only the seed
                // and its own counter.
                mgfDigest.digest(maskgen, 0, maskgen.length);
            } catch (DigestException e) {
                throw new BadPaddingException(e.toString());
            }
            // Stops copying once the mask is full, which truncates the last block.
            for (int j = 0; j < maskgen.length; j++) {
                if (i * hLen + j < mask0.length) {
                    mask0[i * hLen + j] = maskgen[j];
                } else {
                    break;
                }
            }
        }
        return mask0;
    }

    /**
     * Wraps the current pssSpec in an AlgorithmParameters object from a fixed algorithm and
     * provider name; lookup or init failures become RuntimeException, and the outer catch rethrows
     * any throwable unchecked.
     */
    @Override
    protected java.security.AlgorithmParameters engineGetParameters() throws InvalidParameterException {
        try {
            // return the parameters that are used
            if (pssSpec == null) {
                // With no spec set there are no parameters to return.
                return null;
            }
            AlgorithmParameters params = null;
            try {
                params = AlgorithmParameters.getInstance(STRINGS[16], STRINGS[19]);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                throw new RuntimeException(STRINGS[20] + e.getMessage());
            } catch (NoSuchProviderException e) {
                throw new RuntimeException(STRINGS[17]);
            }
            try {
                params.init(pssSpec);
            } catch (InvalidParameterSpecException e) {
                e.printStackTrace();
                throw new RuntimeException(STRINGS[18] + e.getMessage());
            }
            return params;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    
    /**
     * Writes each byte as two characters from the digit table, high nibble first.
     */
    String toHex(byte[] bytes)
    {
    	StringBuffer sb = new StringBuffer();
    	String HEX_DIGITS = STRINGS[4];
    	
    	for(int i = 0; i < bytes.length; ++i)
    	{
    		int value = (int)bytes[i] & 0xFF;
    		sb.append(HEX_DIGITS.charAt(value >> 4));
    		sb.append(HEX_DIGITS.charAt(value & 0xF));
    	}
    	return sb.toString();
    }

    static {
        // each entry is stored XOR-masked with a repeating five-value key
        String[] s = new String[26];
        String encoded = "";
        for (int index = 0; index < s.length; index++) {
            char[] ac = encoded.toCharArray();
            for (int i = 0; ac.length > i; i++) {
                int key;
                switch (i % 5) {
                    case 0:
                        key = 119;
                        break;
                    case 1:
                        key = 86;
                        break;
                    case 2:
                        key = 32;
                        break;
                    case 3:
                        key = 15;
                        break;
                    default:
                        key = 104;
                        break;
                }
                ac[i] ^= key;
            }
            // Each decoded entry is interned, so equal entries share one String instance.
            s[index] = new String(ac).intern();
        }
        STRINGS = s;
    }

    /**
     * The unchecked cast lets a checked throwable pass without being declared; the
     * RuntimeException return type lets callers write throw rethrow(t), although the method never
     * returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T)t; }
}
