package com.ibm.storage.ess.ni.util;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.UnsupportedEncodingException;

/**
 * Helper class to support ASCII to EBCDIC and vice versa.
 */
public class NIAsciiEbcdicConverter {
    
    private static final Logger logger = 
        NILoggerFactory.getLogger(NIAsciiEbcdicConverter.class);

    /**
     * The charset name is passed to the JDK as is. A runtime without it raises
     * UnsupportedEncodingException, and the methods below then return null.
     */
    private static final String EBCDIC_ENCODING = "IBM-1047";
    
    /**
     * Method to convert an EBCDIC byte array to a String.
     * 
     * @param byteArray is the EBCDIC encoded byte array.
     * @return ASCII string.
     */
    public static String convertFromEBCDIC(byte[] byteArray) {
        // Stays null when the charset is unavailable, so callers get null instead of an exception.
        String asciiString = null;
        try {
            asciiString = new String(byteArray, EBCDIC_ENCODING);
        } catch (UnsupportedEncodingException e) {
            logger.error("Bad Encoding type: " + EBCDIC_ENCODING);
            logger.throwable(e);
        }
        return asciiString;
    }

    /**
     * Method to convert a range of an EBCDIC byte array to a String.
     * 
     * @param byteArray is the EBCDIC encoded byte array.
     * @param offset is the index within byteArray that the translation should start.
     * @param len is the length of data to be translated.
     * @return ASCII string.
     */
    public static String convertFromEBCDIC(byte[] byteArray, int offset, int len) {
        // Copies len bytes starting at offset. A range past the end of byteArray throws from
        // arraycopy, and len 0 gives an empty string.
        byte[] tempArray = new byte[len];
        System.arraycopy(byteArray, offset, tempArray, 0, len);
        return convertFromEBCDIC(tempArray);
    }

    /**
     * Method to convert an EBCDIC byte to an ASCII char.
     * 
     * @param b is the EBCDIC encoded byte.
     * @return ASCII char.
     */
    public static byte convertFromEBCDIC(byte b) {
        byte[] tempArray = new byte[1];
        tempArray[0] = b;
        String temp = convertFromEBCDIC(tempArray);
        // Takes the first decoded char and keeps only its low 8 bits.
        return (byte) temp.charAt(0);
    }
    
    /**
     * Method to convert a String to an EBCDIC byte array.
     * 
     * @param str is the String to be converted.
     * @return EBCDIC encoded byte array.
     */
    public static byte[] convertToEBCDIC(String str) {
        byte[] result = null;
        try {
            result = str.getBytes(EBCDIC_ENCODING);
        } catch (UnsupportedEncodingException e) {
            logger.error("Bad Encoding type: " + EBCDIC_ENCODING);
            logger.throwable(e);
        }
        return result;
    }
    
    /**
     * Method to convert an ASCII byte to an EBCDIC byte.
     * 
     * @param b is the ASCII byte to be converted.
     * @return EBCDIC encoded byte.
     */
    public static byte convertToEBCDIC(byte b) {
        // The byte is widened to a char and encoded as a one-character string. Only the first
        // encoded byte is returned.
        byte[] byte_array = convertToEBCDIC("" + (char) (b & 0xFF));
        return byte_array[0];
    }
}
