package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.application.results.NIIPSecConnQueryResult;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;
import com.ibm.storage.ess.ni.resource.NIResourceImpl;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 *  This object holds the return IPSec connection results, an invalid list or an emtpy list
 */

public class NIIPSecConnQueryResultImpl extends NIResultImpl implements NIIPSecConnQueryResult, Serializable {
    private static final Logger logger = NILoggerFactory.getLogger(NIIPSecConnQueryResultImpl.class);
    private static final long serialVersionUID = 1;

    /**
     * This is the result for a Query command. A null connections means that we
     * do not have any information.
     */
    private List connections = null;

    /**
     * This will return the status of IPSec daemon. If the NI couldn't get the status, it will not indicate that as 
     * error. So it could return the status as false. If the client wants to differentiate between a 'false' and
     * that error that we can get it using {@link #getCode()}. For sucessfull result it will set to 0 and set to unknwon
     * error if it could not get the status.
     */
   
    private boolean ipSecDaemonStarted;

    /**
     * Constructor
     * 
     * @param ipSecDaemonStarted
     * @param connections
     * @param success
     * @param code
     */

    public NIIPSecConnQueryResultImpl(boolean ipSecDaemonStarted, List connections, boolean success, long code) {
        super(success, code);
        this.ipSecDaemonStarted = ipSecDaemonStarted;
        this.connections = connections;
        // Each NIResourceImpl in the list has clearSetMethods() called on it. Any exception in
        // this pass is only logged, so construction never fails here, and elements after the
        // failing one are left untouched.
        try {
            if (connections != null) {
                Iterator resourceList = connections.iterator();
                boolean isResourceImplList = false;
                while (resourceList.hasNext()) {
                    Object individualResource = resourceList.next();
                    // Once one NIResourceImpl has been seen, the flag casts every later element
                    // without the instanceof test. An element of another type then raises
                    // ClassCastException, which the catch below logs.
                    if (isResourceImplList || individualResource instanceof NIResourceImpl) {
                        isResourceImplList = true;
                        ((NIResourceImpl)individualResource).clearSetMethods();
                    }
                }
            }
        } catch (Exception e) {
            logger.throwable(e);
        }
    }

    public String toString() {
        // A list of more than 16 entries is shown as a count and the class of its first element,
        // not element by element.
        if (connections != null && connections.size() > 0x10) {
            Class c = connections.get(0).getClass();
            return super.toString() + "; Resource: " + connections.size() + " instances of " + c.getName();
        } else {
            return super.toString() + "; Resource: " + connections;
        }
    }

    public int getSize() {
        // A null list counts as zero connections, the same as an empty one.
        return connections == null ? 0 : connections.size();
    }

    public List getIPSecConnections() {
        return connections;
    }

    public boolean isIPSecDaemonStarted() {
        return ipSecDaemonStarted;
    }
}
