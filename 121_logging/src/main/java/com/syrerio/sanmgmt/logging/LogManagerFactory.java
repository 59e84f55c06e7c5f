/*
 * Builds one shared LogManager from a Config data store and hands out message and trace loggers
 * configured through that Config. Every public static accessor, and getLogConfig, creates the
 * single factory instance on first use. Its constructor reads a debug system property, creates the
 * Config and LogWrapper, and calls init. init obtains the manager, sets up the toolkit's own two
 * loggers and gives them to the wrapper. All state is static, and for environment type 2 the
 * constructor also builds a class loader over language-pack jars that getBundle then uses.
 */
package com.syrerio.sanmgmt.logging;

import com.ibm.log.mgr.LogManager;
import com.ibm.log.mgr.PropertyFileDataStore;
import com.ibm.log.util.LogUtil;
import com.syrerio.sanmgmt.Environment;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class LogManagerFactory {

    private static LogManager lm = null;
    private static LogManagerFactory lmf = null;
    private static com.syrerio.sanmgmt.logging.Config logConfig = null;
    final static String MSG_FILE = "com.ibm.log.samples.Msgs";
    final static String MESSAGE_NAME = "san.LoggingToolkitLogger";
    final static String TRACE_NAME = "san.LoggingToolkitTraceLogger";
    final static String BUNDLENAME = "com.syrerio.sanmgmt.logging.resources.LogManagerFactory";
    final static String className = "LogManagerFactory";
    private static LogWrapper log = null;
    static ILogger traceLogger = null;
    static ILogger msgLogger = null;
    private static Locale locale = null;
    private static ClassLoader msgClassLoader = null;
    
    private static boolean initialized = false;
    private static boolean debug = false;
    
    /**
     * Constructor
     *
     */
    public LogManagerFactory(){
    	
    	// Debug is on only when the property equals "true", ignoring case; an absent property
    	// means false.
    	String debugS = System.getProperty("tsnm.logDebug", "false");
    	debug = debugS.equalsIgnoreCase("true");
    	
    	
    	// Both must exist before init, which reads the data store and logger setup from logConfig
    	// and writes its own trace through log.
    	logConfig = new Config();
    	log = new LogWrapper();

    	init(logConfig.getDataStore());

    	
    	if (Environment.getEnv().environmentType() == 2) {
    		// The agent's language packs are stored outside its core jar files, so messages
    		// are loaded through a class loader that also includes the language pack jars.
    		URL[] lpUrl = getAgentLangPackJars();
    		// getAgentLangPackJars returns an empty array rather than null when it finds nothing,
    		// so this loader may carry no extra URLs.
    		if (lpUrl != null) {
    	    	msgClassLoader = new URLClassLoader(lpUrl, this.getClass().getClassLoader());
    	    	// The loader is also passed to LogUtil as its default resource class loader,
    	    	// besides being kept for getBundle.
    	    	LogUtil.setDefaultResourceClassLoader(msgClassLoader);
    		}
    	} else {
    		msgClassLoader = this.getClass().getClassLoader();
    	}    
    }
    
    /**
     * The first call constructs the factory, whose init sets lm; later calls return that same
     * manager.
     */
    public static LogManager getLogManager(){
    	final String methodName = "getLogManager";
        if (lmf == null)
            lmf = new LogManagerFactory();
        // log is only non-null after construction, so tracing must come after the lazy creation
        // above.
        log.trace_entry(className, methodName);

        log.trace_exit(className, methodName);
        return lm;
    }

    public static LogManagerFactory getLogManagerFactory(){
    	final String methodName = "constructor";
        if (lmf == null)
            lmf = new LogManagerFactory();
        log.trace_entry(className, methodName);

        log.trace_exit(className, methodName);
        return lmf;
    }

    /**
     * A configuration failure is only traced; the lookup still runs, so the caller may get null.
     */
    public static ILogger getMessageLogger(String name){
    	final String methodName = "getMessageLogger";
        boolean success = false;
        if (lmf == null)
            lmf = new LogManagerFactory();
        log.trace_entry(className, methodName);
        if (!logConfig.configNewMsgLogger(name))
            log.trace_text(IRecordType.TYPE_ERROR, className, methodName, "Error calling configNewMsgLogger");
        // The cast assumes the manager builds ILogger instances for this name; any other logger
        // class throws ClassCastException.
        ILogger tempLogger = (ILogger)lm.getLogger(name);
        if (tempLogger == null)
        	log.trace_text(IRecordType.TYPE_ERROR,className,methodName,"Logger cannot be built.  Null returned.",name);
        log.trace_exit(className, methodName);
        return tempLogger;
    }
    
    /**
     * Same flow as getMessageLogger, but configured through configNewTraceLogger.
     */
    public static ILogger getTraceLogger(String name){
    	final String methodName = "getTraceLogger";
        if (lmf == null)
            lmf = new LogManagerFactory();
        log.trace_entry(className, methodName);
        if (!logConfig.configNewTraceLogger(name))
            log.trace_text(IRecordType.TYPE_ERROR, className, methodName, "Error calling configNewTraceLogger");
        ILogger tempLogger = (ILogger)lm.getLogger(name);
        if (tempLogger == null)
        	log.trace_text(IRecordType.TYPE_ERROR,className,methodName,"Logger cannot be built.  Null returned.",name);
        log.trace_exit(className, methodName);
        return tempLogger;
    }


    /**
     * msgClassLoader is set only in the constructor, so a factory must already exist for this
     * lookup to use the intended loader.
     */
    public static ResourceBundle getBundle(String name, Locale locale) {
    	return (ResourceBundle.getBundle(name, locale, msgClassLoader));
    }

    /**
     * The trace logger is configured only if the message logger configuration succeeded, and
     * initialized becomes true only when both loggers come back non-null.
     */
    public void init(PropertyFileDataStore ds) {
    	final String methodName = "init";
    	log.trace_entry(className, methodName);
		lm = LogManager.getManager(ds);
		if (logConfig.configNewMsgLogger(MESSAGE_NAME)){
			if (logConfig.configNewTraceLogger(TRACE_NAME)){
			    traceLogger = (ILogger)lm.getLogger(TRACE_NAME);
				msgLogger = (ILogger)lm.getLogger(MESSAGE_NAME);
				// Message keys for this logger are resolved from the BUNDLENAME resource bundle.
				if (msgLogger != null)
					msgLogger.setMessageFile(BUNDLENAME);
				if (traceLogger != null && msgLogger != null) {
				    log.setLoggers(traceLogger, msgLogger);
					log.trace_text(IRecordType.TYPE_INFO, className, methodName, "Loggers are initialized");
					initialized = true;
				}
			}
		}
		log.trace_exit(className, methodName);
    }

    // Two helper functions for other packages in this toolkit
    
    // for configuring native toolkit
    static Config getLogConfig(){
        // Lazy creation guarantees logConfig has been built before it is returned.
        if (lmf == null)
            lmf = new LogManagerFactory();
        return logConfig;
    }

    // Are we able to construct LogManager, MessageLogger, TraceLogger, etc
    static boolean isInitialized(){
        // Since the factory is built only once, a failed init leaves this false for the rest of
        // the run.
        return initialized;
    }
    
    static boolean debug() {
    	return debug;
    }

    
    /**
     * Helper function to gather the JARs with the language pack messages in them for this
     * specific agent.
     * 
     * @return URL[] containing the Sub-Agent language pack JARs for this agent.
     */
    private URL[] getAgentLangPackJars() {
    	// The empty array is both the fallback result and the typed template for toArray below.
    	URL[] lpJars = new URL[0];
    	try {
    		StringBuffer sb = new StringBuffer();
        	// The lookup path is user.dir/subagents/TPC/Fabric/lib, so it depends on the process's
        	// working directory.
        	sb.append(System.getProperty("user.dir"));
        	sb.append(File.separatorChar);
        	sb.append("subagents");
        	sb.append(File.separatorChar);
    		sb.append("TPC");
        	sb.append(File.separatorChar);
        	sb.append("Fabric");
        	sb.append(File.separatorChar);
        	sb.append("lib");
        	String libDirSb = sb.toString();
        	
    		File libDir = new File(libDirSb);
    		// listFiles yields null when the path is not a readable directory, and then the empty
    		// array is returned.
    		File[] libDirFiles = libDir.listFiles();
    		Vector jars = new Vector();
    		
    		if(libDirFiles != null){
    			for (int i = 0; i < libDirFiles.length; i++) {
        			String tmpFile = libDirFiles[i].getName();
        			
        			// Matches language-pack jars with a two-lowercase-letter language code and an
        			// optional two-uppercase-letter country, for example SANAgentLB_de.jar or
        			// SANCommonLB_pt_BR.jar.
        			if (tmpFile.matches("SANAgentLB_[a-z][a-z].jar") || tmpFile.matches("SANAgentLB_[a-z][a-z]_[A-Z][A-Z].jar") || tmpFile.matches("SANCommonLB_[a-z][a-z].jar") || tmpFile.matches("SANCommonLB_[a-z][a-z]_[A-Z][A-Z].jar")) {
        				StringBuffer sbURL = new StringBuffer();
        				sbURL.append("file:///");
        				sbURL.append(libDirFiles[i].getAbsolutePath());
        				jars.add(new URL(sbURL.toString()));
        			}
        		}
        		// A malformed URL skips this line, so the result is then still the empty array.
        		lpJars = (URL[])(jars.toArray(lpJars));
    		}
    	} catch (MalformedURLException e) {
    		// If we get this exception, we can't do anything about it.
    	}
    		
    	return lpJars;
    }

}
