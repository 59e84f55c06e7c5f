/*
 * User-account creation event that adds the new account's role and scope, as strings, to the
 * username.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

public interface NIUserAccountCreatedEvent extends NIUserAccountEvent
{
    public String getUserRole();

    public String getUserScope();
}
