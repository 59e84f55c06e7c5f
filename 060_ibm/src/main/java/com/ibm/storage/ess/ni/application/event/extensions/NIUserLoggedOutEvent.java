/*
 * Logout event recording the session's authentication policy, the client type, version and token,
 * and two separate addresses, one for the client and one for the user.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import java.net.InetAddress;

public interface NIUserLoggedOutEvent extends NIUserAccountEvent
{
    public NIAuthenticationPolicyID getPolicy();

    public String getClientType();

    public String getClientVersion();

    public InetAddress getClientAddress();

    public InetAddress getUserAddress();

    public String getClientToken();
}
