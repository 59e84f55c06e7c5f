package com.ibm.storage.ess.ni.security.common;

public class NIPasswordRules {

	/**
	 * - Minimum and maximum length of the password.
	 * - At least two of: letters, digits, symbols, and at least one letter or symbol-and-digit pair.
	 * - Username cannot be contained in password.
	 * - Only letters, digits and the symbols !@#$%&*() are allowed.
	 */

	public static final int MAXIMUM_PASSWORD_LENGTH = 64;
	public static final int MINIMUM_PASSWORD_LENGTH = 6;

	// Alphanumerics
	private final static String allowableAlphaNumerics =
			"0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";


	public static boolean isPasswordFormatValid(String password, String userID) {
		return isPasswordFormatValid(password, userID, MINIMUM_PASSWORD_LENGTH, MAXIMUM_PASSWORD_LENGTH);
	}

	public static boolean isPasswordFormatValid(String password, String userID, int minimum) {
		return isPasswordFormatValid(password, userID, minimum, MAXIMUM_PASSWORD_LENGTH);
	}

	/**
	 * Returns false for a null password, and a null userID skips the user-name check. For example,
	 * "abc123" passes with letters and digits, "123456" fails with digits only, and "12!!34"
	 * passes with digits and symbols.
	 */
	private static boolean isPasswordFormatValid(String password, String userID, int minLength, int maxLength) {
		if (password == null) return false;

		boolean valid = false;
		int numChars = 0;
		int numDigits = 0;
		int numSymbols = 0;
		int passwordLength = password.length();

		// Check the string length first.
		if (passwordLength >= minLength && passwordLength <= maxLength)
			valid = true;

		// Verify that the password doesn't contain the user name.
		if (userID != null && password.indexOf(userID) != -1) {
			// indexOf makes this a case-sensitive substring match, so a user name anywhere in the
			// password rejects it.
			valid = false;
		}

		// Check the string content.
		if (valid) {
			// The loop stops at the first character that is not a letter, digit or allowed symbol.
			// Character.isLetter and isDigit also accept non-ASCII letters and digits.
			for (int i = 0; valid && i < passwordLength; i++) {
				if (Character.isLetter(password.charAt(i))) numChars++;
				else if (Character.isDigit(password.charAt(i))) numDigits++;
				else if (isAllowedSymbol(password.charAt(i))) numSymbols++;
				else valid = false;
			}

			// Check the count of each type.
			if (valid) {
				// Letters need at least one digit or symbol with them. Without letters, both
				// digits and symbols are required.
				if (numChars > 0 && (numDigits > 0 || numSymbols > 0)) valid = true;
				else if (numDigits > 0 && numSymbols > 0) valid = true;
				else valid = false;
			}
		}

		return valid;
	}

	public static boolean isAllowedSymbol(char character) {
		return character == '!' || character == '@' || character == '#' || character == '$' ||
				character == '%' || character == '&' || character == '*' || character == '(' ||
				character == ')';
	}

	public static String getAllowableAlphaNumerics() {
		return allowableAlphaNumerics;
	}

	public static String getAllPasswordRules() {
		return "The password must have a minimum length of 6 characters, " +
				"a maximum length of 16 characters, " +
				"a minimum of 5 alphabetic characters, " +
				"a minimum of 1 numeric/symbol character, " +
				"cannot contain the user name, " +
				"cannot contain characters other than a-z, A-Z, the symbols !@#$%&*() and 0-9, " +
				"and must begin and end in an alphabetic character.";
	}

}
