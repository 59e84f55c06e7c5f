package com.ibm.storage.csm.gui.messages;

import com.ibm.storage.csm.gui.log.Logger;
import com.ibm.storage.csm.gui.log.LoggerFactory;
import com.ibm.storage.csm.gui.servlet.ClientProcessor;
import com.ibm.storage.csm.gui.servlet.JSFileLocator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JSVariableReader {
	/**
	 * jsVariableReaderClass has no initializer and is still null when this runs, so classForName
	 * is always called during class initialization.
	 */
	private static Logger logger = LoggerFactory.getLogger("ServletLogger", 
			 JSVariableReader.class);
	
	/**
	 * Entries are never removed, so a value or a default stays cached for the life of the class.
	 */
	private static Hashtable cachedResources = new Hashtable();
	
	private static String webContentDir = ".";
	public static String FILE_SEPARATOR = System.getProperty("file.separator", "/");

	/**
	 * Reads the value of a JavaScript string variable from a localized file.
	 * Results are cached per locale, file and variable name; the default value
	 * is returned and cached when the file or the variable cannot be read.
	 * @param rootPath
	 * @param filePath
	 * @param varName
	 * @param locale
	 * @param defaultValue
	 * @return
	 */
	public static String getVariableFromFile(String rootPath, String filePath, String varName, java.util.Locale locale, String defaultValue) {
		String cachedValue = null;
		// For example, "English (United States):js/msgs.js:title". A default already stored under
		// this key is returned on later calls, even if they pass a different default.
		String cacheKey = locale.getDisplayName()+":"+filePath+":"+varName;
		cachedValue = (String) cachedResources.get(cacheKey);
		if (cachedValue != null) {
			return cachedValue;
		}
		String fullPath = JSFileLocator.getFileLocation(rootPath, filePath, locale);
		File file = new File(fullPath);
		if (!file.exists() || !file.canRead()) {
			logger.error("JSVariableReader.getVariableFromFile", "File not found: "+fullPath);
			cachedResources.put(cacheKey, defaultValue);
			return defaultValue;
		}
		BufferedReader brdr = null;
		try {
			String xline;
			brdr = new BufferedReader(new FileReader(file));
			xline = brdr.readLine();
			boolean inComment = false;
			while (xline != null) {
				if (inComment) {
					if (xline.indexOf("*/")>=0) {
						inComment = false;
						xline = xline.substring(xline.indexOf("*/")+2);
					}
				}
				int lineCommentStart = indexOfLineComment(xline);
				if (lineCommentStart>=0) {
					xline = xline.substring(0, lineCommentStart);
				} else if (xline.indexOf("/*")>=0) {
					int blockStart = xline.indexOf("/*");
					int blockEnd = xline.indexOf("*/", blockStart+2);
					if (blockEnd>=0) {
						xline = xline.substring(0, blockStart) + xline.substring(blockEnd+2);
					} else {
						inComment = true;
					}
				}
				xline = xline.trim();
				if (!inComment && xline.length()>0) {
					// For example, var title = "Copy Sets"; gives group 1 "title" and group 2
					// "Copy Sets". The greedy value runs to the last quote on the line, and the
					// semicolon is optional.
					Pattern pat = Pattern.compile("var[ \t]*([A-Za-z0-9_]*)[ \t]*=[ \t]*\"(.*)\"[ \t]*;??");
					Matcher m = pat.matcher(xline.subSequence(0, xline.length()));
					if (m.matches()) {
						String groupVarName = m.group(1);
						String value = m.group(2);
						if (groupVarName.equals(varName)) {
							cachedResources.put(cacheKey, value);
							return value;
						}
					} else {
					logger.info("JSVariableReader.getVariableFromFile()", "Failed line:"+xline);
					}
				}
				xline = brdr.readLine();
			}
		} catch (FileNotFoundException fnfe) {
			logger.error("JSVariableReader", "getVariableFromFile", fnfe);
			cachedResources.put(cacheKey, defaultValue);
			return defaultValue;
		} catch (IOException ioe) {
			logger.error("JSVariableReader", "getVariableFromFile", ioe);
			cachedResources.put(cacheKey, defaultValue);
			return defaultValue;
		} finally {
			if (brdr != null) {
				try {
					brdr.close();
				} catch (IOException closeError) {
					// nothing more to do once the value has been read
				}
			}
		}
		// Reached when the file ends without a matching variable; the default is cached as for a
		// missing file.
		logger.error("JSVariableReader.getVariableFromFile()", "Variable "+varName+"not found");
		cachedResources.put(cacheKey, defaultValue);
		return defaultValue;
	}
	
	/**
	 * Reads the value of a JavaScript string variable using the locale of the
	 * given client processor.
	 * @param rootPath
	 * @param filePath
	 * @param varName
	 * @param cp
	 * @param defaultValue
	 * @return
	 */
	public static String getVariableFromFile(String rootPath, String filePath, String varName, ClientProcessor cp,  String defaultValue) {
		return getVariableFromFile(rootPath, filePath, varName, cp.getLocale(), defaultValue);
	}
	
	
    /**
     * Replaces the JavaScript unicode escape sequences in the string with their
     * decimal HTML character references, for example "&#60;".
     * @param s1 The js string
     * @return The html-unicode string.
     */
    public static String getHTMLUnicodeFromJsString(String s1) {
        String p0 = "\\\\u[0-9a-fA-F]{1,4}";
        Pattern pJSUni = Pattern.compile(p0);
        Matcher m = pJSUni.matcher(s1);
        boolean b1 = m.find();
        StringBuffer sb = new StringBuffer();
        String xxx;
        while (b1 && m.group(0).length() >= 2) {
            try {
                xxx = m.group(0).substring(2, m.group(0).length());
                int i1 = Integer.parseInt(xxx, 16);
                xxx = "&#" + Integer.toString(i1, 10) + ";";
                // The replacement holds only "&#", digits and ";", so appendReplacement finds no
                // "$" or "\" to interpret.
                m.appendReplacement(sb, xxx);
                b1 = m.find();
            } catch (NumberFormatException nfe) {
                logger.info("getHTMLUnicodeFromJsString", nfe.toString() + ", Problem String = " + s1);
                break;
            }
        }
        // With no match, this copies the whole input and returns it unchanged.
        m.appendTail(sb);
        return sb.toString();
    }

	public static String getVariableFromFile(String filePath, String varName, ClientProcessor cp,  String defaultValue) {
		return getVariableFromFile(JSFileLocator.BASE_REAL_DIR, filePath, varName, cp, defaultValue);
	}
	
	public static String getVariableFromFile(String filePath, String varName, java.util.Locale locale, String defaultValue) {
		return getVariableFromFile(JSFileLocator.BASE_REAL_DIR, filePath, varName, locale, defaultValue);
	}
	
	public static void setWebContentDir(String webContentDir) {
		JSVariableReader.webContentDir = webContentDir;
		// Ensures a trailing separator so file names can be appended directly, for example "web"
		// becomes "web/".
		if (!JSVariableReader.webContentDir.endsWith(FILE_SEPARATOR)) {
			JSVariableReader.webContentDir += FILE_SEPARATOR;
		}
	}
	
	public static String getWebContentDir() {
		return webContentDir;
	}

	/**
	 * Returns the index of the first "//" outside a double-quoted string, or -1.
	 */
	private static int indexOfLineComment(String line) {
		boolean inString = false;
		for (int i = 0; i < line.length() - 1; i++) {
			char c = line.charAt(i);
			if (inString && c == '\\') {
				i++;
			} else if (c == '"') {
				inString = !inString;
			} else if (!inString && c == '/' && line.charAt(i + 1) == '/') {
				return i;
			}
		}
		return -1;
	}

}
