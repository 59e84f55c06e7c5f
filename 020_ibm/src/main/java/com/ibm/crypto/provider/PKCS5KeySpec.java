/*
 * Holds a password and an algorithm identifier string, and rejects a null or empty value for
 * either. The password is cloned when stored and again on each getPassword call, so callers never
 * share the stored array. finalize overwrites it with spaces. Error messages come from the strings
 * table filled in the static block.
 */
package com.ibm.crypto.provider;

import java.security.spec.KeySpec;
import java.util.Arrays;

public class PKCS5KeySpec implements KeySpec {

	private char[] password;
	private String algorithm;

	
	public PKCS5KeySpec(char[] passwd, String algorithmOID)
	{
	    if (passwd == null || passwd.length == 0)
		throw new IllegalArgumentException(strings[0]);
	    
	    // The clone is taken before the algorithm check, so a bad algorithm still throws after the
	    // copy exists.
	    password = (char[])passwd.clone();

	    if (algorithmOID == null || algorithmOID.length() == 0)
		throw new IllegalArgumentException(strings[1]);
	    algorithm = new String(algorithmOID);
	}
    
	
	public final synchronized char[] getPassword() {
		return(char[])password.clone();
	}
    
	public final String getAlgorithm() {
		return new String(algorithm);
	}
    
	protected void finalize() {
		if (password != null) {
			Arrays.fill(password, ' ');
			password = null;
		}
	}
    private static final String strings[];
    static {
	// each entry is decoded with a repeating five-character XOR key
	String[] encoded = { "", "" };
	strings = new String[encoded.length];
	for (int n = 0; n < encoded.length; n++) {
	    char[] chars = encoded[n].toCharArray();
	    for (int j = 0; j < chars.length; j++) {
		switch (j % 5) {
		case 0:
		    chars[j] ^= 'A';
		    break;
		case 1:
		    chars[j] ^= '+';
		    break;
		case 2:
		    chars[j] ^= 'w';
		    break;
		case 3:
		    chars[j] ^= 'K';
		    break;
		default:
		    chars[j] ^= 'T';
		    break;
		}
	    }
	    strings[n] = new String(chars).intern();
	}
    }

}
