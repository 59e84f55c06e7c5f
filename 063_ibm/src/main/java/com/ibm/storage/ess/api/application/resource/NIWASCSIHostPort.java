/*
 * Read-only view of a SCSI host port as a localized resource: its host, host type and name, WWPN
 * and WWNN as longs, status, logical block size, login and discovery codes, I/O port set and count
 * of established logical paths.
 */
package com.ibm.storage.ess.api.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIHostID;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;

import java.util.Set;

public interface NIWASCSIHostPort extends NIWALocalizedResource {

	@Override
	public NIResourceID getID();

	public String getHostType();

	public int getAddressDiscovery();

	public long getWWPN();

	public int getStatus();

	public NIHostID getHost();

	public String getHostName();

	public int getLogicalBlockSize();

	public long getWWNN();

	public Set<NIIOPortID> getPortIDSet();

	public int getLoginType();

	public int getNumLogicalPathsEstablished();

}
