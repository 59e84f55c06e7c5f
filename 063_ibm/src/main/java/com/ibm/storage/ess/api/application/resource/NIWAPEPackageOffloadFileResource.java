/*
 * Offload file resource type that adds an integer area to the type and status.
 */
package com.ibm.storage.ess.api.application.resource;

public interface NIWAPEPackageOffloadFileResource extends
		NIWAOffloadFileResource {

	int getArea();
}
