package com.installshield.product.service.registry;

import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.wizard.service.ServiceException;

/**
 * Stand-in for the wizard installer runtime: the registry of installed software (vital product
 * data) of the target system.
 */
public interface RegistryService {
    String NAME = "registryService";

    void initializeRegistry() throws ServiceException;
    void finalizeRegistry() throws ServiceException;
    SoftwareObject[] getSoftwareObjects(String uid) throws ServiceException;
    void setSoftwareObject(SoftwareObjectKey key, String installLocation, String displayName) throws ServiceException;
    void removeSoftwareObject(SoftwareObjectKey key) throws ServiceException;
}
