/*
 * Works out which kind of agent this process runs as and answers questions about it. At class load
 * it reads a properties file named by a system property, either from the file system or from the
 * classpath. If the system property is unset, the agent is an NI client instead. The loaded agent
 * type is then turned into a set of cached boolean facts, which the is* accessors return. If
 * loading fails, getAgentType retries the load on each call, but the facts keep their false
 * defaults.
 */
package com.ibm.storage.ess.ni.agent;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class NIAgentProperties {
    private static final Logger logger = NILoggerFactory.getLogger(NIAgentProperties.class);
    
    private static boolean is1750 = false;
    private static boolean is2107 = false;
    private static boolean isHMC = false;
    private static boolean is1750HMC = false;
    private static boolean is1750CEC = false;
    private static boolean is2107HMC = false;
    private static boolean is2107CEC = false;
    
    public static final String FILE_NAME = "com.ibm.storage.ess.ni.agent.properties";

    private static Properties properties = new Properties();
    private static boolean propertiesLoaded = false;
    
    private static final String TYPE = "agentType";
    
    static {
    	try {
    	    // Exceptions are caught and logged so that a failed load never stops the class from
    	    // loading; getAgentType can still load lazily later.
    	    loadProperties();
    	} catch (Exception e) {
    		logger.throwable(e);
    	}
    }
    
    public static final int getAgentType() {
    	// propertiesLoaded stays false after an IOException, so every call retries the load until
    	// one succeeds.
    	if (!propertiesLoaded){
    		loadProperties();
    	}
    	try {
    		// A missing agentType key parses the UNKNOWN default (0). A non-numeric value such as
    		// "abc" also ends up as UNKNOWN.
    		return Integer.parseInt(properties.getProperty(TYPE, Integer.toString(AGENT_TYPE.UNKNOWN)));
    	}
    	catch (NumberFormatException e) {
    		return AGENT_TYPE.UNKNOWN;
    	}
    }
    
    private static synchronized void loadProperties(){
        InputStream propertyStream = null;
    	try {
    		String fileName = null;
    		
			fileName = System.getProperty(FILE_NAME);
    		
    		// No -D specified: this is an NI client
    		if (fileName == null){
    			// Only the in-memory property is set here; no file is read.
    			properties.setProperty(TYPE, Integer.toString(AGENT_TYPE.NI_CLIENT));
    		} else {
                File propertyFile = new File(fileName);
                // An existing path on disk wins. Otherwise the name is looked up as a classpath
                // resource relative to this class.
                if(propertyFile.exists()) {
                    propertyStream = new FileInputStream( propertyFile );
                } else {
                    propertyStream = NIAgentProperties.class.getResourceAsStream( fileName );
                }
	            // getResourceAsStream returns null for an absent resource, so this turns "not
	            // found on disk or classpath" into the IOException that is logged below.
	            if (propertyStream == null) throw new IOException("Property file not found: " + fileName);
	            properties.load( propertyStream );
    		}
    		// This must be set before setupFacts runs, because setupFacts calls getAgentType,
    		// which would otherwise call loadProperties again.
    		propertiesLoaded = true;
    		setupFacts();
    	}
    	catch(IOException e){
    		logger.throwable(e);
    	}
		finally {
            if( propertyStream != null ) {
                try { propertyStream.close(); } catch( IOException ioe ) { }
            }
		}
    }
    
    private static void setupFacts(){
        // For example, agent type 1 (ONLINE_1750_SSMC) sets is1750, isHMC and is1750HMC to true
        // and leaves the 2107 and CEC flags false.
        is1750 = (getAgentType() == AGENT_TYPE.ONLINE_1750_CEC ? true : (getAgentType() == AGENT_TYPE.ONLINE_1750_SSMC ? true : false)) ;
        is2107 = (getAgentType() == AGENT_TYPE.ONLINE_2107_CEC ? true : (getAgentType() == AGENT_TYPE.ONLINE_2107_MC ? true : false));
        isHMC = (getAgentType() == AGENT_TYPE.ONLINE_1750_SSMC ? true : (getAgentType() == AGENT_TYPE.ONLINE_2107_MC ? true : false));
        is1750HMC = (getAgentType() == AGENT_TYPE.ONLINE_1750_SSMC ? true : false);
        is1750CEC = (getAgentType() == AGENT_TYPE.ONLINE_1750_CEC ? true : false);
        is2107HMC = (getAgentType() == AGENT_TYPE.ONLINE_2107_MC ? true : false);
        is2107CEC = (getAgentType() == AGENT_TYPE.ONLINE_2107_CEC ? true : false);
    }
    
    public static boolean is1750(){
        return is1750;
    }
    
    public static boolean is2107(){
        return is2107;
    }
    
    public static boolean isMC(){
        return isHMC;
    }
    
    public static boolean is1750MC(){
        return is1750HMC;
    }
    
    public static boolean is1750CEC(){
        return is1750CEC;
    }
    
    public static boolean is2107MC(){
        return is2107HMC;
    }
    
    public static boolean is2107CEC(){
        return is2107CEC;
    }

    /**
     * Prints the agent type resolved from the current system property, which is handy for checking
     * a -D setting.
     */
    public static void main(String[] args){
		System.out.println(getAgentType());
	}
    
    public interface AGENT_TYPE {
		final static int UNKNOWN = 0;
		final static int ONLINE_1750_CEC = 4;
		final static int ONLINE_1750_SSMC = 1;
		final static int ONLINE_2107_CEC = 2;
		final static int ONLINE_2107_MC = 3;
		final static int OFFLINE_WORKSTATION = 10;
		final static int NI_CLIENT = 12;
		
	}
    
}
