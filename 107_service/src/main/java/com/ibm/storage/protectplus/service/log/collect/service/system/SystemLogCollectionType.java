/*
 * Gives the fixed type and translation key that mark a system log collection; each call builds a
 * new instance.
 */
package com.ibm.storage.protectplus.service.log.collect.service.system;

import com.ibm.storage.protectplus.service.log.collect.service.domain.LogCollection;

public class SystemLogCollectionType {
    public static LogCollection.LogCollectionType create() {
        return new LogCollection.LogCollectionType("SYSTEM", "LOG_COLLECTION_TYPE_SYSTEM");
    }
}
