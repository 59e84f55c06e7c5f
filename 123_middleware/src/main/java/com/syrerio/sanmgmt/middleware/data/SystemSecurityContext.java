package com.syrerio.sanmgmt.middleware.data;

/**
 * SystemSecurityContext represents the security context of the system as a whole.
 *
 */
public class SystemSecurityContext extends SecurityContext {
}
