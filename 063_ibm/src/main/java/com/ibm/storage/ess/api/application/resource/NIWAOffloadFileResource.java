/*
 * Localized resource type that exposes an integer type code and an integer status.
 */
package com.ibm.storage.ess.api.application.resource;

public interface NIWAOffloadFileResource extends NIWALocalizedResource {

	int getType();
	int getStatus();
}
