/*
 * Localized resource type that reports an upgrade outcome as time, status and message strings.
 */
package com.ibm.storage.ess.api.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIResourceID;

public interface NIWAUpgradeResult extends NIWALocalizedResource {

	@Override
	public NIResourceID getID();
	public String getTime();
	public String getStatus();
	public String getMessage();
}
