/*
 * Login event with the same policy, client type, version, token and two-address details as the
 * logout event, plus the user's role and scope as carried by account creation.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import java.net.InetAddress;

public interface NIUserLoginInEvent extends NIUserAccountEvent
{
    public String getUserRole();

    public String getUserScope();

    public InetAddress getClientAddress();

    public InetAddress getUserAddress();

    public String getClientType();

    public String getClientVersion();

    public NIAuthenticationPolicyID getPolicy();

    public String getClientToken();
}
