/*
 * Produces and checks ECDSA signatures over prime curves, using a digest that subclasses supply.
 * engineInitSign or engineInitVerify must run first: each takes curve, field, generator, order and
 * field size from the key's parameters and resets the digest. Data then flows through engineUpdate
 * into the digest, and engineSign or engineVerify turns getDigestValue into an integer and applies
 * the signing or checking equations, with signatures DER-encoded as a two-integer sequence. A
 * nonce set through engineSetParameter replaces the random one for a single signature.
 */
package com.ibm.crypto.provider;

import com.ibm.security.util.DerInputStream;
import com.ibm.security.util.DerOutputStream;
import com.ibm.security.util.DerValue;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;

public abstract class AbstractSHAwithECDSA extends SignatureSpi
{
	private static final int NONE = 0;
	private static final int SIGN = 1;
	private static final int VERIFY = 2;
	private int mode = 0;

	protected MessageDigest digest;

	private ECParameterSpec paramSpec;

	private EllipticPoint generator, publicPoint;

	private BigInteger order;

	private int cofactor;

	protected int fieldSize;

	private BigInteger privateKey;

	/**
	 * Caller-fixed k for the next signature only; signWithRandom clears it after use.
	 */
	private BigInteger nonce;

PrimeField field = null;
PrimeCurve curve = null;

	public AbstractSHAwithECDSA()
	throws NoSuchAlgorithmException, NoSuchProviderException
	{
	}

	/**
	 * digest is never assigned in this class, so it must be set before either init method runs.
	 */
	protected void resetDigest()
	{
		digest.reset();
	}

	protected abstract byte[] getDigestValue();

	protected Object engineGetParameter(String param)
	throws InvalidParameterException
	{
		throw new UnsupportedOperationException();
	}

	protected void engineInitSign(PrivateKey key)
	throws InvalidKeyException
	{
		if (!(key instanceof ECPrivateKey))
		{
			throw new InvalidKeyException(STRINGS[3] + key);
		}

		mode = SIGN;

		ECPrivateKey ekey = (ECPrivateKey)key;

		privateKey = ekey.getS();

		// Parameters that give no prime-field spec come back null and the key is refused.
		paramSpec = ECUtils.getPrimeParameterSpec(ekey.getParams());

		if (paramSpec == null)
		{
			throw new InvalidKeyException(STRINGS[4]);
		}

		curve = ECUtils.getPrimeCurve(paramSpec.getCurve());
field = (PrimeField)curve.getField();
		generator = (curve.toEllipticPoint(paramSpec.getGenerator()));

		order = paramSpec.getOrder();
		cofactor = paramSpec.getCofactor();

		fieldSize = (curve.getField().getFieldSize());

		// Discards data fed before this init, so a signature covers only later updates.
		resetDigest();
	}

	protected void engineInitVerify(PublicKey key)
	throws InvalidKeyException
	{
		if (!(key instanceof ECPublicKey))
		{
			throw new InvalidKeyException(STRINGS[0] + key);
		}

		mode = VERIFY;

		ECPublicKey ekey = (ECPublicKey)key;

		paramSpec = ECUtils.getPrimeParameterSpec(ekey.getParams());

		if (paramSpec == null)
		{
			throw new InvalidKeyException(STRINGS[1]);
		}

		curve = ECUtils.getPrimeCurve(paramSpec.getCurve());
field = (PrimeField)curve.getField();
		generator = (curve.toEllipticPoint(paramSpec.getGenerator()));
		// The public point is needed only for verification; signing uses privateKey instead.
		publicPoint = (curve.toEllipticPoint(ekey.getW()));

		order = paramSpec.getOrder();
		cofactor = paramSpec.getCofactor();

		fieldSize = (curve.getField().getFieldSize());

		resetDigest();
	}

	protected void engineSetParameter(String param, Object value)
	throws InvalidParameterException
	{
		// Only one parameter name is recognised; a null value clears the fixed nonce, a String is
		// parsed as a base-10 integer, and parse errors or other value types surface as
		// UnsupportedOperationException.
		if ("".equals(param))
			if (value == null)
			{
				nonce = null;
			}
			else
			{
				if (value instanceof String)
				{
					try
					{
						nonce = (new BigInteger((String)value));

					}
					catch (Exception e)
					{
						throw new UnsupportedOperationException(e);
					}
				}
				else
				{
					throw new UnsupportedOperationException();
				}
			}
		else
			throw new UnsupportedOperationException();
	}

	protected byte[] engineSign()
	throws SignatureException
	{
		// A new SecureRandom is created for each signature.
		return signWithRandom(new SecureRandom());
	}

	protected byte[] signWithRandom(SecureRandom random)
	throws SignatureException
	{		
		BigInteger k;
		Object z;
		if (nonce == null)
		{
			// Draws fieldSize-bit candidates until 1 < k < order, so 0, 1 and anything at or above
			// order are redrawn.
			do
			{
				k = new BigInteger(fieldSize, random);
			}
			while ((k.compareTo(order) >= 0) || (k.compareTo(BigInteger.ONE) <= 0));

			z = field.bigIntegerTointernal(k);
		}
		else
		{
			z = field.bigIntegerTointernal(nonce);
			k = nonce;
			nonce = null;
		}
		
		EllipticPoint kGen = curve.multiply(z, generator);
		// r is the x coordinate of k times the generator, reduced modulo order.
		BigInteger r = (kGen.getAffine().getAffineX()).mod(order);
		
		byte[] digestVal = getDigestValue();

		// Signum 1 reads the digest bytes as a non-negative big-endian integer.
		BigInteger e = new BigInteger(1, digestVal);

		BigInteger kinv = modInverse(k, order);

		// s = k^-1 (e + r*d) mod order, where d is the private scalar from engineInitSign.
		BigInteger s = kinv.multiply(e.add(r.multiply(privateKey))).mod(order);

		BigInteger[] sig = { r, s };
		try
		{
			DerOutputStream outseq = new DerOutputStream(100);

			outseq.putInteger(sig[0]);
			outseq.putInteger(sig[1]);

			// Tag 48 (0x30) wraps the two INTEGERs in a DER SEQUENCE.
			DerValue result = new DerValue((byte)48, outseq.toByteArray());

			return result.toByteArray();
		}
		catch (IOException e2)
		{
			throw new SignatureException(STRINGS[2]);
		}
	}

	protected void engineUpdate(byte b)
	throws SignatureException
	{
		digest.update(b);
	}

	protected void engineUpdate(byte[] b, int off, int len)
	throws SignatureException
	{
		digest.update(b, off, len);
	}

	protected boolean engineVerify(byte[] signature)
	throws SignatureException
	{
		BigInteger r;
		BigInteger s;
		try
		{
			DerInputStream in = new DerInputStream(signature);

			// Expects a SEQUENCE; parse failures become SignatureException, while out-of-range
			// values below only return false.
			DerValue[] values = in.getSequence(2);

			r = values[0].getInteger();
			s = values[1].getInteger();

		}
		catch (IOException e)
		{
			throw new SignatureException(STRINGS[5] + e);
		}

		// r and s must both lie in 1..order-1; an s of zero would also make modInverse divide by
		// zero.
		if (r.compareTo(BigInteger.ZERO) <= 0)
		{
			return false;
		}

		if (s.compareTo(BigInteger.ZERO) <= 0)
		{
			return false;
		}

		if (r.compareTo(order) >= 0)
		{
			return false;
		}

		if (s.compareTo(order) >= 0)
		{
			return false;
		}

		byte[] digestVal = getDigestValue();

		BigInteger e = new BigInteger(1, digestVal);

		BigInteger sinv = modInverse(s, order);
		// u1 = e/s and u2 = r/s modulo order; the signature holds when u1*G + u2*Q has an x
		// coordinate congruent to r.
		BigInteger tmp1 = e.multiply(sinv).mod(order);
		BigInteger tmp2 = r.multiply(sinv).mod(order);
		
		Object egen = field.bigIntegerTointernal(tmp1);
		Object dpubl = field.bigIntegerTointernal(tmp2);
		EllipticPoint p1 = curve.multiply(egen, generator);
		EllipticPoint p2 = curve.multiply(dpubl, publicPoint);		
		p1 = curve.add(p1, p2);		
		BigInteger v = (p1.getAffine().getAffineX()).mod(order);

		return v.compareTo(r) == 0;
	}

	// Extended Euclidean algorithm: inverse of u modulo v
	private BigInteger modInverse(BigInteger u, BigInteger v) {
        // Tracks only the coefficient of u; e.g. u 3, v 7: quotients 2 then 3 leave t at -2, which
        // reduces to 5, and 3*5 = 15 = 1 mod 7.
        BigInteger a = v, b = u;
        BigInteger s = BigInteger.ONE, t = BigInteger.ZERO;
        BigInteger q, r, x;
        boolean cont = true;

        do {
            // u must be non-zero or the first divide throws ArithmeticException; the result is an
            // inverse only when u and v share no common factor.
            q = a.divide(b);
            r = a.subtract(q.multiply(b));
            a = b; b = r;
            x = s;
            s = t.subtract(q.multiply(s));
            t = x;
            cont = (b.compareTo(BigInteger.ZERO) > 0);
        } while(cont);

        // The coefficient can be negative, so it is brought into the range 0..v-1.
        t = t.mod(v);

        return t;
    }

	private static final String[] STRINGS;

	// XOR-decodes the class's string table
	static
	{
		// step starts at -1 so the default branch fills slot 0; each pass fills the next slot
		// until step 4 fills slot 5 and leaves the loop.
		int step = -1;
		String[] strings = new String[6];
		String encoded = "";
		decode:
		while(true)
		{
			char chars[] = encoded.toCharArray();
			int length = chars.length;
			for(int pos = 0; length > pos; pos++)
			{
				char ch = chars[pos];
				char key;
				switch(pos % 5)
				{
				case 0:
					key = '\f';
					break;

				case 1:
					key = 'f';
					break;

				case 2:
					key = '\034';
					break;

				case 3:
					key = 'M';
					break;

				default:
					key = '<';
					break;
				}
				chars[pos] = (char)(ch ^ key);
			}

			String decoded = (new String(chars)).intern();
			switch(step)
			{
			default:
				strings[0] = decoded;
				encoded = "";
				step = 0;
				break;

			case 0:
				strings[1] = decoded;
				encoded = "";
				step = 1;
				break;

			case 1:
				strings[2] = decoded;
				encoded = "";
				step = 2;
				break;

			case 2:
				strings[3] = decoded;
				encoded = "";
				step = 3;
				break;

			case 3:
				strings[4] = decoded;
				encoded = "";
				step = 4;
				break;

			case 4:
				strings[5] = decoded;
				break decode;
			}
		}
		STRINGS = strings;
	}
}
