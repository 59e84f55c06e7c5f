/*
 * Holds the per-login state of one console user: credentials, role, locale, browser details,
 * free-form attributes, and lazily built WCL facades, Application and CIM metadata provider. Users
 * live in a UserMap stored as the session attribute "com.ibm.storage.console.Users", keyed by ID;
 * bindToSession adds one, getUser finds one, and unbindFromSession or unbindAllFromSession removes
 * and destroys them. The ID, login token and locale are captured when the map entry, facades,
 * Application and metadata provider are first made, so setLoginToken and setLocale should run
 * before those.
 */
package com.ibm.storage.console;

import com.ibm.cim.CIMClient;
import com.ibm.cim.CIMException;
import com.ibm.cim.CIMNameSpace;
import com.ibm.psw.wcl.core.WclFacade;
import com.ibm.psw.wcl.core.config.WclConfig;
import com.ibm.psw.wcl.core.config.WclFacadeConfig;
import com.ibm.storage.common.IBMErrorString;
import com.ibm.storage.common.meta.client.CIMDeviceErrorInfo;
import com.ibm.storage.common.meta.client.CIMMetaProvider;
import com.ibm.storage.common.meta.client.MetaInitInfo;
import com.ibm.storage.console.gui.MainPage;
import com.ibm.storage.console.servlet.Console;
import com.ibm.storage.console.util.SsgLogUtilities;
import com.ibm.storage.console.util.SsgPsUtilities;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.server.UID;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpSession;

import org.w3c.dom.Document;

/**
 * Stores user-specific information used by the Console framework.
 */
public class User
{
	/**
	 * Browser type codes held in m_browserType; setHttpUserAgent picks one, with BROWSER_OTHER
	 * serving both as the default and as the fallback.
	 */
	static public final int BROWSER_NS_MOZILLA = 0;
	static public final int BROWSER_IE = 1;
	static public final int BROWSER_OTHER = 2;

	/**
	 * Initial login token until setLoginToken is called; it is also the token UserMap records for
	 * a user bound without one.
	 */
	static public final String LOGIN_TOKEN_NONE = "none";
	
	public User(UserManager um, String username, String password,
			int role, Document configurationDocument) throws SsgConsoleException
	{

		// A null manager, name or password is reported through throwUnexpectedError before any
		// field is set.
		if ((um == null) || (username == null) || (password == null))
		{
			SsgLogUtilities
					.throwUnexpectedError(
							this,
							"User(UserManager,String,String,int,Document)",
							"Non-null values for um, username, password and configurationDocument must be provided to User objects at creation time.",
							null);
		}
		m_userManager = um;
		m_username = username;
		m_password = password;
		m_role = role;

		// A UID gives each User an ID distinct from others made on this host; setLoginToken later
		// overwrites it with the login token.
		m_id = new UID().toString();

		SsgLogUtilities.log(this, "User(UserManager,String,String,int,Document)", "New user: " + username + ", Role="
				+ getRoleName(role) + ", ID=" + m_id);
	}

	public final String getAppWclUrlBase()
	{
		// Built on the first call and cached, as the file part of "/Application" followed by
		// "/action/"; later calls return the same string.
		if (m_appWclUrlBase == null)
		{
			m_appWclUrlBase = new LocalUrlResource(
					"/Application").getFilePart() + "/action/";
		}
		return m_appWclUrlBase;
	}

	public final int getBrowserMajorVersion()
	{
		return m_browserMajorVersion;
	}
	
	public final int getBrowserMinorVersion()
	{
		return m_browserMinorVersion;
	}
	
	public final int getBrowserType()
	{
		return m_browserType;
	}

	public final void setConsolePage(MainPage consolepage)
	{
		// The page set here is what closeTask and both launchTask overloads forward to, and
		// destroy tears it down.
		m_consolePage = consolepage;
	}
	
	public final MainPage getConsolePage()
	{
		return m_consolePage;
	}

	/**
	 * The live map is returned, so callers' changes and addConsoleParameter entries share the same
	 * storage.
	 */
	public final HashMap getConsoleParameters()
	{
		return m_consoleParameters;
	}
	
	public void setAttribute(String key, Object value)
	{
		m_attributes.put(key, value);
	}

	public Object getAttribute(String key)
	{
		return m_attributes.get(key);
	}

	public final WclFacade getConsoleWclFacade()
	{
		if (m_consoleWclFacade == null)
		{
			// Created once per User; the module ID and path embed m_id and m_loginToken as they
			// are now, so a later token change is not reflected. With token "t1", and so ID "t1",
			// the module ID is "-Console-t1" and the path
			// "/Console/action/?WCLFacade.UserID=t1&Console.loginToken=t1".
			WclConfig wclConfig = new WclConfig(new FileResource("wcl-config.xml").getFilename());
			WclFacadeConfig facadeConfig = wclConfig
					.getWclFacadeConfig("ssg-facade");

			// Set the application/module ID and servlet path.
			SsgPsUtilities.fixWclFacadeConfig(facadeConfig, "-Console-" + m_loginToken,
					"/Console/action/?WCLFacade.UserID=" + m_id + "&"
							+ "Console.loginToken" + "=" + m_loginToken);

			m_consoleWclFacade = new WclFacade(facadeConfig);
		}

		return m_consoleWclFacade;
	}

	public final String getConsoleWclUrlBase()
	{
		if (m_consoleWclUrlBase == null)
		{
			m_consoleWclUrlBase = new LocalUrlResource(
					"/Console").getFilePart() + "/action/";
		}
		return m_consoleWclUrlBase;
	}

	/**
	 * Returns the User ID for this object. This ID is a unique identifier in
	 * the context of a single session.
	 * 
	 * @see #getUser(HttpSession,String)
	 */
	public String getID()
	{
		return m_id;
	}
	
	/**
	 * Retrieves the User object stored in the specified session with the
	 * specified ID, or null if the session holds no users.
	 * 
	 * @see #getID()
	 */
	public static User getUser(HttpSession sess, String id)
	{
		UserMap users;
		// The map is absent until the first bindToSession on this session; an unknown ID also
		// yields null from the map's get.
		users = (UserMap)sess.getAttribute("com.ibm.storage.console.Users");
		if (users != null)
		{
			return (User)users.get(id);
		}
		return null;
	}

	public final WclFacade getAppWclFacade()
	{
		if (m_appWclFacade == null)
		{
			// Same construction as getConsoleWclFacade but with "-Application-" and the
			// /Application path, so each user gets two distinct facades from one "ssg-facade"
			// config entry.
			WclConfig wclConfig = new WclConfig(new FileResource("wcl-config.xml").getFilename());
			WclFacadeConfig facadeConfig = wclConfig
					.getWclFacadeConfig("ssg-facade");

			//Set the application/module ID and servlet path.
			SsgPsUtilities.fixWclFacadeConfig(facadeConfig, "-Application-" + m_loginToken,
					"/Application/action/?WCLFacade.UserID=" + m_id + "&"
							+ "Console.loginToken" + "=" + m_loginToken);

			m_appWclFacade = new WclFacade(facadeConfig);
		}

		return m_appWclFacade;
	}
	
	public String getLocalUrl(String resourceLocator)
	{
		// getLocalUrl and getRelativeUrl build the same locale-aware resource and differ only in
		// the file-part index they request, 0 here and 1 there.
		return new LocalUrlResource(resourceLocator, getLocale(), 1).getFilePart(0);
	}

	public final Locale setLocale(Locale locale)
	{
		// A null locale is reported before the field changes; otherwise the previous locale, en_US
		// at first, is returned so callers can restore it.
		if (locale == null)
		{
			SsgLogUtilities
					.throwUnexpectedError( this,
										   "setLocale(Locale,boolean)",
										   "A null locale was passed to User.setLocale()!",
										   null );
		}

		Locale oldLocale = m_locale;

		m_locale = locale;

		SsgLogUtilities.log( this, "setLocale( Locale )", "User locale: " + locale );

		return oldLocale;
	}
	
	
	public final void setName(String name)
	{
		m_username = name;
	}
	
	public final String getName()
	{
		return m_username;
	}

	public final void setPassword(String password)
	{
		m_password = password;
	}
	
	public final String getPassword()
	{
		return m_password;
	}
	
	public void setLocale(String localeStr) throws SsgConsoleException
	{
		// Tokens are split on "_" and empty tokens are skipped, so "en_US" and "en__US" both give
		// language en, country US. With three or more tokens, nextToken("") returns the rest of
		// the string with its leading "_", hence the substring(1): "ja_JP_JP" gives variant "JP"
		// and "de_DE_A_B" gives variant "A_B".
		StringTokenizer st = new StringTokenizer(localeStr, "_");
		if (st.countTokens() >= 3)
		{
			// The variant is the rest of the string after the country, without its leading "_"
			m_locale = new Locale(st.nextToken(), st.nextToken(), st.nextToken("").substring(1));
		}
		else if (st.countTokens() == 2)
		{
			m_locale = new Locale(st.nextToken(), st.nextToken());
		}
		else
		{
			// A single token such as "en", or an empty string, ends here and m_locale is left
			// unchanged.
			SsgLogUtilities.throwError(this, "setLocale(String,boolean)", new SsgConsoleException("INVALID_LOCALE_STRING", localeStr));
		}
	}

	public final Locale getLocale()
	{
		return m_locale;
	}

	public String getRelativeUrl(String resourceLocator)
	{
		return new LocalUrlResource(resourceLocator, getLocale(), 1).getFilePart(1);
	}

	public final int setRole(int role)
	{
		// The previous role is returned so a caller can restore it.
		int oldRole = m_role;
		m_role = role;
		return oldRole;
	}

	public final int getRole()
	{
		return m_role;
	}

	public static final int getRoleFromName(String role)
	{
		// Both lookups delegate to the role manager held statically by Console, so they need no
		// User instance.
		return ((Console.getRoleManager()).getRoleFromName(role));
	}
	
	public static final String getRoleName(int role)
	{
		return ((Console.getRoleManager()).getRoleName(role));
	}
	
	public Application getApplication()
	{
		// Built once from application.xml for the locale current at the first call; later
		// setLocale calls do not rebuild it. The back-reference lets the application reach this
		// user. destroy clears the field, so a call after destroy builds a new instance.
		if (m_application == null)
		{
			ApplicationTemplate appTemplate = new ApplicationTemplate(new FileResource("application.xml",
					getLocale(), 0));
			m_application = appTemplate.instantiate();			
			m_application.setUser( this );
		}		
		return m_application;
	}
	
	public CIMClient getCimClient() throws SsgConsoleException
	{
		// A new client is opened on every call, using this user's name and password against the
		// console-wide namespace; nothing is cached.
		CIMClient cimClient = null;
		try
		{
			cimClient = new CIMClient(getCimNameSpace(),getName(),getPassword());
		}
		catch (CIMException cimex)
		{
			// CIM failures are converted to a console exception and passed to throwError rather
			// than surfacing as CIMException.
			SsgLogUtilities.throwError(this, "getCimClient", SsgConsoleException.getConsoleException(cimex));
		}
		return cimClient;
	}
	
	public static CIMNameSpace getCimNameSpace()
	{
		// Static because it reads only the console-wide CIMOM settings. With SSL enabled, the SSL
		// port and a trust store resolved through FileResource are used; otherwise the plain port.
		String cimhost = Console.getCimomManager().getHost();
		String cimnamespace = Console.getCimomManager().getNameSpace();
		CIMNameSpace clientNameSpace = new CIMNameSpace(cimhost, cimnamespace);
		
		if (Console.getCimomManager().sslEnabled())
		{
			clientNameSpace.setSSL();
			clientNameSpace.setPort(Console.getCimomManager().getSslPort());
			
			clientNameSpace.setTrustStore(new FileResource( Console.getCimomManager().getTrustStore() ).getFilename(),
										  Console.getCimomManager().getTrustStorePassword());
		}
		else
		{
			clientNameSpace.setPort(Console.getCimomManager().getPort());
		}
		return clientNameSpace;
	}
	
	public CIMMetaProvider getCimMetaProvider()
	{
		// Created once; building it also forces getApplication, since the provider is keyed by the
		// application name and by the locale current at that moment.
		if (m_metaProvider == null)
		{
			URL fileurl = null;
			try
			{			
				// The "meta" resource path is turned into a file URL for MetaInitInfo; only a
				// malformed URL is caught here.
				fileurl = new File( new FileResource( "meta").getFilename() ).toURL( );
				m_metaProvider = new CIMMetaProvider(new MetaInitInfo(fileurl, getApplication().getName(), null), getLocale());
			}
			catch (MalformedURLException mex)
			{
                SsgLogUtilities.throwUnexpectedError(
                    this,
                    "getCimMetaProvider",
                    "The file path is incorrect: " + fileurl,
                    mex);
			}
		}
		
		return m_metaProvider;
	}
	
	public IBMErrorString getIbmErrorString(String cimclass, String cimmethod, int retcode, Object[] args)
	{
		// The text is looked up in the metadata provider by class, method and return code; class
		// C, method M and code 4 are logged as "C.M.4".
		SsgLogUtilities.log(
			this,
			"getIbmErrorString(String, String,int, Object[])",
			"Retrieving error message for " +
				cimclass +
				"." +
				cimmethod +
				"." +
				retcode);
		return getCimMetaProvider().getSystemError(
			new CIMDeviceErrorInfo(cimclass, cimmethod, retcode),
			args);
	}
	
	public IBMErrorString getIbmErrorString(CIMException cimex, Object[] args)
	{
		// Logs the CIM exception, then joins its message ID and text as "[id]text", for example
		// "[X1]Failed", with the text in this user's locale.
		SsgLogUtilities.logUnexpectedError(this, "getIbmErrorString", "CIMOM Exception:", cimex);
		SsgConsoleException conex = SsgConsoleException.getConsoleException(cimex, getCimMetaProvider(), args);
		return new IBMErrorString("[" + conex.getMessageId() + "]" +
			conex.getMessage(m_locale));
	}
	

	public void setLoginToken(String token)
	{
		// The token becomes the user ID as well, so getID, the key used by bindToSession and any
		// facade built later all use it. Called after bindToSession, it leaves the map entry under
		// the old ID, where unbindFromSession will not find it.
		SsgLogUtilities.log(this, "setLoginToken(String)", "User ID has been set to: "
				+ token);
		m_loginToken = token;
		m_id = token;
	}
	
	public String getLoginToken()
	{
		return m_loginToken;
	}
	
	public String getRoleName()
	{
		return getRoleName(m_role);
	}
	
	public boolean isSessionVariableSet(String sessionvar)
	{
		// Only a Boolean attribute counts: a missing attribute gives false, and any other type
		// fails the cast.
		Object sessionobj = getAttribute(sessionvar);
		boolean set = false;
		if ( sessionobj != null)
		{
			set = ((Boolean)sessionobj).booleanValue();
		}
		
		return set;
	}
	
	public void addConsoleParameter(String name, String value)
	{
		m_consoleParameters.put(name, value);
	}
	
	public void bindToSession(HttpSession sess)
	{		
		// The session is kept for unbindFromSession. Storing a new map as an attribute triggers
		// UserMap.valueBound; putting under m_id replaces any user with the same ID, and UserMap
		// then drops that user's token.
		m_session = sess;
		UserMap users;		
		users = (UserMap)sess.getAttribute("com.ibm.storage.console.Users");
		if (users == null)
		{
			users = new UserMap();
			sess.setAttribute("com.ibm.storage.console.Users", users);
		}
		users.put(m_id,this);
		
		SsgLogUtilities.log( this, "bindToSession", "User (" + m_id + ") has been bound to the session (" +
			sess.getId() + ").");		
	}
	
	public static void unbindAllFromSession(HttpSession sess)
	{
		SsgLogUtilities.logEntry("User", "unbindAllFromSession", null);
		try
		{
			// Every user is destroyed before the map is cleared and the attribute removed.
			// Removing the attribute makes the container call UserMap.valueUnbound, which calls
			// this method again; by then the map is empty or gone, so no user is destroyed twice.
			UserMap users = (UserMap)sess.getAttribute("com.ibm.storage.console.Users");
			if (users != null)
			{
				SsgLogUtilities.log("User", "unbindAllFromSession", "user map " + ((users != null)? ("not null; size = "+ users.size()) : "is null" ));
				Iterator it = users.keySet().iterator();
				while (it.hasNext())
				{
					// destroy does not touch the map, so iterating over its key set here is not
					// disturbed.
					User user = (User)users.get((String)it.next());
					user.destroy();				
				}
				
				users.clear();
				
				SsgLogUtilities.log("User", "unbindAllFromSession", "All users have been unbound from the session (" +
						sess.getId() + ").");
			}
			sess.removeAttribute("com.ibm.storage.console.Users");
		}
		catch (Exception e)
		{
			// Any exception is logged and swallowed, so the exit log is still written and the
			// caller continues.
			SsgLogUtilities.logUnexpectedError("User", "unbindAllFromSession", e.getMessage(),e);
		}
		SsgLogUtilities.logExit("User", "unbindAllFromSession", null);
	}
	
	public void destroy()
	{
		// The flag is set first; each owned object is destroyed once and its field nulled, so a
		// repeat call only logs. The facades, metadata provider and map entry are left in place.
		m_destroyed = true;
		if (m_consolePage != null)
		{
			m_consolePage.destroy();
			m_consolePage = null;	
		}
		if (m_application != null)
		{
			m_application.destroy();
			m_application = null;
			
		}
				
		SsgLogUtilities.log(this, "destroy()", "User " + m_id + " has been destroyed.");
	}
	
	public void setConsoleManager( ConsoleManager cm )
	{
		m_consoleManager = cm;	
	}
	
	public void setHttpUserAgent( String httpUserAgent )
	{
		m_httpUserAgent = httpUserAgent;
		// IE is tested first; setBrowserNsMozilla also rejects any agent containing "MSIE", so an
		// IE agent never counts as Mozilla. If neither matches, both versions become -1.
		if( !setBrowserIe() && !setBrowserNsMozilla() )
		{
			m_browserType = BROWSER_OTHER;
			m_browserMajorVersion = -1;
			m_browserMinorVersion = -1;
		}
	}
	
	/*
	 * Set the login time for this user
	 */
	
	public void setLoginTime(Date date) {
		m_loginTime = date;
	}
	
	/*
	 * returns the users login time
	 */
	
	public Date getLoginTime() {
		return m_loginTime;
	}
	
	public void closeTask( String taskid )
	{
		// Task calls do nothing when no console page or application is set, including after
		// destroy.
		if( m_consolePage != null )
		{
			m_consolePage.closeTask( taskid );
		}
	}
	
	public final void destroyTask(String actionid)
	{
		if( m_application != null )
		{
			m_application.destroyTask( actionid );
		}
	}
	
	public ConsoleManager getConsoleManager()
	{
		return m_consoleManager;
	}
	
	public boolean destroyed()
	{
		return m_destroyed;
	}
	
	public void launchTask(String taskid)
	{
		if( m_consolePage != null )
		{
			m_consolePage.getWorkAreaPage().launchTask( taskid );
		}
	}
	
	public void launchTask(String taskid, String tasktitle, String adaptorclass, Properties params)
	{
		if( m_consolePage != null )
		{
			m_consolePage.launchTask( taskid, tasktitle, adaptorclass, params );
		}
	}
	
	
	public void removeAttribute(String key)
	{
		m_attributes.remove( key );
	}
	
	public void unbindFromSession()
	{	
		if (m_session != null)
		{
			UserMap users = ((UserMap) m_session.getAttribute("com.ibm.storage.console.Users"));
			if (users != null)
			{
				users.remove(m_id);
			}
			SsgLogUtilities.log( this,
								 "unbindFromSession",
								 "User (" + m_id + ") has been unbound from the session (" +
										 	 m_session.getId() + ").");
		}
		destroy();
	}
	
	private boolean setBrowserIe()
	{
		// msie + 5 skips "MSIE" and the following space. For "Mozilla/4.0 (compatible; MSIE 6.0;
		// Windows)" the major is 6 and the minor, up to the next ";", is 0. A non-numeric major
		// leaves both at -1; a missing period or semicolon leaves the minor at -1. True is
		// returned whenever MSIE is present, even if no version parsed.
		int msie = m_httpUserAgent.indexOf( "MSIE" );
		if( msie == -1 )
		{
			return false;
		}
		else
		{
			m_browserType = BROWSER_IE;
			int period = m_httpUserAgent.indexOf(".", msie);
			m_browserMajorVersion = -1;
			m_browserMinorVersion = -1;
			if (period != -1)
			{
				String majorVersion = m_httpUserAgent.substring(msie + 5, period);
				try
				{
					m_browserMajorVersion = Integer.parseInt(majorVersion);
				}
				catch(java.lang.NumberFormatException nfe)
				{
					m_browserMajorVersion = -1;
				}
				
				if( m_browserMajorVersion != -1 )
				{
					int semicolon = m_httpUserAgent.indexOf(";", period);
					if (semicolon != -1)
					{
						String minorVersion = m_httpUserAgent.substring(period + 1, semicolon);
	                	try
	                	{
	                		m_browserMinorVersion = Integer.parseInt(minorVersion);
	                	}
	                	catch(java.lang.NumberFormatException nfe)
	                	{
	                		m_browserMinorVersion = -1;
	                	}
					}
				}
			}
			return true;
		}
	}
	
	private boolean setBrowserNsMozilla()
	{
		int slash;
		// Accepts agents starting with "Mozilla/" that contain neither "compatible" nor "MSIE".
		// For "Mozilla/5.0 (X11; Linux)" the major, between the first "/" and the next ".", is 5,
		// and the minor, up to the next space, is 0. Unlike the IE path, the minor is parsed even
		// when the major is not a number.
		if( !m_httpUserAgent.startsWith("Mozilla/") )
		{
			return false;
		}
		else
		{
			//if http user agent contains compatible or MSIE, it is not ns mozilla
			if( m_httpUserAgent.indexOf( "compatible") != -1 ||
				m_httpUserAgent.indexOf("MSIE") != -1 )
			{	
				return false;
			}
			m_browserType = BROWSER_NS_MOZILLA;
			m_browserMajorVersion = -1;
			m_browserMinorVersion = -1;
			slash = m_httpUserAgent.indexOf("/");
			int period = m_httpUserAgent.indexOf(".", slash);
			if (period != -1)
			{
				String majorVersion = m_httpUserAgent.substring(slash + 1, period);
				try
				{
					m_browserMajorVersion = Integer.parseInt(majorVersion);
				}
				catch(java.lang.NumberFormatException nfe)
				{
					m_browserMajorVersion = -1;
				}
				
				int space = m_httpUserAgent.indexOf(" ", period);
				if (space != -1)
				{
					String minorVersion = m_httpUserAgent.substring(period + 1, space);
                	try
                	{
                		m_browserMinorVersion = Integer.parseInt(minorVersion);
                	}
                	catch(java.lang.NumberFormatException nfe)
                	{
                		m_browserMinorVersion = -1;
                	}
				}
				
			}
			return true;
		}	
	}

	private Application m_application = null;
	private CIMMetaProvider m_metaProvider = null;
	private ConsoleManager m_consoleManager = null;
	private Date m_loginTime = null;
	/**
	 * Free-form per-user values; isSessionVariableSet reads Boolean entries from here.
	 */
	private HashMap m_attributes = new HashMap(); // Generic attributes
	private HashMap m_consoleParameters = new HashMap();
	private HttpSession m_session = null;
	private Locale m_locale = new Locale("en", "US"); // Console user locale
	private MainPage m_consolePage = null;
	private String m_appWclUrlBase = null; // Application WCL URL
	private String m_consoleWclUrlBase = null; // Console WCL URL
	private String m_httpUserAgent = ""; // HTTP User Agent
											// This may be useful in 
										// determining browser type
	private String m_id = ""; // User ID
	/**
	 * Stays "none" until setLoginToken; UserMap records whatever value this holds when the user is
	 * put into it.
	 */
	private String m_loginToken = LOGIN_TOKEN_NONE;
	private String m_password = null;	 // Console password
	private String m_username = null; // User name
	private UserManager m_userManager = null; // User manager
	private WclFacade m_appWclFacade = null; // Application WCL Facade
	private WclFacade m_consoleWclFacade = null; // Console WCL Facade
	private boolean m_destroyed = false; //flag that indicates whether this user
											//has been destroyed
	private int m_browserMajorVersion = -1;
	private int m_browserMinorVersion = -1;
	 private int m_browserType = BROWSER_OTHER;
	 /**
	  * -1 means unset; the constructor always overwrites it.
	  */
	 private int m_role = -1;  // User role
}
