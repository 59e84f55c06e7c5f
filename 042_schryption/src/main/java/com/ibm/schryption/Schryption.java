package com.ibm.schryption;

/**
 * Symmetric text cipher of the product: the key text fills an 8 x 16 matrix of 7-bit values, and
 * a Schryptor walks that matrix to give one XOR value per byte. Cipher text is written as hex
 * digits, two per byte. Plain and cipher bytes are 7-bit (ASCII) values.
 */
public class Schryption {

	static final boolean DEBUG = false;

	private static final int COLS = 8;
	private static final int ROWS = 16;

	private final byte[][] key = new byte[COLS][ROWS];

	public Schryption(String keyText) throws SchryptionCreateException {
		if (keyText == null || keyText.length() == 0)
			throw new SchryptionCreateException("Empty Schryption key");
		byte[] k = keyText.getBytes();
		int n = 0;
		for (int c = 0; c < COLS; c++)
			for (int r = 0; r < ROWS; r++, n++)
				key[c][r] = (byte) ((k[n % k.length] + n) & 0x7F);
	}

	/** Encrypts text into hex digits. */
	public String enschrypt(String text) throws SchryptionException {
		if (text == null)
			return null;
		Schryptor s = new Schryptor(copyKey());
		byte[] in = text.getBytes();
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < in.length; i++) {
			if (in[i] < 0)
				throw new MalformedByteException("Not a 7-bit character at " + i);
			byte b = s.schrypt(in[i]);
			out.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}
		return out.toString();
	}

	/** Decrypts hex digits made by enschrypt with the same key. */
	public String deschrypt(String text) throws SchryptionException {
		if (text == null)
			return null;
		if (text.length() % 2 != 0)
			throw new MalformedByteException("Odd length of the encrypted text");
		Schryptor s = new Schryptor(copyKey());
		byte[] out = new byte[text.length() / 2];
		for (int i = 0; i < out.length; i++) {
			int hi = Character.digit(text.charAt(2 * i), 16);
			int lo = Character.digit(text.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0 || hi > 7)
				throw new MalformedByteException("Invalid encrypted byte at " + i);
			out[i] = s.schrypt((byte) (hi * 16 + lo));
		}
		return new String(out);
	}

	private byte[][] copyKey() {
		byte[][] copy = new byte[COLS][];
		for (int c = 0; c < COLS; c++)
			copy[c] = key[c].clone();
		return copy;
	}

	/** Column and row of the key matrix where a Schryptor starts. */
	static int[] getSchInitialColRow(byte[][] key, int colIncrement, int rowIncrement) {
		return new int[] {(key[0][0] * colIncrement) % COLS, (key[1][1] * rowIncrement) % ROWS};
	}

	/** Column and row of the key matrix that a 7-bit byte value points at. */
	static int[] getBytePosition(byte b) {
		return new int[] {(b >> 4) & 0x7, b & 0xF};
	}

	static void print(String text) {
		System.out.println(text);
	}
}
