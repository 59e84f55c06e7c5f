package com.ibm.storage.csm.gui.log;

import com.ibm.log.StreamHandler;
import com.ibm.storage.csm.gui.util.ConfigurationManager;

import java.io.Serializable;

/**
 * SharedLogger is used to hide any specific implementation details of the
 * Logger implementation being used. 
 */
public class SharedLogger extends Logger implements Serializable
{
	/**
	 * Each call wraps the group's base logger. Its logger, handler and filter fields are taken
	 * from that instance, so all wrappers of a group write through them.
	 */
	public SharedLogger( Logger loggerInstance, Class classInstance )
    {
        super();
        
        // Store the owing class
        owner = classInstance;
        
        // Simple class name to be used in place of "name".
        name = getClassName(owner);
        
        // Share the logger from the passed in instance.
        logger = loggerInstance.logger;
        handler = loggerInstance.handler;
        filter = loggerInstance.filter;
    } 
    
    protected Class getOwner()
    {
        return owner;
    }

    
    /**
     * Returns null because the handler comes from the base logger, not from configuration.
     */
    public StreamHandler setupHandler(ConfigurationManager manager)
    {
        return null;
    }
    
    
    private String getClassName(Class classToName)
    {
        String className = classToName.getName();
        
        // For example, "com.ibm.storage.csm.gui.log.LoggerTest$AnotherTest" gives
        // "LoggerTest$AnotherTest". A name with no dot is kept whole.
        int dotIndex = className.lastIndexOf(".");
        
        if (dotIndex>=0)
            className = className.substring(dotIndex+1);
        
        return className;
        
    }
    
}
