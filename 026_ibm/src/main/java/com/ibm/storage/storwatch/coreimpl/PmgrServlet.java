package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.net.URLCode;
import com.ibm.storage.pmutil.EncryptedProperties;
import com.ibm.storage.security.StorWatchProvider;
import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.Application;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.RegistrationAPI;
import com.ibm.storage.storwatch.core.RegistrationException;
import com.ibm.storage.storwatch.core.RequestProcessor;
import com.ibm.storage.storwatch.core.config.ApplicationDescriptor;
import com.ibm.storage.storwatch.core.config.ApplicationEnumerator;
import com.ibm.storage.storwatch.pmgr.PMGRMessagesUtil;
import com.ibm.storage.storwatch.pmgr.PMUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.Security;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Singleton servlet that reads the StorWatch startup properties, opens the
 * database and initializes the installed applications. As the request entry
 * (/servlet/StorWatch) it hands each request to the request processor
 * registered for it.
 */

public class PmgrServlet extends HttpServlet
{
	/** <p> keep the_PmgrServlet for ourselves */
	private static PmgrServlet the_PmgrServlet = null;

	/* resource strings												*/
	private ResourceBundle	resources	= null;
	
	/** <p> initialization properties*/
	protected EncryptedProperties initProps = null;

	/** <p> Application Vector. */
	protected Vector applications = new Vector();
	
	/** <p> initialization properties lock.
	  * The database password is stored decrypted in initProps, so access to
	  * the properties is synchronized on this lock. */
	protected static Boolean initPropsLock = new Boolean(true);

	/** <p> Message utility created at init. */
	protected static PMGRMessagesUtil PMGRMsg = null;

    /** <p> SW Servlet start time. */
    public static final Date ServerStart = new Date();

	/** <p> Status codes for startup. */

	/** <p> Status - servlet properties have not been loaded. */
	public static final short STATUS_NOT_LOADED = 0;

	/** <p> Status - could not read storwatch properties file. */
	public static final short STATUS_NO_PROPERTIES = 1;

	/** <p> Status - one or more required parameters in the storwatch properties file are missing. */
	public static final short STATUS_MISSING_PARAM = 2;

	/** <p> Status - could not connect to database. */
	public static final short STATUS_NO_DATABASE = 3;

	/** <p> Status - one or more parameters in the storwatch properties file are invalid. */
	public static final short STATUS_INVALID_PARAM = 4;

	/** <p> Status - could not read database tables. */
	public static final short STATUS_NO_TABLES = 5;

	/** <p> Status - installed database level is too low. */
	public static final short STATUS_DB_DOWNLEVEL = 6;

	/** <p> Status - servlet has been initialized */
	public static final short STATUS_INITIALIZED = 7;

	/** <p> the servlet status, one of the STATUS_ constants. */
	protected static short _status = 0;

	/** <p> message which explains _status value. */
	protected static String _statusMessage = "";

	/** <p> Server-wide initialization. */
	static {
		/* register the SSL protocol handler package and install the StorWatch security provider */
		Properties sysProp = System.getProperties();
		// The handler package list is '|'-separated and searched in order, so prepending puts this
		// package ahead of any configured ones.
		String packs = sysProp.getProperty("java.protocol.handler.pkgs", "");
		if (packs == null) {
			sysProp.put("java.protocol.handler.pkgs", "com.ibm.net.ssl.internal.www.protocol");
        } else {
			sysProp.put("java.protocol.handler.pkgs", "com.ibm.net.ssl.internal.www.protocol|" + packs);
        }
		System.setProperties(sysProp);
		// Position 1 makes this provider the most preferred one for every security lookup in the
		// JVM.
		Security.insertProviderAt( new StorWatchProvider(), 1);
	}

    /**
    *  This servlet is a singleton; the first instance is kept.
    *
    *	@throws InstantiationError 
    * 		If an instance already exists.
	*/
	public PmgrServlet()
	{
		// The first instance created, whether by the container or by getStorWatchServlet, becomes
		// the singleton; any later construction throws until destroy or a failed init clears the
		// field.
		if (PmgrServlet.the_PmgrServlet == null) {
			PmgrServlet.the_PmgrServlet = this;
		}
		else {
			ResourceBundle messages = ResourceBundle.getBundle("com.ibm.storage.storwatch.core.resources.SWServlet");
			throw new InstantiationError(messages.getString("SWServlet.onlyOneInstance"));
		}							
	}

	/**
	 * Clears the singleton instance.
	 */
	public void destroy()
	{		
		// Clearing the field lets a later instance be constructed, for example on servlet reload.
		PmgrServlet.the_PmgrServlet = null;						
	}

	/**
    * Dump an exception stack to a String object.
    *
    * @param e Exception
    *		  Exception stack to be dumped to String.
    */
 	public static String dumpExceptionToString (java.lang.Throwable e)
	{
		StringWriter sw = new StringWriter();
		PrintWriter stackProcess = new PrintWriter(sw);
		// The PrintWriter must be flushed before the StringWriter is read, or buffered trace lines
		// could be missing.
		e.printStackTrace(stackProcess);
		stackProcess.flush();
		return(sw.toString());
	}

	/*
  	 * Returns the applications initialized by the servlet.
     *
     *	@return Application[]
     *		 The applications, or null if there are none.
	*/
	static Application[] getApplications() 
    {
		int numberOfApplications;
		
		Application result[] = null;
		
		/*
		** The servlet initializes the applications
		** and saves them in a vector.
		*/
		synchronized (getStorWatchServlet().applications) {
			// Copied under the vector's lock so the array is a consistent snapshot. Returns null,
			// not an empty array, when no application was initialized.
			if ((numberOfApplications = getStorWatchServlet().applications.size()) > 0) {
				result = new Application[numberOfApplications];
				getStorWatchServlet().applications.copyInto(result);
			}
		}		
		
		return(result);
	}

	/*
		* Returns the servlet initialization status.
		*
		*@return	0 : not loaded<br>
		*			1 : could not read the storwatch properties file<br>
		*			2 : an essential storwatch property is missing<br>
		*			3 : could not connect to database<br>
		*			4 : invalid parameter<br>
		*			5 : could not read database tables<br>
		*			6 : database level is too low<br>
		*			7 : OK<br>
	 */
	public static short getStatus()
	{
		return(_status);
	}

	/*
		* Returns a string that explains the current servlet initialization status.
		*
		*@return	String - "": no initialization errors.<br>
		*					: status message.<br>
     */
	public static String getStatusMessage()
	{
		return _statusMessage;
	}

	/**
	 * Return the value of a servlet property.
	 * <p>
	 * @param key <code>String</code>  
	 *		This is the property name.
	 *
	 * @return String - null: key is not found<br>
	 *					: property value.<br>
	*/
	public static String getProperty(String key)
	{
		return getProperty(key, null);
	}

	/**
		* Return the value of a storwatch property.<br>
		*
		* @param key   <code>String</code>  This is the property name.<br>
		* @param defaultValue
		*		The value that would be returned if this key is missing.<br>
		*
		* @return String - null: properties are not loaded<br>
		*					: property value.<br>
     */
	public static String getProperty(String key, String defaultValue)
	{
		String result = null;
		// Held because initProps contains the decrypted database password after startup and is
		// rebuilt while this lock is held.
		synchronized (initPropsLock) {
			// When the properties are not loaded, null is returned even if a default value was
			// given.
			if (getStorWatchServlet().initProps == null) {
				return null;
			}
			result = getStorWatchServlet().initProps.getProperty(key, defaultValue);
		}
		return result;
	}

    /**
    A short user-friendly description of this servlet
    @return a user-friendly label
    */
	public java.lang.String getServletInfo ()
	{
		ResourceBundle	_messages = ResourceBundle.getBundle("com.ibm.storage.storwatch.core.resources.SWServlet");
		return _messages.getString("SWServlet.application.name");
	}

	/**
	 * Get the single instance of this servlet, creating it if needed.
	 *
	 * @return The single instance of the servlet.
	*/
	public static PmgrServlet getStorWatchServlet()
	{
		// Calling this, or getProperty, before the container has created the servlet makes this
		// class create the singleton itself.
		if (PmgrServlet.the_PmgrServlet == null)
			synchronized (PmgrServlet.class) {
				if (PmgrServlet.the_PmgrServlet == null)
					new PmgrServlet();								// this will set PmgrServlet.the_PmgrServlet
			}
        		
		return PmgrServlet.the_PmgrServlet;
	}

    /**
    * Reads the startup properties, opens the database and initializes the
    * applications found under /StorWatch/Apps.
    *  
    * @param config - The servlet config
    *      
    *@throws ServletException 
    *          If the properties cannot be read or the database cannot be opened.
    */
    public void init(ServletConfig config) throws ServletException {          		

        Database dbAPI  = null;
		    
        super.init(config);                
                                     
        System.out.println("PM>In the init of PmgrServlet");

        // Must precede readStartupProperties, whose error paths write through PMGRMessagesUtil.
        PMGRMsg = new PMGRMessagesUtil("");
        
        /*
        ** Read start up properties.
        */
        readStartupProperties(config);
        System.out.println("PM>Done reading startup properties");
                    		
        PMGRMessagesUtil.writeLog('I', "init", getClass().getName(), "GPC003056I", (Object) null);

        synchronized (initPropsLock)
        {
        	try
        	{
        		System.out.println("PM> Before getDabase in PmgrServlet.init()");
                // Opened while holding initPropsLock, so property readers on other threads wait
                // until the attempt finishes; the lock is reentrant, so this thread can still read
                // properties.
                dbAPI  = APIFactory.getDatabase(true);
                System.out.println("PM>Done gettting database");
        	} 

        	catch (Exception e) 
        	{            
        		_status = STATUS_NO_DATABASE;
				String msg = "GPC003055E";					
				writeServletLog(msg + "\n");
				_statusMessage = msg;
        		// Clearing the singleton on failure allows a new instance to be constructed on a
        		// later attempt.
        		the_PmgrServlet = null;
        					
				if (dbAPI != null) {
					dbAPI.dbDrop();
					dbAPI = null;
				}

                Object args[] = { "init" };
				PMGRMessagesUtil.writeLog('E', "init", getClass().getName(), msg, args);
        	    throw new ServletException(msg);
        	}
        }

    	try
    	{
			File apps = new File(config.getServletContext().getRealPath("/StorWatch/Apps"));
			/*
			** Get the application enumeration.
			*/
			Locale eLocale = ApplicationEnumerator.getLocaleFromString(initProps.getProperty("core.locale",Locale.getDefault().toString()));
			Enumeration e  = new ApplicationEnumerator(config, apps, eLocale, dbAPI.getDatabaseConnection(), false);
			System.out.println("PM>Got application enumeration sucessfully");
			System.out.println("PM>Number of apps =");
			while (e.hasMoreElements()) {
				System.out.println("PM>App Enumeration has elements");
				try
				{
					// A failing application is logged and skipped, and the others still load. Only
					// applications whose initialize() returned normally are kept.
					ApplicationDescriptor ad = (ApplicationDescriptor)e.nextElement();
					Application app = (Application) Class.forName(ad._mainclass).newInstance();
					app.initialize();
					
					applications.addElement(app);

				} 
				catch (Exception ex) 
				{
					System.out.println("PM>App Enumeration has Exception");
					ex.printStackTrace(System.err);
				}
			}            
		}
		catch (Exception e)        
		{
			e.printStackTrace(System.err);
        }
		finally
		{
			/*release db connection for the servlet*/
			if (dbAPI != null) {
				// The connection is used only for enumeration and is released here whether
				// enumeration succeeded or not.
				dbAPI.dbDrop();
			}
		}

        synchronized (initPropsLock) {
        	// Set even when application enumeration failed, so status 7 does not mean every
        	// application loaded.
        	_status = STATUS_INITIALIZED;
        }

		new OsFileSystem().dbInstallInfor();

        System.err.println("PM> Pmgr Servlet initialization completed.");
    }

	/**
	 * Hands the request named by the "request" parameter to the request processor registered for
	 * it (the longest registered prefix of the name), with a context built from this HTTP request
	 * and the request parameters as properties (the first value of each), then forwards to the
	 * page (JSPname) the processor returns.
	 */
	protected void service(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
	{
		ResourceBundle messages = ResourceBundle.getBundle("com.ibm.storage.storwatch.core.resources.SWServlet", req.getLocale());
		String function = req.getParameter("request");
		if (function == null || function.length() == 0) {
			res.sendError(HttpServletResponse.SC_BAD_REQUEST, messages.getString("SWServlet.noFunctionRequested"));
			return;
		}
		RequestProcessor processor;
		try {
			processor = ((RegistrationAPI) APIFactory.getAPI("RegistrationAPI")).getRequestProcessor(function);
		}
		catch (RegistrationException e) {
			res.sendError(HttpServletResponse.SC_NOT_FOUND, e.getMessage());
			return;
		}
		Properties props = new Properties();
		Enumeration names = req.getParameterNames();
		while (names.hasMoreElements()) {
			String name = (String) names.nextElement();
			props.put(name, req.getParameter(name));
		}
		Properties result = processor.serviceRequest(new ContextImpl(req, res, getServletContext()), props);
		String page = result == null ? null : result.getProperty("JSPname");
		if (page == null) {
			res.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, messages.getString("SWServlet.noContentReturned"));
			return;
		}
		req.getRequestDispatcher(page).forward(req, res);
	}

	/**
	* Reads the installation properties from the file named by the "properties"
	* servlet parameter, or from /StorWatch/storwatch.properties.
	* Servlet init parameters are loaded first.
	* <p>
	* @param config - ServletConfig
	*	 This is the servlet configuration.
	*
	* @throws ServletException
	*	 If the properties file cannot be read or a required property is missing.
	*/
	private void readStartupProperties (ServletConfig config) throws ServletException
	{
		synchronized (initPropsLock) {
			initProps = new EncryptedProperties();

			/*
			** Load the servlet init parameters.
			*/
			java.util.Enumeration enParameters = config.getInitParameterNames();
			if (enParameters != null) {
				while (enParameters.hasMoreElements()) {
					String key = (String) enParameters.nextElement();
					// Init parameters are loaded first. Properties.load later overwrites any key
					// also present in the file, so file values take precedence.
					initProps.put(key, URLCode.decode(getInitParameter(key)));
				}
			}

			String keyCorePwd = "core.dbUserPW";	
			String keyCoreUser = "core.dbUser";
			String keyCoreAlias = "core.dbAlias";

			String servlet_path	  = "/StorWatch/storwatch.properties";
			String real_file_path = config.getServletContext().getRealPath(servlet_path);

			/*
			** If the properties parameter is not set, use .../StorWatch/storwatch.properties
			*/
			String properties  = initProps.getProperty("properties", real_file_path);
			String dbPassword;
			try {
				writeServletLog(">properties = " + properties);

				/*
				** Read properties.
				*/
				FileInputStream stream = new FileInputStream(properties);
				try {
					initProps.load(stream);
				} finally {
					stream.close();
				}

				/* decrypt the password and mask it while the properties are listed */
				dbPassword = PMUtil.decrypt(initProps.getProperty(keyCorePwd));
				if (dbPassword != null) {
					// Masked so the listing below never logs the clear password; the decrypted
					// value is put back after the listing.
					initProps.put(keyCorePwd, "********");
				}
			}
			catch (Exception e) {
				_status = STATUS_NO_PROPERTIES;
				ResourceBundle.getBundle("com.ibm.storage.storwatch.core.resources.SWServlet");
				String msg = "GPC003056E";
				_statusMessage = msg;
				writeServletLog(msg + "\n");

                Object args[] = { "readStartupProperties" };
				PMGRMessagesUtil.writeLog('E', "readStartupProperties", getClass().getName(), msg, args);

				the_PmgrServlet = null;
                throw new ServletException(e.toString());											
			}

			/*
			** Verify that the required parameters are present.
			*/
			String user	= initProps.getProperty(keyCoreUser);
			String alias = initProps.getProperty(keyCoreAlias);

			// A password that is missing or fails to decrypt counts as a missing parameter.
			if (dbPassword == null || user == null || alias == null) {
				_status = STATUS_MISSING_PARAM;
				ResourceBundle.getBundle("com.ibm.storage.storwatch.core.resources.SWServlet");

				String msg = "GPC003057E";	
				_statusMessage = msg;
				writeServletLog(msg + "\n");
				the_PmgrServlet = null;

                Object args[] = { "readStartupProperties" };
				PMGRMessagesUtil.writeLog('E', "readStartupProperties", getClass().getName(), msg, args);

                throw new ServletException(msg);
			}
            
            /*
             Derive core.home_directory from the real path of the style sheet
             when it is not set.
            */
            String css_servlet_path = "/styles/swcs.css";
            String css_servlet      = "/StorWatch" + css_servlet_path;
            String css_real_path    = 
                config.getServletContext().getRealPath(css_servlet);
    
            // Used only when no home directory is configured. For example,
            // "/srv/web/StorWatch/styles/swcs.css" minus the 16 characters of "/styles/swcs.css"
            // gives "/srv/web/StorWatch". The length stays the same with '\' separators, so this
            // also works on Windows.
            if (initProps.get("core.home_directory") == null 
                &&
                css_real_path != null
                &&
                css_real_path.trim().length() > 0)
            {
                String tmp= 
                    css_real_path.substring
                     (0, css_real_path.length()-css_servlet_path.length());
                initProps.put("core.home_directory", tmp);
            }
    
			{
				/*
				** List out the properties
				*/
				Enumeration e = initProps.propertyNames();
				if (e != null) {
					while (e.hasMoreElements()) {
						String key = (String) e.nextElement();
						String msg = ">" + key + " = " + initProps.getProperty(key,"") + "\n";
						writeServletLog(msg);
					}
				}
			}					

			/*
			** Restore the decrypted password for use while the servlet is running.
			*/
			if (dbPassword != null) {
				// Must follow the listing above, or the clear password would be written to the
				// servlet log.
				initProps.put(keyCorePwd, dbPassword);
			}	

		}
	}

	private void writeServletLog(String msg)
	{
		/*
		** Writes a time-stamped entry to the servlet log.
		*/
		Date dNow = new Date();
		// Each entry is prefixed with the current time.
		log(dNow.toString() + ": :" + msg + "\r");		
	}       
}
