package com.installshield.wizard.service.system;

import com.installshield.wizard.service.ServiceException;

/**
 * Stand-in for the wizard installer runtime: system utilities of the target system.
 */
public interface SystemUtilService {
    String NAME = "systemUtilService";

    String getEnvironmentVariable(String name) throws ServiceException;
    boolean isRebootRequired() throws ServiceException;
    void setRebootRequired(boolean required) throws ServiceException;
}
