/*
 * Narrows a collection of storage facilities to the one containing the master LSS. The facility ID
 * is taken from the LSS's storage image, and the first candidate with an equal ID is returned in a
 * list of at most one element.
 */
package com.ibm.storage.console.ess.cs.asyncpprc.filters;

import com.ibm.storage.console.ConsoleException;
import com.ibm.storage.console.ess.domain.EssDomainManager;
import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SFOnlyMasterFilter extends OnlyMasterFilter {
    private EssDomainManager essDomainManager;
    private NILSSID masterLss;

    public SFOnlyMasterFilter(NILSSID masterLssId,
            EssDomainManager domainManager) {
        super(masterLssId, domainManager);
    }

    /**
     * @return Vector<NIStorageFacility>
     */
    public List filterResources(Collection resources) throws ConsoleException {
        String methodName = "filterResources ( Collection )";
        LogUtilities.logEntry(this, methodName, "");

        List sortedResources = new Vector(1);

        // Computed before the null check, so the master LSS and its storage image must be set even
        // when resources is empty.
        NIStorageFacilityID sfId = getMasterLss().getESS().getStorageFacility();
        
        if (resources != null && resources.size() != 0) {
            Iterator resIter = resources.iterator();
            while (resIter.hasNext()) {
                // Elements must be NIStorageFacility; later candidates with the matching ID are
                // skipped by the break.
                NIStorageFacility csf = (NIStorageFacility) resIter.next();
                if ( sfId.equals( csf.getID() )){
                    sortedResources.add(csf);
                    break;
                }
            }
        }

        LogUtilities.logExit(this, methodName, "");

        return sortedResources;
    }
}
