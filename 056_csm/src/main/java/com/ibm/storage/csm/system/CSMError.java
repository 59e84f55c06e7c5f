package com.ibm.storage.csm.system;

/**
 * This class implements the functionality to represent an error
 * encountered by the Copy Services Manager.
 *
 */
public class CSMError {
	
	/**
	 * the key for the error message
	 */
	private String name = null;
	
	/**
	 * The message associated with the error
	 */
	private String text =  null;
	
	/**
	 * Constructor for the class.
	 * @param errorName Key for the error
	 * @param errorText Text of the error message
	 */
	public CSMError(String errorName, String errorText) {
		name = errorName;
		text = errorText;
	}
	
	/**
	 * Returns a string XML formatted representation of the class instance.
	 * 
	 * @return String representation of the current instance of the class
	 */
	public String getSerializedXML() {
		StringBuffer tmp = new StringBuffer();
		tmp.append("<error");
		// A null name or text is written as the word null. Single quotes need no escaping because
		// attributes use double quotes.
		tmp.append(" name=\"" + escapeXml(name) + "\"");
		tmp.append(" text=\"" + escapeXml(text) + "\"");
		tmp.append(">");
		tmp.append("</error>\n");
		return tmp.toString();
	}
	
	/**
	 * Escapes the characters that are not allowed inside an XML attribute value.
	 * @param value raw value, may be null
	 * @return escaped value or null
	 */
	private static String escapeXml(String value) {
		if (value == null)
			return null;
		// "&" must be replaced first. Otherwise the "&" of the entities added after it would be
		// escaped again, turning "<" into "&amp;lt;".
		return value.replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;");
	}
	
	/**
	 * Returns the key for the error message.
	 * @return Key for this error
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Returns the error message.
	 * @return String representation of the error
	 */
	public String getText() {
		return text;
	}
	
}
