/*
 * Raw copy record: its three kind flags decide whether the resolver keeps it, and its version id
 * links it.
 */
package com.ibm.storage.protectplus.service.protection.domain.resolver;

import com.ibm.storage.protectplus.service.protection.domain.protection.Copy;

public interface ResolvableCopy extends Copy {
    
    boolean isReplication();
    
    boolean isOffload();
    
    boolean isArchive();
    
    String snapshotVersionId();

}
