/*
 * Remote code load result that exposes its progress entries as a typed list of NIRCLProgressEntry.
 */
package com.ibm.storage.ess.ni.application.results;

import com.ibm.storage.ess.ni.application.resource.NIRCLProgressEntry;

import java.util.List;

public interface NIRCLProgressEntryResult extends NIRemoteCodeLoadResult {

    public List<NIRCLProgressEntry> getEntries();
    

}
