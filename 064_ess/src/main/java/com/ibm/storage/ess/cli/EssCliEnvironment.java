package com.ibm.storage.ess.cli;

import com.ibm.storage.common.meta.client.MetaMethod;
import com.ibm.storage.common.meta.client.MetaParameter;
import com.ibm.storage.common.meta.client.MetaProcessException;
import com.ibm.storage.common.meta.tools.MaskPass;
import com.ibm.storage.ess.cli.utils.CliException;
import com.ibm.storage.ess.cli.utils.CliMessage;
import com.ibm.storage.ess.cli.utils.CliNative;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Holds the CLI environment: configuration file, user profile and
 * connection related properties.
 */
public class EssCliEnvironment implements Cloneable {
	public static final String ESSCLI_SYSPROPBASE = "com.ibm.storage.ess.cli";

	/** Title used for prompting on an interactive commandline */
	private static final String PROMPT_MSGKEY_PREFIX = "PROMPT_";

	/** Command is running on interactive mode */
	final static int EXEC_MODE_INTERACTIVE = 3;

	/** Location of the installed DSCLI */
	public static final String INSTBASE =  "instbase";

	/** User home directory which contains CLI log */
	public static final String USERHOME =  "userhome";

	/** Locale setting */
	public static final String LOCALE =  "locale";

	/** Current Storage Image Device ID that CLI commands will work on */
	public static final String DEVID =  "devid";

	public static final String REMOTEDEVID =  "remotedevid";

	/** Name of the file that keeps the user and password information */
	public static final String PWFILE =  "pwfile";

	/** Flag to control echo command to display all commands issued */
	public static final String ECHO =  "echo";

	/** Flag to control the prefix of the echo command */
	public static final String ECHO_PREFIX =  "echoprefix";

	/** Name of the user to be used to connect to the server */
	public static final String USERNAME =  "username";

	/** The password to be used to connect to the server */
	public static final String PASSWORD =  "password";

	/** Controls if we print all inuput parameters */
	public static final String SETOUTPUT =  "setoutput";

	/** Flag to control the banner */
	public static final String BANNER =  "banner";
	
	/** Flag to control paging */
	public static final String PAGING =  "paging";

	/** Number of rows displayed per page */
	public static final String ROWS =  "rows";

	/** Format of the output */
	public static final String FORMAT =  "format";

	/** Field delimiter string */
	public static final String DELIMCHAR =  "delim";

	/** Flag to displays header */
	public static final String HEADER =  "header";

	/** Flag to controle verbose */
	public static final String VERBOSE =  "verbose";

	/** flag for controlling the date format in the banner */
	public static final String BANNER_DATE =  "banner_date";

    /** Storage image username */
    public static final String USERNAME2 =  "username2";
    
    /** Storage image password that is used only with USERNAME2 */
    public static final String PASSWORD2 =  "password2";

	/** Temporary storage for diagsi password */
	public static final String DIAGSI_PASSWORD = "diagsi.password";

	/** Storage image "new" password */
	public static final String RMPASSWORD = "setrmpw.password";
	/** Storage image "new" password used for confirmation */	
	public static final String RMPASSWORD_CONFIRM = "setrmpw.password_conf";
	
	/** Maximum number of reports composed for a report request. */
	public static final String MAXNUMREPORTS =  "maxNumReports";

	public static final String DEFAULT_MAXNUMREPORTS =  "256";
	
	/** Default property constants */
	public static final String DEFAULT_TIMEOUT =  "";

	public static final String DEFAULT_FULLID =  "off";

	public static final String DEFAULT_ECHO =  "off";
	
	/** Used to enable ISO8601 time stamps */
	public static final String ISO8601 = "iso8601";

	/** Default date format of the banner */
	public static final String DEFAULT_BANNER_DATE = "locale";

	/** Flag to identify if this is an offline support call */
	public static final String OLC =  "olc";

 	/** Name of the profile directory and property */
	public static final String PROFILE =  "profile";

	/** Start the text logging from the command line */
	public static final String LOGGER =  "log";

	/** Log level value */
	public static final String LOGLEVEL =  "loglvl";

	/** Log file fullpath name */
	public static final String LOGFILE = "logfile";

	/** Continue on error. Benefit to interactive mode only */
	public static final String CONTINUE =  "continue";
	
	/** global timeout */
	public static final String TIMEOUT =  "timeout";
    
	/** Connection timeout. This is the system/os level socket connection timeout
	 *  and not the cli/meta level communication timeout. */
	public static final String CONNECTION_TIMEOUT =  "timeout.connection";
		
	/**
	 * Directory, relative to the install base, of the CLI
	 * configuration file (CLI.CFG)
	 */
	private static final String CLI_CFG_PATH =  "lib";

	private static final String CLI_CFG =  "CLI.CFG";
	private static final String CLI_LSHOSTVOL =  "CLI_LSHOSTVOL";

	private static EssCliEnvironment m_env;
	private static String m_baseName;
	private final String DevidFromUserProfile;
	private boolean  m_OLC = false; // Currently is Offline support
	private static Properties m_messages;

	private static EssCliProviderClient m_providerClient;

	private static BufferedReader m_stdin;

	private static EssCliLogErrorManager m_errorManager;

	private static int m_authtype;
	
	/** True if any of the connection parameters has been changed. */
	private static boolean m_reconnection_required = false;
	
	private static boolean m_interactive = false;

	private Properties m_props = new Properties();
	
	static EssCliLogger m_logger;
	private static String m_userSpecifiedProfile;

	/**
	 * Construct a new EssCliEnvironment object
	 */
	private EssCliEnvironment() throws FileNotFoundException, IOException {
		// getInstBase must run before the two loads below, because it puts INSTBASE and USERHOME
		// into m_props and both file paths are built from them.
		getInstBase();
		// The logger has to exist before any file is loaded, since getProperties logs through
		// m_logger after each load. CLI.CFG is loaded before the user profile, so a key defined in
		// both ends up with the profile's value.
		m_logger = EssCliLogger.getLogger(getClass());

		// Get the properties CLI.CFG
		getConfigProperties();

		//Get user's default values
		getUserProperties();

		// Only accept on or off for echo
		if (hasEnvVariable(ECHO)) {
			// Any other echo value is blanked, so isEnabled(ECHO) then reports false.
			String val = getEnvVariable(ECHO);
			if (val.compareToIgnoreCase("on") != 0 && val.compareToIgnoreCase("off") != 0)
				setEnvVariable(ECHO,"");
		}

		// The default applies only when no file defined the key; an empty value in a file still
		// counts as defined.
		if (!hasEnvVariable(MAXNUMREPORTS))
			setEnvVariable(MAXNUMREPORTS,DEFAULT_MAXNUMREPORTS);

		// store the devid from the profile
		DevidFromUserProfile = getEnvVariable("devid");

		// The log settings always reflect the logger's actual state, replacing any values for
		// these keys from CLI.CFG or the profile.
		setEnvVariable(LOGLEVEL,EssCliLogger.getLogLevel());
		setEnvVariable(LOGFILE,EssCliLogger.getLogFileName());
		setEnvVariable(LOGGER,EssCliLogger.isLogEnabled()?"On":"Off");

		// The offline flag is read once here; later changes to "olc" take effect only through
		// setOffLineService.
		setOffLineService(isEnabled(OLC));
	}
	

	
	
	/**
	 * Returns devid as loaded from CLI.CFG or the profile when the environment was built,
	 * unaffected by a later -dev override. Returns an empty string when neither file set it.
	 */
	public String getUserProfileDevid() {
		if (DevidFromUserProfile != null)
			return DevidFromUserProfile;
		else
			return "";
	}

    /**
     * Get instance of EssCliEnvironment
     * 
     * @param baseName - Base name
     * @param providerClient - Provider client, may be null
     * @return instance of EssCliEnvironment
     */
	public static EssCliEnvironment getInstance(String baseName, EssCliProviderClient providerClient) {
		// Static state is refreshed on every call, even when the environment already exists.
		m_baseName = baseName;

		// Update the provider client if passed
		if (providerClient != null) {
			m_providerClient = providerClient;
			m_messages = m_providerClient.getProvider().getErrorProperties();
		}
		else {
			// Initialize the message as empty properties until we get the deviceerrors from the server
			m_messages = new Properties();
			// Load the device error messages from our bundle
			try {
				// Without a provider client, messages come from the bundled deviceerrors resource.
				// If it fails to load, the set stays empty and getMessage falls back to "[ id ]"
				// text.
				ResourceBundle aResourceBundle = ResourceBundle.getBundle("com/ibm/storage/ess/cli/meta/deviceerrors");
				Enumeration aEnumeration = aResourceBundle.getKeys();
				while(aEnumeration.hasMoreElements()) {
					String sKey = (String) aEnumeration.nextElement();
					String sValue = aResourceBundle.getString(sKey);
					m_messages.setProperty(sKey, sValue);
				}
			}
			catch(Exception e) {}
		}
		// See if we need to create the error manager
		if (m_errorManager == null) {
			// The error manager is created and registered with the logger only once. Later calls
			// only swap in the new message set.
			m_errorManager = new EssCliLogErrorManager(m_messages);
			EssCliLogger.setErrorManager(m_errorManager);
		}
		// If we have one now make sure it has the new set of error messages
		else {
			m_errorManager.setErrorMessages(m_messages);
		}

		// The environment is built only once. If the user-specified profile cannot be found or
		// read, the message is reported, m_env stays null and null is returned; a later call tries
		// again. Only the user-specified profile can raise these exceptions, which is why
		// m_userSpecifiedProfile is the message argument.
		if (m_env == null) {
			CliMessage erm = new CliMessage(m_messages);
			try {
				m_env = new EssCliEnvironment();
			}
			catch (FileNotFoundException ex) {
				erm.putMessage("app.propfileNotExist",null, new Object[]{m_userSpecifiedProfile});
			}
			catch (IOException ex) {
				erm.putMessage("app.propfileCannotRead",null, new Object[]{m_userSpecifiedProfile});
			}
		}

		return m_env;
	}


	/**
	 * Get instance of EssCliEnvironment
	 * 
	 * @return instance of EssCliEnvironment
	 */
	public static EssCliEnvironment getInstance() {
		return m_env;
	}


	private void getProperties(String fullpath) throws FileNotFoundException, IOException{
		FileInputStream fis = null;

		fis = new FileInputStream(fullpath);
		try {
			m_props.load(fis);
		}
		finally {
			if (fis != null)
				fis.close();
		}

		m_logger.debug("Loaded " + fullpath);
	}

    /**
     * Return a shallow copy of this environment. Only the property list is cloned as other
     * instants fields are shared. {@link java.lang.Object#clone()}
     * 
     * @return A shallow copy of this EssCliEnvironment
     */
    public Object clone() {
        EssCliEnvironment clonedEnv = null;
		try {
			clonedEnv = (EssCliEnvironment) super.clone();
		} catch (CloneNotSupportedException e) {
			m_logger.debug("CloneNotSupportedException", e);
		}

        // Only the property list is copied, so variables set on a clone leave the original
        // untouched; static fields stay shared.
        if (clonedEnv != null) clonedEnv.m_props = (Properties) m_props.clone();

        return clonedEnv;
    }
    
  /**
   * Allow entering of required parameters on the CLI
   */ 
    private String promptProp(String propName) {   
        String entry = null;
        
		// The prompt key is the name upper-cased, e.g. "hmc1" gives "PROMPT_HMC1".
		String prompt = getMessage(PROMPT_MSGKEY_PREFIX + propName.toUpperCase()) + " ";

		try {
	        if (m_stdin == null) m_stdin = new BufferedReader(new InputStreamReader(System.in));
	        BufferedReader in = m_stdin;
	        
	        System.out.print(prompt);
            entry = in.readLine();
            if (entry != null) entry = entry.trim();
            
            if (entry != null) {
            m_props.setProperty(propName,entry);
            // Also written to the shared instance so that a value typed in while working on a
            // clone survives after the clone is dropped.
            m_env.m_props.setProperty(propName,entry);
            }
		}
		catch (IOException ex) {
			// we failed to read in from cmd as input
			m_logger.debug("Failed to read typein Strings",ex);
		}
        return entry;
    }
    
	private void getUserProperties()throws FileNotFoundException, IOException {

		// Get the property file if it exists from an alternative location
		String usrOvrdPropFile = System.getProperty(ESSCLI_SYSPROPBASE + "." +PROFILE);

		// clear out the system property
		System.setProperty(ESSCLI_SYSPROPBASE + "." +PROFILE,"");

		StringBuffer buf;
		
		String instbasePrefix = "";
		// Without instbase the prefix is empty, so the fallback profile path is relative to the
		// working directory.
		if(checkEnvVariable(INSTBASE)) instbasePrefix = getEnvVariable(INSTBASE) + File.separator;
		String userhomePrefix = getEnvVariable(USERHOME) + File.separator;
		
		//If UserOverdidePropfile exists 
		if (usrOvrdPropFile != null && usrOvrdPropFile.length() != 0) {
			File file = new File(usrOvrdPropFile);

			//If the file is not an absolute file then check to see if the file exists under user.home
			if (!file.isAbsolute() && 
				!(file.exists() && file.canRead())) {
				// A relative name that is not readable as given is looked up under the profile
				// directory, e.g. "my.profile" becomes "<user.home>/dscli/profile/my.profile".
				buf = new StringBuffer(userhomePrefix);
				buf.append(PROFILE).append(File.separator)
					.append(usrOvrdPropFile);
				m_userSpecifiedProfile = buf.toString();
			}
			else //File is absolute or readable - otherwise loading throws an exception
				m_userSpecifiedProfile = usrOvrdPropFile;
				
			//Get the user's properties	
			getProperties(m_userSpecifiedProfile);
		}
		//User specified profile was blank we should try to pick up the default if there is one
		else {
			//Check the profile in user.home first.
			buf = new StringBuffer(userhomePrefix);
			buf.append(PROFILE).append(File.separator)
				.append("dscli.profile");
		
			String profileName = buf.toString();
			File userHomeProfile = new File(profileName);
			
			// The profile under the user's home wins over the one under instbase. If neither is
			// readable, no profile is loaded and no error is raised.
			if (!(userHomeProfile.exists() && userHomeProfile.canRead())) {
				
				//If that didnt exist check the profile under instbase
				buf = new StringBuffer(instbasePrefix);
				buf.append(PROFILE).append(File.separator)
					.append("dscli.profile");
				
				profileName = buf.toString();
				File defDscliProfile = new File(profileName);
			
				//Doesnt exist at either place...
				if (!(defDscliProfile.exists() && defDscliProfile.canRead()))
					return;
			}
			
			//Profile exists now go ahead and get it
			try { 
				getProperties(profileName);				
			}
			catch(Exception e) {/*Should never happen*/}
		}
	}

	/**
	 * Reads <instbase>/lib/CLI.CFG, or lib/CLI.CFG relative to the working directory when instbase
	 * is unset. A missing or unreadable file is ignored.
	 */
	private void getConfigProperties() {
		// Use the config file if available for overriding values.
		StringBuffer fileNameBuf = new StringBuffer();
		if(checkEnvVariable(INSTBASE))
			fileNameBuf.append(getEnvVariable(INSTBASE)).append(File.separator);
		fileNameBuf.append(CLI_CFG_PATH).append(File.separator).append(CLI_CFG);
		
		String configFileName = fileNameBuf.toString();

		try {
			getProperties(configFileName);
		}
		catch (IOException ignored) {}
	}

	private void getInstBase() {
		// Initial system properties.
        String instbase = System.getProperty(ESSCLI_SYSPROPBASE + "." +INSTBASE);
        // Initial instbase.
        if (instbase!=null && instbase.length()!=0) {
            m_props.setProperty(INSTBASE, instbase);
        }

		String userhome = System.getProperty("user.home");
		//Append a file separator if it is missing
		if (userhome != null && userhome.length() != 0) {
			if (!userhome.endsWith(File.separator))
				userhome += File.separator;
			// For example "/home/u" gives USERHOME "/home/u/dscli"; the log directory property
			// gets an extra trailing separator.
			userhome += "dscli";
			m_props.setProperty(USERHOME,userhome);
			System.setProperty("com.ibm.storage.ess.ni.logging.LogDir", userhome+File.separator);
		}
	}
	
	
	/**
	 * Using the command-line syntax (option name),
	 * store values of parameters from CLI command to internal properties
	 * 
	 * @param method
	 */
    
	public void parseCommonParams(MetaMethod method) {
		MetaParameter mp = null;
		String val = null;
		// Only non-empty values override the profile. hmc1, user, passwd, pwfile and port mark a
		// reconnection; dev, remotedev, fullid and hmc2 alone do not.
		boolean bConnectionChanged = false; //False by default
		
		// Using the command-line syntax (option name),
		// store values of parameters from CLI command to internal properties

		// ********** HMC1 ***************
		//Allow the commandline to override PRIMARY console
		if( (mp = method.getParamByCLIName("hmc1")) != null && (val = mp.getValue()) != null && val.length() != 0) {
			m_props.setProperty("hmc1", val);
			bConnectionChanged = true;
		}
		
		//Allow the commandline to override SECONDARY console
        if( (mp = method.getParamByCLIName("hmc2")) != null && (val = mp.getValue()) != null && val.length() != 0) {
            m_props.setProperty("hmc2", val);      		
		}else if (bConnectionChanged) {  //If user overwrites HMC1 without HMC2, set HMC2 to empty.
			m_props.setProperty("hmc2", "");
		}

        // ********** DEVID  OR DEV ***************
		//Allow the commandline to override the device id specified in the profile
		if( (mp = method.getParamByCLIName("dev")) != null && (val = mp.getValue()) != null && val.length() != 0)
			m_props.setProperty(DEVID, val);
		
        // ********** REMOTEDEV ***************
        if ( (mp = method.getParamByCLIName("remotedev")) != null && (val = mp.getValue()) != null && val.length() != 0)
            m_props.setProperty(REMOTEDEVID, val);
		
		// ********** FULLID ***************
		if ((mp = method.getParamByCLIName("fullid")) != null &&
			(val = mp.getValue()) != null && val.length() != 0) {
			m_logger.debug("fullid = " + val);
			// Only "true" or "on" (any case) set fullid; any other value leaves the existing
			// setting.
			if (val.compareToIgnoreCase("true") == 0 || val.compareToIgnoreCase("on") == 0)
				m_props.setProperty("fullid","on");
		}

        // ********** USERNAME ***************
		//Allow the commandline to override the USER on the profile
		if((mp = method.getParamByCLIName("user")) != null  && (val = mp.getValue()) != null && val.length() != 0) {
			m_props.setProperty(USERNAME,val);
			bConnectionChanged = true;
		}

        // ********** PASSWORD ***************
		if((mp = method.getParamByCLIName("passwd")) != null  && (val = mp.getValue()) != null && val.length() != 0) {
			m_props.setProperty(PASSWORD,val);
			bConnectionChanged = true;
			}
	    // ********** PASSWDFILE ***********
		if( (mp = method.getParamByCLIName("pwfile")) != null  && (val = mp.getValue()) != null && val.length() != 0) {
			//Change the password file property to contain the alternate password file name
			m_props.setProperty(PWFILE,val);
			bConnectionChanged = true;
			}

		//Allow the commandline to override the PORT on the profile
		if( (mp = method.getParamByCLIName("port")) != null  && (val = mp.getValue()) != null && val.length() != 0) {			
			m_props.setProperty("port", val);
			bConnectionChanged = true;
		}
		
		// The flag is only ever set here, never cleared by this class.
		if (bConnectionChanged) m_reconnection_required = true;
	}
	
	/** Returns the authentication type. */
	public int getAuthType(){
		return m_authtype;
	}
	
	/**
	 * Read the password of the current user from the password file.
	 */	
	void getPassword(MetaMethod method) throws MetaProcessException {
		String pwFileName = getEnvVariable(PWFILE);
		String userName = getEnvVariable(USERNAME);
		String primaryHmc = getEnvVariable("hmc1");
		String redundantHmc = getEnvVariable("hmc2");
		if (userName != null) {
			EssCliUserAccount acct = null;
			CliMessage erm = new CliMessage(m_messages);
			
			try {
				acct = new EssCliUserAccount(this, null);
				String password = acct.getPassword();
				m_props.setProperty(PASSWORD,password);
			}
			//Error in finding the passowrd file.
			catch (IOException e) {
				if(!isInteractive())
					throw new MetaProcessException(method, "app.pwfileCannotRead",new Object[]{pwFileName});
				else { 
					erm.putMessage("app.pwfileCannotRead", method, new Object[]{pwFileName});
					// Dropping PWFILE lets the interactive caller fall back to prompting.
					m_props.remove(PWFILE);
				}
			}
			catch (CliException e) {
				switch (e.getExceptionID()) {
					case 601: // no record for the user
						if(primaryHmc != null && primaryHmc.length() > 0){
							if (pwFileName == null) pwFileName = acct.getDefaultPasswordFile();
							erm.putMessage("app.pwfileNotIncludeRecord", method, new Object[]{primaryHmc,userName,pwFileName});
						}
						if(redundantHmc != null && redundantHmc.length() > 0){
							if (pwFileName == null) pwFileName = acct.getDefaultPasswordFile();
							erm.putMessage("app.pwfileNotIncludeRecord", method, new Object[]{redundantHmc,userName,pwFileName});
						}
						break;
					case 602: // password file not found
						erm.putMessage("app.pwfileNotExist", method, (Object[])e.getExceptionData());
						break;
					case 606: // password file cannot be read
						erm.putMessage("app.pwfileCannotRead", method, (Object[])e.getExceptionData());
						break;
					case 614: // invalid password file format
						erm.putMessage("app.pwfileInvalidFormat", method, (Object[])e.getExceptionData());				
						break;
					// Other exception IDs are only logged, and no password is stored.
					default:
						m_logger.debug("getPassword failed",e);
						break;
				}
			}
			
			//Remove the PWFILE param so it never gets passed again
			if (acct == null)
				m_props.remove(PWFILE);	
		}
	}

	public void evaluateVariables(MetaMethod method) throws MetaProcessException {
		if (!isInteractive()) {
			if (!checkEnvVariable(USERNAME)) {
				throw new MetaProcessException(method, "syntax.noUsername", null);
			}
			if (!checkEnvVariable("hmc1") && !checkEnvVariable("hmc2")) {
				throw new MetaProcessException(method, "syntax.noHMCAddress", null);
			}

			// Verify that the given HMC addresses resolve
			String hmc = null;
			try {
				if (checkEnvVariable("hmc1")) {
					hmc = getEnvVariable("hmc1");
					InetAddress.getByName(hmc);
				}
				if (checkEnvVariable("hmc2")) {
					hmc = getEnvVariable("hmc2");
					InetAddress.getByName(hmc);
				}
			}
			catch (UnknownHostException ex) {
				// hmc holds whichever address failed; hmc1 is checked first, so a bad hmc1 is
				// reported even when hmc2 is also bad.
				throw new MetaProcessException(method,"syntax.invalidHMCAddress", new Object[] { hmc });
			}
			if (checkEnvVariable(USERNAME) && !checkEnvVariable(PASSWORD) && checkEnvVariable(PWFILE)) {
				getPassword(method);
			}
			
			// no password available
			if (!checkEnvVariable(PASSWORD)) 
				System.exit(2); 
		}
		else {
			// In interactive mode prompt for missing values and verify
			// the HMC addresses.
			String hmcstr = getEnvVariable("hmc1");
			String hmcstr2 = getEnvVariable("hmc2");
			boolean promptForHMC2 = false;

			// hmc2 is prompted for only when neither address was set at the start, or after an
			// hmc2 lookup fails. An empty hmc2 is accepted.
			if ((hmcstr == null || hmcstr.length() == 0) && (hmcstr2 == null || hmcstr2.length() == 0))
				promptForHMC2 = true;

			boolean validInput = false;
			
			do {
				// Required prompt, repeated until hmc1 resolves; a failed name is cleared so the
				// next pass prompts again.
				hmcstr = checkAndPromptEnvVariable("hmc1",true,false);
				try {
					InetAddress.getByName(hmcstr);
					validInput = true;
				}
				catch (UnknownHostException e) {
					CliMessage erm = new CliMessage(m_messages);
					erm.putMessage("syntax.invalidHMCAddress",method,new Object[]{hmcstr});
					resetEnvVariable("hmc1");
				}
			} while (!validInput);

			validInput = false;
			do {
				if (promptForHMC2)
					hmcstr2 = this.checkAndPromptEnvVariable("hmc2",false,false);
				if (hmcstr2 != null && hmcstr2.length() != 0) {
					try {
						InetAddress.getByName(hmcstr2);
						validInput = true;
					}
					catch (UnknownHostException e) {
						CliMessage erm = new CliMessage(m_messages);
						erm.putMessage("syntax.invalidHMCAddress",method,new Object[]{hmcstr2});
						resetEnvVariable("hmc2");
						promptForHMC2 =true;	
					}
				}
				else // Ok if no value is entered for HMC2 moving on
					validInput = true;
			} while (!validInput);

			
			// also, ensure username and password are provided
			if (!checkEnvVariable(USERNAME)) 
				checkAndPromptEnvVariable(USERNAME, true, false);
			if (!checkEnvVariable(PASSWORD) && checkEnvVariable(PWFILE))
				
				try{
					getPassword(method);
					if (!checkEnvVariable(PASSWORD)) // if password file is not available then ask for it					
						checkAndPromptEnvVariable(PASSWORD, true,true);
				}
				catch(MetaProcessException e){
					checkAndPromptEnvVariable(PASSWORD, true,true);
				}					
				
			// ask for password if both password and password file are not defined
			if (!checkEnvVariable(PASSWORD) && !checkEnvVariable(PWFILE)) 
				checkAndPromptEnvVariable(PASSWORD, true,true);

			// Copies the credentials to the shared instance, because this method may run on a
			// clone whose properties are discarded.
			m_env.setEnvVariable(USERNAME, getEnvVariable(USERNAME));
			m_env.setEnvVariable(PASSWORD, getEnvVariable(PASSWORD));	
		}
	}

	/**
	 * This function is for Stateful code compatability and environment
	 * variable access. Values of the listed variables are returned trimmed.
	 * 
	 * @param varName -
	 *            The name of the environment variable
	 * @return The value of the variable
	 */
	public String getEnvVariable(String varName) {
        String localVal;
        // Only these names are trimmed; all others, including username and password, are returned
        // exactly as stored. Returns null for an undefined name.
        String[] match = {"hmc1","hmc2","devid","remotedevid","olc","locale","timeout.connection","timeout","fullid",
        	BANNER,PAGING,ROWS,FORMAT,DELIMCHAR,HEADER,VERBOSE,MAXNUMREPORTS};

        String v = m_props.getProperty(varName);
        if (v != null) {
        	for (int i = 0; i < match.length; i++)
        		if (varName.equals(match[i])){
        			localVal = v;        		
        			return localVal.trim();
        		}
        }         

		return v;
	}

    /** Try to find out if the specified environment variable is defined. */
    public boolean hasEnvVariable(String varName) {
    	return (m_props.getProperty(varName) != null);
    }

	/**
	 * Reset Env Variable
	 * 
	 * @param varName -
	 *            name of the variable
	 */
	public void resetEnvVariable(String varName) {
		// The name stays defined: hasEnvVariable remains true while checkEnvVariable becomes
		// false.
		m_props.setProperty(varName,"");
	}

	/**
	 * Set the Env Variable
	 * 
	 * @param varName -
	 *            The name of the variable
	 * @param val -
	 *            The value of the variable
	 */
	public void setEnvVariable(String varName, String val) {
		// A null value is stored as an empty string, because Properties rejects null values.
		if (val==null) val = "";
		if (m_props.containsKey(varName)) {
			m_props.setProperty(varName,val);
		}
		else {
			m_props.put(varName,val);
		}
	}

	/**
	 * promptEnvVariable allows entering of required parameters on the CLI
	 * 
	 * @param varName -
	 *            The name of the variable
	 * @param isRequired -
	 *            Is this a required parameter
	 */
	public String promptEnvVariable(String varName, boolean isRequired) {
		String retStr = null;

		if(isRequired){
			// Keep prompting until a non-empty value is entered
			while(retStr == null || retStr.length() == 0){
				retStr = promptProp(varName);	
				retStr = retStr.trim();
			}	
		}
		else
			retStr = promptProp(varName);

		return retStr;
	}
	
	/**
	 * @param varName -
	 *            The name of the variable
	 * @return true if checkEnvVariable is valid
	 */
	boolean checkEnvVariable(String varName) {
		// True only for a defined, non-empty value, judged after trimming for the names
		// getEnvVariable trims.
		String envVar = getEnvVariable(varName);

		if (envVar == null || envVar.length() == 0)
			return false;

		return true;
	}

	/**
	 * Checks to make sure the environment variable exists. If not it will
	 * prompt the user as necessary.
	 * 
	 * @param varName -
	 *            The name of the variable
	 * @param bRequired -
	 *            Is this a required parameter
	 * @param isPassword
	 *            If true suppress display of input
	 */
	public String checkAndPromptEnvVariable(String varName, boolean bRequired, boolean isPassword) {
		String envVar = getEnvVariable(varName);

		if ((envVar == null) || (envVar.length() == 0)) {
			if (isPassword) {
				String prompt = getMessage(PROMPT_MSGKEY_PREFIX + varName.toUpperCase()) + " ";
				try {
					// Any Error from the native no-echo read switches to MaskPass. The entered
					// value is stored in this environment.
					envVar = CliNative.getPassword(prompt);
				} catch (Error e) {
					envVar = new MaskPass().askTextWithoutEcho(prompt);					
				}
			}
			else 
				envVar = promptEnvVariable(varName,bRequired);
			setEnvVariable(varName,envVar);
		}
		return envVar;
	}
	/**
	 * Function is used by other entities in the CLI to determine
	 * if we are running in an interactive mode
	 * 
	 * @return boolean - If we are running interactively of not
	 */
	public boolean isInteractive() {
		return m_interactive;
	}
	/**
	 * Set value to true if we are running in interactive mode
	 * 
	 */
	public void setInteractive() {
		m_interactive = true;
	}
	
	public boolean isEnabled(String varname) {
		String val = getEnvVariable(varname);
		// Only "on" in any case counts as enabled; "true" does not.
		if (val != null && val.compareToIgnoreCase("on") == 0)
				return true;

		return false;
	}

	public String getMessage(String msgid) {
		String msg = null;

		if (m_messages != null) {
			msg = m_messages.getProperty(msgid);
		}

		// A missing message key yields its id in brackets, so prompts and errors still show
		// something.
		if (msg == null)
			msg = "[ " + msgid + " ]";

		return msg;                      
	}
	
	public boolean isMessageAvailable(String msgid) {
		String msg = null;

		if (m_messages != null) {
			msg = m_messages.getProperty(msgid);
		}

		if (msg != null)
			return true;

		return false;
	}

	public void setOffLineService(boolean isEnabled) {
		m_OLC = isEnabled;
	}

	public boolean isOffLineService() {
		return m_OLC;
	}
	
  /**
   * Method to provide provider client to other classes.
   * 
   * @return the EssCliProviderClient
   */
	public EssCliProviderClient getProviderClient() {
		return m_providerClient;
	}

	public String getLsHostVolCommandName() {
		return getEnvVariable(CLI_LSHOSTVOL);
	}

	/** 
	 * Get a list of environment variables that match the specified 
	 * pattern.
	 * @param pattern Java regex match pattern.
	 */
	public Properties getEnvVariables(String pattern) {
		Properties result = new Properties();
		
		Enumeration enumx = m_props.propertyNames();
		// Look through all stored property names and keep the matching ones
		String key = null;
		while (enumx.hasMoreElements()) {
			key = (String) enumx.nextElement();
			// The pattern must match the whole key, e.g. "hmc.*" matches hmc1 and hmc2 but "hmc"
			// matches neither. Values are copied untrimmed.
			if (key.matches(pattern))
				result.put(key, m_props.getProperty(key));
		}

		
		return result;
	}
}
