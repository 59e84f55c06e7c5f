/*
 * Maps a cipher mode name to a mode-specific helper object and records the matching feedback name,
 * on top of the buffering cipher base. engineSetMode is the single place that builds that helper;
 * getFeedback, getIV and reset then work on whatever it chose, so a mode should be set before they
 * are used. Key size, block size and b() are left to subclasses, and mode selection itself calls
 * engineGetBlockSize.
 */
package com.ibm.crypto.provider;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.NoSuchPaddingException;

public abstract class AbstractFullHardwareCipher extends AbstractBufferingCipher implements FeedbackCipher
{
	private String feedback;

	public AbstractFullHardwareCipher() {}

	public AbstractFullHardwareCipher(String cipher, String feedback) throws NoSuchAlgorithmException, NoSuchPaddingException
	{
		super(cipher, feedback);
	}

	/**
	 * Empty body, so subclasses inherit a no-op unless they override it.
	 */
	protected void a()
	{
	}

	abstract protected int engineGetKeySize(Key key)
	throws InvalidKeyException;
	
	abstract protected int engineGetBlockSize();
	
	abstract protected String b();

	protected void engineSetMode(String mode)
	throws NoSuchAlgorithmException
	{
		// A null mode is rejected here because the uppercasing below would otherwise throw
		// NullPointerException.
		if (mode == null)
			throw new NoSuchAlgorithmException(STRINGS[3]);

		// Locale.ENGLISH fixes the case mapping, so a mode name matches the same way under any
		// default locale.
		String umode = mode.toUpperCase(Locale.ENGLISH);

		if (umode.equals(STRINGS[0]))
		{
			h = 0;
			feedback = STRINGS[7];
			g = new aD(b(), feedback);
		}
		else
			if (umode.equals(STRINGS[4]))
			{
				h = 1;
				feedback = STRINGS[8];
				g = new aA(b(), feedback);
			}
			else
				if (umode.startsWith(STRINGS[1]))
				{
					h = 2;
					b = a(mode, STRINGS[5].length(), engineGetBlockSize());
					feedback = STRINGS[2];
					g = new aB(b(), feedback, b);
				}
				else
					if (umode.equals(STRINGS[13]))
					{
						h = 3;
						feedback = STRINGS[12];
						g = new aB(b(), feedback, engineGetBlockSize());
					}
					else
						if (umode.equals(STRINGS[11]))
						{
							h = 5;
							feedback = STRINGS[9];
							g = new aC(b(), feedback);
						}
						else
							throw new NoSuchAlgorithmException(STRINGS[10] + mode + STRINGS[6]);

		// Reached by every accepted branch, so each object assigned above must be castable to au.
		q = ((au)g);
	}

	public String getFeedback()
	{
		return feedback;
	}

	public byte[] getIV()
	{
		// Delegates to the object built by the last engineSetMode call.
		return ((aA)g).getIV();
	}

	public void reset()
	{
		((aA)g).reset();
	}

	private static final String[] STRINGS;

	// XOR-decodes the class's string table
	static
	{
		// step starts at -1 so the first pass takes the default branch and fills slot 0; each
		// later pass fills the next slot, and step 12 fills slot 13 and leaves the loop.
		int step = -1;
		String[] strings = new String[14];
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
				// The key cycles every five characters by position within the string.
				switch(pos % 5)
				{
				case 0:
					key = 'n';
					break;

				case 1:
					key = '~';
					break;

				case 2:
					key = '\020';
					break;

				case 3:
					key = '6';
					break;

				default:
					key = 'C';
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
				encoded = "";
				step = 5;
				break;

			case 5:
				strings[6] = decoded;
				encoded = "";
				step = 6;
				break;

			case 6:
				strings[7] = decoded;
				encoded = "";
				step = 7;
				break;

			case 7:
				strings[8] = decoded;
				encoded = "";
				step = 8;
				break;

			case 8:
				strings[9] = decoded;
				encoded = "";
				step = 9;
				break;

			case 9:
				strings[10] = decoded;
				encoded = "";
				step = 10;
				break;

			case 10:
				strings[11] = decoded;
				encoded = "";
				step = 11;
				break;

			case 11:
				strings[12] = decoded;
				encoded = "";
				step = 12;
				break;

			case 12:
				strings[13] = decoded;
				break decode;
			}
		}
		STRINGS = strings;
	}
}
