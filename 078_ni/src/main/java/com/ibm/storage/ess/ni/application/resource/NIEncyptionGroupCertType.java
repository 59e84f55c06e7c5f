/*
 * Three certificate type values, with ordinals 0 to 2 in declaration order.
 */
package com.ibm.storage.ess.ni.application.resource;

public enum NIEncyptionGroupCertType {
    IBM, CUSTOMER, GEN3
}
