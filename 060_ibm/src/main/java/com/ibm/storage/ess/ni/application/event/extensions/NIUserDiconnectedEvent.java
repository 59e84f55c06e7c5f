/*
 * Security-control event for a user being disconnected; beyond the inherited username it gives the
 * policy, the client and user side of the session, and the reason and originator.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.identifiers.NIAuthenticationPolicyID;
import java.net.InetAddress;

public interface NIUserDiconnectedEvent extends NIUserAccountSecurityControlEvent
{
    public NIAuthenticationPolicyID getPolicy();

    public String getClientType();

    public String getClientVersion();

    public InetAddress getClientAddress();

    public InetAddress getUserAddress();

    /**
     * The reason and originator are returned exactly as passed in.
     */
    public String getDisconnectedReason();

    public String getOriginator();
}
