/*
 * Filter that keeps every resource: filterResources hands back the very collection it receives,
 * cast to a List, so the caller gets the same object rather than a copy. A domain manager and a
 * session ID are set by the constructor and exposed through plain getters and setters.
 */
package com.ibm.storage.console.ess.cs.asyncpprc.filters;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NISessionID;

import java.util.Collection;
import java.util.List;
import java.util.Vector;

public class AvailableVolumesFilter implements AsyncPprcResourceFilter
{
    private EssDomainManager essDomainManager;
    private NISessionID      sessionId;
    
    public AvailableVolumesFilter( EssDomainManager manager, NISessionID sessionID ) 
    {
        setEssDomainManager( manager );
        setSessionId( sessionID );
    }
    
    public void setEssDomainManager( EssDomainManager essDomainManager ) {
        this.essDomainManager = essDomainManager;
    }

    public EssDomainManager getEssDomainManager() {
        return essDomainManager;
    }
    
    /**
     * Returns a fixed 0; this method is not declared by AsyncPprcResourceFilter.
     */
    public int getResTypeFiltered(){
        return 0;
    }

    /**
     * @param sessionId the sessionId to set
     */
    public void setSessionId( NISessionID sessionId ) {
        this.sessionId = sessionId;
    }

    /**
     * @return the sessionId
     */
    public NISessionID getSessionId() {
        return sessionId;
    }
    
    public List filterResources( Collection resourceColl ) throws ConsoleException
    {
    	String methodName = "filterResources( Collection )";
        LogUtilities.logEntry( this, methodName, null );
        List validVolumes = new Vector();
        
        // The argument must be a List or this cast throws ClassCastException; no element is
        // dropped, so an input of three volumes comes back as those same three.
        validVolumes = ( List )resourceColl;
        
        LogUtilities.logExit( this, methodName, null );
        return validVolumes;
    }
}
