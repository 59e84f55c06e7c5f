/*
 * Marker interface that adds no members to the localized resource type.
 */
package com.ibm.storage.ess.api.application.resource;

public interface NIWADumpFileResource extends NIWALocalizedResource {
}
