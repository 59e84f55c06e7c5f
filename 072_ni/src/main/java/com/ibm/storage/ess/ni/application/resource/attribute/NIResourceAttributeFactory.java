/*
 * Static factory that hands callers the NIIPAddressPair interface, built from a primary and an
 * alternate address string, without exposing the implementation class.
 */
package com.ibm.storage.ess.ni.application.resource.attribute;

import com.ibm.storage.ess.ni.resource.attribute.NIIPAddressPairImpl;

/**
 * This NIResourceAttributeFactory class creates resource attribute objects.
 */

public class NIResourceAttributeFactory 
{
    /**
     * The private constructor stops instantiation, so only the static method is used.
     */
    private NIResourceAttributeFactory () {}
    
    
    public static NIIPAddressPair newCloudServerIPAddressPair(String primaryIPAddress, String alternateIPAddress)
    {
    	NIIPAddressPair ipAddrPair = new NIIPAddressPairImpl(primaryIPAddress,alternateIPAddress);
    	return ipAddrPair ;
    }
}
