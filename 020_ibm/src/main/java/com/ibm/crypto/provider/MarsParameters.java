package com.ibm.crypto.provider;

import com.ibm.misc.HexDumpEncoder;
import com.ibm.security.util.DerInputStream;
import com.ibm.security.util.DerOutputStream;

import java.io.IOException;
import java.security.AlgorithmParametersSpi;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidParameterSpecException;

import javax.crypto.spec.IvParameterSpec;

/**
 * This class implements the parameter set used by the MARS cipher.
 * The parameter set is a single 16-byte initialization vector (IV).
 */
public final class MarsParameters extends AlgorithmParametersSpi {

    /* The initialization vector. */
	private byte[] iv;

    /*
     * Initializes the IV from an IvParameterSpec.
     * The IV must be 16 bytes for this implementation.
     *
     @exception InvalidParameterSpecException if not an IvParameterSpec
     or the IV length is not 16.
     */
	@Override
	protected void engineInit(AlgorithmParameterSpec spec)
		throws InvalidParameterSpecException
	{
		if (!(spec instanceof IvParameterSpec))
			throw new InvalidParameterSpecException(strings[5]);
		byte[] ivSpec = ((IvParameterSpec)spec).getIV();
		if (ivSpec.length != 16)
			throw new InvalidParameterSpecException(strings[6]);
		iv = (byte[])ivSpec.clone(); // Keep a private copy.
	}

    /*
     * Initializes the IV from an ASN.1 DER DataType OCTET STRING.
     */
	@Override
	protected void engineInit(byte[] b)
		throws IOException
	{
		DerInputStream derByte;
		try {
			derByte = new DerInputStream(b);
		} catch (ArrayIndexOutOfBoundsException x) {
			// not enough bytes to decode
			throw new IOException(x.getMessage());
		}
		byte[] newIV = derByte.getOctetString();
		if (derByte.available() != 0) // check for superfluous bytes
			throw new IOException(strings[0]);
		if (newIV.length != 16) // check for proper length
			throw new IOException(strings[1]);
		iv = newIV;
	}

	@Override
	protected void engineInit(byte[] b, String format)
		throws IOException
	{
		// ignore format; we only know about ASN.1 DER
		engineInit(b);
	}

    /*
     * Extract the IV parameter set as an IVParameterSpec object from
     * this MARS AlgorithmParameter object.
     *
     @exception InvalidParameterSpecException if not IVParameterSpec.
     */
	@Override
	protected <T extends AlgorithmParameterSpec> T engineGetParameterSpec(Class<T> paramSpecClass)
		throws InvalidParameterSpecException
	{
		try {
			if (!Class.forName(strings[4])
				.isAssignableFrom(paramSpecClass))
			{
				throw new InvalidParameterSpecException(strings[3]);
			}
		} catch (ClassNotFoundException ex) {
			throw new InvalidParameterSpecException(strings[2] + ex.getMessage());
		}
		return paramSpecClass.cast(new IvParameterSpec(iv));
	}

    /*
     * Return this IV as an ASN.1 DER DataType OCTET STRING.
     */
	@Override
	protected byte[] engineGetEncoded()
		throws IOException
	{
		DerOutputStream derByte = new DerOutputStream();
		derByte.putOctetString(iv);
		return derByte.toByteArray();
	}

	@Override
	protected byte[] engineGetEncoded(String format)
		throws IOException
	{
		// ignore format; we only know about ASN.1 DER
		return engineGetEncoded();
	}

	/*
	  Returns a string describing this parameter set, with the IV as a hex dump.
	 */
	@Override
	protected String engineToString()
	{
		HexDumpEncoder encoder = new HexDumpEncoder();
		return strings[7] + encoder.encodeBuffer(iv) + strings[8];
	}

	private static final String[] strings;
	// Decodes the string table.
	static {
			String[] tmp = new String[9];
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
						curr[ii] ^= 0x22;
						break;
					case 1:
						curr[ii] ^= 0x32;
						break;
					case 2:
						curr[ii] ^= 0x3d;
						break;
					case 3:
						curr[ii] ^= 0x4d;
						break;
					default:
						curr[ii] ^= 0x0e;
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
				case 3:
					tmp[4] = prev; prev = ""; pos = 4; continue;
				case 4:
					tmp[5] = prev; prev = ""; pos = 5; continue;
				case 5:
					tmp[6] = prev; prev = ""; pos = 6; continue;
				case 6:
					tmp[7] = prev; prev = ""; pos = 7; continue;
				case -1:
					tmp[0] = prev; prev = ""; pos = 0; continue;
							}
			tmp[8] = prev;
			strings = tmp;
			break;
		}
	}
}
