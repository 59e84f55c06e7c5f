/*
 * Narrows a collection of EssDomain objects to the one domain holding the master LSS's storage
 * image. The domain manager is asked for the domain of that image, and that domain's ID is matched
 * against each candidate's ID. The result holds at most one domain.
 */
package com.ibm.storage.console.ess.cs.asyncpprc.filters;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NILSSID;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SCOnlyMasterFilter extends OnlyMasterFilter 
{
    public SCOnlyMasterFilter( NILSSID masterLssId, EssDomainManager domainManager){
        super( masterLssId, domainManager );
    }
    
    public List filterResources( Collection resources ) throws ConsoleException
    {
    	String methodName = "filterResources ( Collection )";
        LogUtilities.logEntry( this, methodName, "" );
        
        List sortedResources = new Vector(1);
        
        EssDomain domain = getEssDomainManager().getDomain( getMasterLss().getESS() );
        // If the manager knows no domain for the image, the result stays empty and only a log
        // message is written; no exception is raised.
        if ( domain != null ){
            EssDomainID domainId = domain.getId();
            if ( resources != null && resources.size() != 0 ){
            	Iterator resIter = resources.iterator();
            	while ( resIter.hasNext() ){
            		// Each element must be an EssDomain; the loop stops at the first ID match, so
            		// a duplicate later in the collection is not added.
            		EssDomain cDomain = ( EssDomain )resIter.next();
            		if ( domainId.equals( cDomain.getId() ) ){
            		    sortedResources.add( cDomain );
            			break;
            		}
            	}
            }
        }
        else
        {
            LogUtilities.log( this, "filterResources(Collection)", "The domain you are trying to access is not in your domain manager. Please add the domain corresponding to SFI: " + getMasterLss().getESS() );
        }
        
        LogUtilities.logExit( this, methodName, "" );
        
        return sortedResources;
    }
}
