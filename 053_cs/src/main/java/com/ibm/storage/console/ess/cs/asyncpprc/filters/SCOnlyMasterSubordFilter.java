/*
 * Narrows a collection of EssDomain objects to the domains of the storage images in the
 * master-subordinate list. For each image ID, in list order, the domain manager supplies its
 * domain, and the first candidate with that domain's ID is added. Results therefore follow list
 * order and can repeat when two images share one domain, e.g. images one and three in the same
 * domain give that domain twice.
 */
package com.ibm.storage.console.ess.cs.asyncpprc.filters;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.ess.domain.EssDomainID;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.identifiers.NIESSID;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SCOnlyMasterSubordFilter extends OnlyMasterSubordFilter 
{
    public SCOnlyMasterSubordFilter( EssDomainManager domainManager, List masterSubordList ){
        super( domainManager, masterSubordList );
    }
    
    public List filterResources( Collection resources ) throws ConsoleException
    {
    	String methodName = "filterResources ( Collection )";
        LogUtilities.logEntry( this, methodName, "" );

        // Capacity is the list size, the most entries that one match per image can add.
        List filteredSC = new Vector( getMasterSubordList().size() );
        
        Iterator masterSubordListIter = getMasterSubordList().iterator();
        while ( masterSubordListIter.hasNext() ){
            NIESSID image = ( NIESSID )masterSubordListIter.next();
            EssDomain domain = getEssDomainManager().getDomain( image );
            // An image unknown to the manager is logged and skipped, leaving no placeholder in the
            // result.
            if ( domain != null ){
                EssDomainID domainId = domain.getId();
                
                // resources is rescanned from the start for each image and is not checked for null
                // here.
                Iterator domainsIter = resources.iterator();
                while ( domainsIter.hasNext() ){
                    EssDomain cDomain = ( EssDomain )domainsIter.next();
                    if ( cDomain.getId().equals( domainId ) ){
                        filteredSC.add( cDomain );
                        break;
                    }
                }
            }
            else
                LogUtilities.log( this, "filterResources(Collection)", "The domain you are trying to access is not in your domain manager. Please add the domain corresponding to SFI: " + image );
        }
        
        LogUtilities.logExit( this, methodName, "" );
                      
        return filteredSC;
    }
}
