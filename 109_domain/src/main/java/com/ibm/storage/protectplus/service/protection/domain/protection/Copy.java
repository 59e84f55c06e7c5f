/*
 * A timestamped protection; Replication, Offload and Archive each extend it.
 */
package com.ibm.storage.protectplus.service.protection.domain.protection;

public interface Copy extends Protection {

}
