package com.ibm.storage.csm.gui.util;

import com.ibm.storage.csm.gui.log.LoggerFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.StringCharacterIterator;

/**
 * The EncodingUtils class contains utility methods to perform text encoding
 * tasks.
 *
 */
public class EncodingUtils {
    private static final String zeroes = "00000000";

    /**
     * Null is returned as is. URLEncoder turns spaces into + and other reserved characters into
     * %XX escapes of their UTF-8 bytes.
     */
    public static String toFormEncodedString(String s)
    {
        if(s == null)
            return s;
        String _s;
        try
        {
            _s = URLEncoder.encode(s, "UTF-8");
        }
        catch(UnsupportedEncodingException e)
        {
            LoggerFactory.getLogger("ServletLogger", EncodingUtils.class).error("toFormEncodedString", "Unable to encode to UTF-8...", e);
            _s = URLEncoder.encode(s);
        }
        return _s;
    }

    /**
     * Reverses toFormEncodedString: + becomes a space, and a malformed % sequence throws
     * IllegalArgumentException.
     */
    public static String decodeFormEncodedString(String s)
    {
        if(s == null)
            return s;
        String _s;
        try
        {
            _s = URLDecoder.decode(s, "UTF-8");
        }
        catch(UnsupportedEncodingException e)
        {
            LoggerFactory.getLogger("ServletLogger", EncodingUtils.class).error("decodeFormEncodedString", "Unable to encode to UTF-8...", e);
            _s = URLDecoder.decode(s);
        }
        return _s;
    }

    /**
     * A method to convert the String to ASCII Unicode
     */
    public static String unicodeToAscii(String s) {
        if (s == null)
            return s;
        else
            return convertString(s);
    }

    /**
     * A method to escape Unicode characters
     */
    public static final String convertString(String text)
    {
        System.out.println("text = " + text);
        StringBuffer sb = new StringBuffer();
        char c;
        StringCharacterIterator i;
        // The loop ends when current() returns CharacterIterator.DONE, which is char 65535.
        for(i = new StringCharacterIterator(text); (c = i.current()) != 65535; c = i.next())
            if(c < '\177')
                sb.append(c);
            else
            {
                String hexCode = Integer.toHexString(c);
                sb.append("\\u").append("0000".substring(hexCode.length())).append(hexCode);
            }

        return sb.toString();
    }

    /**
     * A method to convert the String from ASCII Unicode
     */
    public static String asciiToUnicode(String s) {
        if (s == null) {
            return s;
        }

        String word = s;
        String nWord = "";
        int pos = word.indexOf("\\u");

        while (pos > -1) {
            nWord = nWord + word.substring(0, pos);

            if (pos + 6 > word.length() || !isHexCode(word.substring(pos + 2, pos + 6))) {
                nWord = nWord + "\\u";
                word = word.substring(pos + 2);
                pos = word.indexOf("\\u");
                continue;
            }

            String charCode = word.substring(pos + 2, pos + 6);
            word = word.substring(pos + 6, word.length());
            nWord = nWord + Character.toString((char) Integer.parseInt(
                        charCode, 16));
            pos = word.indexOf("\\u");
        }

        nWord = nWord + word;

        return nWord;
    }

    /**
     * Returns true for the empty string; its only caller always passes four characters.
     */
    private static boolean isHexCode(String code) {
        for (int k = 0; k < code.length(); k++) {
            if (Character.digit(code.charAt(k), 16) < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Convert a byte to two hex digits
     */
    public static String byteToHex(byte b) {
        char hexDigit[] = {
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b',
                'c', 'd', 'e', 'f'
            };
        // Masking after the shift undoes sign extension: byte -1 gives 15 in both nibbles, so the
        // result is ff.
        char[] array = { hexDigit[(b >> 4) & 0x0f], hexDigit[b & 0x0f] };

        return new String(array);
    }

    public static String charToHex(char c) {
        // Splits the char into its high and low bytes to get four hex digits, so é (0x00E9) gives
        // 00e9.
        byte hi = (byte) (c >>> 8);
        byte lo = (byte) (c & 0xff);

        return new StringBuffer().append(byteToHex(hi)).append(byteToHex(lo))
                                 .toString();
    }
}
