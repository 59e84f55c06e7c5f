/*
 * Rebuilds Key objects from raw encoded bytes through stateless package-level static helpers.
 * buildKey dispatches on a Cipher key-type constant to one of three builders. Public keys parse
 * X.509 bytes and private keys parse PKCS#8 bytes through a KeyFactory, looked up first in the
 * IBMJCE provider and then among installed providers. Secret keys wrap the bytes in a
 * SecretKeySpec. Bad public or private encodings yield null rather than an exception.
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

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

final class ConstructKeys 
{
	/**
	 * The second provider search runs only when IBMJCE.getInstance() has no factory for the
	 * algorithm; an InvalidKeySpecException from either factory is swallowed and null is returned.
	 */
	static final PublicKey buildPublicKey(byte[] wrappedPublicKey,String wrappedKeyAlgorithm)
		 throws InvalidKeyException, NoSuchAlgorithmException 
	{

		PublicKey publicKey = null;
		try 
		{
			// look for the implementation within the IBMJCE provider
			KeyFactory keyFactory = KeyFactory.getInstance(wrappedKeyAlgorithm, IBMJCE.getInstance());
			publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(wrappedPublicKey));

		} 
		catch(NoSuchAlgorithmException nsae) 
		{
			// if not in the IBMJCE provider, look for an installed Security provider
			try 
			{
				KeyFactory keyFactory = KeyFactory.getInstance(wrappedKeyAlgorithm);
				publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(wrappedPublicKey));
			} 
			catch (NoSuchAlgorithmException nsae2) 
			{
				// When neither source knows the algorithm, the error carries its name between two
				// fixed message parts.
				throw new NoSuchAlgorithmException(STRINGS[1] + wrappedKeyAlgorithm + STRINGS[0]);
			} 
			catch (InvalidKeySpecException ikse) {}
		} 
		catch(InvalidKeySpecException ikse) {}
		
		return publicKey;
		
	}
    
	static final PrivateKey buildPrivateKey(byte[] wrappedPrivateKey,String wrappedKeyAlgorithm)
		 throws InvalidKeyException, NoSuchAlgorithmException 
	{
		PrivateKey privateKey = null;
		try 
		{
			// look for the implementation within the IBMJCE provider
			KeyFactory keyFactory = KeyFactory.getInstance(wrappedKeyAlgorithm, IBMJCE.getInstance());
			// Returns straight away when the first provider succeeds; privateKey is set only on
			// the fallback path.
			return keyFactory.generatePrivate(new PKCS8EncodedKeySpec(wrappedPrivateKey));
		} 
		catch(NoSuchAlgorithmException nsae) 
		{
			// if not in the IBMJCE provider, look for an installed Security provider
			try 
			{
				KeyFactory keyFactory = KeyFactory.getInstance(wrappedKeyAlgorithm);
				privateKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(wrappedPrivateKey));
			} 
			catch (NoSuchAlgorithmException nsae2) 
			{
				throw new NoSuchAlgorithmException(STRINGS[2] + wrappedKeyAlgorithm + STRINGS[3]);
			} 
			catch(InvalidKeySpecException ikse) {}
			
		} 
		catch (InvalidKeySpecException ikse) {}
		
		return privateKey;
	}
	
	static final SecretKey buildSecretKey(byte[] wrappedSecretKey,String wrappedKeyAlgorithm)
	{
		// SecretKeySpec rejects a null or empty array and a null algorithm with
		// IllegalArgumentException; nothing else is checked.
		return new SecretKeySpec(wrappedSecretKey, wrappedKeyAlgorithm); 
	}
	
	/**
	 * Takes the plain encoded key bytes. The type must be Cipher.PUBLIC_KEY, PRIVATE_KEY or
	 * SECRET_KEY; any other value gives null.
	 */
	static final Key buildKey(byte[] encodedKey,String wrappedKeyAlgorithm,int wrappedKeyType) 
		 throws InvalidKeyException, NoSuchAlgorithmException 
	{

		Key key = null;
		switch(wrappedKeyType) 
		{
		case Cipher.PUBLIC_KEY: key = buildPublicKey(encodedKey, wrappedKeyAlgorithm); break;
		case Cipher.PRIVATE_KEY: key = buildPrivateKey(encodedKey, wrappedKeyAlgorithm); break;
		case Cipher.SECRET_KEY: key = buildSecretKey(encodedKey, wrappedKeyAlgorithm); break;
		default: break;
		}
		return key;
		
	}
	
	private static final String STRINGS[];

	static 
    {
		String initStrs[] = { "", "", "", "" };

		// Uses the same per-character XOR over a five-value cycle as the other provider classes,
		// interning each result before the array is published.
		for (int idx = 0; idx < initStrs.length; idx++)
		{
			char[] within_chars = initStrs[idx].toCharArray();
			for (int i = 0; i < within_chars.length; i++)
			{
				int thisKeyValue;
				switch (i % 5)
				{
					case 0: thisKeyValue = 20 ; break;
					case 1: thisKeyValue = 17 ; break;
					case 2: thisKeyValue = 98 ; break;
					case 3: thisKeyValue = 12 ; break;
					default: thisKeyValue = 84;
				}
				within_chars[i] = (char)(within_chars[i] ^ thisKeyValue); //Decrypt the data
			}
			initStrs[idx] = new String(within_chars).intern();
		}

		STRINGS = initStrs;
	} 
}
