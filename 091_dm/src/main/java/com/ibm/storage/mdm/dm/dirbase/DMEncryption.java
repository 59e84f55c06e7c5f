package com.ibm.storage.mdm.dm.dirbase;

import com.ibm.schryption.Schryption;

import java.util.Base64;

/**
 * The DMEncryption class implements the encryption functionality needed
 * within the device manager.
 */
public class DMEncryption {
	
	/**
	 * Null after the no-arg constructor or a failed Schryption construction. In that state encrypt
	 * returns "" and decrypt returns null, because the NullPointerException is caught and printed.
	 */
	private Schryption sch;

	/**
	 * No-arg constructor
	 */
	public DMEncryption() {
		sch = null;
	}

	/**
	 * Creates the DMEncryption object instance with a key value used for
	 * all encryption events.  This generally should be the key value retrieved
	 * from the DMConstants object.
	 * @param key
	 */
	public DMEncryption(String key) {
		try {
			sch = new Schryption(key);
		} catch (Exception e) {
			System.out.println(e);
		}
		return;
	}

	/**
	 * Base64 encodes the text
	 * @param text Text to be base64 encrypted
	 * @return base64 encoded text
	 */
	static public String base64Encrypt(String text) {
		// Uses the platform default charset. base64Decrypt must run under the same default to get
		// the same text back.
		byte[] bytes = text.getBytes();
		String b64text = Base64.getEncoder().encodeToString(bytes); // the encoded version
		// '*' is not in the base64 alphabet, so base64Decrypt can turn it back into '=' exactly.
		// For example, "ab" encodes to "YWI=", which is returned as "YWI*".
		b64text = b64text.replace('=', '*'); // get rid of =
		return b64text;
	}

	/**
	 * Base64 decrypts the text
	 * @param text Text to be base64 decrypted
	 * @return base64 decoded text
	 */
	static public String base64Decrypt(String text) {
		String base64text = text;
		// If decoding throws, the input is returned with its '*' characters already turned back
		// into '='.
		try {
			base64text = base64text.replace('*', '=');
			base64text = new String(Base64.getMimeDecoder().decode(base64text));
		} catch (Exception e) {
			System.out.println(e);
		}

		return base64text;
	}

	/**
	 * Encrypts text with the key set in the class constructor
	 * @param text
	 * @return The encrypted text
	 */
	public String encrypt(String text) {
		String retval = new String("");
		try {
			retval = sch.enschrypt(text);
		} catch (Exception e) {
			System.out.println(e);
		}
		return retval;
	}

	/**
	 * Decrypts text with the key set in the class constructor
	 * @param text
	 * @return The decrypted text
	 */
	public String decrypt(String text) {
		String retval = null;
		try {
			retval = sch.deschrypt(text);
		} catch (Exception e) {
			System.out.println(e);
		}
		return retval;
	}

}
