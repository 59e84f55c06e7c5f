/*
 * Stand-in for the CIM client library's exception. The XML code is the CIM status code
 * (1 failed, 2 access denied, 5 invalid class, 6 not found, 7 not supported, 11 already exists);
 * its text starts with the CIM object manager's message for the code (CimomResourceBundle).
 */
package com.ibm.cim;

public class CIMException extends Exception {

    private static final long serialVersionUID = 1L;

    public static final int CIM_ERR_FAILED = 1;
    public static final int CIM_ERR_ACCESS_DENIED = 2;
    public static final int CIM_ERR_INVALID_CLASS = 5;
    public static final int CIM_ERR_NOT_FOUND = 6;
    public static final int CIM_ERR_NOT_SUPPORTED = 7;
    public static final int CIM_ERR_ALREADY_EXISTS = 11;

    private final int xmlCode;

    public CIMException() {
        this(CIM_ERR_FAILED, null);
    }

    public CIMException(String message) {
        this(CIM_ERR_FAILED, message);
    }

    public CIMException(int xmlCode) {
        this(xmlCode, null);
    }

    public CIMException(String message, Throwable cause) {
        this(CIM_ERR_FAILED, message);
        initCause(cause);
    }

    public CIMException(int xmlCode, String message) {
        super(message);
        this.xmlCode = xmlCode;
    }

    public int getXmlCode() {
        return xmlCode;
    }

    /**
     * The exception's parameters: its description (the message) when it has one.
     */
    public Object[] getParams() {
        return getMessage() == null ? new Object[0] : new Object[] { getMessage() };
    }

    /** "E <message of the code>" and the description, as "E CMMOM0002E CIM_ERR_ACCESS_DENIED user u". */
    public String toString() {
        String text;
        try {
            text = java.util.ResourceBundle.getBundle("com.ibm.cim.CimomResourceBundle").getString(String.valueOf(xmlCode));
        } catch (java.util.MissingResourceException e) {
            return super.toString();
        }
        return "E " + text.trim() + (getMessage() == null ? "" : " " + getMessage());
    }
}
