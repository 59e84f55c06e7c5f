/*
 * Narrows a collection of storage images to the one holding the master LSS, comparing the LSS's
 * image ID with each candidate's ID. A null or empty input, or no match, gives an empty list;
 * otherwise the list holds only the first matching NIESS.
 */
package com.ibm.storage.console.ess.cs.asyncpprc.filters;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SIOnlyMasterFilter extends OnlyMasterFilter 
{
    private EssDomainManager essDomainManager;
    private NILSSID masterLss;
    
    public SIOnlyMasterFilter( NILSSID masterLssId, EssDomainManager domainManager){
        super( masterLssId, domainManager );
    }
    
    /**
     * @return Vector<NIESS>
     */
    public List filterResources( Collection resources ) throws ConsoleException
    {
    	String methodName = "filterResources ( Collection )";
        LogUtilities.logEntry( this, methodName, "" );
        
        List sortedResources = new Vector(1);
        
        // Read before the null check, so the master LSS must be set even for an empty input.
        NIESSID essId = getMasterLss().getESS();
        
        if ( resources != null && resources.size() != 0 ){
        	Iterator resIter = resources.iterator();
        	while ( resIter.hasNext() ){
        		// Elements must be NIESS or the cast throws ClassCastException.
        		NIESS cEss = ( NIESS )resIter.next();
        		if ( essId.equals( cEss.getID() ) ){
        			sortedResources.add( cEss );
        			break;
        		}
        	}
        }
        
        LogUtilities.logExit( this, methodName, "" );
        
        return sortedResources;
    }
}
