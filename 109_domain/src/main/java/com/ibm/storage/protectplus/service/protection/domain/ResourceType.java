package com.ibm.storage.protectplus.service.protection.domain;

/**
 * The kind of a protected resource as the catalog names it, e.g. vmware or a database type.
 */
public record ResourceType(String name) {
}
