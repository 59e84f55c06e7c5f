/*
 * Read-only view of a WUI user: ID, role, authentication type, description.
 */
package com.ibm.storage.ess.ni.application.resource;

public interface NIWUIUser {
    String getUserID();
    String getRole();
    String getAuthenticationType();
    String getDescription();
}
