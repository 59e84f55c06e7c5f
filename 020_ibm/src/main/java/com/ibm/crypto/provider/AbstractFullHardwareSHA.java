/*
 * Computes a message digest through a hardware digest object, batching input in a 3840-byte buffer
 * before handing it over. Updates fill the buffer and flush it in chunks; engineDigest passes the
 * remaining tail and the total byte count to digestFinal, copies out the result, then
 * reinitialises so the object can be reused. clone copies the buffered bytes and seeds a new
 * hardware digest with the current intermediate state. A static check at class load decides
 * whether isSupportedByHardware may consult the hardware class at all.
 */
package com.ibm.crypto.provider;

import com.ibm.jit.crypto.JITFullHardwareDigest;

import java.security.DigestException;
import java.security.MessageDigestSpi;

public abstract class AbstractFullHardwareSHA extends MessageDigestSpi
implements Cloneable
{
	private final int digestLength;

	/**
	 * Passed to init on every reset; its length also sizes the state snapshot taken by clone.
	 */
	private final byte initialState[];

	/**
	 * 3840 is a multiple of both 64 and 128, so a full buffer holds whole blocks of either size.
	 */
	private static final int BUFFER_SIZE = 3840;

	private byte buffer[];

	private int bufferLength;

	/**
	 * Bytes fed in since the last reset, handed to digestFinal.
	 */
	private long totalLength;

	private JITFullHardwareDigest hardwareDigest;

	protected String algorithm;

	private static final boolean hardwareAvailable;

	protected AbstractFullHardwareSHA(String algorithm, int digestLength, byte[] initialState)
	{
		this.digestLength = digestLength;
		this.initialState = initialState;
		this.algorithm = algorithm;

		hardwareDigest = JITFullHardwareDigest.getDigest(algorithm);

		initState();
	}

	private void initState()
	{
		hardwareDigest.init(initialState);
		totalLength = 0L;
		// A new array is allocated on each reset rather than the old one being cleared.
		buffer = new byte[BUFFER_SIZE];
		bufferLength = 0;
	}

	protected void engineReset()
	{
		initState();
	}

	protected int engineGetDigestLength()
	{
		return digestLength;
	}

	protected abstract int getBlockSize();

	protected synchronized void engineUpdate(byte b)
	{
		// A full buffer is flushed only when another byte arrives, so the last chunk always stays
		// buffered for digestFinal.
		if (bufferLength >= BUFFER_SIZE)
		{
			hardwareDigest.update(buffer, BUFFER_SIZE, 0);
			bufferLength = 0;
		}

		buffer[bufferLength++] = b;
		totalLength += 1L;
	}

	protected synchronized void engineUpdate(byte[] b, int offset, int len)
	{
		if (len <= 0)
			return;

		// len2 counts buffered plus new bytes; e.g. bufferLength 100 and len 5000 give 5100, so
		// one pass tops the buffer up with 3740 input bytes, hashes 3840, leaves len2 at 1260, and
		// those 1260 bytes are then copied to the buffer start.
		int len2 = bufferLength + len;
		int inOffset = offset;

		int blockSize = getBlockSize();

		while (len2 > BUFFER_SIZE)
		{
			int len3;
			byte inData[];
			int inOffset2;
						
			// With an empty buffer, e.g. len2 8010 and a 64-byte block, 8000 bytes go straight
			// from the input and the last 10 are buffered.
			if ( bufferLength == 0 ) {
				// Empty buffer: hand whole blocks straight from the input
				len3 = len2 / blockSize * blockSize;
				inData = b;
				inOffset2 = inOffset;
			}
			else {
				len3 = BUFFER_SIZE;
				inData = buffer;
				inOffset2 = 0;

				System.arraycopy(b, inOffset, buffer, bufferLength, BUFFER_SIZE - bufferLength);							
			}			

			hardwareDigest.update(inData, len3, inOffset2);

			len2 -= len3;
			// Advances past only the input bytes consumed: BUFFER_SIZE minus the old fill when the
			// buffer was topped up, otherwise all of len3.
			inOffset += len3 - bufferLength;

			bufferLength = 0;
		}

		System.arraycopy(b, inOffset, buffer, bufferLength, len2 - bufferLength);

		bufferLength = len2;
		totalLength += len;
	}

	protected byte[] engineDigest()
	{
		byte[] out = new byte[digestLength];

		// The unflushed tail, which may be a full 3840 bytes, goes to digestFinal together with
		// the total length.
		hardwareDigest.digestFinal(buffer, bufferLength, 0, totalLength);
		hardwareDigest.getState(out, 0, digestLength);

		initState();

		return out;
	}

	protected int engineDigest(byte[] out, int offset, int len) throws DigestException
	{
		// Both the stated length and the room left in out past offset must cover digestLength;
		// each shortfall has its own message.
		if (len < digestLength)
			throw new DigestException(STRINGS[1]);
		if (out.length - offset < digestLength)
			throw new DigestException(STRINGS[0]);

		hardwareDigest.digestFinal(buffer, bufferLength, 0, totalLength);
		hardwareDigest.getState(out, offset, digestLength);

		initState();

		return digestLength;
	}

	public Object clone()
	{
		AbstractFullHardwareSHA clone = null;
		
		try
		{
			Object oclone = super.clone();

			clone = (AbstractFullHardwareSHA) oclone;
			// super.clone shares the array reference, so the buffer is copied here; totalLength
			// and other primitive fields are copied by super.clone itself.
			clone.buffer = (byte[]) buffer.clone();
			clone.bufferLength = bufferLength;

			clone.hardwareDigest = JITFullHardwareDigest.getDigest(algorithm);
			
			// The running state is read from this object's digest and used to initialise the
			// clone's newly obtained one.
			byte[] state = new byte[initialState.length];

			hardwareDigest.getState(state, 0, state.length);
			clone.hardwareDigest.init(state);
		} catch (CloneNotSupportedException ex)
		{
			
		}
		return clone;
	}

	public static boolean isSupportedByHardware(String algorithm)
	{
		boolean result = false;

		// Returns false without asking the hardware class when the load-time check failed.
		if (hardwareAvailable)
			result = JITFullHardwareDigest.isSupportedByHardware(algorithm);

		return result;
	}

	// Hardware support requires the encoded class below to be loadable
	static 
	{
		boolean result = false;

		char className[] = "".toCharArray();
		int length = className.length;
		for(int pos = 0; length > pos; pos++)
		{
			char ch = className[pos];
			char key;
			switch(pos % 5)
			{
			case 0:
				key = 'k';
				break;

			case 1:
				key = '!';
				break;

			case 2:
				key = 'T';
				break;

			case 3:
				key = 'D';
				break;

			default:
				key = '\007';
				break;
			}
			className[pos] = (char)(ch ^ key);
		}

		try
		{
			// An exception while loading the named class leaves the flag false.
			if (Class.forName((new String(className)).intern()) != null)
				result = true;
		}
		catch (Exception e)
		{
		}

		hardwareAvailable = result;
	}

	private static final String[] STRINGS;

	// XOR-decodes the class's string table
	static
	{
		// Same step scheme as the other tables: the first pass fills slot 0 through the default
		// branch, the second fills slot 1 and exits.
		int step = -1;
		String[] strings = new String[2];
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
					key = 'k';
					break;

				case 1:
					key = '!';
					break;

				case 2:
					key = 'T';
					break;

				case 3:
					key = 'D';
					break;

				default:
					key = '\007';
					break;
				}
				chars[pos] = (char)(ch ^ key);
			}

			String decoded = (new String(chars)).intern();
			switch(step)
			{
			case 0:
				strings[1] = decoded;
				break decode;

			default:
				strings[0] = decoded;
				encoded = "";
				step = 0;
				break;
			}
		}
		STRINGS = strings;
	}
}
