package com.ibm.storage.console;

import com.ibm.cim.CIMException;
import com.ibm.storage.common.IBMErrorString;
import com.ibm.storage.common.meta.client.CIMDeviceErrorInfo;
import com.ibm.storage.common.meta.client.CIMMetaProvider;
import com.ibm.storage.console.util.SsgLogUtilities;

import java.util.Locale;

/**
 * <code>SsgConsoleException</code> represents a configured error in the SSG Console
 * (that is, one that can be translated from an error key or comes from an
 * <code>IBMErrorString</code>).
 *
 */

public class SsgConsoleException extends Exception
{
	/**
	 * XNP Error code
	 */
	public SsgConsoleException(IBMErrorString ibmerr)
	{
		m_ibmError = ibmerr;
	}

	
	/**
	 * The message associated with this exception with the keyword for the
	 * error type.
	 */
	public SsgConsoleException(String errorkey)
	{
		m_errorKey = errorkey;
	}
	public SsgConsoleException(String errorkey, Exception rootCause)
	{
		m_errorKey = errorkey;
		m_rootCause = rootCause;
	}

	/**
	 * The message associated with this exception with the keyword for the
	 * error type and an array of arguments.
	 */
	public SsgConsoleException(String errorkey, Object[] inserts)
	{
		m_errorKey = errorkey;
		m_arguments = inserts;
	}
	public SsgConsoleException(String errorkey, Exception rootCause, Object[] inserts)
	{
		m_errorKey = errorkey;
		m_rootCause = rootCause;
		m_arguments = inserts;
	}

	/**
	 * The message associated with this exception with the keyword for the
	 * error type and one argument.
	 */
	public SsgConsoleException(String errorkey, Object arg1)
	{
		m_errorKey = errorkey;
		m_arguments = new Object[1];
		m_arguments[0] = arg1;
	}
	public SsgConsoleException(String errorkey, Exception rootCause, Object arg1)
	{
		m_errorKey = errorkey;
		m_rootCause = rootCause;
		m_arguments = new Object[1];
		m_arguments[0] = arg1;
	}

	/**
	 * The message associated with this exception with the keyword for the
	 * error type and two arguments.
	 */
	public SsgConsoleException(String errorkey, Object arg1, Object arg2)
	{
		m_errorKey = errorkey;
		m_arguments = new Object[2];
		m_arguments[0] = arg1;
		m_arguments[1] = arg2;
	}
	public SsgConsoleException(String errorkey, Exception rootCause, Object arg1, Object arg2)
	{
		m_errorKey = errorkey;
		m_rootCause = rootCause;
		m_arguments = new Object[2];
		m_arguments[0] = arg1;
		m_arguments[1] = arg2;
	}

	/**
	 * The message associated with this exception with the keyword for the
	 * error type and three arguments.
	 */
	public SsgConsoleException(String errorkey, Object arg1, Object arg2, Object arg3)
	{
		m_errorKey = errorkey;
		m_arguments = new Object[3];
		m_arguments[0] = arg1;
		m_arguments[1] = arg2;
		m_arguments[2] = arg3;
	}
	public SsgConsoleException(String errorkey, Exception rootCause, Object arg1, Object arg2, Object arg3)
	{
		m_errorKey = errorkey;
		m_rootCause = rootCause;
		m_arguments = new Object[3];
		m_arguments[0] = arg1;
		m_arguments[1] = arg2;
		m_arguments[2] = arg3;
	}

	/**
	 * Returns the message localized in the default <code>Locale</code>.
	 */
	final public String getMessage()
	{
		return getMessage(Locale.getDefault());
	}


	/**
	 * Returns the locale-independent message key for debugging purposes.
	 */
	final public String getMessageKey() {
		if (m_ibmError != null)
			return m_ibmError.getID();
		else
			return m_errorKey;
	}
	
	/**
	 * Replacement for standard getMessage() method which takes 
	 * a user <code>Locale</code> and returns a localized message in
	 * that <code>Locale</code>.
	 */
	public String getMessage(Locale locale)
	{
		if (m_ibmError != null) {
			return m_ibmError.getError();
		}
		else { 			
			SsgConsoleResource res =
				new SsgConsoleResource("com.ibm.storage.console.message.f2c_GuiFrameworkMessageResources_1tcpp9", locale);
			return res.getMessage(m_errorKey, m_arguments);
		}
	}

	

	public String getMessageId() {
		if (m_ibmError != null)
			return m_ibmError.getID();
		else {
			SsgConsoleResource res =
				new SsgConsoleResource("com.ibm.storage.console.message.f2c_GuiFrameworkMessageResources_1tcpp9", Locale.getDefault());
			return res.getMessageId(m_errorKey);
		}
	}
	
	
	/**
	 * Save a pointer to the Exception object that caused this SsgConsoleException.
	 */
	final public void setRootCause(Exception rootCause)
	{
		m_rootCause = rootCause;
	}

	/**
	 * Retrieve a pointer to the Exception object that caused this SsgConsoleException.
	 */
	final public Exception getRootCause()
	{
		return m_rootCause;
	}

	public static SsgConsoleException getConsoleException(CIMException cimex)
	{
		return getConsoleException(cimex, (CIMMetaProvider)null, (Object[])null);
	}

	public static SsgConsoleException getConsoleException(CIMException cimex, CIMMetaProvider metaprovider)
	{
		return getConsoleException(cimex, metaprovider, (Object[])null);
	}

	public static SsgConsoleException getConsoleException(CIMException cimex, Object[] inserts)
	{
		return getConsoleException(cimex, (CIMMetaProvider)null, inserts);
	}

	public static SsgConsoleException getConsoleException(CIMException cimex, CIMMetaProvider metaprovider, Object[] inserts)
	{
		SsgLogUtilities.log("SsgConsoleException", "getConsoleException(CIMException, CIMMetaProvider, Object[])",
							new StringBuffer().append("CIMException: ").append(cimex.toString()).toString());

		int xnpcode = getSsgId(cimex);

		if (metaprovider != null && xnpcode != -1) {
			IBMErrorString errobj = metaprovider.getSystemError(new CIMDeviceErrorInfo("", "", xnpcode), inserts);
			return new SsgConsoleException(errobj);
		}
		else {
			SsgLogUtilities.log("SsgConsoleException", "getConsoleException(CIMException, CIMMetaProvider, Object[])",
					new StringBuffer().append("CIMException xmlCode: ").append(cimex.getXmlCode()).toString());

			switch (cimex.getXmlCode()) {
				case 2:
					return new SsgConsoleException("CIM_ERROR_ACCESS_DENIED", cimex, inserts);
				case 116:
					return new SsgConsoleException("CIM_ERROR_INVALID_TRUSTSTORE", cimex, inserts);
				case 118:
					return new SsgConsoleException("CIM_ERROR_UNKNOWN_SERVER", cimex, inserts);
				case 119:
					return new SsgConsoleException("CIM_ERROR_INVALID_CERTIFICATE", cimex, inserts);
				default:
					return new SsgConsoleException("CIM_ERROR_FAILED", cimex, inserts);
			}
		}
	}

	public static int getSsgId(CIMException cimex)
	{
		String cimexDesc = "";
		Object[] params = cimex.getParams();
		if ((params != null) && (params.length > 0)) {
			cimexDesc = (String)params[0];
		}
		SsgLogUtilities.log("SsgConsoleException", "getSsgId(CIMException)",
							new StringBuffer().append("CIMException description: ").append(cimexDesc).toString());

		int xnpcode = -1;
		if ((cimexDesc != null) && (cimexDesc.indexOf("SSG:") != -1))
		{
			int codex = cimexDesc.indexOf("SSG:");
			String xnpcodestr = cimexDesc.substring(codex + 4);
			int endex = xnpcodestr.indexOf(")");
			if (endex != -1) { 
				xnpcodestr = xnpcodestr.substring(0, endex);
				try {
					xnpcode = Integer.parseInt(xnpcodestr);
				}
				catch (NumberFormatException nfex) {
					xnpcode = -1;
				}
			}
		}

		SsgLogUtilities.log("SsgConsoleException", "getSsgId(CIMException)",
							new StringBuffer().append("Retrieving error message for XNP errcode: ").append(xnpcode).toString());

		return xnpcode;
	}


	protected Exception m_rootCause = null;
	protected IBMErrorString m_ibmError = null;
	protected String m_errorKey;
	protected Object[] m_arguments = null;
}
