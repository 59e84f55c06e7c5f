/*
 * Login page that adds an error-message layout inside the title text and turns login failures into
 * messages or a redirect. Each login attempt first clears the previous message box, then runs the
 * inherited login. An SsgConsoleException from that login is handled here by inspecting its root
 * cause. Password-expiry codes send the user to a change-password page filled with the entered
 * credentials, and other causes add a localized message through EssLayoutLoginMessage.
 */
package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;

import java.rmi.UnknownHostException;
import java.util.Locale;

public class EssLoginPage extends LoginPage {

	/**
	 * constructor
	 */ 
	public EssLoginPage(HomeFrame maincontainer, RenderingContext rc) {
		
		super ( maincontainer, rc);
		SsgLogUtilities.logEntry(this, "EssLoginPage(HomeFrame parent,RenderingContext rc)",null);
		// Both fields accept at most 16 characters.
		m_passwordText.setMaxLength(16);
		m_usernameText.setMaxLength(16);

		setChangePasswordPage(new ChangePasswordPage(this));
		// The change-password page is created and its UI built once, here, so a later redirect can
		// reuse it.
		getChangePasswordPage().createUi(rc);
		
		m_locale = rc.getLocale();
		
		m_borderLayout = new EssLayoutLoginMessage(m_locale);
		// Index 0 places the message layout first inside the title text.
		m_titleText.add(m_borderLayout,0);
		SsgLogUtilities.logExit(this, "EssLoginPage(HomeFrame parent,RenderingContext rc)",null);
		
	}
	public void resetLoginPage() {
		super.resetLoginPage();
		// Reset also clears any error box, so a fresh page shows no old message.
		m_borderLayout.removeMessageBox();	
	}
	protected void handleLoginButton(TriggerContext tc) throws SsgConsoleException {
		SsgLogUtilities.logEntry(this, "handleLoginButton(TriggerContext tc)",null);

		try {
			// Cleared before the attempt so that only errors from this attempt are shown.
			m_borderLayout.removeMessageBox();
			super.handleLoginButton(tc);
		} catch (SsgConsoleException ex) {
			// A null root cause leaves no message shown.
			Exception ex0 = ex.getRootCause();
			if ( ex0 != null ){
			if (ex0 instanceof NIUnauthorizedServerException){
				int code = ((NIUnauthorizedServerException) ex0).getCode();
				    // Code 0 gets its own unknown-failure key here.
				    // EssLayoutLoginMessage.addMessageUnauthorizedServerException would map code 0
				    // to UNAUTHORIZED_SERVER_EXCEPTION instead.
				    if ( code == 1 )
				    	m_borderLayout.addAdapterMessage(
										"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4"
										, "LOGIN_COMMAND_NOT_AUTHORIZED");
				    else if ( code == 0 )
				    	m_borderLayout.addAdapterMessage(
										"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4"
										, "LOGHIN_COMMAND_FAILURE_UNKNOWN");
				    else if ((code == 2) ||
				    		 (code == 3))
				    {
						SsgLogUtilities.log(this,"handleLoginButton(TriggerContext tc)","Forwards the request to the change password page");
						// For codes 2 or 3, the change-password page gets the typed username, the
						// old password and the code, and is reset. The request is then redirected
						// to that page's URL instead of showing a message.
						getChangePasswordPage().setUsername(m_usernameText.getText());
						getChangePasswordPage().setOldPassword(m_passwordText.getText());
						getChangePasswordPage().setCode(code);
						getChangePasswordPage().reset();
						tc.setRedirectPath(getChangePasswordPage().getURL(tc));
						
				    }
					else
						m_borderLayout.addAdapterMessage(
								"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4"
								, "UNAUTHORIZED_SERVER_EXCEPTION");    
			 }	
			else if ( ex0 instanceof NIAuthenticationFailureException) {
				// The typed username is passed so the message can name the account.
				m_borderLayout.addMessageAuthenticationFailureException((NIAuthenticationFailureException) ex0,m_usernameText.getText());
			} else if (ex0 instanceof NIUnavailableServerException) {
				m_borderLayout.addAdapterMessage(
					   "com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4",
					   "UNAVAILABLE_SERVER_EXCEPTION", null);
			} else if (ex0 instanceof NIServerException) {
				m_borderLayout.addAdapterMessage(
							"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4",
							"SERVER_EXCEPTION", null);
			} else if (ex0 instanceof java.rmi.UnknownHostException) {
				m_borderLayout.addAdapterMessage(
						"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4",
						"UNAVAILABLE_SERVER_EXCEPTION", null);
			} else 
				m_borderLayout.addAdapterMessage(
						 "com.ibm.storage.console.nls.f2c_ConsoleMessageResources_1tcpp2",
			         "COMMON_UNKNOWN_ERROR"		 
				);    		
			}
		}
		SsgLogUtilities.logExit(this, "handleLoginButton(TriggerContext tc)",null);
	}

	private void setChangePasswordPage(ChangePasswordPage m_changePasswordPage) {
		this.m_changePasswordPage = m_changePasswordPage;
	}
	private ChangePasswordPage getChangePasswordPage(){
		return m_changePasswordPage;
	}
	
	// member variable;
	ChangePasswordPage m_changePasswordPage;
	private EssLayoutLoginMessage m_borderLayout = null;
	private Locale m_locale = Locale.getDefault();
}
