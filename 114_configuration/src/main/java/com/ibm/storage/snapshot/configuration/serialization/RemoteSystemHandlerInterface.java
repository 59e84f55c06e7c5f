/*
 * Declares the operations for listing, checking, adding and updating stored backup and clone
 * system specifications, which RemoteSystemHandler implements over a serialized repository file.
 */
package com.ibm.storage.snapshot.configuration.serialization;

import com.ibm.storage.snapshot.configuration.restserver.exceptions.SystemAlreadyExistsException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.SystemNotFoundException;
import com.ibm.storage.snapshot.configuration.restserver.exceptions.SystemSpecNotCompleteException;

import java.io.IOException;
import java.util.List;

/**
 * Defines access to remote system meta data.
 *
 * A remote system is a backup or cloning system.
 */
public interface RemoteSystemHandlerInterface {
    List<RemoteSystem> getRemoteSystems();
    List<BackupSystem> getBackupSystems();
    List<CloneSystem> getCloneSystems();
    /**
     * The handler matches on host name alone, unlike add and update, which compare type, host name
     * and user ID.
     */
    boolean isExistingSystem(String systemName);
    void addSystem(RemoteSystem system) throws IOException, SystemAlreadyExistsException, SystemSpecNotCompleteException;
    /**
     * The handler adds the system when none shares its identifier, otherwise replaces the stored
     * one.
     */
    void updateSystem(RemoteSystem system) throws SystemAlreadyExistsException, IOException, SystemSpecNotCompleteException, SystemNotFoundException;
}
