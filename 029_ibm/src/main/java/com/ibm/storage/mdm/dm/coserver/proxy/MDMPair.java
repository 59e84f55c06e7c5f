package com.ibm.storage.mdm.dm.coserver.proxy;

/**
 * Type of the audit helper locals the generated proxy methods declare (they stay null); it has no
 * members because nothing reads or writes one.
 */
public class MDMPair {
}
