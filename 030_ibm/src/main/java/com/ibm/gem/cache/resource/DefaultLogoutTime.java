/*
 * Holds one logout-time string as a cached resource that is JSON-serializable, printable and
 * cloneable; the value is set through the constructor and only read afterwards, since no setter
 * exists.
 */
package com.ibm.gem.cache.resource;

import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.cache.DSDeepCloneable;
import com.ibm.gem.cache.DSReference;
import com.ibm.gem.cache.DSResource;
import com.ibm.gem.util.log.GemLogUtilities;
import com.ibm.gem.util.log.GemLogger;

public class DefaultLogoutTime extends DSResource implements DSDeepCloneable {
    private static final long serialVersionUID = 1L;
    private static final GemLogger log = GemLogUtilities.getGemLogger();
    private static final String CLASSNAME = DefaultLogoutTime.class.toString();
    
    /**
     * The only constructor always overwrites this initial value, null included.
     */
    @JSONSerializable
    private String logoutTime = "120";
           
    public DefaultLogoutTime(String logoutTime)    {
    	this.logoutTime = logoutTime;

    }
    public String getLogoutTime() {
    	return this.logoutTime;
    }
    
    /**
     * Defines what is printed in toString operation.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("logoutTime=").append(this.logoutTime);
        return sb.toString();        
    }

    @Override
    protected DSReference constructReference() {
        return null;
    }
    
    @Override
    public synchronized Object clone() {
        // super.clone copies fields shallowly, which suffices because the only instance field is
        // an immutable String; on failure the error goes to log.throwUnexpectedError, and null is
        // returned if that call comes back.
        DefaultLogoutTime objectClone = null;
        try {
            objectClone = (DefaultLogoutTime) super.clone();          
        } catch (CloneNotSupportedException cnse) {
            log.throwUnexpectedError(CLASSNAME, "clone()", "Error in cloning DefaultLogoutTime object", cnse);
        }
        return objectClone;
    }
}
