/*
 * Contract for something with a timestamp that can list the protections taken of it, each kind as
 * its own ChronologicalCollection. Replication, Offload and Archive all extend Copy, so an
 * implementation decides whether findCopies also returns those kinds.
 */
package com.ibm.storage.protectplus.service.protection.domain;

import com.ibm.storage.protectplus.service.protection.domain.protection.Archive;
import com.ibm.storage.protectplus.service.protection.domain.protection.Backup;
import com.ibm.storage.protectplus.service.protection.domain.protection.Copy;
import com.ibm.storage.protectplus.service.protection.domain.protection.Offload;
import com.ibm.storage.protectplus.service.protection.domain.protection.Replication;
import com.ibm.storage.protectplus.service.protection.domain.time.Chronological;
import com.ibm.storage.protectplus.service.protection.domain.time.ChronologicalCollection;

public interface Protected extends Chronological {
    
    ChronologicalCollection<? extends Backup> findBackups();
    
    ChronologicalCollection<? extends Copy> findCopies();
    
    ChronologicalCollection<? extends Replication> findReplications();
    
    ChronologicalCollection<? extends Offload> findOffloads();
    
    ChronologicalCollection<? extends Archive> findArchives();
    
}
