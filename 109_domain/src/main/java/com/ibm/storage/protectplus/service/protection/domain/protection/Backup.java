/*
 * A timestamped protection that lists the copies taken from it, as plain lists grouped by kind.
 */
package com.ibm.storage.protectplus.service.protection.domain.protection;

import java.util.List;

public interface Backup extends Protection {

    List<? extends Copy> findCopies();

    List<? extends Replication> findReplications();

    List<? extends Offload> findOffloads();

    List<? extends Archive> findArchives();

}
