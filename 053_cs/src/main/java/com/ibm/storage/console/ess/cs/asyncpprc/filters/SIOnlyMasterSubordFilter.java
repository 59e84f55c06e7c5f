/*
 * Narrows a collection of storage images to those whose IDs appear in the master-subordinate list,
 * returned in list order rather than input order. For each listed ID the collection is scanned
 * from the start and the first matching NIESS is added; IDs with no match are skipped.
 */
package com.ibm.storage.console.ess.cs.asyncpprc.filters;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SIOnlyMasterSubordFilter extends OnlyMasterSubordFilter 
{
	public SIOnlyMasterSubordFilter( EssDomainManager domainManager, List masterSubordList ){
		super( domainManager, masterSubordList );
	}
	
	public List filterResources( Collection resources ) throws ConsoleException
	{
		String methodName = "filterResources ( Collection )";
        LogUtilities.logEntry( this, methodName, "" );
        
    	List sortedImages = new Vector( getMasterSubordList().size() );
    	
    	Iterator masterSubordListIter = getMasterSubordList().iterator();
    	while ( masterSubordListIter.hasNext() ){
    		NIESSID image = ( NIESSID )masterSubordListIter.next();
    		Iterator resToBeFilteredIter = resources.iterator();
    		while ( resToBeFilteredIter.hasNext() ){
    			NIESS currentEss = ( NIESS )resToBeFilteredIter.next();
    			// The candidate's ID is cast to NIESSID before the comparison; a list of B then A
    			// against images A and B gives B then A.
    			NIESSID currentEssId = ( NIESSID )currentEss.getID();
    			if ( currentEssId.equals( image ) ){
    				sortedImages.add( currentEss );
    				break;
    			}
    		}
    	}
		
		LogUtilities.logExit( this, methodName, "" );
				
		return sortedImages;
	}
}
