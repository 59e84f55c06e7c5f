/*
 * Narrows storage images to those chosen in a previous step, held as a list of IDs. When that list
 * has two or more entries the input is returned unchanged; otherwise at most one matching image is
 * returned.
 */
package com.ibm.storage.console.ess.cs.asyncpprc.filters;

import com.ibm.storage.console.util.LogUtilities;
import com.ibm.storage.ess.ni.application.resource.NIESS;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class StorageImagesFromPrevStepFilter implements AsyncPprcResourceFilter {
    private List essList;

    public StorageImagesFromPrevStepFilter(List essList) {
        this.essList = essList;
    }

    public List filterResources(Collection resources) {
        String methodName = "filterResources ( Collection )";
        LogUtilities.logEntry(this, methodName, "");
        List filteredRes = null;
        // restrict to the previous selection only when it holds at most one entry
        if (essList.size() <= 1) {
            Iterator resIt = resources.iterator();
            filteredRes = new Vector();
            while (resIt.hasNext()) {
                NIESS ess = (NIESS) resIt.next();
                for (int i = 0; i < essList.size(); i++) {
                    if (ess.getID().equals(essList.get(i))) {
                        filteredRes.add(ess);
                        break;
                    }
                }
                // Stops after the first kept image, so even duplicate IDs in the input give a
                // single-entry result; an empty ID list gives an empty result.
                if (!filteredRes.isEmpty())
                    break;
            }
        } else
            filteredRes = (Vector) resources;
        LogUtilities.logExit(this, methodName, null);
        return filteredRes;
    }
}
