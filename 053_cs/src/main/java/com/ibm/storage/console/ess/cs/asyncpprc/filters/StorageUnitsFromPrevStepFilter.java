/*
 * Narrows storage facilities to those whose IDs were chosen in a previous step. Two or more chosen
 * IDs pass the input through unchanged; a single ID keeps every facility with that ID, in input
 * order; an empty ID list returns an empty list.
 */
package com.ibm.storage.console.ess.cs.asyncpprc.filters;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIStorageFacility;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class StorageUnitsFromPrevStepFilter implements AsyncPprcResourceFilter {
    private List sfList;

    public StorageUnitsFromPrevStepFilter(List sfList) {
        this.sfList = sfList;
    }

    public List filterResources(Collection resources) {
        String methodName = "filterResources ( Collection )";
        LogUtilities.logEntry(this, methodName, "");
        List filteredRes = null;
        // restrict to the previous selection only when it holds at most one entry
        if (sfList.size() <= 1) {
            Iterator resIt = resources.iterator();
            filteredRes = new Vector();
            while (resIt.hasNext()) {
                NIStorageFacility sf = (NIStorageFacility) resIt.next();
                for (int i = 0; i < sfList.size(); i++) {
                    if (sf.getID().equals(sfList.get(i))) {
                        filteredRes.add(sf);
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
