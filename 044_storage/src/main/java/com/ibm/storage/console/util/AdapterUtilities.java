package com.ibm.storage.console.util;

/**
 * A class of hex number utility methods.
 * 
 */
public class AdapterUtilities {

    /**
     * Converts an integer value into a hex string of at least the minimum size (minimum number of characters).
     * 
     * @param number the value to convert to hex
     * @param minLength the minimum number of characters used to represent the number in the string
     * @return a String representation of the specified Integer
     */
    public static String intToHexString(int number, int minLength) {
    	// Pads with leading zeros and never truncates. For example, (255, 4) gives "00FF". A
    	// negative number always gives eight digits: (-1, 4) gives "FFFFFFFF".
    	String hexString = Integer.toHexString(number).toUpperCase();
    	for (int index = hexString.length(); index < minLength; index++) {
    		hexString = new StringBuffer().append("0").append(hexString).toString();
    	}
        return hexString;
    }

    public static String getKey(String xskey) {
		// Drops the first four characters and throws StringIndexOutOfBoundsException for shorter
		// input.
		return xskey.substring(4);
	}
}
