/*
 * Raw backup record fed to the resolver: resource identity, time taken, and the snapshot version
 * ids that copies are matched against.
 */
package com.ibm.storage.protectplus.service.protection.domain.resolver;

import com.ibm.storage.protectplus.service.protection.domain.ResourceType;
import com.ibm.storage.protectplus.service.protection.domain.Server;

import java.time.Instant;
import java.util.List;

public interface ResolvableBackup {

    String name();

    String primaryKey();

    Server server();

    ResourceType type();

    Instant timestamp();

    List<String> snapshotVersionIds();

}
