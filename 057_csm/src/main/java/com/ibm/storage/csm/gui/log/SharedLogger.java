package com.ibm.storage.csm.gui.log;

import com.ibm.log.StreamHandler;
import com.ibm.storage.csm.gui.util.ConfigurationManager;

/**
 * Class which doesn't actually create a log file, but instead writes to
 * the file that is created by another log.  This lets us log messages
 * for a particular class to another class's log file.
 */
public class SharedLogger extends Logger {

//  ---------------------------------------------------------------------------
//  Public Constructor Methods  -----------------------------------------------

    public SharedLogger(Logger copy, Class owner) {
        // Delegates to Logger's no-argument constructor; the shared fields below replace whatever
        // it set up.
        super();
        this.owner = owner;
        // Needs owner assigned first. Example: "com.ibm.storage.csm.system.CacheManager" becomes
        // "CacheManager".
        this.name = getClassName(this.owner);
        // Shares the copy's logger, handler and filter, so output goes to the copy's file under
        // this class's name.
        this.logger = copy.logger;
        this.handler = copy.handler;
        this.filter = copy.filter;
    }

//  ---------------------------------------------------------------------------
//  Protected Access Methods  -------------------------------------------------

    protected Class getOwner() {
        return owner;
    }

//  ---------------------------------------------------------------------------
//  Public Mutator Methods ----------------------------------------------------

    // overrides the function in Logger.java.  Return null b/c we don't
    // want another handler instance.
    public StreamHandler setupHandler(ConfigurationManager cm) {
        return null;
    }

//  ---------------------------------------------------------------------------
//  Private Utility Methods ---------------------------------------------------

    private String getClassName(Class cls) {
        String temp = cls.getName();
        int lastDot = temp.lastIndexOf(".");
        // A class in the default package has no dot and keeps its full name.
        if (lastDot >= 0) {
            temp = temp.substring(lastDot + 1);
        }
        return temp;
    }

}
