/*
 * Puts one static facade over the java.util.logging logger named "com.ibm.storage.ess.cli", and
 * every getLogger call returns the same wrapper instance. The first getLogger call runs
 * initLogger. initLogger sets the level from m_logLvl, then attaches a console handler and a
 * rotating file handler, each formatted by EssCliLogFormatter. It then switches each handler on or
 * off from m_consEnabled and m_logEnabled. The enable and disable methods act only once their
 * handler exists. The names error, warn, info and debug map to SEVERE, WARNING, INFO and FINE and
 * back.
 */
package com.ibm.storage.ess.cli;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.ConsoleHandler;
import java.util.logging.ErrorManager;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A logger implementation in this CLI.
 * 
 * 
 */
public class EssCliLogger
{
    // default file location for logfile
    public static final String    DEFAULT_LOGFILEDIR      =  System.getProperty("user.home") + "/dscli/log/";
    /**
     * FileHandler replaces %g with the rotation generation and %u with a unique number, so with
     * count 2 the files are dscli_0_0.log and dscli_1_0.log.
     */
    public static final String    DEFAULT_LOGFILENAME      = DEFAULT_LOGFILEDIR + "dscli_%g_%u.log";
    
    // log level
    public static final String    LEVEL_ERROR           = "error";
    public static final String    LEVEL_WARN            = "warn";
    public static final String    LEVEL_INFO            = "info";
    public static final String    LEVEL_DEBUG           = "debug";
    /**
     * Returned by getLogLevel when the logger's level is none of the four CLI levels, for example
     * OFF or ALL.
     */
    public static final String    LEVEL_INVALID         = "invalid";
    
    // Console and File handler
    private static FileHandler    m_fileHandler         = null;
    private static ConsoleHandler m_consHandler         = null;
    private static ErrorManager   m_errorManager;

    // logger config info
    private static boolean        m_logEnabled          = true;
    /**
     * These defaults are what initLogger applies unless readConfing or setLogFileName changed them
     * first: file logging on, debug level, console off.
     */
    private static String         m_logFile             = DEFAULT_LOGFILENAME;
    private static String         m_logLvl              = LEVEL_DEBUG;
    private static boolean        m_consEnabled         = false;

    // Java Logger instance
    private static final Logger   m_rootLogger       = Logger.getLogger("com.ibm.storage.ess.cli");

    // Logger instance wrapper
    private static final EssCliLogger m_cliRootLogger     = new EssCliLogger();

    /**
     * Set at the start of initLogger, before handlers are built, so an early return there is not
     * retried on later getLogger calls.
     */
    private static boolean        m_loggerInitialized   = false;

    private EssCliLogger()
    {
    }

    /**
     * A simple Logger gainer
     * 
     * @param m_hmc1
     *            Logger Name
     * 
     * @return The logger already setup, see advanced usage if further setting
     *         are to be done
     */
    public static EssCliLogger getLogger(String m_hmc1)
    {
        if (!m_loggerInitialized)
        {
            initLogger();
        }
        // The name argument is not used; all callers share this one wrapper and the one underlying
        // logger.
        return m_cliRootLogger;
    }

    /**
     * A simple Logger gainer
     * 
     * @param clazz class
     * 
     * @return The logger already setup, see advanced usage if further setting
     *         are to be done
     */
    public static EssCliLogger getLogger(Class clazz)
    {
        return getLogger(clazz.getName());
    }

    public static void enableLogger()
    {
        // Before initLogger runs, or after it returned without creating a file handler, this
        // returns and m_logEnabled keeps its old value.
        if (m_fileHandler == null)
        {
            return;
        }
        m_logEnabled = true;
        // Level.ALL on the handler lets through whatever the logger's own level passes.
        m_fileHandler.setLevel(Level.ALL);
    }

    public static void disableLogger()
    {
        if (m_fileHandler == null)
        {
            return;
        }
        m_logEnabled = false;
        m_fileHandler.setLevel(Level.OFF);
    }

    public static void enableConsole()
    {
        if (m_consHandler == null)
        {
            return;
        }
        m_consEnabled = true;
        // The console shows INFO and above even when the logger is at FINE, so debug records reach
        // only the file.
        m_consHandler.setLevel(Level.INFO);
    }

    public static void disableConsole()
    {
        if (m_consHandler == null)
        {
            return;
        }
        m_consEnabled = false;
        m_consHandler.setLevel(Level.OFF);
    }

    /**
     * @return Checks if Logging is true
     */
    public static boolean isLogEnabled()
    {
        return m_logEnabled;
    }

    /**
     * @return Gets The LogFile Associated with this Logger
     */
    public static String getLogFileName()
    {
        return m_logFile;
    }

    /**
     * Sets Logfile Name
     * 
     * @param logFile
     *            Of Logger
     * @return If Successful
     */
    public static boolean setLogFileName(String logFile)
    {

        if (logFile == null)
        {
            m_rootLogger.log(Level.WARNING, "Invalid log file name was specified");
            return false;
        }

        // Only the field changes; the FileHandler built by initLogger keeps its original pattern,
        // so a new name takes effect only if it is set before the first getLogger call.
        boolean wasEnabled = m_logEnabled;
        disableLogger();
        m_logFile = logFile;
        if (wasEnabled)
        {
            enableLogger();
        }

        return true;
    }

    // high levels: SEVERE > WARNING > INFO > FINE > FINEST lower levels
    public void debug(Object message) {
        // A null message throws NullPointerException from toString before anything is logged.
        m_rootLogger.log(Level.FINE, message.toString());
    }

    public void debug(Object message, Throwable t) {
        m_rootLogger.log(Level.FINE, message.toString(), t);
    }

    public void info(Object message) {
        m_rootLogger.log(Level.INFO, message.toString());
    }

    public void warn(Object message) {
        m_rootLogger.log(Level.WARNING, message.toString());
    }

    public void warn(Object message, Throwable t) {
        m_rootLogger.log(Level.WARNING, message.toString(), t);
    }

    public void error(Object message) {
        m_rootLogger.log(Level.SEVERE, message.toString());
    }

    public void error(Object message, Throwable t) {
        m_rootLogger.log(Level.SEVERE, message.toString(), t);
    }

    public boolean isDebugEnabled() {
        Level level = getInheritedLogLevel(m_rootLogger);
        if (level == null) {
            return false;
        }
        // FINE (500) is below INFO (800), so the default "debug" level gives true and "info" gives
        // false.
        return level.intValue() < Level.INFO.intValue();
    }

    public static String getLogLevel() {
        Level logLevel = getInheritedLogLevel(m_rootLogger);
        if (logLevel == null) {
            return LEVEL_INVALID;
        }
        // An unknown name passed to setLogLevel leaves the level at OFF, and "invalid" is reported
        // here.
        return levelStrToStr(logLevel.getName());
    }
    
    /**
     * @param fileName
     * 			log configuration file
     * 	        read log configuration from file by loading properties file
     */
    private static void readConfing(String fileName)  throws java.io.IOException {
       
       Properties logProps = new Properties();
       // read log configuration from fileName
       FileInputStream input = new FileInputStream(fileName);
       // The properties only update the static fields; handlers are built from them in initLogger,
       // so this must run before the first getLogger call to have effect.
       logProps.load(input); 
       if (input != null) {input.close();}

       // set console
       String value = logProps.getProperty("verbose");
       // A value other than on or off leaves the current console setting unchanged.
       if (value.equalsIgnoreCase("on"))  {
           m_consEnabled = true;
       } else if (value.equalsIgnoreCase("off")) {
           m_consEnabled = false;
       } 
       
       // set log
       value = logProps.getProperty("log");
       if (value.equalsIgnoreCase("on"))  {
           m_logEnabled = true;
       } else if (value.equalsIgnoreCase("off")) {
           m_logEnabled = false;
       }

       // set log file name
       value = logProps.getProperty("logfile");
       if (value != null)  {
           m_logFile = value;            
       } 
       
       // set log level
       value = logProps.getProperty("loglvl");
       // Only the four CLI level names are accepted; anything else keeps the previous m_logLvl.
       if (levelStrValid(value))  {
           m_logLvl = value;            
       }

    }


    private static Level strToLevel(String levelStr) {
        try {
            // strToLevelStr throws for unknown names, so for example "trace" becomes OFF and
            // silences every handler.
            return Level.parse(strToLevelStr(levelStr));
        } catch (IllegalArgumentException e) {
            return Level.OFF;
        }
    }
    
	private static String strToLevelStr(String logLvl) {
		// Matching ignores case, so "Debug" gives "FINE".
		if (logLvl.equalsIgnoreCase(LEVEL_ERROR)) {
			return Level.SEVERE.getName();
		} else if (logLvl.equalsIgnoreCase(LEVEL_WARN)) {
			return Level.WARNING.getName();
		} else if (logLvl.equalsIgnoreCase(LEVEL_INFO)) {
			return Level.INFO.getName();
		} else if (logLvl.equalsIgnoreCase(LEVEL_DEBUG)) {
			return Level.FINE.getName();
		}
		throw new IllegalArgumentException();

    }
    
	/**
	 * Takes a java.util.logging level name; FINER, FINEST, CONFIG, ALL and OFF all give "invalid".
	 */
	protected static String levelStrToStr(String logLvlStr) {
		if (logLvlStr.equalsIgnoreCase(Level.SEVERE.getName())) {
			return LEVEL_ERROR;
		} else if (logLvlStr.equalsIgnoreCase(Level.WARNING.getName())) {
			return LEVEL_WARN;
		} else if (logLvlStr.equalsIgnoreCase(Level.INFO.getName())) {
			return LEVEL_INFO;
		} else if (logLvlStr.equalsIgnoreCase(Level.FINE.getName())) {
			return LEVEL_DEBUG;
		}
		return LEVEL_INVALID;
    }  
    
    private static boolean levelStrValid(String logLvlStr) {

		return ( logLvlStr.equalsIgnoreCase(LEVEL_ERROR) ||
				logLvlStr.equalsIgnoreCase(LEVEL_WARN) ||
				logLvlStr.equalsIgnoreCase(LEVEL_INFO) ||
		        logLvlStr.equalsIgnoreCase(LEVEL_DEBUG)       
		);
    }
    
    
    

    /**
     * Sets the level of the underlying Java root logger; an unknown level turns logging off.
     * 
     * @param logLvlStr
     */
    public static void setLogLevel(String logLvlStr) {
           final Level level = strToLevel(logLvlStr);
           m_rootLogger.setLevel(level);
    }

    private static Level getInheritedLogLevel(Logger logger) {
        Logger l = logger;
        // Returns the given logger's own level, or null when none is set; initLogger always sets
        // one via setLogLevel.
        while ((l!=null)&&(l.getLevel()!=null)){
            if (l.getLevel()!=null) {
                return l.getLevel();
            } else {
                l = l.getParent();
            }
        }
        return null;
    }
    
    /**
     * set up logger when it is used for the first time according to logger configuration 
     */
    private static void initLogger() {
        
        // logger has been initialized, return.
        if (m_loggerInitialized) {
            return;
        }
        
        m_loggerInitialized = true;

        // Without this, records would also go to the handlers of parent loggers, such as the
        // default root console handler, and appear twice.
        m_rootLogger.setUseParentHandlers(false);
        // set root level 
        setLogLevel(m_logLvl);
        
        // set formatter and handler for console output        
        m_consHandler = new ConsoleHandler();
        // The handler must exist before enableConsole or disableConsole, which return early while
        // it is null.
        m_consHandler.setFormatter(new EssCliLogFormatter(EssCliLogFormatter.PATTERN_CONSOLE));
        m_rootLogger.addHandler(m_consHandler);
        // enable or disable console based on configuration 
        if (m_consEnabled) {
           enableConsole();
        } else {
           disableConsole();            
        }
        
        // get role log limit
        int limit = 1024*1024;
        // The file rotates at 1 MiB across two generations, so at most about 2 MiB of log is kept.
        int count = 2;

        //try create a path to store rolling log file
        int iEnd = m_logFile.lastIndexOf('/');
        boolean outputFile = true;
        if(iEnd != 0 && iEnd != -1){
            outputFile = false;
            File path = new File((m_logFile.substring(0, iEnd)));
            if(path.exists()){ 
                if(path.isFile()){
                    outputFile = false;
                }else{
                    outputFile = true;
                }
            }else{
                if(!path.mkdirs()){
                    outputFile = false;
                }else{
                    outputFile = true;
                }
            }
            
            // Returning here leaves m_fileHandler null, so file logging stays off and enableLogger
            // and disableLogger do nothing.
            if(!outputFile){
                if(m_errorManager != null)
                    m_errorManager.error(null, null, ErrorManager.OPEN_FAILURE);
                return;
            }
        }
        
        // set formatter and handler for file logging
        try {           
           
            // The final argument makes the handler append to existing files instead of truncating
            // them.
            m_fileHandler = new FileHandler(m_logFile, limit, count, true); // append file
        } catch (java.io.IOException e1) {
            if(m_errorManager != null)
                m_errorManager.error(null, e1, ErrorManager.OPEN_FAILURE);
            return;
        }
        m_fileHandler.setFormatter(new EssCliLogFormatter(EssCliLogFormatter.PATTERN_FILE));
        if(m_errorManager != null)
            m_fileHandler.setErrorManager(m_errorManager);
        m_rootLogger.addHandler(m_fileHandler);
            
        if (m_logEnabled) {
            // The handler's level is set after it is attached, so it records at the default
            // handler level until this call.
            enableLogger();
        } else {
            disableLogger();
        }       
        
    }
    
    public static void setErrorManager(ErrorManager errorManager) {
        // This must be set before the first getLogger call to receive directory or file-open
        // failures from initLogger.
        m_errorManager = errorManager;
    }

    public Logger getRawLogger() {
        // Gives callers direct access to the shared logger, for example to add handlers or change
        // levels outside this class.
        return m_rootLogger;
    }

}
