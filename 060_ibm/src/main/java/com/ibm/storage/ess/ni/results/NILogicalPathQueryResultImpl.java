/*
 * Holds the logical PPRC paths returned by a path query, together with the success flag and error
 * code passed to the superclass. The paths live in the inherited list field, which each
 * constructor sets to a Vector, either one passed in or a new empty one. addPath appends to that
 * Vector, and getLogicalPPRCPaths hands back the same one. toString prints the superclass text
 * followed by each path with its index.
 */
package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NILogicalPPRCPath;
import com.ibm.storage.ess.ni.application.results.NILogicalPathQueryResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;
import java.util.Vector;

public class NILogicalPathQueryResultImpl extends NICSQueryResultImpl implements NILogicalPathQueryResult, Serializable
{
    private static final Logger logger = NILoggerFactory.getLogger(NILogicalPathQueryResultImpl.class);
    
    private static final long serialVersionUID = 1L;

    public NILogicalPathQueryResultImpl()
    {
        // Defaults to an unsuccessful result with code 0xFF and no paths.
        this(false, 0xFF);
    }

    public NILogicalPathQueryResultImpl(boolean success, int errorcode)
    {
        this(new Vector(), success, errorcode);
    }

    public NILogicalPathQueryResultImpl(Vector logicalPPRCPaths, boolean success, int errorcode)
    {
        super(success, errorcode);
        list = logicalPPRCPaths;
    }

    public Vector getLogicalPPRCPaths()
    {
        // The cast holds because the constructors only assign a Vector to list; the caller
        // receives the live Vector, so changes made to it show up in this result.
        return (Vector) list;
    }

    public void addPath(NILogicalPPRCPath path)
    {
        list.add(path);
    }

    public String toString()
    {
        NILogicalPPRCPath path = null;
 
        try
        {
            StringBuffer logicalPath = new StringBuffer();
        
            logicalPath.append("Logical Path Query Result: \n");
            logicalPath.append(super.toString() + "\n");
        
            final Vector logicalPaths = this.getLogicalPPRCPaths();
        
            for (int i = 0; i < logicalPaths.size(); i++)
            {
                path = (NILogicalPPRCPath) logicalPaths.elementAt(i);
                // Each path is rendered through its own toString, tagged with its position in the
                // Vector.
                logicalPath.append("Path[" + i + "]: " + path);
            }
            return logicalPath.toString();
        }
        catch (Exception e)
        {
            logger.throwable(e);
            return "ERROR";
        }
    }

}
