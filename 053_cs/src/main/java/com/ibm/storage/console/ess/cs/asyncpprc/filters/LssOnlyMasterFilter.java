/*
 * Narrows a collection of LSS resources to the single one whose ID equals the master LSS ID held
 * by OnlyMasterFilter. The result holds at most one NILSS, and a null or empty input, or no match,
 * yields an empty list.
 */
package com.ibm.storage.console.ess.cs.asyncpprc.filters;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class LssOnlyMasterFilter extends OnlyMasterFilter 
{
    private EssDomainManager essDomainManager;
    private NILSSID masterLss;
    
    public LssOnlyMasterFilter( NILSSID masterLssId, EssDomainManager domainManager){
        super( masterLssId, domainManager );
    }
    
    /**
     * @return Vector<NILSS>
     */
    public List filterResources( Collection resources ) throws ConsoleException
    {
    	String methodName = "filterResources ( Collection )";
        LogUtilities.logEntry( this, methodName, "" );
        
        List sortedResources = new Vector(1);
        
        // Every element must be an NILSS or the cast throws ClassCastException; the scan stops at
        // the first match, so with IDs A, M, M and master M only the first M is kept.
        if ( resources != null && resources.size() != 0 ){
        	Iterator resIter = resources.iterator();
        	while ( resIter.hasNext() ){
        		NILSS cLss = ( NILSS )resIter.next();
        		if ( getMasterLss().equals( cLss.getID() ) ){
        			sortedResources.add( cLss );
        			break;
        		}
        	}
        	
        	LogUtilities.logExit( this, methodName, "" );
        	
        	return sortedResources;
        }
        
        return sortedResources;
    }
}
