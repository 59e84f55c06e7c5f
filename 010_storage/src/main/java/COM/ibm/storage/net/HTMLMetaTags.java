/*
 * Collects META tag name and content pairs from HTML text into a Properties table keyed by the
 * upper-cased NAME or HTTP-EQUIV value. The Reader constructor joins all input lines with spaces
 * into one string, and both constructors pass that string to initFromString. initFromString
 * repeatedly finds the next "<META", scans to its closing '>' while skipping quoted spans, and
 * then cuts the consumed text off the front. A name that appears in several tags gets its contents
 * joined with commas: getContent returns the whole list and getFirstContent returns the part
 * before the first comma. Lookups upper-case the key, so they match stored names regardless of
 * case.
 */
package COM.ibm.storage.net;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Enumeration;
import java.util.Properties;

public class HTMLMetaTags {

	protected Properties _names;

	public HTMLMetaTags(Reader in) throws IOException {
		_names = new Properties();
		BufferedReader rin = null;
		if (in instanceof BufferedReader)
			rin = (BufferedReader)in;
		else
			rin = new BufferedReader(in);
		String s = "";                                            
		String line = rin.readLine();
		while (line != null) {
			s = s + line + " ";
			line = rin.readLine();
		}
		initFromString(s);
	}

	public HTMLMetaTags(String s) {
		_names = new Properties();
		initFromString(s);
	}

	public boolean containsName(String s) {
		if (getContent(s) != null)
			return true;
		else
			return false;
	}

	/**
	 * A value that starts with a quote runs up to the next quote, and any other value runs up to
	 * the next space or the end. For example, the text `name="a b" x` read from its quote gives "a
	 * b". Returns "" when startIndex is past the end or the closing quote is missing.
	 */
	protected static String getAttrValue(String source, int startIndex) {
		String returnValue = "";
		if (startIndex >= source.length())
			return returnValue;
		if (source.charAt(startIndex) == '"') {
			if (startIndex + 1 >= source.length())
				return returnValue;
			int endQIndex = source.indexOf('"',startIndex + 1);
			if (endQIndex < 0)
				return returnValue;
			returnValue = source.substring(startIndex + 1, endQIndex);
		}
		else {
			int endSpaceIndex = source.indexOf(' ',startIndex);
			if (endSpaceIndex < 0)
				returnValue = source.substring(startIndex);
			else
				returnValue = source.substring(startIndex, endSpaceIndex);
		}
		return returnValue;
	}

	public String getContent(String key) {
		return _names.getProperty(key.toUpperCase());
	}
	
	/**
	 * For example, a stored value "a, b" gives "a". A value with no comma is returned whole and
	 * untrimmed, and an absent key gives null.
	 */
	public String getFirstContent(String key) {
		String allValues = _names.getProperty(key.toUpperCase());
		String firstValue = allValues;
		if (allValues != null) {
			int commaIndex = allValues.indexOf(',');
			if (commaIndex > -1)
				firstValue = allValues.substring(0,commaIndex).trim();
		}
		return firstValue;
	}

	public Enumeration getNames() {
		return _names.propertyNames();
	}

	protected void initFromString(String source) {
		int endIndex = 0;
		int metaStart = 0;
		// The remaining source is upper-cased on each pass so that "<meta" also matches. The
		// source shrinks after every tag, so the loop ends.
		while ((metaStart = source.toUpperCase().indexOf("<META")) > -1) {
			String nextTag = null;
			endIndex = metaStart + 1;
			while (endIndex < source.length()) {
				switch (source.charAt(endIndex)) {
				case '"':
					// skip quoted attribute values so a '>' inside them does not end the tag
					do {
						endIndex++;
					} while ((endIndex < source.length()) && (source.charAt(endIndex) != '"'));
					// Steps past the closing quote. If the quote is unterminated, endIndex ends at
					// length+1, which the check below catches.
					endIndex++;
					continue;
				case '>':
					break;
				default:
					endIndex++;
					continue;
				}
				break;
			}
			// An unterminated quote stops parsing of all remaining text. A missing '>' leaves
			// endIndex equal to the length, so the tag runs to the end of the text.
			if (endIndex > source.length())
				return;
			// The +5 skips the five characters of "<META".
			nextTag = source.substring(metaStart + 5,endIndex)
				.trim();                                         
			if (endIndex + 1 < source.length())
				source = source.substring(endIndex + 1);
			else
				source = "";
			String name = "";
			// NAME= takes priority over HTTP-EQUIV=, and a tag with neither attribute is skipped.
			int nameIndex = nextTag.toUpperCase().indexOf("NAME=");
			if (nameIndex > -1)
				name = getAttrValue(nextTag,nameIndex + 5).toUpperCase();
			else {
				int equivIndex = nextTag.toUpperCase().indexOf("HTTP-EQUIV=");
				if (equivIndex > -1)
					name = getAttrValue(nextTag,equivIndex + 11).toUpperCase();
				else
					continue;
			}
			if (name.equals(""))
				continue;
			String content = "";
			int contentIndex = nextTag.toUpperCase().indexOf("CONTENT=");
			// A tag without CONTENT= records nothing, even when it has a name.
			if (contentIndex > -1) {
				content = getAttrValue(nextTag,contentIndex + 8);
				String currentContent = _names.getProperty(name);
				if (currentContent != null) {
					// For example, name="keywords" with content "a" and then with content "b"
					// stores KEYWORDS as "a,b".
					_names.put(name,currentContent + "," + content.trim());
				}
				else {
					_names.put(name,content.trim());
				}
			}
		}
	}

	/**
	 * Parses the file named by args[0] and prints each name with its content.
	 */
	public static void main(String args[]) {
		try {
			FileReader in = new FileReader(args[0]);
			HTMLMetaTags meta;
			try {
				meta = new HTMLMetaTags(in);
			} finally {
				in.close();
			}
			Enumeration e = meta.getNames();
			while (e.hasMoreElements()) {
				String name = (String)e.nextElement();
				String content = meta.getContent(name);
				System.out.println(name + ": " + content);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
