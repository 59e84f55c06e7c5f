package com.ibm.storage.net;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;

// URLCode - provides decoding for URL query string values
public abstract class URLCode {
  private static final String copyright = "Copyright 1997, Example Corp., All rights reserved.";

  /**
   * The class is abstract and its constructor private, so it is only used through its static
   * methods.
   */
  private URLCode() {
  }

  // *********************************************************************
  // PUBLIC STATIC METHOD:  decode - decodes a string by replacing + signs
  // with spaces, and escapes of the form %xx with their character value.
  // *********************************************************************
  public static String decode(String srcString) {
    // Null and "" both give "".
    if (srcString == null || srcString.equals(""))
      return "";

    StringBuffer rBuf = new StringBuffer(srcString.length());      // result string buffer
    int length = 0;           // index into destination string buffer
    int i = 0;            // index into the source string

    while (i < srcString.length()) {        // loop through the source string
      char c = srcString.charAt(i++);
      if (c == '+')
        c = ' ';
      else if (c == '%') {
        // The two characters after '%' are read as hex and become one char: "%41" gives 'A'. Each
        // escape yields a separate char, so multi-byte sequences are not combined. A short or
        // non-hex escape throws here.
        if (i + 2 > srcString.length())
          throw new IllegalArgumentException("Invalid escape:  " + srcString);
        c = (char) Integer.parseInt(srcString.substring(i, i + 2), 16);
        i += 2;
      }
      rBuf.append(c);
      length++;
    }
    return new String(rBuf);
  } 

  // *********************************************************************
  // PUBLIC STATIC METHOD: - encode - returns the string input encoded for use
  // in URLs, replacing the characters that won't safely be passed into URL names
  // bytes with % followed by their hex representation and replacing spaces with a +
  // sign.
  // *********************************************************************
  public static String encode(String inString) {
    int i;            // index counter character string index counter
    String iString;           // string used for i string with leading zero

    char[] cArray = inString.toCharArray();
    StringBuffer sb = new StringBuffer (cArray.length*2);
    for (i = 0; i < cArray.length; i++) {
      // Letters and digits from any script pass through unchanged; every other character except
      // space is escaped.
      if (Character.isLowerCase(cArray [i]) |Character.isUpperCase(cArray [i]) |Character.isDigit(cArray [i]))
        sb.append(cArray [i]);
      else {
        if (cArray [i] == ' ') // replace a space with a '+'
          sb.append('+');
        else {
          sb.append('%');
          // Only the low byte is written, in lower-case hex: '/' (0x2F) gives %2f.
          iString = Integer.toString(cArray [i]&0xff, 16);
          // A tab (0x9) gives "%09".
          if (iString.length() == 1)
            iString = "0" + iString;     // add a leading zero to single digit hex values
          sb.append(iString);
        }
      }
    }
    return new String(sb);
  } 

  // *********************************************************************
  // PUBLIC STATIC METHOD: - genQueryString - builds a query string of the form
  // <name1>=<value1>&<name2>=<value2>... from a Properties object, encoding
  // each value.
  // *********************************************************************
  public static String genQueryString(Properties props) {
    // Pairs come out in hash-table order, not insertion order. Only values are encoded, never
    // names.
    Enumeration names = props.keys();
    String name = null;
    String value;
    String returnString = "";
    boolean firstTime = true;
    try {
      while (names.hasMoreElements()) {
        name = (String) names.nextElement();
        // Non-String values come back as the default "".
        value = props.getProperty(name, "");
        if (firstTime)
          firstTime = false;
        else
          returnString += "&";
        returnString += name + "=" + URLCode.encode(value);
      }
    } catch (NoSuchElementException nse) {
    }

    return returnString;
  } 

	// *********************************************************************
	// PUBLIC STATIC METHOD:  - parseQueryString - parses a properly formatted HTTP query string
	// into a Properties object.  The input string should have the following format
	// 		<name>=<value>
	// or
	//		<name1>=<value1>&<name2>=<value2>&<name3>=<value3>...
	//
	// A name can also be passed alone, in which case its value is empty.
	//
	// An IllegalArgumentException is thrown if any parsing errors occur.
	// *********************************************************************

  public static Properties parseQueryString(String queryStringParm) throws IllegalArgumentException {
    String queryString = queryStringParm;
    Properties props = new Properties();

    // Empty segments are skipped: "a=1&&b=2" yields two pairs, and "" yields empty props.
    StringTokenizer queryParams = new StringTokenizer(queryString, "&");

    try {
      while (queryParams.hasMoreTokens()) {
        // extract the individual name-value pairs
        String param = queryParams.nextToken();
        // Repeated '=' characters collapse: "a==b" gives a→b, "a=b=c" gives a→b, and "=x" gives
        // name x with value "". Names are not decoded.
        StringTokenizer paramToken = new StringTokenizer(param, "=");
        // A segment made only of '=' characters has no token, and that NoSuchElementException
        // becomes the IllegalArgumentException below.
        String name = paramToken.nextToken();
        String value = null;

        if (paramToken.hasMoreTokens())
          value = paramToken.nextToken();
        // A bad %xx escape in a value is thrown from decode and does not become the exception
        // below.
        if (value != null)
          value = URLCode.decode(value);
        else
          value = "";

        // see if there is a property entry already
        if (!props.isEmpty()){
          // Repeated names are comma-joined: "a=1&a=2" gives "1,2".
          String existingValue = (String) props.get(name);
          if (existingValue != null)
            value = existingValue + "," + value;        // use comma whenever necessary
        }

        // enter the value to the props
        props.put(name, value);
      }
    } catch (NoSuchElementException nsee) {
      throw new IllegalArgumentException("Invalid query string:  " + queryString);
    }

    return props;
  } 
}
