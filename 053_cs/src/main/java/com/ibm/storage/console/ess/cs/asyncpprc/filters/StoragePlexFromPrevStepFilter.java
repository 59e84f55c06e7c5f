/*
 * Narrows EssDomain objects to those whose IDs were chosen in a previous step. With two or more
 * chosen IDs the input is passed through as is; with one, every domain with that ID is kept; with
 * none, the result is empty.
 */
package com.ibm.storage.console.ess.cs.asyncpprc.filters;

import com.ibm.storage.console.ess.domain.EssDomain;
import com.ibm.storage.console.util.LogUtilities;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class StoragePlexFromPrevStepFilter implements AsyncPprcResourceFilter {
    private List scList;

    public StoragePlexFromPrevStepFilter(List scList) {
        this.scList = scList;
    }

    public List filterResources(Collection resources) {
        String methodName = "filterResources ( Collection )";
        LogUtilities.logEntry(this, methodName, "");
        List filteredRes = null;
        // restrict to the previous selection only when it holds at most one entry
        if (scList.size() <= 1) {
            Iterator resIt = resources.iterator();
            filteredRes = new Vector();
            while (resIt.hasNext()) {
                EssDomain domain = (EssDomain) resIt.next();
                // Unlike the storage image variant, the outer loop does not stop after a match, so
                // duplicate domains with the chosen ID are all kept.
                for (int i = 0; i < scList.size(); i++) {
                    if (domain.getId().equals(scList.get(i))) {
                        filteredRes.add(domain);
                        break;
                    }
                }
            }
        } else
            filteredRes = (Vector) resources;
        LogUtilities.logExit(this, methodName, null);
        return filteredRes;
    }
}
