/*
 * Marker interface that adds no members to NIResource; the other localized resources extend it.
 */
package com.ibm.storage.ess.api.application.resource;

import com.ibm.storage.ess.ni.application.resource.NIResource;

public interface NIWALocalizedResource extends NIResource {
}
