/*
 * Static helpers for form-style URL encoding. encode and decode convert between text and '+' or
 * "%xx" escapes. genQueryString builds "key=value&..." from a Properties table, and
 * parseQueryString splits such a string back, joining repeated names with commas. The class is
 * abstract and its constructor is private, so it is never instantiated.
 */
package COM.ibm.storage.net;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;

public abstract class URLCode {
    
    private URLCode() {
    }
    
    /**
     * '+' becomes a space and "%41" becomes 'A'. Each escape yields one char from one byte value,
     * so a multi-byte sequence decodes as separate chars.
     */
    public static String decode(String s) {
        
        if (s == null || s.equals(""))
            return "";
        
        StringBuffer buffer = new StringBuffer(s.length());
        int i = 0, j = 0;
        
        while (i < s.length()) {
            char c = s.charAt(i++);
            if (c == '+')
                c = ' ';
            else if (c == '%') {
                // Fewer than two characters after '%' throws here. Non-hex digits make parseInt
                // throw NumberFormatException.
                if (i + 2 > s.length())
                    throw new IllegalArgumentException("Invalid escape:  " + s);
                c = (char)Integer.parseInt(s.substring(i,i+2), 16);
                i += 2;
            }
            buffer.append(c);
            j++;
        }
        return new String(buffer);
    }
    
    public static String encode(String s) {
        
        char[] cArray = s.toCharArray();
        StringBuffer buffer = new StringBuffer(2 * cArray.length);
        
        for (int i = 0; i < cArray.length; i++) {
            // Unicode letters and digits pass through unchanged, and every other character is
            // escaped.
            if (Character.isLowerCase(cArray[i]) || Character.isUpperCase(cArray[i]) || Character.isDigit(cArray[i]))
                buffer.append(cArray[i]);
            else if (cArray[i] == ' ')
                buffer.append('+');
            else {
                buffer.append('%');
                // Only the low 8 bits of the char are kept and the hex digits are lowercase; for
                // example, '/' becomes "%2f" and a newline becomes "%0a" after padding.
                String hex = Integer.toString(cArray[i] & 0x00FF, 16);
                if (hex.length() == 1)
                    hex = "0" + hex;
                buffer.append(hex);
            }
        }
        return new String(buffer);
    }
    
    public static String genQueryString(Properties p) {
        
        Enumeration e = p.keys();
        String s = "";
        
        boolean first = true;
        try {
            while (e.hasMoreElements()) {
                String key = (String)e.nextElement();
                String value = p.getProperty(key, "");
                
                if (first)
                    first = false;
                else
                    s += "&";
                
                // Only values are encoded, not keys. Pairs follow the order of the table's key
                // enumeration.
                s += key + "=" + encode(value);
            }
        } catch (NoSuchElementException ee) {
        }
            
        return s;
    }
    
    public static Properties parseQueryString(String queryString) throws IllegalArgumentException {
        
        Properties p = new Properties();
        StringTokenizer st = new StringTokenizer(queryString, "&");
        StringTokenizer pair;
        String name, value;
        
        try {
            while (st.hasMoreTokens()) {
                // Empty tokens are skipped, so "a==b" gives name "a" and value "b". For "a=b=c"
                // the value is only "b".
                pair = new StringTokenizer(st.nextToken(), "=");
                // A segment made only of '=' has no token, which ends up as the
                // IllegalArgumentException below. Names are never decoded.
                name = pair.nextToken();
                if (pair.hasMoreTokens())
                    value = decode(pair.nextToken());
                else
                    value = "";
                if (!p.isEmpty()) {
                    String oldValue = (String)p.get(name);
                    if (oldValue != null)
                        value = oldValue + "," + value;
                }
                p.put(name, value);
            }
        } catch (NoSuchElementException e) {
            throw new IllegalArgumentException("Invalid query string:  " + queryString);
        }
        
        return p;
    }
    
}
