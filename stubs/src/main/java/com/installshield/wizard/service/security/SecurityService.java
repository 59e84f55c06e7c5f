package com.installshield.wizard.service.security;

import com.installshield.wizard.service.ServiceException;

/**
 * Stand-in for the wizard installer runtime: users and privileges of the target system.
 */
public interface SecurityService {
    String NAME = "securityService";

    boolean isCurrentUserAdmin() throws ServiceException;
}
