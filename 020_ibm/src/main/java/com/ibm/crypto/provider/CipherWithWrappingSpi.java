/*
 * Gives CipherSpi subclasses key wrapping and unwrapping built on their own engineDoFinal.
 * Wrapping encrypts a key's encoded bytes. Unwrapping decrypts them and rebuilds a key of the
 * requested type and algorithm. Public keys are parsed as X.509 and private keys as PKCS#8 through
 * a KeyFactory, taken first from IBMJCE.getInstance() and then from any installed provider; secret
 * keys go straight into a SecretKeySpec. Both paths make a single engineDoFinal call, so they use
 * whatever mode and key the subclass currently holds.
 */
package com.ibm.crypto.provider;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public abstract class CipherWithWrappingSpi extends CipherSpi
{
    // 'final' methods that CipherWithWrappingSpi classes are allowed
    // to use but they cannot override.
    protected final byte[] engineWrap(Key key) throws
		      IllegalBlockSizeException,
		      InvalidKeyException
    {

	byte wrap[] = null;
	try {
	    // A key with no encoding, whether null or zero-length, cannot be wrapped and raises
	    // InvalidKeyException.
	    byte encodedKey[] = key.getEncoded();
	    if((encodedKey == null) || (encodedKey.length == 0)) {
		throw new InvalidKeyException(STRINGS[0]);
	    }

	    // The whole encoding goes through one engineDoFinal call; an IllegalBlockSizeException
	    // from it passes on to the caller.
	    wrap = engineDoFinal(encodedKey, 0,
				 encodedKey.length);
	} catch (BadPaddingException e) {
            // ignored, null is returned
	}
        return wrap;
    }

    protected final Key engineUnwrap(byte[] wrappedKey,
				     String wrappedKeyAlgorithm,
				     int wrappedKeyType) throws
		 InvalidKeyException, 
		 NoSuchAlgorithmException 
    {

        byte encodedKey[] = null;
	try {
	    // Padding and block-size failures both become a bare InvalidKeyException with no message
	    // or cause, so callers cannot tell them apart.
	    encodedKey = engineDoFinal(wrappedKey, 0, 
				      wrappedKey.length);
	} catch (BadPaddingException badPaddingEx) {
	    throw new InvalidKeyException();	    
	} catch (IllegalBlockSizeException illegalBlockEx) {
	    throw new InvalidKeyException();	    
	}

        Key key = null;
        // wrappedKeyType takes the Cipher.PUBLIC_KEY, PRIVATE_KEY or SECRET_KEY constant; any
        // other value returns null rather than throwing.
        switch(wrappedKeyType) {
	case Cipher.PUBLIC_KEY:
            key = buildPublicKey(encodedKey, 
				 wrappedKeyAlgorithm);
	    break;
	case Cipher.PRIVATE_KEY:
	    key = buildPrivateKey(encodedKey, 
				  wrappedKeyAlgorithm);
            break;
	case Cipher.SECRET_KEY:
	    key = buildSecretKey(encodedKey, 
				 wrappedKeyAlgorithm);
            break;
        default:
            break;
        }
	return key;
    }

    /**
     * Returns null when the bytes are not a valid X.509 key for the chosen factory. Other
     * providers are searched only when IBMJCE.getInstance() has no factory for the algorithm; if
     * it has one that rejects the bytes, no other provider is tried. A NoSuchAlgorithmException
     * from the second search is rethrown with the algorithm name in its message.
     */
    private final PublicKey buildPublicKey(byte[] wrappedPublicKey,
					   String wrappedKeyAlgorithm)
	 throws InvalidKeyException, 
		NoSuchAlgorithmException 
    {

	PublicKey publicKey = null;
	try {
	    // look for the implementation within the IBMJCE provider
	    KeyFactory keyFactory = 
		KeyFactory.getInstance(wrappedKeyAlgorithm, 
				       IBMJCE.getInstance());
	    publicKey = 
	     keyFactory.generatePublic(new X509EncodedKeySpec(wrappedPublicKey
			));

	} catch(NoSuchAlgorithmException nsae) {
	    // if not in the IBMJCE provider, look for an 
	    // installed Security provider
	    try {
		KeyFactory keyFactory = 
		    KeyFactory.getInstance(wrappedKeyAlgorithm);
		publicKey = 
		    keyFactory.generatePublic(new X509EncodedKeySpec(wrappedPublicKey
				));
	    } catch (NoSuchAlgorithmException nsae2) {
		throw new NoSuchAlgorithmException(STRINGS[4] + wrappedKeyAlgorithm + STRINGS[3]);
	    } catch (InvalidKeySpecException ikse) { 
		// do nothing
	    }
	} catch(InvalidKeySpecException ikse) {
            // do nothing, just get out of the try/catch block
        }
	return publicKey;
    }
	
    /**
     * Uses the same lookup order and the same null on a bad encoding as buildPublicKey, but parses
     * PKCS#8 and returns at once when the first provider succeeds.
     */
    private final PrivateKey buildPrivateKey(byte[] wrappedPrivateKey,
					  String wrappedKeyAlgorithm)
	 throws InvalidKeyException, 
		NoSuchAlgorithmException 
    {
        PrivateKey privateKey = null;
	try {
	    // look for the implementation within the IBMJCE provider
	    KeyFactory keyFactory = 
		KeyFactory.getInstance(wrappedKeyAlgorithm, 
				       IBMJCE.getInstance());
	    return 
	     keyFactory.generatePrivate(new PKCS8EncodedKeySpec(wrappedPrivateKey
			));
	} catch(NoSuchAlgorithmException nsae) {
	    // if not in the IBMJCE provider, look for an 
	    // installed Security provider
	    try {
		KeyFactory keyFactory = 
		    KeyFactory.getInstance(wrappedKeyAlgorithm);
		privateKey = 
		    keyFactory.generatePrivate(new PKCS8EncodedKeySpec(wrappedPrivateKey
				));
	    } catch (NoSuchAlgorithmException nsae2) {
		throw new NoSuchAlgorithmException(STRINGS[2] + wrappedKeyAlgorithm + STRINGS[1]);
	    } catch(InvalidKeySpecException ikse) {
		// do nothing
	    }
            
	} catch (InvalidKeySpecException ikse) {
            // do nothing just get out of the try/catch block
        }
	return privateKey;
    }

    /**
     * Nothing is parsed or length-checked here; SecretKeySpec itself throws
     * IllegalArgumentException for a null or empty key array or a null algorithm.
     */
    private final SecretKey buildSecretKey(byte[] wrappedSecretKey,
					  String wrappedKeyAlgorithm)
    {
        return new SecretKeySpec(wrappedSecretKey, wrappedKeyAlgorithm); 
    }        

    private static final String STRINGS[];

    static 
	{
		String initStrs[] = { "", "", "", "", "" };

		// Each character of each entry is XORed with one of five values picked by its index mod 5
		// (index 7 takes the case 2 value) and the result is interned; STRINGS is assigned only
		// after every entry is done.
		for (int idx = 0; idx < initStrs.length; idx++)
		{
			char[] within_chars = initStrs[idx].toCharArray();
			for (int i = 0; i < within_chars.length; i++)
			{
				int thisKeyValue;
				switch (i % 5)
				{
					case 0: thisKeyValue = 37 ; break;
					case 1: thisKeyValue = 94 ; break;
					case 2: thisKeyValue = 45 ; break;
					case 3: thisKeyValue = 102 ; break;
					default: thisKeyValue = 125;
				}
				within_chars[i] = (char)(within_chars[i] ^ thisKeyValue); //Decrypt the data
			}
			initStrs[idx] = new String(within_chars).intern();
		}

		STRINGS = initStrs;
	} 
}
