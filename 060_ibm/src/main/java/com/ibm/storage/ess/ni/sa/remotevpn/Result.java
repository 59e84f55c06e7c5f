package com.ibm.storage.ess.ni.sa.remotevpn;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Holds a message key and inserts for lookup in a resource bundle. The key's last letter (I, W or
 * E) decides the result type unless it is set by hand.
 */
public class Result {
	public static final int UNKNOWN_RESULT = -1;
	public static final int INFO_RESULT = 0x00;
	public static final int WARNING_RESULT = 0x01;
	public static final int ERROR_RESULT = 0x02;
	
	public static final String INFO_SUFFIX = "I";
	public static final String WARNING_SUFFIX = "W";
	public static final String ERROR_SUFFIX = "E";
	
	// attributes required to provide internationalized information.
	private String msgKey = null;
	private String[] inserts = null;
	/**
	 * This is the type for a Result built without a key.
	 */
	private int resultType = INFO_RESULT;
	
	public Result() {
		super();
	}
	
	/**
	 * The key is set first so that the type is derived from it.
	 */
	public Result(String messageKey, String[] insertArray) {
		this.setMsgKey(messageKey);
		this.setInserts(insertArray);
	}
	
	/**
	 * Sets the message key for this object, will call <code>setResultType()</code> as a side effect.
	 *
	 * @param newKey The new msgKey.
	 */
	public final void setMsgKey(String newKey) {
		msgKey = newKey;
		setResultType();
	}
	
	/**
	 * Returns the message key
	 */	
	public final String getMsgKey() {
		return msgKey;
	}

	/**
	 * Sets the inserts for this object, user should supply an array of the correct length to match the format string set in this the message key for this object.
	 * 
	 * @param insertArray The new set of inserts.
	 */
	public final void setInserts(String[] insertArray) {
		inserts = insertArray;
	}
	
	/**
	 * Returns the insert array.
	 */
	public final String[] getInserts() {
		return inserts;
	}	
	
	/**
	 * Sets the resultType based on the suffix of the msgKey.  This is called automatically by setMsgKey().
	 */
	public final void setResultType() {
		// A null key leaves the previous type in place. The check is case-sensitive on the last
		// character: "ABC123E" gives ERROR_RESULT, "abc123e" gives UNKNOWN_RESULT.
		if (msgKey != null) {
			if (msgKey.endsWith(INFO_SUFFIX)) {
				resultType = INFO_RESULT;
			} else if (msgKey.endsWith(WARNING_SUFFIX)) {
				resultType = WARNING_RESULT;
			} else if (msgKey.endsWith(ERROR_SUFFIX)) {
				resultType = ERROR_RESULT;
			} else {
				resultType = UNKNOWN_RESULT;
			}
		}
	}
	
	/**
	 * Set's the resultType manually.  Should only be used if you can determine the result type that the message key is intended to convey.
	 */
	public final void setResultType(int userDefinedType) {
		resultType = userDefinedType;
	}

	/**
	 * Returns the type for the message.
	 */
	public final int getResultType() {
		return resultType;
	}
	
	/**
	 * bundleName must not be null. "" skips the bundle and prints the raw key and inserts. A
	 * missing bundle, or a key absent from it, also falls back to that raw form; a missing bundle
	 * adds the error text first.
	 */
	public String toString(String bundleName) {
		StringBuffer text = new StringBuffer("");
		boolean haveBundle = false;
		ResourceBundle resBndl = null;
		if (!bundleName.equals("")) {
		    try {
		        resBndl = ResourceBundle.getBundle(bundleName);
		        haveBundle = true;
		    } catch (MissingResourceException mre) {
		        text.append("Error accessing resource bundle: " + "Message text cannot be printed");
		    }
	    }
				
		if (this.getMsgKey() != null) {
			if (haveBundle) {
				try {
					text.append(MessageFormat.format(resBndl.getString(this.getMsgKey()), this.getInserts()));
				} catch (java.util.MissingResourceException ex) {
					text.append("MsgKey = " + this.getMsgKey() + " Inserts = " + this.getInsertString());
				}
			} else {
				text.append("MsgKey = " + this.getMsgKey() + " Inserts = " + this.getInsertString());
			}
		}
		
		return text.toString();
	}	
	
	/**
	 * For example, inserts {"a","b"} give "[a,b]"; null or empty inserts give "[]".
	 */
	private String getInsertString() {
		// note, this functionality is added to allow insert variable values to be provided as meaningful text, for debugging purposes.
		
		String result = new String();
		result = "[";
		boolean first = true;
		String[] theInserts = this.getInserts();
		
		if (theInserts != null) {
			for (int counter = 0; counter < theInserts.length; counter++) {
				if (first == false) {
					result = result + ",";
				}
				result = result + theInserts[counter];
				first = false;
			}
		}
		result = result + "]";
		
		return result;
	}
	
	/**
	 * Returns the total result as String.  This provides no user docs bundle info, and will be mostly useless to the user.
	 */
	public String toString() {
		return this.toString("");
	}
}
