/*
 * Empty superclass that the status classes extend; it declares no members.
 */
package com.ibm.storage.rm.status;

public class BaseStatus {
}
