/*
 * Extends the counters in NIMrpdData with HMC-side sampling values: user logins per client type,
 * the authentication policy type and logins per policy, flags for user ID, remote policy and IPSec
 * setup, an SNMP trap count, user counts per group and a certificate generation.
 */
package com.ibm.storage.ess.ni.application.resource;

public interface NIMrpdHMCData extends NIMrpdData
{
    /**
     * Takes the current login count for a client type rather than adding one, unlike the increase
     * methods.
     */
    public void updateUserLogins(String clientType, int curLoginCount);

    public void updatePolicyType(int policyType);

    public void setUserIdDefined(int userIdDefined);

    public int getUserIdDefined();

    public int getMaxUserLogins();

    public int getUserLogins(String clientType);

    public void setRemotePolicyDefined(int remotePolicyDefined);

    public int getRemotePolicyDefined();

    public int getCurrentPolicyType();

    /**
     * Logins are looked up by an int policy type, the same kind of value given to
     * updatePolicyType.
     */
    public int getAuthPolicyLogins(int policyType);

    public void setIPSecEnabled(int ipsecEnabled);

    public int getIPSecEnabled();

    public void setIPSecConnDefined(int ipsecConnDefined);

    public int getIPSecConnDefined();

    public int getSNMPTrapCount();

    /**
     * The trap count only grows by one per call; there is no setter.
     */
    public void increaseSNMPTrapCount();

    public int getUserCount(String userGroup);

    public void increaseUserCount(String userGroup);

    public int getNICertGeneration();

    public void setNICertGeneration(int niCertGen);

    /**
     * Redeclares coalesce with the parent's signature, so the merged result is typed only as
     * NIMrpdData.
     */
    public NIMrpdData coalesce(NIMrpdData data);
}
