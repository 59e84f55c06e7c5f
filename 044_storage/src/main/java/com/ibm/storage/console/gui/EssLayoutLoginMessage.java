/*
 * Builds and updates a single message box in the north region of a border layout, used to show
 * login errors. Callers pass either a resource bundle name and key, or an exception whose type and
 * numeric code are mapped to a bundle key. The box is held in m_errBox between calls, so messages
 * build up until removeMessageBox drops it. The locale given at construction decides how each
 * message is looked up.
 */
package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.layout.WBorderLayout;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.ess.console.AdapterException;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;

import java.rmi.UnknownHostException;
import java.util.Locale;

/*
 * Border layout that shows login error messages in a message box
 * at the top of the login page.
 */
public class EssLayoutLoginMessage extends WBorderLayout {

	/**
	 * Constructor for EssLayoutLoginMessage.
	 */
	public EssLayoutLoginMessage(Locale locale) {
		super();
		// The locale is kept for every message box created later and replaces the default set on
		// the field.
		m_locale = locale;
		SsgLogUtilities.logExit(this, "Constructor", null);
	}

	public void addAdapterMessage(String resourceBundleName, String Key) {
		SsgLogUtilities.logExit(this, "Constructor", null);
		// Passing null args makes the three-argument overload call the key-only addMessage.
		addAdapterMessage(resourceBundleName, Key, null);
	}

	public void addAdapterMessage(String resourceBundleName, String Key,
			Object[] args) {
		boolean newMessage = false;
		// The first message creates the box with its bundle, and later messages reuse that box.
		if (m_errBox == null) {
			m_errBox = new AdapterMessageBox(resourceBundleName, m_locale);
			newMessage = true;
		}
		boolean addMessage = false;
		if (newMessage)
			addMessage = true;
		else if (!newMessage && resourceBundleName.equals(m_errBox.getReousceBundle())) {
			addMessage = true;
		}
		if (addMessage) {
			if (args != null)
				m_errBox.addMessage(Key, args);
			else
				m_errBox.addMessage(Key);
		}		
		// The box joins the layout only when it was just created, so repeated messages don't
		// attach it again.
		if (newMessage)
			add(m_errBox, "north");
	}

	public void addAdapterMessage(AdapterException ex) {
		// Builds a new box from the exception's own bundle whatever box already exists, then adds
		// the exception's message to it.
		m_errBox = new AdapterMessageBox(ex.getResourceBundle(), m_locale);
		m_errBox.addMessage(ex);
		add(m_errBox, "north");
	}

	public void addMessageAuthenticationFailureException(NIAuthenticationFailureException e,
			String username) {
		// A null or blank username becomes the empty string, so the message argument is never
		// null.
		if ((null == username) || (username.trim().equals("")))
			username = "";

		if (e instanceof NIAuthenticationFailureException) {
			// The failure code picks the message key. For example, code 3 shows
			// LOGIN_USER_ACCOUNT_LOCKED with the username, and a code not listed, such as 5, falls
			// through to AUTHENTICATION_FAILURE_EXCEPTION.
			int code = e.getCode();
			if ( code == 3)
				             addAdapterMessage(
									"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4",
									"LOGIN_USER_ACCOUNT_LOCKED",
									new String[] { username });
			else if ( code == 2)
			             addAdapterMessage(
							"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4",
							"LOGIN_USER_ACCOUNT_DOES_NOT_EXIST",
							new String[] { username });
			else if ( code == 4 ) 
			             addAdapterMessage(
								"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4",
								"LOGIN_USER_DATABASE_NOT_ACCESSIBLE",
								new String[] { username });
			else if ( code == 6)
		                 addAdapterMessage(
								"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4",
								"LOGIN_USER_FAILURE_FROM_2105",
								new String[] { username });			    
			else if ( code == 1) 
		                 addAdapterMessage(
								"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4",
								"LOGIN_USER_WRONG_PASSWORD",
								new String[] { username });
			
			else
				addAdapterMessage(
						"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4",
						"AUTHENTICATION_FAILURE_EXCEPTION",
						new String[] { username });			
		}
	}

	public void addMessageSecurityException(SsgConsoleException e,
			String username) {
		// The root cause's type chooses the message. A cause that matches none of the listed
		// types, including a null cause, gets the console bundle's COMMON_UNKNOWN_ERROR.
		Exception ex = e.getRootCause();
		if (ex instanceof NIUnauthorizedServerException) {
			addMessageUnauthorizedServerException((NIUnauthorizedServerException) ex, username);
		} else if (ex instanceof NIAuthenticationFailureException) {
			addMessageAuthenticationFailureException((NIAuthenticationFailureException) ex,username);
		} else if (ex instanceof NIUnavailableServerException) {
			addAdapterMessage(
					"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4",
					"UNAVAILABLE_SERVER_EXCEPTION", null);
		} else if (ex instanceof NIServerException) {
			addAdapterMessage(
					"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4",
					"SERVER_EXCEPTION", null);
		} else if (ex instanceof java.rmi.UnknownHostException) {
			addAdapterMessage(
					"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4",
					"UNAVAILABLE_SERVER_EXCEPTION", null);
		}else
			addAdapterMessage(
					"com.ibm.storage.console.nls.f2c_ConsoleMessageResources_1tcpp2",
					"COMMON_UNKNOWN_ERROR"); 
	}

	public void addMessageUnauthorizedServerException(NIUnauthorizedServerException e,String username) {
		if ((null == username) || (username.trim().equals("")))
			username = "";
		// Code 1 maps to LOGIN_COMMAND_NOT_AUTHORIZED, codes 2 and 3 both map to
		// LOGIN_COMMAND_PASSWORD_EXPIRED, and any other code maps to
		// UNAUTHORIZED_SERVER_EXCEPTION, each with the username as argument.
		int code = e.getCode();
		if (code == 1){
			addAdapterMessage(
					"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4",
					"LOGIN_COMMAND_NOT_AUTHORIZED"
					, new String[] { username });
		}
		else if ((code == 2) || 
				(code == 3))
		{
			addAdapterMessage(
					"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4",
					"LOGIN_COMMAND_PASSWORD_EXPIRED"
					, new String[] { username });
		}
		else 
			addAdapterMessage(
					"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4",
					"UNAUTHORIZED_SERVER_EXCEPTION"
					, new String[] { username });    			
	}
	
    
    public void removeMessageBox(){
    	if (m_errBox != null){
    		// Clearing the field after removal makes the next addAdapterMessage create and attach
    		// a fresh box; with no box present this call does nothing.
    		remove(m_errBox);
    		m_errBox = null;
    	}
    }

	// Member variables
	protected ConsoleMessageBox m_errBox = null;
	private Locale m_locale = Locale.getDefault();
}
