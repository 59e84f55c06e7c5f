package com.ibm.crypto.provider;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.security.InvalidKeyException;
import java.util.Arrays;

import javax.crypto.SecretKey;

/**
Extends the SecretKey superclass for use with the MARS cipher.
@see MarsSecretKeyFactory
*/
final class MarsSecretKey
implements SecretKey
{

	private byte[] key;

	static final long serialVersionUID = 7035674341296138699L;

	/**
	  Creates a new MARS secret key from a raw byte array.
	  @param encoding raw byte array
	*/
	MarsSecretKey(byte[] encoding)
	throws InvalidKeyException
	{
		this(encoding, 0);
	}

	MarsSecretKey(byte[] encoding, int offset)
	throws InvalidKeyException
	{
		if (encoding == null)
			throw new InvalidKeyException(strings[1]);

		try {
			switch (encoding.length - offset) {
			case 16:
			case 24:
			case 32:
				break;
			default:
				throw new InvalidKeyException(strings[1]);
			}

			key = new byte[encoding.length - offset];
			System.arraycopy(encoding, offset, key, 0, key.length);
		}
		catch (InvalidKeyException e) {
			throw e;
		}

	}

	/**
	  Returns a copy of the encoded key. It is important to copy the encoding
	  so that the key cannot be modified.
	 */
	public synchronized byte[] getEncoded() {
		return((byte[])key.clone());
	}

	/**
	  Returns the algorithm name.
	 */
	public String getAlgorithm() {
		return strings[2];
	}

	/**
	  Returns the format for this key.
	 */
	public String getFormat() {
		return strings[0];
	}

	/**
	  Returns this key's hash code: a position-weighted sum of the key bytes,
	  exclusive-or'ed with the hash of a fixed string.
	 */
	@Override
	public int hashCode() {
		int r = 0;

		for(int i = 1; i < key.length; i++)
			r += key[i] * i;

		return(r ^ strings[3].hashCode());
	}

	/**
	  Compares this MARS key to the one provided. If the other object is a
	  SecretKey of the matching algorithm with the same encoding, they are equal.
	  @param other object to compare. If the passed object is not a SecretKey,
	  false is returned.
	 */
	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof SecretKey)) return false;

		if (!(((SecretKey) other).getAlgorithm().equalsIgnoreCase(strings[4])))
			return false;

		byte[] encoding = ((SecretKey) other).getEncoded();
		boolean result = Arrays.equals(key, encoding);
		Arrays.fill(encoding, (byte) 0);

		return result;
	}

	/**
	  Reads the object. The encoding is cloned after reading.
	  @param in the input stream to get the object from
	 */
	private void readObject(ObjectInputStream in)
	throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		key = (byte[])key.clone();
	}

	/**
	  Finalizes and destroys the key.
	 */
	@Override
	protected void finalize() {
		if (key != null) {
			Arrays.fill(key, (byte) 0);
			key = null;
		}
	}

	private static final String[] strings;
	// Decodes the string table.
	static {
			String[] tmp = new String[5];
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
						curr[ii] ^= 0x2e;
						break;
					case 1:
						curr[ii] ^= 0x07;
						break;
					case 2:
						curr[ii] ^= 0x77;
						break;
					case 3:
						curr[ii] ^= 0x64;
						break;
					default:
						curr[ii] ^= 0x5b;
				}
			}
			cache = curr;
			prev = new String(cache).intern();
			switch (pos) {
				case 0:
					tmp[1] = prev; prev = ""; pos = 1; continue;
				case 1:
					tmp[2] = prev; prev = ""; pos = 2; continue;
				case 2:
					tmp[3] = prev; prev = ""; pos = 3; continue;
				case -1:
					tmp[0] = prev; prev = ""; pos = 0; continue;
							}
			tmp[4] = prev;
			strings = tmp;
			break;
		}
	}
}
