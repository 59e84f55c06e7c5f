package com.ibm.storage.mdm.common;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class CmdResult implements Serializable {
	
	private static final long serialVersionUID = 17168131981100451L;

	public static final int UNKNOWN_RESULT = -1;

	public static final int INFO_RESULT = 0;

	public static final int WARNING_RESULT = 1;

	public static final int ERROR_RESULT = 2;

	public static final java.lang.String INFO_SUFFIX = "I";

	public static final java.lang.String WARNING_SUFFIX = "W";

	public static final java.lang.String ERROR_SUFFIX = "E";

	private java.lang.String msgKey = null;

	private java.lang.String[] inserts = null;

	private int resultType = 0;

	// date handed to MSGUtil.insertDate when the message text is formatted
	private Date baseDate = null;

	private boolean suppressMe = false;

	public CmdResult() {
		super();
	}

	/**
	 * setMsgKey runs first and derives resultType from the key suffix, so only a later
	 * setResultType(int) call can override it.
	 */
	public CmdResult(String msgKey, String[] inserts) {
		super();
		setMsgKey(msgKey);
		setInserts(inserts);
	}

	/**
	 * Always recomputes resultType, which overwrites any value set earlier through
	 * setResultType(int).
	 */
	public final void setMsgKey(final java.lang.String msgKey) {
		this.msgKey = msgKey;
		setResultType();
	}

	public final java.lang.String getMsgKey() {
		return msgKey;
	}

	public final void setInserts(final java.lang.String[] inserts) {
		this.inserts = inserts;
	}

	public final java.lang.String[] getInserts() {
		return inserts;
	}

	/**
	 * sets resultType Constant based on msgKey suffix override not needed
	 * 
	 */
	public final void setResultType() {

		// A null key leaves resultType as it was; for a new object that is 0, INFO_RESULT.
		if (msgKey != null) {

			// Only the last character counts, and case matters: "ABC001E" gives ERROR_RESULT,
			// while "BTM044" and "ABC001e" give UNKNOWN_RESULT.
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
	 * sets resultType override okay for unsuffixed messages msg keys (ie:
	 * 'BTM044', 'CDT103')
	 * 
	 * @param resultType
	 */

	public final void setResultType(int resultType) {
		// Call this after setMsgKey, because setMsgKey replaces the value.
		this.resultType = resultType;
	}

	/**
	 * Pure get property
	 * 
	 * @return value of property resultType
	 */
	public final int getResultType() {
		return resultType;
	}

	/**
	 * Each call builds a new array one longer than before: ["a","b"] plus "c" gives ["a","b","c"].
	 * An array obtained earlier from getInserts does not see the addition.
	 */
	public void appendInsert(String newInsert) {

		if (inserts == null) {
			String[] newInserts = { newInsert };
			inserts = newInserts;
		} else {
			// copy
			String[] newInserts = new String[inserts.length + 1];
			System.arraycopy(inserts, 0, newInserts, 0, inserts.length);
			newInserts[newInserts.length - 1] = newInsert;
			inserts = newInserts;
		}

	}

	/**
	 * The date stays on the object, so later toString calls use it too.
	 */
	public String toString(Date baseDate) {
		setBaseDate(baseDate);
		return toString();
	}

	/**
	 * _bundleName must not be null; "" means no bundle lookup. If the bundle is missing, the error
	 * text is followed by the raw "MsgKey = ..." form. A null msgKey adds nothing, and each
	 * message ends with the line separator.
	 */
	public String toString(String _bundleName) {

		StringBuffer sb = new StringBuffer("");

		boolean haveBundle = false;
		ResourceBundle bundle = null;

		if (!_bundleName.equals("")) {
			try {
				bundle = ResourceBundle.getBundle(_bundleName);
				haveBundle = true;
			} catch (MissingResourceException e1) {
				sb.append("Error accessing resource bundle: Message text cannot be printed");
			}
		}

		if (getMsgKey() != null) {
			if (haveBundle) {
				try {
					// MSGUtil.insertDate receives the inserts and baseDate, and MessageFormat then
					// fills the {n} placeholders of the bundle text.
					sb.append(MessageFormat.format(bundle
							.getString(getMsgKey()), MSGUtil.insertDate(
							getInserts(), getBaseDate()))
							+ System.getProperty("line.separator"));
				}

				// message key not in bundle:
				// MsgKey = <raw msgKey> Inserts = <raw insert strings>

				catch (java.util.MissingResourceException e) {
					sb.append("MsgKey = " + getMsgKey() + " Inserts = "
							+ getInsertString()
							+ System.getProperty("line.separator"));
				}
			} else { // default
				sb.append("MsgKey = " + getMsgKey() + " Inserts = "
						+ getInsertString()
						+ System.getProperty("line.separator"));
			}
		}
		return sb.toString();
	}

	/**
	 * ["a","b"] gives "[a,b]", null gives "[]", and a null element prints as "null".
	 */
	private String getInsertString() {

		String returnString = "[";
		boolean firstInsert = true;

		String[] inserts = getInserts();

		if (inserts != null) {
			// concatentate inserts as commma delimited String

			for (int i = 0; i < inserts.length; i++) {

				if (firstInsert == false) {
					returnString = returnString + ",";
				}

				returnString = returnString + inserts[i];

				firstInsert = false;

			}

		}
		returnString = returnString + "]";
		return returnString;
	}

	/**
	 * With no bundle name this always produces the raw "MsgKey = ... Inserts = [...]" form.
	 */
	public String toString() {
		return toString("");
	}

	/**
	 * Pure get property
	 * 
	 * @return value of property baseDate
	 */
	public final Date getBaseDate() {
		return baseDate;
	}

	/**
	 * Pure set property
	 * 
	 * @param baseDate
	 *            The baseDate to set.
	 */
	public final void setBaseDate(Date baseDate) {
		this.baseDate = baseDate;
	}
	
	/**
	 * Pure get property
	 * 
	 * @return value of property suppressMe
	 */
	public final boolean isSuppressMe() {
		// Only stored here; nothing in this class reads it.
		return suppressMe;
	}

	/**
	 * Pure set property
	 * 
	 * @param suppressMe The suppressMe to set.
	 */
	public final void setSuppressMe(boolean suppressMe) {
		this.suppressMe = suppressMe;
	}
}
