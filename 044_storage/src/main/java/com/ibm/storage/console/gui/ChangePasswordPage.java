/*
 * A web page where a user enters and confirms a new password, which is then set on the local
 * server using the old credentials, after which the user is logged in with the new one. createUi
 * builds the layout: a left column with a lock image and welcome text, and a titled form with two
 * masked entries and OK and Cancel buttons, placed inside a message layout that shows all errors.
 * Both buttons share one ECommandListener, which dispatches by component name to handleOkButton or
 * handleCancelButton. handleOkButton validates the fields and calls changePassword, and only on
 * success calls authenticate, which binds the user to the session and redirects to the launcher.
 * Username, old password and code must be set, and createUi must have run, before the buttons or
 * reset are used, because those paths read these fields and the components createUi builds.
 */
package com.ibm.storage.console.gui;

import com.ibm.psw.wcl.core.CommandEvent;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WPage;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.WButton;
import com.ibm.psw.wcl.core.form.WForm;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.psw.wcl.core.layout.WBorderLayout;
import com.ibm.psw.wcl.core.layout.WBoxLayout;
import com.ibm.psw.wcl.core.layout.WTitledLayout;
import com.ibm.psw.wcl.core.markup.WImage;
import com.ibm.psw.wcl.core.markup.WTextComponent;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.storage.console.Application;
import com.ibm.storage.console.ApplicationTemplate;
import com.ibm.storage.console.FileResource;
import com.ibm.storage.console.ImageUrlResource;
import com.ibm.storage.console.RedirectManager;
import com.ibm.storage.console.SsgConsoleException;
import com.ibm.storage.console.SsgConsoleResource;
import com.ibm.storage.console.User;
import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.console.util.AdapterUtilities;
import com.ibm.storage.console.util.HelpUtilities;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgPsUtilities;
import com.ibm.storage.ess.console.AdapterException;
import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.NIServicesInfo;
import com.ibm.storage.ess.ni.application.results.security.NISecurityResult;
import com.ibm.storage.ess.ni.exception.NIAuthenticationFailureException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.security.common.NIAuthenticationInfo;
import com.ibm.storage.ess.ni.services.NISecurityService;

import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ChangePasswordPage extends WPage {
	
	/**
	 * Masked password entries, built by createUi; they stay null until it runs, and reset
	 * dereferences them without a check.
	 */
	protected WTextEntry m_password1Text = null;
	protected WTextEntry m_password2Text = null;

	/**
	 * Built from application.xml in createUi; only its title is used, in the welcome text and the
	 * form heading.
	 */
	private Application		   		m_application = null;
	/**
	 * Holds every message the page shows; each handler calls removeMessageBox first, so only
	 * messages from the current action are visible.
	 */
	private EssLayoutLoginMessage		m_borderLayout = null;
	private HomeFrame				m_parent = null;
	private LauncherPage			m_launcher = null;
	private Locale					m_locale = Locale.getDefault();

	/**
	 * The listener compares the event source's name against the OK and cancel names to pick a
	 * handler, so renaming a component here changes dispatch.
	 */
	private String COMPNAME_CHANGE_PASSWORD_1 			= "changepassword1";
	private String COMPNAME_CHANGE_PASSWORD_2 			= "changepassword2";
	private String COMPNAME_CHANGE_PASSWORD_FORM        = "changePasswordForm";
	private String COMPNAME_CHANGE_PASSWORD_OKBUTTON 	= "changepasswordokbutton";
	private String COMPNAME_LOGIN_CANCELBUTTON 	   	 	= "loginresetbutton";

	private String m_oldPassword;
	private String m_username;

	private WBoxLayout m_changePasswordLayout = null;

	private WPage m_loginPage;
	private WTitledLayout m_titleText = null;
	
	/**
	 * Distinct bits that are OR'ed into fieldErrors, so both empty fields can be reported
	 * together: both empty gives 0x11, which shows two required-field messages.
	 */
	private int CONFIRM_PASSWORD_INVALID = 0x10;   
	private int NEW_PASSWORD_INVALID = 0x01; 
	private int PASSWORDS_INVALID = 0x20;
 
	/**
	 * Chooses the description in reset: 2 selects the EXPIRED key, 3 selects the NEW_ACCOUNT key,
	 * and any other value selects the default description.
	 */
	private int code;  
	private int m_tabIndex = 1;

	/**
	 * Only stores the login page that Cancel returns to; the components are built later in
	 * createUi.
	 */
	public ChangePasswordPage(WPage loginPage) {
		super();

		setLoginPage(loginPage);	
	}

	public void setCode(int code) 
	{
		this.code = code;
	}
	
	public int getCode() 
	{
		return code;
	}
	
	
	public void setLoginPage(WPage loginPage)
	{
		m_loginPage = loginPage;
	}

	public void setOldPassword(String oldPassword) 
	{
		m_oldPassword = oldPassword;
	}

	public void setUsername(String username) 
	{
		m_username = username;
	}

	/**
	 * m_locale is taken from the rendering context first, because getMessage, getAdapterMessage
	 * and the application template all read it.
	 */
	public void createUi(RenderingContext rc) {
		SsgLogUtilities.logEntry(this, "createUi(RenderingContext)", null);

		m_locale = rc.getLocale();

		ApplicationTemplate	appTemplate;

		appTemplate = new ApplicationTemplate( new FileResource("application.xml",m_locale,0));
		m_application = appTemplate.instantiate();
		
		setTitle("Change password");

		ICommandListener listener = new ECommandListener ();

		// Zeroes the page's top, left and right margins in the skin's page1 style, so the layout
		// starts at the window edge.
		AStyleInfo frameLayoutStyle = rc.getSkin().getStyleInfo( this.getClass() );
		frameLayoutStyle.setStyleValue("page1", "margin-top", "0px");
		frameLayoutStyle.setStyleValue("page1", "margin-left", "0px");
		frameLayoutStyle.setStyleValue("page1", "margin-right", "0px");
		setStyleInfo(frameLayoutStyle);
		
		// Border layout with the image column in its west region and the titled form in its center
		// region, both aligned top-left.
		WBorderLayout imageBox = new WBorderLayout();
		imageBox.setWidth( null );
		add( imageBox );
		
		WBoxLayout imageFrameSection = new WBoxLayout( "vertical" );
		imageFrameSection.setWidth("150");
		imageBox.add( imageFrameSection, "west");
		imageBox.setAlignment( imageFrameSection, "topleft");
		
		WBoxLayout welcomeLayout = new WBoxLayout("vertical");
		welcomeLayout.setGap(0);
		imageFrameSection.add(welcomeLayout);
		AStyleInfo style = rc.getSkin().getStyleInfo( welcomeLayout.getClass() );
		style.setStyleValue("lyt1", "background-image", new ImageUrlResource("ssg/workarea-gradient.gif").getCssUrl());
		welcomeLayout.setStyleInfo(style);
		
		WTextComponent blankText = new WTextComponent(" ");
		welcomeLayout.add(blankText);
		
		WImage lockImage =
			new WImage(
				new ImageUrlResource("ssg/FDA_lock_90.gif").getFilePart());
		lockImage.setID("lock");
		lockImage.setAltText(getMessage("WELCOME_IMAGE"));
		lockImage.setWidth("90");
		lockImage.setHeight("90");
		welcomeLayout.add(lockImage);
		welcomeLayout.setAlignment(lockImage, "center");
		
		WBoxLayout textContainer = new WBoxLayout();
		WTextComponent welcomeTextOne = new WTextComponent(getMessage("COMMON_WELCOME"));
		welcomeTextOne.setStyleInfo(SsgPsUtilities.getDescriptionTextStyle());
		textContainer.add(welcomeTextOne);
		textContainer.setAlignment(welcomeTextOne, "center");
		
		WTextComponent welcomeTextTwo = new WTextComponent(m_application.getTitle());
		welcomeTextTwo.setStyleInfo(SsgPsUtilities.getDescriptionTextStyle());
		textContainer.add(welcomeTextTwo);
		textContainer.setAlignment(welcomeTextTwo, "center");
		
		welcomeLayout.add(textContainer);	
		
		// The heading message takes the application title as an insert, so it names the product
		// being logged into.
		String titlestr = new SsgConsoleResource("com.ibm.storage.console.message.AdapterResources",m_locale).getMessage(
				"CHANGE_PASSWORD_FORM_HEADING",m_application.getTitle());
		
		m_titleText = new WTitledLayout(titlestr);
		m_titleText.setDescription( getAdapterMessage("CHANGE_PASSWORD_FORM_DESCRIPTION"));
		
		// The title layout's lyt3, lyt4 and lyt6 style entries are set to nowrap, so the heading
		// and description text are not wrapped.
		AStyleInfo ws_nowrap = rc.getSkin().getStyleInfo(m_titleText.getClass());
		ws_nowrap.setStyleValue("lyt3","white-space","nowrap");
		ws_nowrap.setStyleValue("lyt6","white-space","nowrap");
		ws_nowrap.setStyleValue("lyt4","white-space","nowrap");
		
		m_titleText.setStyleInfo(ws_nowrap);
		imageBox.add( m_titleText, "center");
		imageBox.setAlignment( m_titleText, "topleft");
		
		// Messages render inside this layout, and the form is placed in its south region through
		// the border box.
		m_borderLayout = new EssLayoutLoginMessage(m_locale);
		m_titleText.add(m_borderLayout);
		
		WBoxLayout border = new WBoxLayout("vertical");
		border.setGap(0);
		m_borderLayout.add(border, "south");
			
		
		WForm changePasswordForm = new WForm(COMPNAME_CHANGE_PASSWORD_FORM);
		changePasswordForm.setMethod("post");
		border.add(changePasswordForm);
		m_changePasswordLayout = new WBoxLayout( "vertical" );
		m_changePasswordLayout.setGap(20);
		changePasswordForm.add( m_changePasswordLayout );

				
		m_password1Text =
			SsgPsUtilities.createTextEntry(
				COMPNAME_CHANGE_PASSWORD_1,
				getAdapterMessage("CHANGE_PASSWORD_FORM_PASSWD1_LABEL"),
				-1,
				true );

		// setPassword(true) masks typed characters; the confirm field below is configured the same
		// way.
		m_password1Text.setPassword(true);
		m_changePasswordLayout.add(m_password1Text);

		m_password2Text =
			SsgPsUtilities.createTextEntry(
				COMPNAME_CHANGE_PASSWORD_2,
				getAdapterMessage("CHANGE_PASSWORD_FORM_PASSWD2_LABEL"),
				-1,
				true );

		m_password2Text.setPassword(true);
		m_changePasswordLayout.add(m_password2Text);


		WBoxLayout buttonLayout = new WBoxLayout( "horizontal" );
		buttonLayout.setGap(10);
		buttonLayout.setWidth(null);
		m_changePasswordLayout.add(buttonLayout);
		
		WButton okButton = 
			SsgPsUtilities.createButton(
				COMPNAME_CHANGE_PASSWORD_OKBUTTON,
				getAdapterMessage("CHANGE_PASSWORD_FORM_OK_BUTTON"),
				true);
		okButton.addCommandListener(listener);
		buttonLayout.add(okButton);

		WButton cancelButton =
			SsgPsUtilities.createButton(
				COMPNAME_LOGIN_CANCELBUTTON,
				getAdapterMessage("CHANGE_PASSWORD_FORM_CANCEL_BUTTON"),
				true);
		cancelButton.addCommandListener(listener);
		buttonLayout.add(cancelButton);

		


		// A launcher page is created on every render; authenticate calls its createUi with an
		// optional redirect URL and then redirects to it.
		m_launcher = new LauncherPage(rc);

		HelpUtilities.setPanelHelp( this, this.getClass().getName() );


  		SsgLogUtilities.logExit(this, "createUI(RenderingContext)", null);
	}

	/**
	 * Clears both entries and any messages, then picks the description from code; Cancel calls it,
	 * so a user who returns sees an empty form.
	 */
	public void reset() {
		SsgLogUtilities.logEntry(this, "reset()", null);
		m_password1Text.setText("");
		m_password2Text.setText("");
		
		m_borderLayout.removeMessageBox();
		
		String description="";
		switch(getCode()){
		case 2:
			description = getAdapterMessage("CHANGE_PASSWORD_FORM_EXPIRED_DESCRIPTION");
			break;
		case 3:
			description = getAdapterMessage("CHANGE_PASSWORD_FORM_NEW_ACCOUNT_DESCRIPTION");
			break;
		default:
			description = getAdapterMessage("CHANGE_PASSWORD_FORM_DESCRIPTION");
		}			
		
		m_titleText.setDescription(description);
		
		SsgLogUtilities.logExit(this, "reset()", null);
		return;
	}

	/**
	 * Empty or null fields get status 2 and a flag, and filled ones get status 1. Example: "abc"
	 * and "abd" are both filled, so fieldErrors becomes 0x20 and the mismatch message is shown. An
	 * empty first field with "x" in the second gives 0x01, which shows a required-field message
	 * naming only the first label.
	 */
	protected void handleOkButton(TriggerContext tc){
		SsgLogUtilities.logEntry(this, "handleOkButton(TriggerContext)", null);
		
		String password1 = null;
		String password2 = null;

		m_borderLayout.removeMessageBox();
		
		if ( m_password1Text != null )
			password1 = m_password1Text.getText();
		
		if ( m_password2Text != null )
			password2 = m_password2Text.getText();
			
		int fieldErrors = 0;
		if ( password1 != null && password1.length() > 0 )
			m_password1Text.setStatus( 1 );
		else
		{
			m_password1Text.setStatus( 2 );
			fieldErrors |= NEW_PASSWORD_INVALID;
		}
		
		if ( password2 != null && password2.length() > 0 )
			m_password2Text.setStatus( 1 );
		else
		{
			m_password2Text.setStatus( 2 );
			fieldErrors |= CONFIRM_PASSWORD_INVALID;		
		}

		// Mismatch is only tested when both fields are filled, so an empty field never also
		// produces a mismatch message.
		if ( fieldErrors == 0 )
		{
			if (password1 != null && password2 != null )
				if ( password1.equals(password2) == false )
				{				
					fieldErrors |= PASSWORDS_INVALID;
				}
		}
		
		if (fieldErrors == 0)
		{
			try {
				// changePassword returns false after it has already shown a message for connection
				// or server exceptions, while an unsuccessful result is thrown as AdapterException
				// and shown by the catch below.
				if (changePassword(password1))     
					authenticate(tc, password1);
			
			} 
			catch (AdapterException e)
			{
				m_borderLayout.addAdapterMessage(e);
			}	
		}
		else
		{
			if ((fieldErrors & NEW_PASSWORD_INVALID) == NEW_PASSWORD_INVALID)
			{
				String[] inserts = { getAdapterMessage("CHANGE_PASSWORD_FORM_PASSWD1_LABEL") };
	
				m_borderLayout.addAdapterMessage(
					"com.ibm.storage.console."
						+ "nls.f2c_ConsoleMessageResources_1tcpp2",
					"REQUIRED_FIELD",
					inserts);
			}
			
			if ((fieldErrors & CONFIRM_PASSWORD_INVALID) == CONFIRM_PASSWORD_INVALID)
			{
				String[] inserts = { getAdapterMessage("CHANGE_PASSWORD_FORM_PASSWD2_LABEL") };
	
				m_borderLayout.addAdapterMessage(
					"com.ibm.storage.console."
						+ "nls.f2c_ConsoleMessageResources_1tcpp2",
					"REQUIRED_FIELD",
					inserts);                                                                       
			}
	
			// Uses equality rather than a bit test; because mismatch is only flagged when no other
			// bit is set, the two tests agree.
			if (fieldErrors == PASSWORDS_INVALID)
			{
				m_borderLayout.addAdapterMessage(
					"com.ibm.storage.console."
						+ "ess.ras.nls.f2d_RasMessageResources_1tcpp6",
					"USER_CONFIRM_PASSWORD");
			}
		}	
		SsgLogUtilities.logExit(this, "handleOkButton(TriggerContext)", null);
		
		return;
	}

	
	/**
	 * A resource is built per call from the current m_locale, so messages follow the locale set in
	 * createUi.
	 */
	private String getAdapterMessage(String msgkey)
	{
		SsgConsoleResource resource;

		resource = new SsgConsoleResource("com.ibm.storage.console.message.AdapterResources",m_locale);

		return resource.getMessage(msgkey);
	}
	
	private WPage getLoginPage() {
		return m_loginPage;
	}

	/**
	 * Same as getAdapterMessage, but reads the ConsoleResources bundle.
	 */
	private String getMessage(String msgkey) {
		SsgConsoleResource resource;
		
		resource = 
			new SsgConsoleResource("com.ibm.storage.console.message.ConsoleResources",m_locale);
			
		return  resource.getMessage(msgkey);
	}
	private String getOldPassword() {
		return m_oldPassword;
	}
	
	private String getUsername() {
		return m_username;
	}

	/**
	 * Logs in with the new password. If the redirect manager yields a URL, the session setup is
	 * skipped and the launcher is built with that URL; otherwise the user is bound to the session.
	 * Both branches end by redirecting to the launcher. A null user shows an unknown-error
	 * message, and SsgConsoleException shows a security message.
	 */
	private void authenticate(TriggerContext tc,String newPassword) 
	{
		SsgLogUtilities.logEntry(this, "authenticate(TriggerContext tc,String newPassword)", null );
		
		HttpServletRequest request =
			tc.getRequest();

		HttpSession sess = request.getSession(true);
		User user = null;
		try
		{
			user = Console.getUserManager().authenticateUser( getUsername(), newPassword );
		
			if (user != null)
			{
				RedirectManager redirectMgr = Console.getRedirectManager();
				String redirectUrl = null;
				if (redirectMgr != null)
				{
					URL url = redirectMgr.getRedirectUrl(getUsername(), newPassword);
					if (url != null)
					   redirectUrl = url.toString();
				}
				
				if (redirectUrl == null)
				{
	        
					// The user records the request locale, the User-Agent header and the login
					// time before being bound to the session.
					user.setLocale( tc.getLocale() );
					user.setHttpUserAgent( request.getHeader("User-Agent") );
					user.setLoginTime( new Date() );
					
					// The session gets a new id before the user is bound, so the id issued before
					// login does not carry the logged-in user.
					request.changeSessionId();
					user.bindToSession( sess );
					// 7200 seconds, so the session expires after two hours of inactivity.
					sess.setMaxInactiveInterval(7200);
					sess.setAttribute( "com.ibm.storage.console.LoginUser", user );
				}
				
				
				m_launcher.createUi(redirectUrl);
				tc.setRedirectPath(m_launcher.getURL(tc));
			
			}
			else
			{
				SsgLogUtilities.logUnexpectedError(
					this, "handleLoginButton(TriggerContext)",
					"Could not create the user object: "+ getUsername(), null);
				m_borderLayout.addAdapterMessage(
						"com.ibm.storage.console."
							+ "nls.f2c_ConsoleMessageResources_1tcpp2",
						"COMMON_UNKNOWN_ERROR");
			}
		} catch (SsgConsoleException ce) {
 			SsgLogUtilities.logUnexpectedError(
				this, "handleLoginButton(TriggerContext)",
				"User authentication failed: "+ getUsername(), ce);
				m_borderLayout.addMessageSecurityException(
					ce,
					getUsername());			
		}
		SsgLogUtilities.logExit(this, "authenticate(TriggerContext tc,String newPassword)", null );

	}
	
	/**
	 * Connects to the NI services on localhost with the username and old password, and asks the
	 * security service to set the new password. An unsuccessful result is turned into an
	 * AdapterException whose key is the result code as a hex string in the Essni bundle. Each
	 * caught exception type adds its own message and leaves the return value false.
	 */
	private boolean changePassword(String newPassword)
		throws AdapterException
	{
		SsgLogUtilities.logEntry(this,"authenticateUser()","username = " +getUsername());
		
		boolean passwordChanged = false;
		
		NIServices		niServices = null;
		try
		{
			niServices = new NIServices(
					new NIServicesInfo(InetAddress.getByName("localhost")),
					new NIAuthenticationInfo(getUsername(), getOldPassword()));
			
			niServices.connect();
			
			NISecurityService securitySrv = niServices.getSecurityService();
			NISecurityResult result =
				securitySrv.modifyUserAccountPassword(getUsername(),newPassword);
			if (!result.isSuccessful())
			{
	        	// This local code shadows the page's code field; it only holds the NI result code.
	        	int code = result.getCode();
				throwError(
					this,
					"changePassword()",
                    new AdapterException(		                        
                        AdapterUtilities.intToHexString( code, 8),
                        "",
						"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4"));
			}
			else
			{
				SsgLogUtilities.log(this,"changePassword()","Password changed");
				passwordChanged = true;
			}
		} 
		catch (NIUnauthorizedServerException e)
		{
			m_borderLayout.addMessageUnauthorizedServerException( e, getUsername());
		} 
		catch (NIAuthenticationFailureException e)
		{
			m_borderLayout.addMessageAuthenticationFailureException( e, getUsername());
		} 
		catch (NIUnavailableServerException e)
		{
			m_borderLayout.addAdapterMessage(
				"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4",
				"UNAVAILABLE_SERVER_EXCEPTION");
		} 
		catch (NIUnsupportedException e)
		{
			m_borderLayout.addAdapterMessage(
				"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4",
				"UNSUPPORTED_EXCEPTION");
		} 
		catch (NIServerException e)
		{
			m_borderLayout.addAdapterMessage(
				"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4",
				"SERVER_EXCEPTION");
		}
		catch (UnknownHostException e)
		{
			m_borderLayout.addAdapterMessage(
				"com.ibm.storage.console.ess.nls.f2c_EssniMessageResources_1tcpp4",
				"UNKNOWN_HOST_EXCEPTION");
		}
		finally
		{
            // niServices stays null if the localhost lookup or the constructor throws, so
            // disconnect runs only for a created connection, including when AdapterException
            // propagates.
            if ( niServices != null )
            	niServices.disconnect();		
		}

		SsgLogUtilities.logExit(this,"authenticateUser()",null);
		return passwordChanged;
	}

	/**
	 * reset clears the typed passwords before the redirect to the login page that was passed to
	 * the constructor.
	 */
	private void handleCancelButton(TriggerContext tc){
		SsgLogUtilities.logEntry(this, "handleCancelButton(TriggerContext)", null);
		
		reset();

		tc.setRedirectPath(getLoginPage().getURL(tc));

		SsgLogUtilities.logExit(this, "handleCancelButton(TriggerContext)", null);
		
		return;
	}

	/**
	 * Shared by both buttons. Messages are cleared for any named source, and names other than the
	 * two button names trigger nothing else. The source is cast to AWInputComponent to read its
	 * name.
	 */
	private class ECommandListener implements ICommandListener {
		public void commandPerformed(CommandEvent ce) {
			SsgLogUtilities.logEntry( this,
						 "commandPerformed(CommandEvent)",
						 ((AWInputComponent)ce.getSource()).getName() );
				
			TriggerContext tc = ce.getTriggerContext();

			String name = ((AWInputComponent)ce.getSource()).getName();

	    	if ( name != null ) 
	    	{
				m_borderLayout.removeMessageBox();
				if (name.equals(COMPNAME_CHANGE_PASSWORD_OKBUTTON))
					handleOkButton(tc);

				else if (name.equals(COMPNAME_LOGIN_CANCELBUTTON))
					handleCancelButton(tc);
			}
			
		  	SsgLogUtilities.logExit( this,
						 "commandPerformed(CommandEvent)", null );
	
		}
	}

	/**
	 * Logs the exception against the given object and method, then rethrows the same instance, so
	 * the caller's catch receives it unchanged.
	 */
	private void throwError(Object object, String method, AdapterException e)
		throws AdapterException
	{
		SsgLogUtilities.logError(object,method,e);
		throw e;
	}

}
