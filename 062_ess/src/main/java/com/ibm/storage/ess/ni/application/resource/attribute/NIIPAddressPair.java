/*
 * Resource attribute holding a primary and an alternate IP address as strings.
 */
package com.ibm.storage.ess.ni.application.resource.attribute;

public interface NIIPAddressPair extends NIResourceAttribute {
    String getPrimaryIPAddress();
    String getAlternateIPAddress();
}
