/*
 * Narrows a collection of storage facilities to those holding the storage images in the
 * master-subordinate list. Each image ID is mapped to its facility ID directly, without the domain
 * manager, and the first candidate with that ID is added, so results follow list order.
 */
package com.ibm.storage.console.ess.cs.asyncpprc.filters;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SFOnlyMasterSubordFilter extends OnlyMasterSubordFilter 
{
    public SFOnlyMasterSubordFilter( EssDomainManager domainManager, List masterSubordList ){
        super( domainManager, masterSubordList );
    }
    
    public List filterResources( Collection resources ) throws ConsoleException
    {
    	String methodName = "filterResources ( Collection )";
        LogUtilities.logEntry( this, methodName, "" );
        
        List filteredSC = new Vector( getMasterSubordList().size() );
        
        Iterator masterSubordListIter = getMasterSubordList().iterator();
        while ( masterSubordListIter.hasNext() ){
            NIESSID image = ( NIESSID )masterSubordListIter.next();
            // Two images on the same facility give two entries: a list of image1 and image2, both
            // on facility F, yields F and F.
            NIStorageFacilityID sfId = image.getStorageFacility();
            // resources is rescanned for every image and is not checked for null here.
            Iterator sfIter = resources.iterator();
            while ( sfIter.hasNext() ){
                NIStorageFacility sf = ( NIStorageFacility )sfIter.next();
                if ( sf.getID().equals( sfId ) ){
                    filteredSC.add( sf );
                    break;
                }
            }
        }      
        
        LogUtilities.logExit( this, methodName, "" );
                      
        return filteredSC;
    }
}
