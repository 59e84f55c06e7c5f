/*
 * Generates secret keys of a configurable length by filling a byte array from a SecureRandom and
 * wrapping it in a SecretKeySpec, following the KeyGeneratorSpi contract. The init overloads set
 * the two fields, the random source and the key length, and engineGenerateKey reads both. Calling
 * engineGenerateKey with no init gives a 16-byte key from a SecureRandom created on first use.
 * Parameter specs are always refused.
 */
package com.ibm.crypto.provider;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class BlowfishKeyGenerator extends KeyGeneratorSpi
{
	private SecureRandom random		= null;
	/**
	 * Key length in bytes, not bits; the default of 16 holds until engineInit(int, SecureRandom)
	 * replaces it.
	 */
	private int keyLength			= 16;
	
	public BlowfishKeyGenerator()
	{
		// Construction throws SecurityException unless IBMJCE.a returns true for this class.
		if (IBMJCE.a(getClass()))
		{		
			return;
		}
		else
		{
			throw new SecurityException(STRINGS[2]);
		}
	}

	protected void engineInit( SecureRandom random)
	{
		this.random = random;
	}

	protected void engineInit( AlgorithmParameterSpec params, SecureRandom random)
		throws InvalidAlgorithmParameterException
	{
		throw new InvalidAlgorithmParameterException(STRINGS[3]);

	}
	
	protected void engineInit( int keysize, SecureRandom random)
	{
		// keysize is in bits and must be a multiple of 8 from 32 to 448, so 36 and 456 are both
		// rejected; the check runs before any field changes, so a bad size keeps the old length
		// and random source.
		if ((keysize % 8 != 0) || (keysize < 32) || (keysize > 448))
  			throw new InvalidParameterException(STRINGS[4]);

		// Bits to bytes: 128 gives 16 and 448 gives 56.
		keyLength = keysize / 8;
  			engineInit(random);  	

	}
	
	protected SecretKey engineGenerateKey()
	{
		// A null source, from no init or from passing null, is created here on first use and kept
		// for later keys; if the named algorithm is unavailable, the default SecureRandom is used
		// instead.
		if (random == null) 
    	{
    		try
    		{
    			random = SecureRandom.getInstance(STRINGS[0]);
    		}
    		catch(NoSuchAlgorithmException nsae)
    		{
    			random = new SecureRandom();
    		}
    	}
    	byte[] bytes = new byte[keyLength];
    	random.nextBytes(bytes);
    	SecretKeySpec key = new SecretKeySpec(bytes, STRINGS[1]);
    	return key;
    }


	private static final String STRINGS[];

	static 
	{
		String initStrs[] = { "", "", "", "", "" };

		for (int idx = 0; idx < initStrs.length; idx++)
		{
			char[] within_chars = initStrs[idx].toCharArray();
			for (int i = 0; i < within_chars.length; i++)
			{
				int thisKeyValue;
				switch (i % 5)
				{
					case 0: thisKeyValue = 73 ; break;
					case 1: thisKeyValue = 123 ; break;
					case 2: thisKeyValue = 104 ; break;
					case 3: thisKeyValue = 14 ; break;
					default: thisKeyValue = 118;
				}
				within_chars[i] = (char)(within_chars[i] ^ thisKeyValue); //Decrypt the data
			}
			initStrs[idx] = new String(within_chars).intern();
		}

	    STRINGS = initStrs;	
		
	} 
}
