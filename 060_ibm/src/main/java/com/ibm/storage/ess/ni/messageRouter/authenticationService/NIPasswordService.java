/*
 * Checks the format of a candidate password and holds its bytes in the platform default encoding.
 */
package com.ibm.storage.ess.ni.messageRouter.authenticationService;

public class NIPasswordService
{
	
	private static int MAXIMUM_PASSWORD_LENGTH=8;
	private static int MIN_PASSWORD_LENGTH=6;
	private byte[] passwordByteArray=new byte[8];
	
	public NIPasswordService(String password)
	{
		passwordByteArray=password.getBytes();
	}
	
	/**
	 * Accepts 6 to 8 characters, each a Unicode letter or digit: "abc123" passes, while "abc12"
	 * and "abc-123" fail; null throws NullPointerException.
	 */
	public static boolean isPasswordFormatValid(String password)	
	{
		int passwordLength=password.length();
		if (MAXIMUM_PASSWORD_LENGTH <passwordLength || MIN_PASSWORD_LENGTH >passwordLength) return false;
		for (int i=0;i<passwordLength;i++)
		{
			if (!Character.isLetterOrDigit(password.charAt(i))) return false;
		}
		return true;
		
	}
	
	public byte[] getPasswordByteArray()
	{
		return passwordByteArray;
	}
	
}
