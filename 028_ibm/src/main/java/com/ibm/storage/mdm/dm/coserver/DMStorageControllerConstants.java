/*
 * Declares no members, so implementing it adds no constants.
 */
package com.ibm.storage.mdm.dm.coserver;

public interface DMStorageControllerConstants {
}
