/*
 * Converts between MARS key specifications and MarsSecretKey objects for the JCE SecretKeyFactory
 * framework. Specs go in through engineGenerateSecret, keys come back out as specs through
 * engineGetKeySpec, and engineTranslateKey re-wraps foreign keys; all three build keys through the
 * MarsSecretKey constructor, which accepts only 16, 24 or 32 bytes. Every message, algorithm name,
 * format and spec class name comes from the static strings table, which must be filled before any
 * method runs.
 */
package com.ibm.crypto.provider;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.spec.SecretKeySpec;

public final class MarsSecretKeyFactory
extends SecretKeyFactorySpi
{
	public MarsSecretKeyFactory()
	{
		// Construction fails with a SecurityException whenever this check returns false, so no
		// factory instance exists without passing it.
		if (!IBMJCE.a(getClass()))
			throw new SecurityException(strings[1]);
	}

	@Override
	protected SecretKey engineGenerateSecret(KeySpec spec)
	throws InvalidKeySpecException
	{
		MarsSecretKey key = null;
		try {
			// A null spec, or any type other than the two accepted ones, reaches the
			// InvalidKeySpecException below rather than the null return.
			if ((spec != null) &&
				((spec instanceof MarsKeySpec) ||
				(spec instanceof SecretKeySpec))) {
				if (spec instanceof MarsKeySpec) {
					MarsKeySpec param = (MarsKeySpec) spec;
					return new MarsSecretKey(param.getKey());
				} else {
					SecretKeySpec param = (SecretKeySpec) spec;
					return new MarsSecretKey(param.getEncoded());
				}
			} else {
				throw new InvalidKeySpecException(strings[0]);
			}
		}
		catch (InvalidKeyException e) {
			// invalid key material yields null
		}
		return key;
	}

	@Override
	protected KeySpec engineGetKeySpec(SecretKey key, Class<?> keySpec)
	throws InvalidKeySpecException
	{
		try {
			// Only keys whose algorithm and format both match, ignoring case, are converted; all
			// others get the exception in the else branch.
			if ((key != null) && (key instanceof SecretKey) &&
				key.getAlgorithm().equalsIgnoreCase(strings[7]) &&
				key.getFormat().equalsIgnoreCase(strings[6])) {

				Class<?> mspecCls =
					Class.forName(strings[9]);
				Class<?> sspecCls =
					Class.forName(strings[13]);

				// A null keySpec fails both tests and falls through to the
				// InvalidKeySpecException.
				if (keySpec != null && (mspecCls.isAssignableFrom(keySpec))) {
					return new MarsKeySpec(key.getEncoded());
				} else if (keySpec != null && sspecCls.isAssignableFrom(keySpec)) {
					return new SecretKeySpec(key.getEncoded(), strings[14]);
				} else {
					throw new InvalidKeySpecException(strings[8]);
				}
			}
			else {
				throw new InvalidKeySpecException(strings[12]);
			}
		}
		catch (InvalidKeyException e) {
			// An InvalidKeyException raised while building the spec is rethrown as
			// InvalidKeySpecException, matching this method's declared contract.
			throw new InvalidKeySpecException(strings[10]);
		}
		catch (ClassNotFoundException e) {
			throw new InvalidKeySpecException(strings[11] + e.getMessage());
		}
	}

	@Override
	protected SecretKey engineTranslateKey(SecretKey key)
	throws InvalidKeyException
	{
		try {
			if ((key != null) &&
				key.getAlgorithm().equalsIgnoreCase(strings[2]) &&
				key.getFormat().equalsIgnoreCase(strings[4])) {

				// An existing MarsSecretKey is returned as the same instance; any other matching
				// key is copied, and its length is checked by the constructor.
				if (key instanceof MarsSecretKey) {
					return key;
				} else {
					return new MarsSecretKey(key.getEncoded());
				}
			}
			else {
				throw new InvalidKeyException(strings[3]);
			}
		}
		catch (InvalidKeyException e) {
			// Replaces every InvalidKeyException, including the one thrown just above, with a
			// single message.
			throw new InvalidKeyException(strings[5]);
		}
	}

	private static final String[] strings;
	// Decodes the string table.
	static {
			String[] tmp = new String[15];
		String prev = "";
		char[] curr;
		char[] cache;
		int ii;
		int len, pos = -1;
		while (true) {
			curr = prev.toCharArray();
			for (ii = 0, len = curr.length; ii < len; ii++) {
				switch (ii % 5) {
					case 0:
						curr[ii] ^= 0x3a;
						break;
					case 1:
						curr[ii] ^= 0x0b;
						break;
					case 2:
						curr[ii] ^= 0x32;
						break;
					case 3:
						curr[ii] ^= 0x7b;
						break;
					default:
						curr[ii] ^= 0x4c;
				}
			}
			cache = curr;
			prev = new String(cache).intern();
			// pos starts at -1 and moves up by one each pass, so slots 0 to 13 fill in order; the
			// pass after pos reaches 13 writes slot 14 and publishes the table.
			switch (pos) {
				case 0:
					tmp[1] = prev; prev = ""; pos = 1; continue;
				case 1:
					tmp[2] = prev; prev = ""; pos = 2; continue;
				case 2:
					tmp[3] = prev; prev = ""; pos = 3; continue;
				case 3:
					tmp[4] = prev; prev = ""; pos = 4; continue;
				case 4:
					tmp[5] = prev; prev = ""; pos = 5; continue;
				case 5:
					tmp[6] = prev; prev = ""; pos = 6; continue;
				case 6:
					tmp[7] = prev; prev = ""; pos = 7; continue;
				case 7:
					tmp[8] = prev; prev = ""; pos = 8; continue;
				case 8:
					tmp[9] = prev; prev = ""; pos = 9; continue;
				case 9:
					tmp[10] = prev; prev = ""; pos = 10; continue;
				case 10:
					tmp[11] = prev; prev = ""; pos = 11; continue;
				case 11:
					tmp[12] = prev; prev = ""; pos = 12; continue;
				case 12:
					tmp[13] = prev; prev = ""; pos = 13; continue;
				case -1:
					tmp[0] = prev; prev = ""; pos = 0; continue;
							}
			tmp[14] = prev;
			strings = tmp;
			break;
		}
	}
}
