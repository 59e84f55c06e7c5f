/*
 * Passes its static algorithmName constant to the aS constructor, nothing more.
 */
package com.ibm.crypto.provider;

public final class PBKDF2Core$HmacSHA224
	extends aS
{
	public PBKDF2Core$HmacSHA224()
	{
		super(algorithmName);
	}

	private final static String algorithmName = "".intern();
}
