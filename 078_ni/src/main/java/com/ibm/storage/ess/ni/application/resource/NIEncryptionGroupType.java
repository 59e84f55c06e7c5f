/*
 * Names the three encryption group kinds that NIEncryptionGroup returns from
 * getEncryptionGroupType and accepts in setEncryptionGroupType.
 */
package com.ibm.storage.ess.ni.application.resource;

public enum NIEncryptionGroupType {
     DAR, ENDPOINT, TCT
}
