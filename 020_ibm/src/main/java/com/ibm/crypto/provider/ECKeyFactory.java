/*
 * Builds EC keys for the key-factory API from either encoded or component specs. PKCS#8 bytes or
 * an ECPrivateKeySpec (scalar s plus curve parameters) become an ECPrivateKey, and X.509 bytes or
 * an ECPublicKeySpec (point W plus parameters) become an ECPublicKey. Failures from those
 * constructors, and any other spec type, are reported as InvalidKeySpecException. Exporting a spec
 * and translating a key both throw UnsupportedOperationException.
 */
package com.ibm.crypto.provider;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public final class ECKeyFactory extends KeyFactorySpi{
	
	protected PrivateKey engineGeneratePrivate(KeySpec keyspec) throws InvalidKeySpecException {
		try {
			PrivateKey result;
			// The encoded-bytes form is checked first, and its raw bytes go straight to the
			// ECPrivateKey constructor.
			if (keyspec instanceof PKCS8EncodedKeySpec) {
				byte[] encoded = ((PKCS8EncodedKeySpec) keyspec).getEncoded();
				result = new ECPrivateKey(encoded);
			} else if (keyspec instanceof ECPrivateKeySpec) {
				ECParameterSpec params = ((ECPrivateKeySpec) keyspec).getParams();
				BigInteger s = ((ECPrivateKeySpec) keyspec).getS();
				result = new ECPrivateKey(s, params);
			} else
				throw new InvalidKeySpecException(TEXT[3]);
			return result;
		} catch (InvalidKeyException e) {
			throw new InvalidKeySpecException(e.getMessage());
		} catch (InvalidParameterSpecException e) {
			throw new InvalidKeySpecException(e.getMessage());
		}
	}

	protected PublicKey engineGeneratePublic(KeySpec keyspec) throws InvalidKeySpecException {
		try {
			PublicKey result;
			// Mirrors engineGeneratePrivate: the X.509 bytes form is checked first, then the
			// point-and-parameters form.
			if (keyspec instanceof X509EncodedKeySpec) {
				byte[] encoded = ((X509EncodedKeySpec) keyspec).getEncoded();
				result = new ECPublicKey(encoded);
			} else if (keyspec instanceof ECPublicKeySpec) {
				ECParameterSpec params = ((ECPublicKeySpec) keyspec).getParams();
				ECPoint w = ((ECPublicKeySpec) keyspec).getW();
				result = new ECPublicKey(w, params);
			} else
				throw new InvalidKeySpecException(TEXT[0]);
			return result;
		} catch (InvalidKeyException e) {
			throw new InvalidKeySpecException(e.getMessage());
		} catch (InvalidParameterSpecException e) {
			throw new InvalidKeySpecException(e.getMessage());
		}
	}

	/**
	 * Callers get an unchecked exception here rather than InvalidKeySpecException, so code that
	 * catches only the checked type will not catch it.
	 */
	protected <T extends KeySpec> T engineGetKeySpec(Key key, Class<T> class1) throws InvalidKeySpecException {
		throw new UnsupportedOperationException(TEXT[2]);
	}

	protected Key engineTranslateKey(Key key) throws InvalidKeyException {
		throw new UnsupportedOperationException(TEXT[1]);
	}
	
	/**
	 * Four messages, indexed 0 to 3 by the methods above.
	 */
	private static final String TEXT[];
	
	// Strings are stored XOR-masked and unmasked at class load.
	private static String decode(String masked) {
		// Each char is XORed with one of five fixed keys, chosen by its index mod 5, and the
		// result is interned.
		char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 53;
					break;
				case 1:
					key = 95;
					break;
				case 2:
					key = 4;
					break;
				case 3:
					key = 30;
					break;
				default:
					key = 23;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	static{
		TEXT = new String[] {
			decode(""),
			decode(""),
			decode(""),
			decode("")
		};
	}
}
