/*
 * Derives a secret key from a password, salt, iteration count and key length while the object is
 * built, using either an iterated message digest (PBKDF1) or PBKDF2 over a MAC, chosen by the
 * function name in the spec. The constructor copies the spec's inputs into fields, runs one
 * derivation and stores the result in key. getEncoded hands out copies of key, getEncodedKey
 * writes key and every input to a DER stream, and finalize zeroes key and pwd. Messages and
 * selector names come from the strings table filled in the static block.
 */
package com.ibm.crypto.provider;

import com.ibm.security.util.DerOutputStream;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

class PKCS5DerivedKey implements SecretKey {

    static final long serialVersionUID = 463050993315590179L;
    private String algorithm;
    private byte[] key;
    private byte[] pwd;
    private byte[] salt;
    private int iCount;
    private int keyLen;
    private String encrFunction;
    private Mac prf;

    public PKCS5DerivedKey(PKCS5DerivedKeySpec keySpec)
	throws InvalidKeySpecException
    {
	char[] password = keySpec.getPassword();
	// Each char is masked to its low seven bits, so every char maps to exactly one byte of pwd.
	pwd = new byte[password.length];
	for(int i = 0; i < password.length; i++)
	    pwd[i] = (byte)(password[i] & (byte)0x7F);

	// Overwrites the array returned by the spec with spaces so the password chars do not stay in
	// it.
	Arrays.fill(password, ' ');

	salt = keySpec.getSalt();
	iCount = keySpec.getIterationCount();
	keyLen = keySpec.getKeyLength();
	encrFunction = keySpec.getEncryptionFunction();
	algorithm = keySpec.getEncryptionFunction();

	// plain digest names use the iterated digest, anything else is taken as a MAC
	if (encrFunction.equals(strings[2]) || encrFunction.equals(strings[5]) || encrFunction.equals(strings[3]))
	    key = derivePbkdf1();
	else
	    key = derivePbkdf2();
	// derivePbkdf1 returns null when no digest is found under the name, either in the IBMJCE
	// provider or in any installed provider.
	if (key == null)
	    throw new InvalidKeySpecException(strings[4]);
    }

    // PBKDF1: digest of password || salt, re-digested iCount times
    private byte[] derivePbkdf1() {
	byte[] digestBlock = new byte[pwd.length + salt.length];
	System.arraycopy(pwd, 0, digestBlock, 0, pwd.length);
	System.arraycopy(salt, 0, digestBlock, pwd.length, salt.length);

	MessageDigest messageDigest;
	try {
	    // The IBMJCE provider is tried first, and any installed provider is used as the fallback.
	    messageDigest = MessageDigest.getInstance(encrFunction, IBMJCE.getInstance());
	} catch (Exception e) {
	    try {
		messageDigest = MessageDigest.getInstance(encrFunction);
	    } catch (Exception e2) {
		return null;
	    }
	}

	messageDigest.update(digestBlock);
	byte[] digest = messageDigest.digest();
	// With iCount 1000, pwd||salt is digested once and then 999 more digests are taken of the
	// previous result. With iCount 0 or 1, only the first digest is used.
	for (int i = 1; i < iCount; i++) {
	    messageDigest.update(digest);
	    digest = messageDigest.digest();
	}

	Arrays.fill(digestBlock, (byte)0);
	byte[] derivedKey = new byte[keyLen];
	// The key is the first keyLen bytes of the last digest.
	System.arraycopy(digest, 0, derivedKey, 0, keyLen);
	return derivedKey;
    }

    // PBKDF2 with the named MAC as pseudorandom function
     private byte[] derivePbkdf2()
	throws InvalidKeySpecException
    {
	try
	    {
		prf = Mac.getInstance(encrFunction);
	    }
	catch (NoSuchAlgorithmException e)
	    {
		// Wraps the lookup failure so callers of the constructor get a key-spec error that carries
		// the cause.
		InvalidKeySpecException e2 = new InvalidKeySpecException();
		e2.initCause(e);
		throw e2;
	    }

	byte[] derivedKey = new byte[keyLen];
	int initialSize = keyLen;

	try {
	    int hLen = prf.getMacLength();	

	    // l is the block count rounded up, and r is how many bytes the last block contributes. For
	    // keyLen 40 and hLen 32, l is 2 and r is 40 - 32 = 8.
	    int l = (initialSize + hLen - 1) / hLen;
	    int r = initialSize - (l - 1) * hLen;
	    
	    byte[] u = new byte[hLen];
	    byte[] t = new byte[hLen];

	    SecretKeySpec password = new SecretKeySpec(pwd,
		prf.getAlgorithm());
	    prf.init(password);

	    // Holds the block index as four big-endian bytes, which are MACed after the salt.
	    byte[] i = new byte[4];

	    for (int bLoop = 1; bLoop <= l; bLoop++) {
		prf.update(salt);

		i[3] = (byte)(bLoop & 0xFF);
		i[2] = (byte)((bLoop >> 8) & 0xFF);
		i[1] = (byte)((bLoop >> 16) & 0xFF);
		i[0] = (byte)((bLoop >> 24) & 0xFF);
		prf.update(i);

		// doFinal writes U1 into u and resets the MAC while keeping its key, so the next update
		// starts a new MAC. t starts as U1 and accumulates the XOR.
		prf.doFinal(u, 0);
		System.arraycopy(u, 0, t, 0, u.length);

		// Each further round MACs the previous u and XORs the result into t, giving U1 ^ U2 ^ ...
		// ^ UiCount.
		for (int iLoop = 2; iLoop <= iCount; iLoop++) {
		    prf.update(u);
		    prf.doFinal(u, 0);
		    for (int ti = 0; ti < u.length; ti++)
		    t[ti] ^= u[ti];
		}

		// The last block copies only r bytes, so the output ends at exactly keyLen.
		if (bLoop == l)
		    System.arraycopy(t, 0, derivedKey, (bLoop - 1) * hLen, r);
		else
		    System.arraycopy(t, 0, derivedKey, (bLoop - 1) * hLen, hLen);
	    }
	} catch (GeneralSecurityException e) {
	    throw new RuntimeException(strings[1]);
	}

	return derivedKey;
    }

    protected void finalize() {
	if (key != null) {
	    Arrays.fill(key, (byte)0);
	    key = null;
	}
	if (pwd != null) {
	    Arrays.fill(pwd, (byte)0);
	    pwd = null;
	}
    }
    
    /**
     * The order is fixed: key, pwd and salt as octet strings, then iCount and keyLen as integers,
     * then the function name. Returns null if any write throws.
     */
    public synchronized byte[] getEncodedKey() {
    	DerOutputStream pbaKey = new DerOutputStream();
    	try {
    		pbaKey.putOctetString(key);
    		pbaKey.putOctetString(pwd);
    		pbaKey.putOctetString(salt);
    		pbaKey.putInteger(BigInteger.valueOf(iCount));
    		pbaKey.putInteger(BigInteger.valueOf(keyLen));
    		pbaKey.putPrintableString(encrFunction);
    		
    	} catch(IOException e) {
    		return null;
    	}
    	return pbaKey.toByteArray();
    }

    public String getAlgorithm() {
	return null;
    }

    public String getEncryptionFunction() {
    	return new String(encrFunction);
    }

    public synchronized byte[] getEncoded() {
	return(byte[])key.clone();
    }

    public String getFormat() {
	return strings[0];
    }

    public int hashCode() {
	int hc = 0;
	for (int i = 1; i < key.length; i++)
	    hc += key[i] * i;
	for (int i = 1; i < salt.length; i++)
	    hc += salt[i] * i;
	// Mixes position-weighted key and salt bytes with iCount, keyLen and the lowercased function
	// name.
	return hc ^ iCount ^ keyLen ^ getEncryptionFunction().toLowerCase().hashCode();
    }

    public boolean equals(Object obj) {
	if (obj == this)
	    return true;
	if (!(obj instanceof SecretKey))
	    return false;
	// Only the encoded key bytes are compared. The other key's copy is cleared once the result is
	// known.
	byte[] thatKeyRep = ((SecretKey)obj).getEncoded();
	byte[] thisKeyRep = getEncoded();
	boolean ret = Arrays.equals(thisKeyRep, thatKeyRep);
	Arrays.fill(thatKeyRep, (byte)0);
	return ret;
    }

    private static final String strings[];
    static {
	// each entry is decoded with a repeating five-character XOR key
	String[] encoded = { "", "", "", "", "", "" };
	// Each decoded entry is interned, and its index is what the code refers to.
	strings = new String[encoded.length];
	for (int n = 0; n < encoded.length; n++) {
	    char[] chars = encoded[n].toCharArray();
	    for (int j = 0; j < chars.length; j++) {
		switch (j % 5) {
		case 0:
		    chars[j] ^= 'l';
		    break;
		case 1:
		    chars[j] ^= '\025';
		    break;
		case 2:
		    chars[j] ^= '`';
		    break;
		case 3:
		    chars[j] ^= '\b';
		    break;
		default:
		    chars[j] ^= '%';
		    break;
		}
	    }
	    strings[n] = new String(chars).intern();
	}
    }
}
