package com.ibm.storage.csm.gui.log;

import com.ibm.storage.csm.gui.util.ConfigurationManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * The LoggerFactory is responsible for managing the caching of Loggers for the application.<br>
 * Use this class to obtain the Logger object.
 */
public class LoggerFactory 
{
    public static final String LOG_CONFIG_FILE_PROPERTY = "com.ibm.csm.gui.log.LogConfig";
    public static final String DEFAULT_LOG_CONFIG_FILE  = "logging";
    
    /** This is the default Logger class that will be used if no class is defined for a particular logger */
    private static final String DEFAULT_LOGGER                 = "com.ibm.storage.csm.gui.log.ConsoleLogger";
    /** Extension used for a property stating the output file */
    private static final String LOGGER_FILENAME_EXTENSION      = ".file";
    /** Extension used for a property stating the max file size */
    private static final String LOGGER_MAXSIZE_EXTENSION       = ".maxsize";
    /** Extension used to state the log level for a logger */
    private static final String LOGGER_LEVEL_EXTENSION        = ".level";
    
    private static final String APPLICATION_DIR             = "${app.dir}";
    private static final String APPLICATION_DIR_DEFAULT     = System.getProperty("user.home");
    
    /** Table to store the references to a particular logger */
    private static Hashtable loggerTable    = new Hashtable();
    
    /** The configuration objects used to obtain settings */
    private static ConfigurationManager config = null;
    
    /** This properties table will store the declarations */
    private static Properties variableDeclarations = new Properties();
    
    /** 
     * Instance created when the class is loaded, so the constructor
     * sets up the shared configuration.
     * */
    private static LoggerFactory selfReference = new LoggerFactory();
    
    /**
     * Private constructor to keep others from constructing this object.
     * Yes, this is a factory it contains a singleton configuration object.
     */
    private LoggerFactory()
    {
        // Make sure we have this one so we can cach it and use it internally
        variableDeclarations.put(APPLICATION_DIR, APPLICATION_DIR_DEFAULT);
        
        // Load the logging properties file
        try
        {
            // This runs from the static initializer, after config's "= null" initializer has
            // already run. The selfReference declaration must stay below config, loggerTable and
            // variableDeclarations, or their own initializers would run later and overwrite what
            // this constructor sets.
            config = new ConfigurationManager(DEFAULT_LOG_CONFIG_FILE);
        }
        catch(Exception e)
        {
            // If we hit any errors with the log properties file, use default settings
            System.err.println("Unable to load properties file: " + e.getMessage());
            // Falls back to an empty configuration, so every group then gets DEFAULT_LOGGER and
            // default settings.
            config = new ConfigurationManager();
        }
        
    }
    
    /**
     * Allows any "user defined" variables (such as ${app.dir}) to be
     * set so they can be used in the properties file.
     * @param key The key that will be used (ex: "${app.dir}")
     * @param value The values used to replace the key.
     */
    public static void setVariable(String key, String value)
    {
        // Values set here apply only to strings expanded afterwards. A key set twice keeps the
        // last value.
        variableDeclarations.put(key, value);
    }

    
    /**
     * Returns the correct Logger for the specified class and group.
     * This is the request path
     * for retrieving the actual Logger file.
     * 
     * @param group Group to search for the Logger under. 
     * @param loggerClass Classname that is to be logged under.  The 
     * method will execute to obtain the package and classname.
     * @return The Logger object that matches the settings
     */
    public synchronized static Logger getLogger(String group, Class loggerClass)
    {
        // The class lock makes the lookup-then-create in getBaseLogger and createBaseLogger
        // atomic. Each group's base logger is therefore built and cached only once.
        Logger baseLogger = getBaseLogger(group);

        
        // A new SharedLogger will be created, and the variables of the base logger will
        // be shared.
        return new SharedLogger(baseLogger, loggerClass);
    }

    /**
     * getBaseLogger will return a Logger based on the group name.
     * This is the point of the final retrieval, it does the work.
     * @param group Group of Logger to return
     * @return The Logger skeleton for the classname
     */
    private static Logger getBaseLogger(String group)
    {
        // Retrieve the Logger for the class from the hashtable
        // of loggers we have stored in memory.
        Logger rc = (Logger)loggerTable.get(group);
        
        // If the logger was not found in the definitions previously loaded,
        // then it will be necessary to load up the logger setting.
        if (rc == null )
        {
            // createBaseLogger also stores the result in loggerTable, so the next call for this
            // group finds it.
            rc = createBaseLogger(group);
        }
        
        // We were able to find (if everything worked) the Logger to be used
        return rc;
    }
    
    /**
     * Creates the logger based on the specified parameters
     * @param group Group to be logged
     * @return The logger in that group
     */
    private static Logger createBaseLogger(String group)
    {
        Logger rc = null;
        
        // Look up the logger class name configured for the group.
        // If it is not found, use the default value.
        String loggerClassName = config.getPropertyValue(group, DEFAULT_LOGGER); 
        Object loggerObj = null;
        Class loggerClass;
        
        // Try to load the class by the classname.
        try
        {
            // The class name comes from the property named exactly after the group, for example
            // "ServletLogger=some.Class".
            loggerClass = Class.forName(loggerClassName);
        } 
        catch (ClassNotFoundException e)
        {
            // An unknown class name falls back to ConsoleLogger instead of failing.
            loggerClass = ConsoleLogger.class;
            // Print an error message in the event the logger to load cannot be found
            System.err.println("Unable to load logger type: " + 
                    loggerClassName +  
                    ".  Using default instead." );
        }

        // At this point, we should be able to create the object correctly and create a new logger.
        try
        {
            // Any configured logger class must have a public (String, String) constructor.
            Constructor loggerConstructor = loggerClass.getConstructor(new Class[] {String.class, String.class});
            // The String[] is passed as the Object[] argument list, so this calls new X(group,
            // "CGMessages").
            rc = (Logger)loggerConstructor.newInstance(new String[] {group, "CGMessages" } );
        }
        catch(InstantiationException e)
        {
            error("Unable to create logger of type " + loggerClassName + ", " +
                            "the logger is not an instantiatable type.  Using " +
                            ConsoleLogger.class.getName() + " as the logger instead.");
        }
        catch (IllegalAccessException e)
        {
            error("Unable to create logger of type " + loggerClassName + ". " +
                    "Using " + ConsoleLogger.class.getName() + " as the logger instead.");
        }
        catch (NoSuchMethodException e)
        {
            error("Unable to create logger of type " + loggerClassName + ". " +
                            "The Constructor(String, String) was not defined. Using " +
                            ConsoleLogger.class.getName() + " as the logger instead.");
        }
        catch (InvocationTargetException e)
        {
            error("Unable to create logger of type " + loggerClassName + ". " +
                    "An error was thrown by the constructor of " + loggerClassName + ". " +
                    "Using " + ConsoleLogger.class.getName() + " as the logger instead.");
        }
        finally 
        {
        	// Each caught failure leaves rc null. This makes sure rc is non-null before
        	// initializeLogger and caching.
        	if ( rc == null )
        	{
        		rc = new ConsoleLogger( group, "CGMessages");
        	}
        }
        
        // Runs once per group, before caching. SharedLoggers created later copy fields from this
        // already-initialized instance.
        rc.initializeLogger(config);

        // Store the newly created logger in the loggerTable
        loggerTable.put(group, rc);
        
        // Return the newly created logger
        return rc;
    }
    
    /**
     * Returns the name of the file the logger should output
     * to.
     * @param group Logging group
     * @return The name of the environment logging file parsed with any variables
     */
    private static String getLogOutputFileName(String group)
    {
        // For group "ServletLogger", this reads the property "ServletLogger.file". If it is
        // absent, the result is "".
        String propertyName = group + LOGGER_FILENAME_EXTENSION; 
        String rc = config.getPropertyValue(propertyName, "");
        // For example, "${app.dir}/gui.log" becomes the user's home directory followed by
        // "/gui.log", unless setVariable changed "${app.dir}".
        rc = getExpandedString(rc);
        
        return rc;
    }

    /**
     * Each of the values in the hashtable that are defined in the 
     * variableDeclarations object will be replaced by the specified
     * value.
     * @param inputString String to parse out if applicable
     * @return A string replaced with any variables/placeholders
     */
    private static String getExpandedString(String inputString)
    {
        // A null input yields an empty string, never null.
        if (null==inputString) return new String();
        
        // This is the working string that will be manipulated as needed
        StringBuffer workString = new StringBuffer(inputString);
        
        // Enumerate through the variables that have been set up in the variableDeclarations, 
        // replacing the current variables.
        for ( Enumeration keys = variableDeclarations.propertyNames(); keys.hasMoreElements();)
        {
            // Retrieve the variable name.
            String currKey = (String)keys.nextElement();

            // Check to see if the key is in the working string.  If so, replace it
            int location = workString.indexOf(currKey);

            // The key exists in the working string, replace its first occurrence
            // with the corresponding value.
            if (location>=0)
            {
                String replaceString = variableDeclarations.getProperty(currKey);

                // Only the first occurrence of each key is replaced: "${app.dir}/a/${app.dir}"
                // keeps its second "${app.dir}". Keys are visited in Properties enumeration order,
                // which is unspecified. As a result, a value that itself contains another key may
                // or may not be expanded.
                workString.replace(location, location+currKey.length(), replaceString);
            }
        }
        
        // Return the expanded string.
        return workString.toString();
    }
    
    /** 
     * Used to print a message to stderr rather than stdout.
     * @param msg Message to be printed
     */
    private static void error(String msg)
    {
        System.err.println("LoggerFactory: " + msg);
    }

}
