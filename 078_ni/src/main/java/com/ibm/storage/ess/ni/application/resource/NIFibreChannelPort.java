package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.option.config.NIFabricTopology;

/**
 * Interface <code>NIFibreChannelPort</code>
 */

public interface NIFibreChannelPort extends NIIOPort {



	/**
	 * The link auth values are not ordered by strength: 1 is enabled, 2 disabled, 3 enforced. 0
	 * (invalid) and -1 (unknown) are neither on nor off.
	 */
	public static final int PORT_SECURITY_LINK_AUTH_ENABLED =1;

	public static final int PORT_SECURITY_LINK_AUTH_DISABLED = 2;

	public static final int PORT_SECURITY_LINK_AUTH_ENFORCED = 3;

	public static final int PORT_SECURITY_LINK_AUTH_INVALID = 0;

	public static final int PORT_SECURITY_LINK_AUTH_UNKWOWN = -1;

	/**
	 * 9 lies outside the -1 to 3 range of the link auth values above, so it cannot be mistaken for
	 * one of them.
	 */
	public static final int PORT_SECURITY_LINK_AUTH_REFRESH_ACTION = 9;

	/**
	 * A WWPN is 64 bits and fills the long exactly. A WWPN with the top bit set reads as negative,
	 * so print it as unsigned, for example with Long.toHexString.
	 */
	public long getWWPN();

	public void setWWPN(long wWPN);

	public int getDestinationID();

	public int getPortMaskBitIndex();

	public NIFabricTopology getTopology();

	public void setTopology(NIFabricTopology topology);

	public boolean isAnonymousSCSIAccess();

	public void setAnonymousSCSIAccess(boolean enabled);

	public boolean isAnonymousFICONEnabled();

	public int getAnonymousFICONPortGroup();

	/**
	 * @param portGroup - the port group the anonymous mode uses
	 */
	public void setAnonymousFICONPortGroup(int portGroup);

	public NIVolumeGroupID getAnonymousFICONVolumeGroup();

	/**
	 * @describe This method sets the port security link auth
	 * @param authType
	 */
	public void setPortSecurityLinkAuth(int authType);

	/**
	 * @describe This method returns the port security link auth
	 */
	public int getPortSecurityLinkAuth();
}
