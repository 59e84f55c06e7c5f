package com.ibm.storage.mdm.dm.discovery;

/**
 * Exception definition.
 */
public class CIMOMNotReachableException extends Exception {
}
