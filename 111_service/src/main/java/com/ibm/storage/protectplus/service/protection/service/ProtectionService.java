/*
 * Defines the entry point that binds protection lookups to a given protection source.
 */
package com.ibm.storage.protectplus.service.protection.service;

import com.ibm.storage.protectplus.service.protection.domain.source.ProtectionSource;

public interface ProtectionService {

    SourcedProtectionService sourced(ProtectionSource source);
}
